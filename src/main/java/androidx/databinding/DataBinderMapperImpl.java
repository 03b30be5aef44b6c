package androidx.databinding;

import android.view.View;

import app.binding.ConnectedDeviceItemBinding;
import app.binding.DeviceItemBinding;

import com.seke.audio.R;

/**
 * The app's data-binding layouts and the binding class made for each.
 */
public class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        if (layoutId == R.layout.item_device) {
            return new ConnectedDeviceItemBinding(view);
        }
        if (layoutId == R.layout.item_device_scanned) {
            return new DeviceItemBinding(view);
        }
        return null;
    }
}
