/*
 * Robolectric tests of the first launch. They check that a missing database is copied into the
 * app's external files directory, that the start screen shows, that the date picker defaults to
 * today, and that only today's stays are listed and totalled.
 */
package Jes.AndroParking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {
    @Test
    public void firstStartCopiesTheDatabase() throws Exception {
        main m = start();
        // The copying toast appears only when the database file is missing.
        assertTrue(ShadowToast.showedToast("Base de Datos No existe, copiando..."));
        assertTrue(new File(m.getExternalFilesDir(null), "registros.db").exists());
        assertTrue(m._panel1.getVisible());
        assertFalse(m._panel2.getVisible());
        assertEquals(today(), m._repdesde._lbl.getText());
    }

    @Test
    public void startListsTodaysStays() throws Exception {
        SQLiteDatabase db = database();
        stay(db, "AB1234", null, "08:00:00", "09:10:00", 1500);
        stay(db, "CD5678", null, "10:00:00", "", 0);
        stay(db, "EF9012", "01-01-2020", "10:00:00", "11:00:00", 900);
        db.close();
        main m = start();
        assertFalse(ShadowToast.showedToast("Base de Datos No existe, copiando..."));
        // The 2020 stay is left out, and today's stays are listed newest first.
        assertEquals(Arrays.asList("CD5678", "AB1234"), rows(m._lista.getObject()));
        // Only the closed stay is counted and totalled.
        assertEquals("1", m._piezas.getText());
        assertEquals("1500", m._total.getText());
    }
}
