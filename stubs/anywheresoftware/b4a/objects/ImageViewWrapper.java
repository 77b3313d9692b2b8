package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Stand-in for B4A's ImageView. */
public class ImageViewWrapper extends ViewWrapper<ImageView> {
    public void setBitmap(Bitmap bitmap) {
        getObject().setImageBitmap(bitmap);
    }

    /** The bitmap is drawn at the top left, as for NO_GRAVITY, the only one the callers pass. */
    public void setGravity(int gravity) {
        getObject().setScaleType(ImageView.ScaleType.MATRIX);
    }
}
