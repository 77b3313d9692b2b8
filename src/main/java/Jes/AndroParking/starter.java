package Jes.AndroParking;

/**
 * Starter module. Its process globals are run by main.initializeProcessGlobals; RuntimePermissions
 * is kept here so that every module asks for permissions through the same object.
 */
public class starter {
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static String  _process_globals() throws Exception{
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
}
