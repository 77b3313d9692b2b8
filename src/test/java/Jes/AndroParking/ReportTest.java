/*
 * Robolectric tests of the report panel. startWithStays seeds stays on other days of this month
 * plus one today. Dates are chosen through the anotherdatepicker dialogs and then searched. The
 * tests check the report list, the B4XTable lines, the closed-stay count and total, a range
 * spanning two months, and the xls export that is then opened.
 */
package Jes.AndroParking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReportTest extends AppTestBase {
    /**
     * Dates here follow the dd-MM-yyyy form that day() completes by prefixing a two-digit day.
     */
    private static final String MONTH = new java.text.SimpleDateFormat("-MM-yyyy").format(new java.util.Date());
    /** Days of this month that are not today (n + 10 early in the month). */
    private static final int SHIFT = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) <= 10 ? 10 : 0;

    private static String day(int n) {
        return String.format("%02d", n + SHIFT) + MONTH;
    }

    private main startWithStays() throws Exception {
        SQLiteDatabase db = database();
        stay(db, "DAY2", day(2), "08:00:00", "09:00:00", 1000);
        stay(db, "DAY5", day(5), "08:00:00", "10:00:00", 2000);
        stay(db, "OPEN5", day(5), "11:00:00", "", 0);
        stay(db, "DAY9", day(9), "08:00:00", "08:30:00", 500);
        // A null date is expected to mean today, as the report of today shows.
        stay(db, "NOW", null, "07:00:00", "07:45:00", 700);
        db.close();
        return start();
    }

    private static void pick(anotherdatepicker picker, int day) {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, as updateDate expects, so it is passed through unchanged.
        pick(picker, c.get(Calendar.YEAR), c.get(Calendar.MONTH), day + SHIFT);
    }

    private static void pick(anotherdatepicker picker, int year, int month, int day) {
        // Tapping the picker's label opens a DatePickerDialog, which is then set and confirmed.
        picker._lbl.getObject().performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(year, month, day);
        d.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks the range and searches it. */
    private static void range(main m, int from, int to) {
        pick(m._repdesde, from);
        pick(m._rephasta, to);
        click(m._buscareporte);
    }

    private static List<String> tableLines(main m) {
        List<String> lines = new ArrayList<String>();
        for (int i = 0; i < m._b4xtable1._lines.getCount(); i++)
            lines.add(m._b4xtable1._lines.getItem(i));
        return lines;
    }

    @Test
    public void reportOfToday() throws Exception {
        main m = startWithStays();
        click(m._button8);
        assertTrue(m._panelreportes.getVisible() && !m._panel1.getVisible());
        // Only today's stay is listed.
        assertEquals(Arrays.asList("NOW FECHA:" + today()), rows(m._listareporte.getObject()));
        // The table has a header line followed by one line per stay.
        assertEquals(Arrays.asList("Fecha | Patente | HoraIn | HoraOut | Total", today() + " | NOW | 07:00:00 | 07:45:00 | 700"), tableLines(m));
        assertEquals("1", m._piezasr.getText());
        assertEquals("700", m._totalr.getText());
        click(m._button9);
        assertTrue(m._panel1.getVisible() && !m._panelreportes.getVisible());
    }

    @Test
    public void reportOfAPickedRange() throws Exception {
        main m = startWithStays();
        click(m._button8);
        range(m, 3, 9);
        assertEquals(day(3), m._repdesde._lbl.getText());
        assertEquals(Arrays.asList(day(3), day(9)), Arrays.asList(main._fecha1, main._fecha2));
        // The range is inclusive at both ends. It lists DAY5, OPEN5 and DAY9 but not DAY2.
        assertEquals(Arrays.asList("DAY5 FECHA:" + day(5), "OPEN5 FECHA:" + day(5), "DAY9 FECHA:" + day(9)), rows(m._listareporte.getObject()));
        // The open stay is listed but not counted: 2 closed stays, totalling 2000 + 500 = 2500.
        assertEquals("2", m._piezasr.getText());
        assertEquals("2500", m._totalr.getText());
        // Four lines: the header plus all three listed stays, the open one included.
        assertEquals(4, tableLines(m).size());
        // A one-day range, with the same day as start and end, still finds that day.
        range(m, 2, 2);
        assertEquals(Arrays.asList("DAY2 FECHA:" + day(2)), rows(m._listareporte.getObject()));
    }

    @Test
    public void aRangeOverTwoMonths() throws Exception {
        SQLiteDatabase db = database();
        // Day-first strings do not sort by date across months, so these stays check that the range
        // is compared as real dates.
        stay(db, "NOV28", "28-11-2025", "08:00:00", "09:00:00", 1000);
        stay(db, "DEC03", "03-12-2025", "08:00:00", "09:00:00", 2000);
        // The same month a year earlier must be left out.
        stay(db, "NOV25", "25-11-2024", "08:00:00", "09:00:00", 4000);
        db.close();
        main m = start();
        click(m._button8);
        pick(m._repdesde, 2025, Calendar.NOVEMBER, 20);
        pick(m._rephasta, 2025, Calendar.DECEMBER, 5);
        click(m._buscareporte);
        assertEquals(Arrays.asList("NOV28 FECHA:28-11-2025", "DEC03 FECHA:03-12-2025"), rows(m._listareporte.getObject()));
        // Only the two stays inside the range are summed: 1000 + 2000 = 3000.
        assertEquals("3000", m._totalr.getText());
        assertEquals(3, tableLines(m).size());
    }

    @Test
    public void exportWritesTheTableAndOpensIt() throws Exception {
        main m = startWithStays();
        click(m._button8);
        range(m, 2, 5);
        // The Download directory is created first, so the export has somewhere to write.
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        download.mkdirs();
        click(m._exportar);
        File xls = new File(download, "reportes.xls");
        assertEquals("Guardado en File Dir: " + download + "/reportes.xls", ShadowToast.getTextOfLatestToast());
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        assertEquals("reportes.xls", sheet.getName());
        List<String> lines = new ArrayList<String>();
        for (int r = 0; r < sheet.getRows(); r++) {
            StringBuilder sb = new StringBuilder();
            for (int c = 0; c < sheet.getColumns(); c++)
                sb.append(c > 0 ? " | " : "").append(sheet.getCell(c, r).getContents());
            lines.add(sb.toString());
        }
        // The sheet must match the on-screen table line for line, header included.
        assertEquals(tableLines(m), lines);
        Intent view = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("file://" + xls, view.getDataString());
    }
}
