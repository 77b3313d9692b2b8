/*
 * Robolectric tests of the plate-scanning camera panel. Before each test a back and a front camera
 * are registered. startScanning grants the camera permission, seeds two open stays and opens the
 * panel. surfaceReady fires the preview surface callbacks by hand, and frame feeds a synthetic
 * preview frame to the camera's preview callback. The tests check that a scanned Code 128 plate
 * fills the search field, filters the list and closes the panel. They also cover frames that are
 * blank or arrive too soon, camera switching, release on pause, and a denied permission.
 */
package Jes.AndroParking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/**
 * The android.hardware.Camera API used throughout is deprecated, so its warnings are silenced for
 * the whole class.
 */
@SuppressWarnings("deprecation")
public class CameraTest extends AppTestBase {
    @Before
    public void cameras() {
        // Both facings are registered with the same orientation, so whichever camera the app
        // opens, back by default or front after switching, has info to read.
        for (int facing : new int[] {Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            info.orientation = 90;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    /** Creates the preview surface in panelcamara, as the screen would. */
    private static void surfaceReady(main m) {
        // The preview SurfaceView is expected to be the panel's first child.
        ViewGroup panel = m._panelcamara.getObject();
        SurfaceView surface = (SurfaceView) panel.getChildAt(0);
        // Robolectric creates no real surface, so each registered SurfaceHolder callback is told
        // by hand that the surface exists; otherwise the preview would never start.
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
            c.surfaceCreated(surface.getHolder());
        idle();
    }

    /** A preview frame (YV12) whose picture is the Code 128 of text, or blank for null. */
    private static void frame(main m, String text) throws Exception {
        // Size is taken from the opened camera's parameters, so the camera must already be open,
        // as it is after startScanning.
        Camera.Size size = m._camex._camera.getParameters().getPreviewSize();
        // YV12 holds a full-size luma plane followed by two quarter-size chroma planes, so a
        // 640x480 preview needs 307200 + 153600 = 460800 bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        // Luma 255 is white, so a frame with no text is blank.
        Arrays.fill(data, (byte) 255);
        if (text != null) {
            // The barcode is width minus 40 pixels wide and half the height tall; with the offsets
            // below this leaves 20-pixel side margins and centres it vertically.
            BitMatrix code = new Code128Writer().encode(text, BarcodeFormat.CODE_128, size.width - 40, size.height / 2);
            for (int y = 0; y < code.getHeight(); y++)
                for (int x = 0; x < code.getWidth(); x++)
                    if (code.get(x, y))
                        data[(y + size.height / 4) * size.width + x + 20] = 0;
        }
        shadowOf(m._camex._camera).invokePreviewCallback(data);
        idle();
    }

    private main startScanning() throws Exception {
        // The permission is granted before the activity starts, so the camera can open without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        SQLiteDatabase db = database();
        // Two open stays are seeded so that a scan is seen to narrow the list to one plate.
        stay(db, "AB12CD", null, "08:00:00", "", 0);
        stay(db, "ZZ99", null, "08:00:00", "", 0);
        db.close();
        main m = start();
        surfaceReady(m);
        click(m._salida);
        click(m._button10);
        assertTrue(m._panelcamara.getVisible());
        return m;
    }

    @Test
    public void scanSearchesThePlate() throws Exception {
        main m = startScanning();
        assertFalse(m._camex._front);
        frame(m, "AB12CD");
        assertEquals("AB12CD", m._patenteout.getText());
        assertTrue(ShadowToast.showedToast("Found: AB12CD"));
        // The list keeps only the scanned plate.
        assertEquals(Arrays.asList("AB12CD"), rows(m._lista.getObject()));
        assertFalse(m._panelcamara.getVisible());
        ViewGroup panel = m._panelcamara.getObject();
        int surfaces = 0;
        // Exactly one SurfaceView must remain, so scanning and closing add no extra preview
        // surfaces.
        for (int i = 0; i < panel.getChildCount(); i++)
            surfaces += panel.getChildAt(i) instanceof SurfaceView ? 1 : 0;
        assertEquals(1, surfaces);
    }

    @Test
    public void framesWithoutCodeOrTooSoonChangeNothing() throws Exception {
        main m = startScanning();
        // The blank frame yields no code, and the coded frame right after it comes too soon to be
        // read.
        frame(m, null);
        frame(m, "AB12CD");
        assertEquals("", m._patenteout.getText());
        assertEquals(2, rows(m._lista.getObject()).size());
        // After 150 ms a frame is read again, so the gap the app requires between frames is
        // shorter than that.
        Thread.sleep(150);
        frame(m, "ZZ99");
        assertEquals("ZZ99", m._patenteout.getText());
    }

    @Test
    public void closeAndSwitchCamera() throws Exception {
        main m = startScanning();
        click(m._button11);
        assertFalse(m._panelcamara.getVisible());
        assertTrue(m._panel4.getVisible());
        // The switch-camera control is found by its view tag.
        m.findViewById(android.R.id.content).findViewWithTag("changecamera").performClick();
        idle();
        assertTrue(m._camex._front);
        assertTrue(main._frontcamera);
        // Id 1 is the front camera, matching the facing constant registered for it in the setup
        // method.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // Pausing must release the camera and resuming must open it again.
        controller.pause();
        assertNull(m._camex._camera);
        controller.resume();
        idle();
        assertTrue(m._camex._camera != null);
    }

    @Test
    public void deniedPermissionLeavesTheCameraClosed() throws Exception {
        main m = start();
        // Request code 1 with a denial stands in for the user refusing the permission prompt.
        m.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA"}, new int[] {PackageManager.PERMISSION_DENIED});
        idle();
        assertFalse(m._camex.IsInitialized());
        // The panel keeps its three child views, so nothing is added when the camera stays closed.
        assertEquals(3, m._panelcamara.getObject().getChildCount());
    }
}
