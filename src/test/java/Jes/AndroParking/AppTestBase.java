package Jes.AndroParking;

import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts main as Android does, in the state of a new process, and reads what it shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ActivityController<main> controller;

    protected main start() throws Exception {
        main.processBA = null;
        main.mostCurrent = null;
        main.isFirst = true;
        main.previousOne = null;
        java.lang.reflect.Field f = main.class.getDeclaredField("processGlobalsRun");
        f.setAccessible(true);
        f.setBoolean(null, false);
        controller = Robolectric.buildActivity(main.class).setup();
        idle();
        return main.mostCurrent;
    }

    protected static void click(anywheresoftware.b4a.objects.ViewWrapper<?> view) {
        view.getObject().performClick();
        idle();
    }

    /** Answers the latest dialog with a button (AlertDialog.BUTTON_...), and gives its message. */
    protected static String answer(int button) {
        android.app.AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(shadowOf(d).getMessage());
        d.getButton(button).performClick();
        idle();
        return message;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The database the app opens, made from the asset before the start when it is missing. */
    protected static SQLiteDatabase database() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "registros.db");
        if (!file.exists())
            java.nio.file.Files.copy(RuntimeEnvironment.getApplication().getAssets().open("registros.db"), file.toPath());
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    /** Waits, when need be, so that the clock's minute does not change in the next ten seconds. */
    protected static void sameMinute() throws InterruptedException {
        while (System.currentTimeMillis() / 1000 % 60 > 50)
            Thread.sleep(500);
    }

    protected static String today() {
        return new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date());
    }

    /** A stay: today's unless fecha is given; horaOut "" leaves it open. */
    protected static void stay(SQLiteDatabase db, String patente, String fecha, String horaIn, String horaOut, long total) {
        db.execSQL("INSERT INTO REGISTROS (PATENTE, FECHA, HORAIN, HORAOUT, TOTAL) VALUES (?, ?, ?, ?, ?)",
                new Object[] {patente, fecha == null ? today() : fecha, horaIn, horaOut, total});
    }

    /** The first line of each row of a list. */
    protected static java.util.List<String> rows(ListView list) {
        java.util.List<String> out = new java.util.ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(String.valueOf(list.getAdapter().getItem(i)));
        return out;
    }
}
