package anywheresoftware.b4a.objects;

/** Stand-in for B4A's Button. */
public class ButtonWrapper extends TextViewWrapper<android.widget.Button> {
}
