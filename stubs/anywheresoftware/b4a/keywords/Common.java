package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/** Stand-in for B4A's Common keywords that the modules call. */
public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    public static float Density = 1;
    public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
    public static final DateTime DateTime = null;
    public static final File File = null;
    public static final Regex Regex = null;
    private static ProgressDialog progressDialog;

    public static class Bit {
        public static int Or(int a, int b) {
            return a | b;
        }

        public static int ParseInt(String value, int radix) {
            return Integer.parseInt(value, radix);
        }
    }

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
    }

    /** The exception last caught by a module's Try block. */
    public static class ExceptionWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Exception> {
        public String getMessage() {
            return getObject().getMessage() == null ? "" : getObject().getMessage();
        }

        @Override
        public String toString() {
            return String.valueOf(getObject());
        }
    }

    public static ExceptionWrapper LastException(BA ba) {
        ExceptionWrapper e = new ExceptionWrapper();
        e.setObject(ba.sharedProcessBA.lastException);
        return e;
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static double Floor(double value) {
        return Math.floor(value);
    }

    public static double Ceil(double value) {
        return Math.ceil(value);
    }

    public static int DipToCurrent(int dip) {
        return (int) (Density * dip);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    /**
     * This stub ignores the format and gives only the plain text of the value; B4A applies it, for
     * example as a number, date or time format.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return BA.ObjectToString(value);
    }

    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.setObject(new java.util.ArrayList<Object>(java.util.Arrays.asList(array)));
        return list;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static Activity activity(BA ba) {
        return ba.sharedProcessBA.activityBA.get().activity;
    }

    /** Shows the dialog; each button raises msgbox_result with its DialogResponse code. */
    public static void Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Msgbox.visibleDialog = null;
                ba.raiseEvent(null, "msgbox_result", which);
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(activity(ba)).setMessage(message).setTitle(title)
                .setCancelable(cancelable);
        // This stub ignores the cancel text, so at most two buttons show; B4A also shows a cancel
        // button, which raises DialogResponse.CANCEL.
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), icon.getObject()));
        Msgbox.visibleDialog = b.show();
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
        ba.waitFor(event, rsub, sender);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    rsub.resume(ba, null);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, milliseconds);
    }

    /** The BA of a module: an activity's processBA, or a class instance's ba. */
    private static BA moduleBA(Object component) {
        if (component instanceof B4AClass.ImplB4AClass)
            return ((B4AClass.ImplB4AClass) component).ba;
        try {
            return (BA) ((Class<?>) component).getField("processBA").get(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean SubExists(BA ba, Object component, String sub) {
        return moduleBA(component).subExists(sub);
    }

    /** An activity is paused while none of its instances is visible; a class is never paused. */
    public static boolean IsPaused(BA ba, Object component) {
        if (!(component instanceof Class))
            return false;
        try {
            return !(Boolean) ((Class<?>) component).getMethod("isAnyActivityVisible").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static Object CallSubNew(BA ba, Object component, String sub) {
        return moduleBA(component).raiseEvent(null, sub);
    }

    public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) {
        return moduleBA(component).raiseEvent(null, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        return moduleBA(component).raiseEvent(null, sub, arg1, arg2);
    }

    /** Raises the sub from the main thread's queue, as called from any thread. */
    public static void CallSubDelayed2(final BA ba, final Object component, final String sub, final Object arg) {
        // This stub only posts the call. When the target module is not running, B4A starts it
        // first and holds the call until the module is ready.
        BA.handler.post(new Runnable() {
            public void run() {
                CallSubNew2(ba, component, sub, arg);
            }
        });
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progressDialog = ProgressDialog.show(activity(ba), "", text);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    /** The main thread's queue is not pumped here: the dialog draws once the caller returns. */
    public static void DoEvents() {
    }

    public static void StartActivity(BA ba, Object intent) {
        // This stub accepts only an Intent; B4A also takes an activity module or its name.
        activity(ba).startActivity((Intent) intent);
    }
}
