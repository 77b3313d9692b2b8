/*
 * Robolectric tests for cls_barcode: check digits, validation, module strings and the bitmaps it
 * draws. They also cover main's Code 39 painter and the search-template designer script. The
 * barcode tests start main first, because cls_barcode is initialized with main.processBA. Drawn
 * bitmaps are read back by sampling one pixel per module, or a whole pixel row, and comparing the
 * result with the expected bars.
 */
package Jes.AndroParking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import com.milatra.dgbarcode.cls_barcode;

import java.util.LinkedHashMap;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class BarcodeTest extends AppTestBase {
    private cls_barcode bc;
    private int ean13, ean8, upca;

    private void barcode() throws Exception {
        start();
        bc = new cls_barcode();
        bc._initialize(main.processBA);
        // The symbology ids come from the instance, and each call below passes one of them.
        ean13 = bc._symbologies.EAN13;
        ean8 = bc._symbologies.EAN8;
        upca = bc._symbologies.UPCA;
    }

    /** The module columns after the quiet ones, 1 where dark, halfway down; 160 dpi here. */
    private static String modules(Bitmap b, int quiet, int count, float scale, int dark) {
        // Module width in pixels is 0.33 mm times the scale times 160/25.4 px per mm. At scale 1
        // that is about 2.08, so module 11 starts at pixel 22; at scale 2 it is about 4.16.
        float xx = (float) (0.33 * scale) * (float) (160 / 25.4);
        StringBuilder s = new StringBuilder();
        for (int i = quiet; i < quiet + count; i++)
            s.append(b.getPixel((int) (xx * i), b.getHeight() / 2) == dark ? '1' : '0');
        return s.toString();
    }

    @Test
    public void checkDigitsAndValidation() throws Exception {
        barcode();
        // EAN-13 weights the twelve digits 1,3,1,3 from the left. Here 20 + 3 x 23 = 89, so the
        // check digit is (10 - 9) % 10 = 1. Changing the last digit to 0 gives 80, so the check
        // digit is 0.
        assertEquals('1', bc._computecheckdigit(ean13, "400638133393"));
        assertEquals('0', bc._computecheckdigit(ean13, "400638133390"));
        assertEquals('4', bc._computecheckdigit(ean8, "9638507"));
        assertEquals('2', bc._computecheckdigit(upca, "03600029145"));
        // A code already at full length, or one with a non-digit or a space, gives char 0 instead
        // of a digit.
        assertEquals(0, bc._computecheckdigit(upca, "036000291452"));
        assertEquals(0, bc._computecheckdigit(ean8, "963850A"));
        // Rejected in turn: a wrong check digit, a short code, a letter and a leading plus sign.
        assertFalse(bc._iscodevalid(ean13, "4006381333932"));
        assertFalse(bc._iscodevalid(ean8, "96385075"));
        assertFalse(bc._iscodevalid(upca, "036000291453"));
        assertFalse(bc._iscodevalid(ean8, "9638507"));
        assertFalse(bc._iscodevalid(upca, "03600029145A"));
        assertFalse(bc._iscodevalid(ean8, "+9638507"));
        assertEquals(0, bc._computecheckdigit(ean13, " 40063813339"));
    }

    @Test
    public void symbolsOfTheThreeTypes() throws Exception {
        barcode();
        // 95 modules: start 101, six digits of 7, centre 01010, six of 7, end 101. EAN-8 has four
        // digits a side, so 67.
        assertEquals("1010001101010011101011110111101000100101100110101010000101000010100001011101001000"
                + "0101100110101", bc._makesymbol(ean13, "4006381333931"));
        assertEquals("1010001011010111101111010110111010101001110111001010001001011100101",
                bc._makesymbol(ean8, "96385074"));
        assertEquals("1010001101011110101011110001101000110100011010101011011001110100110011010111001001"
                + "1101101100101", bc._makesymbol(upca, "036000291452"));
    }

    @Test
    public void bitmapsShowTheSymbolOrTheCross() throws Exception {
        barcode();
        Bitmap b = bc._generatebitmap(ean13, "4006381333931").getObject();
        // The bitmap's size is codewidth by codeheight, truncated to whole pixels.
        assertEquals((int) bc._codewidth(ean13) + "x" + (int) bc._codeheight(ean13), b.getWidth() + "x" + b.getHeight());
        assertEquals(bc._makesymbol(ean13, "4006381333931"), modules(b, 11, 95, 1, Color.BLACK));
        // An invalid code draws a cross instead of bars. At y 4 the diagonal from the top-left
        // corner is at x = width x 4 / height, and the top middle stays white.
        b = bc._generatebitmap(ean13, "4006381333932").getObject();
        assertEquals(Color.BLACK, b.getPixel(b.getWidth() * 4 / b.getHeight(), 4));
        assertEquals(Color.WHITE, b.getPixel(b.getWidth() / 2, 4));
        // colours and scale apply to the next drawing; a scale outside 0.8 to 2 is ignored
        ImageViewWrapper iv = new ImageViewWrapper();
        iv.setObject(new ImageView(main.mostCurrent));
        iv.setWidth(500);
        iv.setHeight(400);
        bc._setdrawingcolors(Color.RED, Color.YELLOW);
        // Scale 2 is kept, and 3 and 0.5 are ignored, so the sampling below uses 2.
        bc._setscalefactor(2);
        bc._setscalefactor(3);
        bc._setscalefactor(0.5f);
        bc._drawbarcode(ean8, "96385074", iv);
        // EAN-8 is sampled after 7 quiet modules, and UPC-A below after 9.
        assertEquals(bc._makesymbol(ean8, "96385074"), modules(bitmap(iv), 7, 67, 2, Color.RED));
        bc._drawbarcode(upca, "036000291452", iv);
        assertEquals(bc._makesymbol(upca, "036000291452"), modules(bitmap(iv), 9, 95, 2, Color.RED));
        bc._drawbarcode(upca, "036000291453", iv);
        // The cross uses the drawing colour. With the 500 by 400 view, the diagonal at y 4 is at x
        // = 500 x 4 / 400 = 5.
        assertEquals(Color.RED, bitmap(iv).getPixel(5, 4));
    }

    private static Bitmap bitmap(ImageViewWrapper iv) {
        return ((BitmapDrawable) iv.getObject().getDrawable()).getBitmap();
    }

    /** A row of pixels: 1 black, 0 white, . untouched. */
    private static String row(Bitmap b) {
        StringBuilder s = new StringBuilder();
        for (int x = 0; x < b.getWidth(); x++) {
            // Row 5 lies inside the bars drawn from y 2.
            int p = b.getPixel(x, 5);
            s.append(p == Color.BLACK ? '1' : p == Color.WHITE ? '0' : '.');
        }
        return s.toString();
    }

    @Test
    public void code39PainterDrawsTheBarsOfTheText() throws Exception {
        Bitmap b = Bitmap.createBitmap(140, 10, Bitmap.Config.ARGB_8888);
        CanvasWrapper cv = new CanvasWrapper();
        cv.Initialize2(b);
        main._paintbarcode(cv, 4, 2, 8, "A1", 2);
        // "*A1*": nine elements a character, bar first, a narrow space between characters; 1 = wide
        String pattern = "010010100" + "0" + "100001001" + "0" + "100100001" + "0" + "010010100";
        StringBuilder want = new StringBuilder("....");
        for (int i = 0; i < pattern.length(); i++)
            want.append((i % 2 == 0 ? "1" : "0").repeat(pattern.charAt(i) == '1' ? 6 : 2));
        assertEquals(want.append("..........").toString(), row(b));
        b = Bitmap.createBitmap(140, 10, Bitmap.Config.ARGB_8888);
        cv.Initialize2(b);
        // Empty text, a character outside the set, and an inner * each draw nothing, so the row
        // stays untouched.
        for (String text : new String[] {"", "A#", "A*"})
            main._paintbarcode(cv, 4, 2, 8, text, 2);
        assertEquals(".".repeat(140), row(b));
    }

    @Test
    @Config(qualifiers = "w640dp-h960dp-xhdpi")
    public void searchTemplateScalesEveryView() throws Exception {
        main m = start();
        // 1280 + 1920 px at density 2 against 320 + 480: 1 + 0.3 x (2 - 1) = 1.3
        LabelWrapper lbl = new LabelWrapper();
        lbl.setObject(new TextView(m));
        lbl.setLeft(100);
        lbl.setTop(50);
        lbl.setWidth(200);
        lbl.setHeight(40);
        lbl.getObject().setTextSize(TypedValue.COMPLEX_UNIT_PX, 20);
        ViewWrapper<View> pnl = new ViewWrapper<View>();
        pnl.setObject(new View(m));
        pnl.setWidth(300);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        views.put("lbl", new ViewWrapperAndAnchor(lbl));
        views.put("pnl", new ViewWrapperAndAnchor(pnl));
        // The screen is 640 by 960 dp at density 2, i.e. 1280 by 1920 px.
        Jes.AndroParking.designerscripts.LS_searchtemplate.LS_general(views, 1280, 1920, 2);
        // Each value is multiplied by 1.3: 100 to 130, 50 to 65, 200 to 260, 40 to 52, text size
        // 20 to 26 and panel width 300 to 390.
        assertEquals("130 65 260 52 26.0 390", lbl.getLeft() + " " + lbl.getTop() + " " + lbl.getWidth() + " "
                + lbl.getHeight() + " " + lbl.getObject().getTextSize() + " " + pnl.getWidth());
    }
}
