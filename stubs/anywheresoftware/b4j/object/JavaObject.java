package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for JavaObject: a class or an instance reached by reflection. A nested class may be
 * named with dots ("a.b.Outer.Inner").
 */
public class JavaObject extends anywheresoftware.b4a.AbsObjectWrapper<Object> {
    private Class<?> cls;

    private static Class<?> load(String name) throws ClassNotFoundException {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            int dot = name.lastIndexOf('.');
            if (dot < 0)
                throw e;
            return load(name.substring(0, dot) + "$" + name.substring(dot + 1));
        }
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        cls = load(className);
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        cls = load(className);
        Object[] a = args == null ? new Object[0] : args;
        for (Constructor<?> c : cls.getConstructors()) {
            if (fits(c.getParameterTypes(), a)) {
                setObject(c.newInstance(a));
                return this;
            }
        }
        throw new NoSuchMethodException(className + " constructor");
    }

    public JavaObject InitializeContext(BA ba) {
        setObject(ba.context);
        cls = ba.context.getClass();
        return this;
    }

    @Override
    public void setObject(Object object) {
        super.setObject(object);
        if (object != null)
            cls = object.getClass();
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(method) && fits(m.getParameterTypes(), a))
                return m.invoke(getObject(), a);
        }
        throw new NoSuchMethodException(cls.getName() + "." + method);
    }

    public Object GetField(String field) throws Exception {
        return cls.getField(field).get(getObject());
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i].isPrimitive() ? java.lang.invoke.MethodType.methodType(types[i]).wrap().returnType() : types[i];
            if (args[i] != null && !t.isInstance(args[i]))
                return false;
        }
        return true;
    }
}
