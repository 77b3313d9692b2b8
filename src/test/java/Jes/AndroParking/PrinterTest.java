package Jes.AndroParking;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class PrinterTest extends AppTestBase {
    private static final String MAC = "00:11:22:33:AA:BB";
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    @Before
    public void bluetooth() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_SCAN");
        shadowOf(adapter).setEnabled(true);
    }

    private main startWithPrinter() throws Exception {
        SQLiteDatabase db = database();
        db.execSQL("INSERT INTO IMPRESORA (NOMBRE) VALUES (?)", new Object[] {MAC});
        db.close();
        return start();
    }

    private BluetoothSocket socket() throws Exception {
        return adapter.getRemoteDevice(MAC).createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }

    /** What the printer received, once it has had nothing new for a second. */
    private String printed() throws Exception {
        final InputStream sink = shadowOf(socket()).getOutputStreamSink();
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        Thread reader = new Thread(() -> {
            byte[] buffer = new byte[1024];
            try {
                for (int n; (n = sink.read(buffer)) >= 0;)
                    synchronized (out) {
                        out.write(buffer, 0, n);
                    }
            } catch (java.io.IOException e) {
                // the app closed the socket
            }
        });
        reader.setDaemon(true);
        reader.start();
        long start = System.currentTimeMillis(), quietSince = start;
        int size = 0;
        while (size == 0 ? System.currentTimeMillis() - start < 10000 : System.currentTimeMillis() - quietSince < 1000) {
            idle();
            Thread.sleep(10);
            synchronized (out) {
                if (out.size() > size)
                    quietSince = System.currentTimeMillis();
                size = out.size();
            }
        }
        synchronized (out) {
            return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    private static void entry(main m, String plate, int printAnswer) {
        click(m._entrada);
        m._patentein.setText(plate);
        click(m._guardapatente);
        answer(printAnswer);
    }

    @Test
    public void choosingThePrinter() throws Exception {
        shadowOf(adapter).setEnabled(false);
        main m = start();
        click(m._button7);
        assertTrue(m._paneldevices.getVisible());
        assertTrue(ShadowToast.showedToast("Habilitando adaptador Bluetooth..."));
        assertTrue(adapter.isDiscovering());
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("Printer58");
        m.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        idle();
        assertEquals(Collections.singletonList(MAC), rows(m._listadevices.getObject()));
        m._listadevices.getObject().performItemClick(null, 0, 0);
        idle();
        assertEquals("SE HA REGISTRADO LA IMPRESORA " + MAC, ShadowToast.getTextOfLatestToast());
        assertFalse(m._paneldevices.getVisible());
        android.database.Cursor c = database().rawQuery("SELECT NOMBRE FROM IMPRESORA", null);
        assertTrue(c.moveToFirst() && c.getString(0).equals(MAC) && c.getCount() == 1);
        click(m._button7);
        click(m._button7);
        assertFalse(m._paneldevices.getVisible());
    }

    @Test
    public void entryTicketPrintsLogoTextAndPlateBarcode() throws Exception {
        main m = startWithPrinter();
        entry(m, "pq12", BUTTON_POSITIVE);
        assertEquals("Imprimiendo en " + MAC + "...", ShadowToast.getTextOfLatestToast());
        String bytes = printed();
        assertTrue(bytes.startsWith("\u001b@\u001dv0\u0000\u002d\u0000\u0068\u0001"));
        String logo = bytes.substring(10, 10 + 45 * 360);
        assertTrue(logo.contains("\u0000") && logo.contains("\u00ff"));
        String text = bytes.substring(10 + 45 * 360);
        assertTrue(text.startsWith(" FECHA: " + today() + "\n Patente: PQ12\n Entrada: "));
        assertTrue(text.endsWith("\u001dkH\u0004PQ12\n\n"));
        assertEquals("", main._patentep);
    }

    @Test
    public void exitTicketHasNoBarcode() throws Exception {
        main m = startWithPrinter();
        click(m._tarifas);
        m._menosdies.setText("1000");
        m._masdies.setText("10");
        m._tope.setText("3000");
        click(m._guardartarifa);
        sameMinute();
        entry(m, "EX1", BUTTON_NEGATIVE);
        m._lista.getObject().performItemClick(null, 0, 0);
        idle();
        answer(BUTTON_POSITIVE);
        answer(BUTTON_POSITIVE);
        String text = printed().substring(10 + 45 * 360);
        assertTrue(text.contains(" Patente: EX1\n") && text.contains(" Minutos: 0\n TOTAL: $1000\n"));
        assertFalse(text.contains("\u001dk"));
    }

    @Test
    public void reportIsPrinted() throws Exception {
        SQLiteDatabase db = database();
        stay(db, "RP1", null, "08:00:00", "09:00:00", 1200);
        db.close();
        main m = startWithPrinter();
        click(m._button8);
        click(m._impreporte);
        String text = printed().substring(10 + 45 * 360);
        assertTrue(text.startsWith("REPORTE DE REGISTROS\n"));
        assertTrue(text.contains(today() + " RP1\n08:00:00 --> 09:00:00 $1200\n"));
        assertTrue(text.endsWith("TOTAL $1200 CLP\n\n\n"));
    }

    @Test
    public void bluetoothOffAndFailedConnection() throws Exception {
        main m = startWithPrinter();
        shadowOf(adapter).setEnabled(false);
        entry(m, "OFF1", BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("Habilite Bluetooth y conecte una impresora Bluetooth"));
        shadowOf(adapter).setEnabled(true);
        BluetoothSocket socket = socket();
        shadowOf(socket).setConnectException(new java.io.IOException("no printer"));
        socket.close();
        entry(m, "OFF2", BUTTON_POSITIVE);
        for (int i = 0; i < 100 && !ShadowToast.getTextOfLatestToast().startsWith("Error conexion"); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error conexion impresora..."));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("no printer"));
        assertFalse(main._printer1._isconnected());
    }

    @Test
    public void thresholdAndPacking() throws Exception {
        escposprinter p = new escposprinter();
        escposprinter._animage grey = new escposprinter._animage();
        grey.Width = 10;
        grey.Height = 1;
        grey.Data = new byte[] {0, 127, (byte) 128, (byte) 255, 0, 0, 0, 0, 0, 5};
        escposprinter._animage bw = p._thresholdimage(grey, 128);
        assertArrayEquals(new byte[] {0, 0, (byte) 255, (byte) 255, 0, 0, 0, 0, 0, 0}, bw.Data);
        escposprinter._animage packed = p._packimage(bw);
        assertEquals(2, packed.Width);
        assertEquals(1, packed.Height);
        assertArrayEquals(new byte[] {(byte) 0xcf, (byte) 0xc0}, packed.Data);
    }
}
