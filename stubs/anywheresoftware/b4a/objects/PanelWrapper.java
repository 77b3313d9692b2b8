package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for B4A's Panel. */
public class PanelWrapper extends ViewWrapper<ViewGroup> {
    /** Adds view at left, top with width x height, behind the panel's other views when index is 0. */
    public void AddView(View view, int left, int top, int width, int height, int index) {
        ViewGroup.MarginLayoutParams lp = new android.widget.FrameLayout.LayoutParams(width, height);
        lp.leftMargin = left;
        lp.topMargin = top;
        getObject().addView(view, index, lp);
    }
}
