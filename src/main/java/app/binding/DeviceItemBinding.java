/*
 * Binds a device list row that has no connection indicator: the icon, MAC address and name come
 * from the assigned DeviceListItem. The public constructor collects the layout's four views into
 * an array. The private one casts them into the base fields, clears their tags, registers the
 * binding on the root and marks it dirty, so the first rebind writes every view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.seke.audio.R;
import com.selviro.seke.data.DeviceListItem;

public final class DeviceItemBinding extends DeviceItemBindingBase {

    public long dirtyFlags = -1L;
    public DeviceItemBinding(View view) {
        this(view, collectViews(view));
    }
    private DeviceItemBinding(View view, Object[] bindings) {
        // Slot 1 is the icon, slot 3 the MAC text and slot 2 the name text; the base constructor
        // takes MAC before name.
        super(view, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.iconImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.macText.setTag(null);
        this.nameText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    // Collects the layout's views before the super constructor runs
    private static Object[] collectViews(View view) {
        // Four slots cover indices 0 to 3, the highest index the constructor reads.
        Object[] bindings = new Object[4];
        ViewDataBinding.h0(view, bindings, null, true);
        return bindings;
    }
    @Override
    public final void executeBindings() {
        long flags;
        String macStr;
        String nameStr;
        int imageResId;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeviceListItem device = this.device;
        // Only bits 0 and 1 matter here; a null device yields icon 0 and null texts.
        if ((3 & flags) == 0 || device == null) {
            imageResId = 0;
            macStr = null;
            nameStr = null;
        } else {
            imageResId = device.getIconResId();
            macStr = device.getMac();
            nameStr = device.getDeviceName();
        }
        if ((flags & 3) != 0) {
            // 设备图片
            this.iconImage.setImageResource(imageResId);
            // 设备MAC地址
            app.config.EqDefaults.setText(this.macText, macStr);
            // 设备名称
            app.config.EqDefaults.setText(this.nameText, nameStr);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
