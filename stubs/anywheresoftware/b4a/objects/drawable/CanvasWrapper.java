package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.objects.streams.File;

/** Stand-in for B4A's Canvas, with its Bitmap and Rect. */
public class CanvasWrapper {
    private Canvas canvas;

    public void Initialize2(Bitmap bitmap) {
        canvas = new Canvas(bitmap);
    }

    private static Paint paint(int color, boolean filled, float strokeWidth) {
        Paint p = new Paint();
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        return p;
    }

    public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
        canvas.drawRect(rect, paint(color, filled, strokeWidth));
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        canvas.drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
    }

    public static class BitmapWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Bitmap> {
        public void Initialize(String dir, String fileName) throws IOException {
            InputStream in = File.open(dir, fileName);
            setObject(BitmapFactory.decodeStream(in));
            in.close();
        }

        /** Loads the file scaled to width x height, or to fit inside them when keepAspectRatio. */
        public void InitializeResize(String dir, String fileName, int width, int height, boolean keepAspectRatio)
                throws IOException {
            Initialize(dir, fileName);
            if (keepAspectRatio) {
                float scale = Math.min(width / (float) getWidth(), height / (float) getHeight());
                width = Math.round(getWidth() * scale);
                height = Math.round(getHeight() * scale);
            }
            setObject(Bitmap.createScaledBitmap(getObject(), width, height, true));
        }

        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }
    }

    public static class RectWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }
    }
}
