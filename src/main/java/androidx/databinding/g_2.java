package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class g_2 {
    /**
     * Inflates a data-binding layout under parent (not attached) and returns its binding.
     */
    public static ViewDataBinding f0(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return DataBindingUtil.sMapper.getDataBinder(inflater.inflate(layoutId, parent, false), layoutId);
    }
}
