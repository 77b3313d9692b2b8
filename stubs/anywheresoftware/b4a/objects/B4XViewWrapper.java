package anywheresoftware.b4a.objects;

/** Stand-in for B4A's B4XView: any view. */
public class B4XViewWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Object> {
}
