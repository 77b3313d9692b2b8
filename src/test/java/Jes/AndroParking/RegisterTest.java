/*
 * Robolectric tests of the main screen's tariff, entry, exit, delete, search and back-button
 * flows. Each test checks both the widgets and the REGISTROS and TARIFAS tables. query flattens a
 * SQL result into one string for compact assertions. entered seeds an open stay a set number of
 * minutes old, so the minute count and fare are exact. exit taps a plate in the list and confirms
 * the exit dialog, then returns the toast.
 */
package Jes.AndroParking;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTestBase {
    /**
     * Opens its own connection, so rows the app has committed are visible. It joins rows with ';'
     * and columns with ','; for example, rows (A,1) and (B,2) give "A,1;B,2".
     */
    private static String query(String sql) throws Exception {
        SQLiteDatabase db = database();
        Cursor c = db.rawQuery(sql, null);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext())
            for (int i = 0; i < c.getColumnCount(); i++)
                sb.append(i == 0 ? (sb.length() > 0 ? ";" : "") : ",").append(c.getString(i));
        c.close();
        db.close();
        return sb.toString();
    }

    /**
     * From the fares checked below: menos is the charge for the first 60 minutes, mas the charge
     * per extra minute, and tope the ceiling. With 1000, 20 and 5000, a 95-minute stay costs 1000
     * + 35 × 20 = 1700.
     */
    private static void tariff(main m, String menos, String mas, String tope) {
        click(m._tarifas);
        m._menosdies.setText(menos);
        m._masdies.setText(mas);
        m._tope.setText(tope);
        click(m._guardartarifa);
    }

    /** A stay of today entered minutes ago, on a minute that does not change before the test ends. */
    private static void entered(String patente, int minutesAgo) throws Exception {
        sameMinute();
        SQLiteDatabase db = database();
        // The entry time is now minus the given minutes, formatted HH:mm:ss, so 95 yields a time
        // 95 minutes earlier on today's date.
        stay(db, patente, null, new SimpleDateFormat("HH:mm:ss").format(System.currentTimeMillis() - minutesAgo * 60000L), "", 0);
        db.close();
    }

    /** Taps the plate in lista and confirms its exit; gives the toast. */
    private static String exit(main m, String patente) {
        click(m._button3);
        // The tap uses the plate's current position in the displayed rows, so the list order does
        // not matter.
        m._lista.getObject().performItemClick(null, rows(m._lista.getObject()).indexOf(patente), 0);
        idle();
        // The confirmation dialog's message names the plate; confirming it charges the stay.
        assertEquals("Seguro desea dar salida al Auto " + patente + " ?", answer(BUTTON_POSITIVE));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void tariffsAreShownAndReplaced() throws Exception {
        main m = start();
        click(m._tarifas);
        assertTrue(m._panel2.getVisible());
        // With no tariff saved, all three fields start empty.
        assertEquals("", m._menosdies.getText() + m._masdies.getText() + m._tope.getText());
        click(m._button1);
        assertTrue(m._panel1.getVisible());
        tariff(m, "1000", "20", "5000");
        // Saving a second time replaces the first tariff; the table keeps a single row.
        tariff(m, "800", "15", "4000");
        assertEquals("LISTO", ShadowToast.getTextOfLatestToast());
        assertTrue(m._panel1.getVisible() && !m._panel2.getVisible());
        assertEquals("800,15,4000", query("SELECT * FROM TARIFAS"));
        click(m._tarifas);
        assertEquals(Arrays.asList("800", "15", "4000"), Arrays.asList(m._menosdies.getText(), m._masdies.getText(), m._tope.getText()));
    }

    @Test
    public void entryStoresThePlateAndAsksToPrint() throws Exception {
        main m = start();
        click(m._entrada);
        assertTrue(m._panel3.getVisible() && !m._panel1.getVisible());
        // Lower-case input is stored and shown in upper case.
        m._patentein.setText("ab12cd");
        click(m._guardapatente);
        String row = query("SELECT PATENTE, FECHA, HORAOUT, TOTAL FROM REGISTROS");
        // A new stay has today's date, an empty exit time and a total of 0.
        assertEquals("AB12CD," + today() + ",,0", row);
        assertTrue(query("SELECT HORAIN FROM REGISTROS").matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(Collections.singletonList("AB12CD"), rows(m._lista.getObject()));
        assertEquals("Patente: AB12CD", m._label11.getText());
        // The minutes label is blanked for an entry ticket.
        assertEquals(" ", m._label14.getText());
        assertEquals("Venta Procesada, desea imprimir?", answer(BUTTON_NEGATIVE));
        // Declining to print leaves the plate in the static field.
        assertEquals("AB12CD", main._patentep);
        assertTrue(m._panel1.getVisible());
    }

    @Test
    public void repeatedAndEmptyPlates() throws Exception {
        main m = start();
        for (int i = 0; i < 2; i++) {
            click(m._entrada);
            m._patentein.setText("XY99");
            click(m._guardapatente);
            answer(BUTTON_NEGATIVE);
        }
        // A repeated plate is still stored, but with the suffix "(1)", and a warning toast is
        // shown.
        assertEquals("XY99;XY99(1)", query("SELECT PATENTE FROM REGISTROS ORDER BY ID"));
        assertTrue(ShadowToast.showedToast("PATENTE YA EXISTE, ESTE AUTO YA ENTRO ANTES"));
        click(m._entrada);
        // Saving an empty plate is refused, and no row is added.
        click(m._guardapatente);
        assertEquals("Debes escribir algo", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(m._lista.getObject()).size());
    }

    @Test
    public void exitChargesTheStay() throws Exception {
        main m = start();
        tariff(m, "1000", "20", "5000");
        entered("KL45", 95);
        assertEquals("REGISTRADO! Minutos:95 a Pagar:1700", exit(m, "KL45"));
        // The stored exit time may or may not include seconds; the total must be the charged 1700.
        assertTrue(query("SELECT HORAOUT, TOTAL FROM REGISTROS").matches("\\d\\d:\\d\\d(:\\d\\d)?,1700"));
        assertTrue(m._panel5.getVisible());
        assertEquals("Minutos: 95", m._label14.getText());
        assertEquals("TOTAL: $1700", m._acobrart.getText());
        assertEquals("Venta Procesada, desea imprimir?", answer(BUTTON_NEGATIVE));
        // After an exit, piezas counts the closed stays and total sums what they were charged.
        assertEquals("1", m._piezas.getText());
        assertEquals("1700", m._total.getText());
    }

    @Test
    public void fareRules() throws Exception {
        main m = start();
        entered("NO1", 30);
        // Without a tariff the exit is refused, leaving the exit time empty and the total 0.
        assertEquals("NO HA CONFIGURADO LA TARIFA, REVISE!", exit(m, "NO1"));
        assertEquals(",0", query("SELECT HORAOUT, TOTAL FROM REGISTROS WHERE PATENTE = 'NO1'"));
        tariff(m, "1000", "20", "1500");
        entered("FLAT", 60);
        // 60 minutes is still inside the flat first hour: 1000.
        assertEquals("REGISTRADO! Minutos:60 a Pagar:1000", exit(m, "FLAT"));
        answer(BUTTON_NEGATIVE);
        entered("MIN", 61);
        // One minute past the hour adds one per-minute charge: 1000 + 20 = 1020.
        assertEquals("REGISTRADO! Minutos:61 a Pagar:1020", exit(m, "MIN"));
        answer(BUTTON_NEGATIVE);
        entered("CAP", 95);
        // 95 minutes would cost 1000 + 35 × 20 = 1700, but the ceiling of 1500 applies.
        assertEquals("REGISTRADO! Minutos:95 a Pagar:1500", exit(m, "CAP"));
    }

    @Test
    public void deleteAsksFirst() throws Exception {
        SQLiteDatabase db = database();
        stay(db, "DEL1", null, "08:00:00", "", 0);
        // The same plate on an older date is expected to survive deleting today's DEL1.
        stay(db, "DEL1", "01-01-2020", "08:00:00", "09:00:00", 500);
        stay(db, "KEEP", null, "08:00:00", "", 0);
        db.close();
        main m = start();
        android.widget.ListView lv = m._lista.getObject();
        int position = rows(lv).indexOf("DEL1");
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, position, 0);
        idle();
        assertEquals("Desea Borrar Definitivamente DEL1? No se podrá recuperar", answer(BUTTON_NEGATIVE));
        // Declining the delete keeps all three rows.
        assertEquals(3, query("SELECT ID FROM REGISTROS").split(";").length);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, position, 0);
        idle();
        answer(BUTTON_POSITIVE);
        assertEquals("SE BORRÓ CON ÉXITO", ShadowToast.getTextOfLatestToast());
        // Only today's DEL1 row is removed; the older DEL1 and KEEP remain.
        assertEquals("DEL1,01-01-2020;KEEP," + today(), query("SELECT PATENTE, FECHA FROM REGISTROS"));
        assertEquals(Collections.singletonList("KEEP"), rows(lv));
    }

    @Test
    public void aDialogLeftByAPauseAnswersNothing() throws Exception {
        main m = start();
        tariff(m, "1000", "20", "5000");
        entered("AAA1", 10);
        entered("BBB2", 10);
        click(m._button3);
        android.widget.ListView lv = m._lista.getObject();
        // A delete dialog for AAA1 is opened and then left unanswered across a pause and resume.
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, rows(lv).indexOf("AAA1"), 0);
        idle();
        controller.pause().resume();
        idle();
        // The exit dialog answered here is BBB2's; afterwards AAA1 is still uncharged and not
        // deleted.
        assertEquals("REGISTRADO! Minutos:10 a Pagar:1000", exit(m, "BBB2"));
        assertEquals("AAA1,0;BBB2,1000", query("SELECT PATENTE, TOTAL FROM REGISTROS ORDER BY PATENTE"));
    }

    @Test
    public void searchAndRefresh() throws Exception {
        SQLiteDatabase db = database();
        stay(db, "GH77", null, "08:00:00", "09:00:00", 1200);
        stay(db, "GH78", null, "08:00:00", "", 0);
        stay(db, "ZZ10", null, "08:00:00", "09:00:00", 800);
        stay(db, "GH79", "01-01-2020", "08:00:00", "09:00:00", 900);
        db.close();
        main m = start();
        click(m._salida);
        assertTrue(m._panel4.getVisible() && !m._panel1.getVisible());
        click(m._buscapatente);
        assertEquals("Debes escribir algo", ShadowToast.getTextOfLatestToast());
        // An empty search is refused first. Then a partial plate matches by prefix among today's
        // stays only, so the older GH79 is excluded.
        m._patenteout.setText("GH");
        click(m._buscapatente);
        assertEquals(Arrays.asList("GH77", "GH78"), rows(m._lista.getObject()));
        // Of the two matches only GH77 is closed, so the count is 1 and the total 1200.
        assertEquals("1", m._piezas.getText());
        assertEquals("1200", m._total.getText());
        assertTrue(m._panel1.getVisible() && !m._panel4.getVisible());
        click(m._button3);
        // Refreshing lists all of today's stays, newest inserted first, and totals the closed
        // ones: 1200 + 800 = 2000.
        assertEquals(Arrays.asList("ZZ10", "GH78", "GH77"), rows(m._lista.getObject()));
        assertEquals("2000", m._total.getText());
    }

    @Test
    public void logoAndBackButtons() throws Exception {
        main m = start();
        click(m._logo);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Desarrollado por"));
        // Each pair is a panel and a back button on it; panel5 has two such buttons.
        for (anywheresoftware.b4a.objects.ViewWrapper<?>[] pair : new anywheresoftware.b4a.objects.ViewWrapper<?>[][] {
                {m._panel3, m._button2}, {m._panel4, m._button4}, {m._panel5, m._button5}, {m._panel5, m._button6}}) {
            // Hiding panel1 first shows that the back button itself brings it back.
            m._panel1.setVisible(false);
            pair[0].setVisible(true);
            click(pair[1]);
            assertTrue(m._panel1.getVisible() && !pair[0].getVisible());
        }
    }
}
