package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/** Stand-in for B4A's B4XCanvas: draws on a bitmap shown as the target view's background. */
public class B4XCanvas {
    private View target;
    private Bitmap bitmap;
    private Canvas canvas;

    public static class B4XRect {
        private final android.graphics.RectF rect = new android.graphics.RectF();

        public void Initialize(float left, float top, float right, float bottom) {
            rect.set(left, top, right, bottom);
        }

        public float getLeft() {
            return rect.left;
        }

        public float getTop() {
            return rect.top;
        }

        public float getRight() {
            return rect.right;
        }

        public float getBottom() {
            return rect.bottom;
        }

        public void setLeft(float value) {
            rect.left = value;
        }

        public void setTop(float value) {
            rect.top = value;
        }

        public void setRight(float value) {
            rect.right = value;
        }

        public void setBottom(float value) {
            rect.bottom = value;
        }
    }

    public void Initialize(B4XViewWrapper view) {
        target = (View) view.getObject();
        android.view.ViewGroup.LayoutParams lp = target.getLayoutParams();
        bitmap = Bitmap.createBitmap(Math.max(1, lp.width), Math.max(1, lp.height), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        target.setBackground(new BitmapDrawable(target.getResources(), bitmap));
    }

    public B4XRect getTargetRect() {
        B4XRect r = new B4XRect();
        r.Initialize(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    public void ClearRect(B4XRect r) {
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(r.rect, p);
    }

    public void DrawRect(B4XRect r, int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        canvas.drawRect(r.rect, p);
    }

    public void Invalidate() {
        target.invalidate();
    }
}
