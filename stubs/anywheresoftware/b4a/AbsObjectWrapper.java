package anywheresoftware.b4a;

/** Stand-in for B4A's AbsObjectWrapper: a wrapper around one Android object. */
public abstract class AbsObjectWrapper<T> {
    private T object;

    public T getObject() {
        return object;
    }

    @SuppressWarnings("unchecked")
    public void setObject(Object object) {
        this.object = (T) object;
    }

    public static AbsObjectWrapper<?> ConvertToWrapper(AbsObjectWrapper<?> wrapper, Object object) {
        wrapper.setObject(object);
        return wrapper;
    }
}
