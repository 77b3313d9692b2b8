package anywheresoftware.b4a.objects;

/** Stand-in for B4A's EditText. */
public class EditTextWrapper extends TextViewWrapper<android.widget.EditText> {
    public void setInputType(int type) {
        getObject().setInputType(type);
    }

    public int getInputType() {
        return getObject().getInputType();
    }
}
