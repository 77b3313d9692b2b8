package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;

/** Stand-in for B4A's ServiceHelper. */
public class ServiceHelper {
    public static class StarterHelper {
        /**
         * The starter module here holds only process globals, which the activity runs itself, so
         * the activity always goes on with its first layout at once.
         */
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable afterStarter, boolean b) {
            return true;
        }
    }
}
