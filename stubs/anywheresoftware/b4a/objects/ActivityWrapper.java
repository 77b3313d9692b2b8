package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** Stand-in for B4A's Activity object: the activity's root layout. */
public class ActivityWrapper extends ViewWrapper<BALayout> {
    private final BA ba;

    /**
     * Ignores eventName; B4A raises events like Activity_Touch under it.
     */
    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void LoadLayout(String layout, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layout, ba, getObject());
    }

    public void Finish() {
        ba.activity.finish();
    }
}
