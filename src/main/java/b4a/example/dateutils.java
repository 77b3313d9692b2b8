package b4a.example;

/**
 * DateUtils module: its Period type holds a span of time. main runs its process globals, which
 * declare none that this app reads.
 */
public class dateutils {
public static String  _process_globals() throws Exception{
return "";
}
public static class _period{
public int Hours;
public int Minutes;
}
}
