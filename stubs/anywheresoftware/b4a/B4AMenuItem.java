package anywheresoftware.b4a;

/** Stand-in for B4A's B4AMenuItem: one menu item of an activity. */
public class B4AMenuItem {
    public String title;
    public android.graphics.drawable.BitmapDrawable drawable;
    public boolean addToBar;
    public String eventName;
}
