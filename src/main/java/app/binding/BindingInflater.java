package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public final class BindingInflater {
    /**
     * Inflates a data-binding layout under parent (not attached) and returns its binding.
     */
    public static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return DataBindingUtil.sMapper.getDataBinder(inflater.inflate(layoutId, parent, false), layoutId);
    }
}
