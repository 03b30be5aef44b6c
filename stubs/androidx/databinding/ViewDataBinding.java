package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the base class of androidx data binding (the data-binding runtime is not served by
 * the registry): keeps the row's root, collects the layout's bound views into their slots, and runs
 * the generated binding's executeBindings when a rebind is requested.
 */
public abstract class ViewDataBinding {
    public final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    /**
     * Fills bindings from the view tree: a view tagged "layout/name_N" or "binding_N" goes to slot
     * N, an untagged view whose id is in idMap to the slot mapped for that id.
     */
    public static void h0(View view, Object[] bindings, SparseIntArray idMap, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String && (isRoot || ((String) tag).startsWith("binding_"))) {
            String name = (String) tag;
            index = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
        } else if (idMap != null) {
            index = idMap.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                h0(group.getChildAt(i), bindings, idMap, false);
            }
        }
    }

    public static int getColorFromResource(View view, int resId) {
        return view.getContext().getColor(resId);
    }

    public void requestRebind() {
        executeBindings();
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();
}
