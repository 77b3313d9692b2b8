package anywheresoftware.b4a.phone;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.objects.ActivityWrapper;

/** Stand-in for B4A's Phone library. */
public class Phone {
    public void HideKeyboard(ActivityWrapper activity) {
        InputMethodManager imm = (InputMethodManager) activity.getObject().getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getObject().getWindowToken(), 0);
    }
}
