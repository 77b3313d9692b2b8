package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/** Stand-in for B4A's LayoutBuilder: loads a layout into a module and runs its designer script. */
public class LayoutBuilder {
    private static double scaleRate;

    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Auto-scale: the screen's size against the 320 x 480 dip of the design variant. */
    private static double getScale() {
        DisplayMetrics dm = android.content.res.Resources.getSystem().getDisplayMetrics();
        return 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / ((320 + 480) * BALayout.getDeviceScale()) - 1);
    }

    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double scale = getScale();
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> vw = v.vw;
            vw.setLeft((int) (vw.getLeft() * scale));
            vw.setTop((int) (vw.getTop() * scale));
            vw.setWidth((int) (vw.getWidth() * scale));
            vw.setHeight((int) (vw.getHeight() * scale));
            if (vw.getObject() instanceof TextView) {
                TextView tv = (TextView) vw.getObject();
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * scale));
            }
        }
    }

    /**
     * Inflates layout name into parent, binds each tagged view to the module's field "_" + tag where
     * it has one (creating custom views from their field's class), wires the events the module has
     * subs for, then runs designerscripts.LS_name.
     */
    public static void loadLayout(String name, final BA ba, ViewGroup parent) throws Exception {
        Object module = ba.activity;
        int first = parent.getChildCount();
        // This stub inflates the Android layout resource of that name; B4A reads its own designer
        // layout file instead.
        LayoutInflater.from(ba.context).inflate(
                ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName()), parent, true);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        for (int i = first; i < parent.getChildCount(); i++)
            bind(parent.getChildAt(i), ba, module, views);
        Class.forName(module.getClass().getPackage().getName() + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, parent.getWidth(), parent.getHeight(), BALayout.getDeviceScale());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(View view, final BA ba, Object module, LinkedHashMap<String, ViewWrapperAndAnchor> views)
            throws Exception {
        final String tag = (String) view.getTag();
        Field field = null;
        try {
            field = module.getClass().getField("_" + tag);
        } catch (NoSuchFieldException e) {
            // a view the module has no variable for: only its events and the designer script see it
        }
        Object value = field == null ? new ViewWrapper() : field.getType().getDeclaredConstructor().newInstance();
        if (value instanceof B4AClass) {
            LabelWrapper lbl = new LabelWrapper();
            lbl.setObject(new TextView(ba.context));
            // This stub passes the label and props map to the custom view empty; B4A fills them
            // with the designer's text settings and custom properties.
            Map props = new Map();
            props.Initialize();
            value.getClass().getMethod("_initialize", BA.class, Object.class, String.class)
                    .invoke(value, ba, module.getClass(), tag);
            value.getClass().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class)
                    .invoke(value, view, lbl, props);
            PanelWrapper base = new PanelWrapper();
            base.setObject(view);
            views.put(tag, new ViewWrapperAndAnchor(base));
        } else {
            final ViewWrapper vw = (ViewWrapper) value;
            vw.setObject(view);
            views.put(tag, new ViewWrapperAndAnchor(vw));
            // This stub wires only ItemClick, ItemLongClick and Click; B4A wires each event of the
            // view that the module has a sub for.
            if (view instanceof ListView) {
                if (ba.subExists(tag + "_itemclick"))
                    ((ListView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        public void onItemClick(AdapterView<?> p, View v, int position, long id) {
                            ba.raiseEvent(vw, tag + "_itemclick", position, ((ListViewWrapper) vw).GetItem(position));
                        }
                    });
                if (ba.subExists(tag + "_itemlongclick"))
                    ((ListView) view).setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                        public boolean onItemLongClick(AdapterView<?> p, View v, int position, long id) {
                            ba.raiseEvent(vw, tag + "_itemlongclick", position, ((ListViewWrapper) vw).GetItem(position));
                            return true;
                        }
                    });
            } else if (ba.subExists(tag + "_click")) {
                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ba.raiseEvent(vw, tag + "_click");
                    }
                });
            }
            if (view instanceof BALayout) {
                ViewGroup g = (ViewGroup) view;
                for (int i = 0; i < g.getChildCount(); i++)
                    bind(g.getChildAt(i), ba, module, views);
            }
        }
        if (field != null)
            field.set(module, value);
    }
}
