package Jes.AndroParking;

/**
 * XUI Views utilities module. main only runs its process globals, and it declares none that this
 * app reads.
 */
public class xuiviewsutils {
public static String  _process_globals() throws Exception{
return "";
}
}
