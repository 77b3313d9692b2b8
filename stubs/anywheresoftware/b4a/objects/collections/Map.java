package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

/** Stand-in for B4A's Map: keys keep their order. */
public class Map extends anywheresoftware.b4a.AbsObjectWrapper<java.util.Map<Object, Object>> {
    public void Initialize() {
        setObject(new LinkedHashMap<Object, Object>());
    }

    public void Put(Object key, Object value) {
        getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }
}
