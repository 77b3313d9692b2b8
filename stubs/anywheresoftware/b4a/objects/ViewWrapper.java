package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Stand-in for B4A's ViewWrapper: a view placed by its layout params' left, top, width and height. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    private ViewGroup.MarginLayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams))
            lp = new ViewGroup.MarginLayoutParams(lp == null ? new ViewGroup.LayoutParams(0, 0) : lp);
        return (ViewGroup.MarginLayoutParams) lp;
    }

    public void setLeft(int left) {
        ViewGroup.MarginLayoutParams lp = params();
        lp.leftMargin = left;
        getObject().setLayoutParams(lp);
    }

    public void setTop(int top) {
        ViewGroup.MarginLayoutParams lp = params();
        lp.topMargin = top;
        getObject().setLayoutParams(lp);
    }

    public void setWidth(int width) {
        ViewGroup.MarginLayoutParams lp = params();
        lp.width = width;
        getObject().setLayoutParams(lp);
    }

    public void setHeight(int height) {
        ViewGroup.MarginLayoutParams lp = params();
        lp.height = height;
        getObject().setLayoutParams(lp);
    }

    public int getLeft() {
        return params().leftMargin;
    }

    public int getTop() {
        return params().topMargin;
    }

    public int getWidth() {
        return params().width;
    }

    public int getHeight() {
        return params().height;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }
}
