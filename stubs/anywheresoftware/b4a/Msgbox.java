package anywheresoftware.b4a;

import android.app.Dialog;

/** Stand-in for B4A's Msgbox: the open message dialog, dismissed when the activity pauses. */
public class Msgbox {
    public static boolean isDismissing;
    public static Dialog visibleDialog;

    public static void dismiss(boolean onlyMsgbox) {
        if (visibleDialog != null) {
            isDismissing = true;
            visibleDialog.dismiss();
            visibleDialog = null;
        }
    }
}
