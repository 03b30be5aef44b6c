/*
 * Binds one device list row to a DeviceListItem. The row shows the device's icon, MAC address and
 * name, and both text colors switch with its connection state. Construction runs in two steps. The
 * public constructor gathers the layout's views into a six-slot array. The private one casts those
 * slots into the base class fields, clears their tags and registers the binding on the root view.
 * A dirty-flag word guarded by the object's lock decides whether executeBindings rewrites the
 * views. The constructor seeds it with 2 and requests a rebind, so the first pass writes every
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.seke.audio.R;
import com.selviro.seke.data.DeviceListItem;

public final class ConnectedDeviceItemBinding extends ConnectedDeviceItemBindingBase {
    public static final SparseIntArray viewIdMap;
    static {
        SparseIntArray idMap = new SparseIntArray();
        viewIdMap = idMap;
        // Slot 4 becomes connectedText and slot 5 connectedIcon; slots 0 to 3 are the layout's own
        // views.
        idMap.put(R.id.tv_device_connected, 4);
        idMap.put(R.id.iv_device_connected, 5);
    }
    /**
     * Starts at -1, with every bit set, and the constructor overwrites it with 2. Bits 0 and 1
     * (mask 3) are the only ones executeBindings tests before writing views.
     */
    public long dirtyFlags = -1L;
    public ConnectedDeviceItemBinding(View view) {
        this(view, collectViews(view));
    }
    private ConnectedDeviceItemBinding(View view, Object[] bindings) {
        // Slot 3 is the MAC text and slot 2 the name text.
        super(view, (ImageView) bindings[1], (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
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
        Object[] bindings = new Object[6];
        ViewDataBinding.h0(view, bindings, viewIdMap, true);
        return bindings;
    }
    @Override
    public final void executeBindings() {
        long flags;
        int imageResId;
        String macStr;
        int extraFlags = 0;
        boolean connected;
        // The flags are read and cleared in one locked step, so a change flagged while the views
        // are being written sets fresh bits that survive for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DeviceListItem device = this.device;
        String nameStr = null;
        // A null device still writes the views. With flags 2 and a null device, the icon gets 0,
        // both texts get null and both colors come from text_color2.
        if ((3 & flags) == 0 || device == null) {
            imageResId = 0;
            macStr = null;
            connected = false;
        } else {
            imageResId = device.getIconResId();
            macStr = device.getMac();
            connected = device.isConnected();
            nameStr = device.getDeviceName();
        }
        if ((flags & 3) != 0) {
            if (connected) {
                flags |= 8L;
                extraFlags = 32;
            } else {
                flags |= 4L;
                extraFlags = 16;
            }
            flags |= extraFlags;
        }
        if ((flags & 3) != 0) {
            // 设备图片
            this.iconImage.setImageResource(imageResId);
            // 设备MAC地址
            app.config.EqDefaults.setText(this.macText, macStr);
            // Connected rows use text_color3 and all others use text_color2; the name line below
            // makes the same choice.
            this.macText.setTextColor(connected ? ViewDataBinding.getColorFromResource(macText, R.color.text_color3) : ViewDataBinding.getColorFromResource(macText, R.color.text_color2));
            // 设备名称
            app.config.EqDefaults.setText(this.nameText, nameStr);
            this.nameText.setTextColor(connected ? ViewDataBinding.getColorFromResource(nameText, R.color.text_color3) : ViewDataBinding.getColorFromResource(nameText, R.color.text_color2));
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
