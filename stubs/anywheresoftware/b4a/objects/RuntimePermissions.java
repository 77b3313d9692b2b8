package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/** Stand-in for B4A's RuntimePermissions. */
public class RuntimePermissions {
    public String GetSafeDirDefaultExternal(String subFolder) {
        java.io.File dir = new java.io.File(File.getDirDefaultExternal(), subFolder);
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * Raises activity_permissionresult(Permission, Result): at once when the permission is held,
     * else after the user answers the request.
     */
    public void CheckAndRequest(BA ba, String permission) {
        if (BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true,
                    new Object[] {permission, true});
        else
            ba.sharedProcessBA.activityBA.get().activity.requestPermissions(new String[] {permission}, 1);
    }
}
