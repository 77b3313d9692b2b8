package anywheresoftware.b4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Stand-in for the B4A runtime's BA: the sub table of a module (its "_name" methods), event
 * raising (WaitFor registrations first, then the sub), and the state one process shares.
 */
public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static Context applicationContext;
    public final Context context;
    public final android.app.Activity activity;
    public final BALayout vg;
    public final BA processBA;
    public final Object eventsTarget;
    public final SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    private boolean activityPaused;

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public Object sender;
        public Exception lastException;
        final ArrayList<Object[]> waitFors = new ArrayList<Object[]>();
    }

    /** A module's BA; processBA is null for the process BA itself. */
    public BA(Context context, BALayout layout, BA processBA, String packageName, String className) {
        this.context = context;
        applicationContext = context.getApplicationContext();
        this.activity = context instanceof android.app.Activity ? (android.app.Activity) context : null;
        this.vg = layout;
        this.processBA = processBA;
        this.eventsTarget = null;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        if (processBA != null)
            htSubs = processBA.htSubs;
    }

    /** A class module's BA: its subs run on eventsTarget. */
    public BA(BA ba, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = ba.context;
        this.activity = ba.activity;
        this.vg = ba.vg;
        this.processBA = null;
        this.eventsTarget = eventsTarget;
        this.sharedProcessBA = ba.sharedProcessBA;
        this.htSubs = htSubs;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    private BA process() {
        return processBA == null ? this : processBA;
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public void setActivityPaused(boolean paused) {
        process().activityPaused = paused;
    }

    public boolean isActivityPaused() {
        return process().activityPaused;
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /**
     * Empty in this stub, so a result reaches nothing; B4A's BA passes it on to the object that
     * started the activity for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    /**
     * The next raise of event on this BA resumes rsub instead of running the event's sub; it
     * replaces a sub of this process that was waiting for the same event.
     */
    public void waitFor(String event, ResumableSub rsub, Object sender) {
        event = event.toLowerCase(cul);
        for (java.util.Iterator<Object[]> it = sharedProcessBA.waitFors.iterator(); it.hasNext();) {
            Object[] w = it.next();
            if (w[0] == process() && w[1].equals(event))
                it.remove();
        }
        sharedProcessBA.waitFors.add(new Object[] {this.process(), event, rsub, sender});
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
            final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
            }
        });
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
            Object... params) {
        event = event.toLowerCase(cul);
        if (!allowDuringPause && isActivityPaused())
            return null;
        try {
            for (Object[] w : sharedProcessBA.waitFors) {
                if (w[0] == process() && w[1].equals(event) && (w[3] == null || w[3] == sender)) {
                    sharedProcessBA.waitFors.remove(w);
                    ((ResumableSub) w[2]).resume(this, params);
                    return null;
                }
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + event + " was not found.");
                return null;
            }
            sharedProcessBA.sender = sender;
            Object target = Modifier.isStatic(m.getModifiers()) ? null : eventsTarget;
            return m.invoke(target, params == null ? new Object[0] : params);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static String NumberToString(double value) {
        if (value == Math.rint(value) && Math.abs(value) < 1e15)
            return Long.toString((long) value);
        return new java.math.BigDecimal(value).round(new java.math.MathContext(15)).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
    }

    /** The character itself, or the first character of the value as text; 0 for null. */
    public static char ObjectToChar(Object o) {
        if (o instanceof Character)
            return (Character) o;
        return o == null ? 0 : String.valueOf(o).charAt(0);
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test instanceof Number && values[i] instanceof Number
                    ? ((Number) test).doubleValue() == ((Number) values[i]).doubleValue() : test.equals(values[i]))
                return i;
        }
        return -1;
    }

    public static String TypeToString(Object o, boolean b4x) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    /** A sub with Wait For or Sleep: resume runs it from its state until the next wait. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }
}
