package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

/** Stand-in for B4A's Intent. */
public class IntentWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Intent> {
    public void Initialize(String action, String uri) {
        setObject(new Intent(action, Uri.parse(uri)));
    }

    /** Sets the MIME type and keeps the data URI. */
    public void SetType(String type) {
        getObject().setDataAndType(getObject().getData(), type);
    }
}
