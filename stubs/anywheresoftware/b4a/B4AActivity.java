package anywheresoftware.b4a;

/** Stand-in for B4A's B4AActivity: an activity module that takes menu items. */
public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
