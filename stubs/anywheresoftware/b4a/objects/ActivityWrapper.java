// Stand-in for the Basic4Android runtime, written for this app: an activity module's screen and its layouts.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        this.ba = ba;
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void Finish() {
        ba.activity.finish();
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public void setTitle(CharSequence title) {
        ba.activity.setTitle(title);
    }

    /**
     * Adds res/layout/NAME.xml to the screen. Each view whose tag is a name goes to the module's field _name
     * and raises name_click, name_longclick and name_itemclick; custom views replace their placeholder panel.
     * Then the layout's designer script places the views.
     */
    public LayoutValues LoadLayout(String name, BA ba) throws Exception {
        // This reads an Android XML layout resource. The runtime's LoadLayout instead reads
        // NAME.bal, the designer's file, from the app's assets.
        int id = ba.context.getResources().getIdentifier(name, "layout", BA.packageName);
        int first = getObject().getChildCount();
        LayoutInflater.from(ba.context).inflate(id, getObject(), true);
        HashMap<String, ViewWrapperAndAnchor> views = new HashMap<>();
        for (int i = getObject().getChildCount() - 1; i >= first; i--)
            bind(getObject().getChildAt(i), ba, views);
        LayoutValues lv = Common.GetDeviceLayoutValues(ba);
        Class.forName(BA.packageName + ".designerscripts.LS_" + name).getMethod("LS_general", BA.class, View.class,
                LayoutValues.class, java.util.Map.class, java.util.Map.class, int.class, int.class, float.class)
                .invoke(null, ba, getObject(), lv, new HashMap<>(), views, getObject().getWidth(), getObject().getHeight(), lv.Scale);
        return lv;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void bind(View v, final BA ba, HashMap<String, ViewWrapperAndAnchor> views) throws Exception {
        if (v instanceof ViewGroup)
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--)
                bind(((ViewGroup) v).getChildAt(i), ba, views);
        if (!(v.getTag() instanceof String))
            return;
        // The view's tag stands for its name here. In the runtime, the designer's Name property
        // picks the module field and its Event Name picks the subs, leaving the tag free for the
        // app's own data.
        final String name = ((String) v.getTag()).toLowerCase(BA.cul);
        Field f = null;
        try {
            f = ba.activity.getClass().getField("_" + name);
        } catch (NoSuchFieldException none) {
        }
        Object w = f == null ? new ViewWrapper() : f.get(ba.activity);
        if (w == null)
            f.set(ba.activity, w = f.getType().getDeclaredConstructor().newInstance());
        PanelWrapper base = new PanelWrapper();
        if (w instanceof Common.DesignerCustomView) {
            base.setObject((ViewGroup) v);
            ((Common.DesignerCustomView) w)._initialize(ba, null, name);
            ((Common.DesignerCustomView) w).DesignerCreateView(base, new LabelWrapper(), new Map());
        } else if (!(w instanceof ViewWrapper)) {
            base.setObject((ViewGroup) v);
            w.getClass().getMethod("_initialize", BA.class, Object.class, String.class).invoke(w, ba, null, name);
            w.getClass().getMethod("_designercreateview", PanelWrapper.class, LabelWrapper.class, Map.class)
                    .invoke(w, base, new LabelWrapper(), new Map());
            w = base;
        } else {
            ((ViewWrapper) w).setObject(v);
            final Object sender = w;
            if (ba.subExists(name + "_click"))
                v.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ba.raiseEvent(sender, name + "_click");
                    }
                });
            if (ba.subExists(name + "_longclick"))
                v.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View view) {
                        ba.raiseEvent(sender, name + "_longclick");
                        return true;
                    }
                });
            if (v instanceof AdapterView && ba.subExists(name + "_itemclick"))
                ((AdapterView<?>) v).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ba.raiseEvent(sender, name + "_itemclick", position, parent.getItemAtPosition(position));
                    }
                });
        }
        views.put(name, new ViewWrapperAndAnchor((ViewWrapper<?>) w));
    }
}
