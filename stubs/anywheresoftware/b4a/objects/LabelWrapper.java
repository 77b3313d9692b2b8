package anywheresoftware.b4a.objects;

/** Stand-in for B4A's Label. */
public class LabelWrapper extends TextViewWrapper<android.widget.TextView> {
}
