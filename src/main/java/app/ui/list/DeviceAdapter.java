/*
 * Binds DeviceListItem rows of a RecyclerView through data binding, showing the connected label
 * and icon only for connected devices. Diffing uses rule 0, which matches items by mac and
 * compares connection state and name. Each bind attaches fresh click and long-click listeners that
 * capture the row's item; the long-click listener reads longClickHandler from this adapter when
 * the row is pressed.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ConnectedDeviceItemBinding;
import app.binding.ConnectedDeviceItemBindingBase;
import app.devicescreen.DeviceListObserver;

import com.seke.audio.R;
import com.selviro.seke.data.DeviceListItem;

public final class DeviceAdapter extends ListAdapter {
    public DeviceListObserver clickHandler;
    /**
     * Read at press time by DeviceLongClickListener; while it is null, long presses are not
     * consumed.
     */
    public DeviceListObserver longClickHandler;

    public DeviceAdapter() {
        super(new ItemDiffCallback(0));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
        DeviceListItem deviceItem = (DeviceListItem) getItem(position);
        ConnectedDeviceItemBindingBase connectedDeviceItemBindingBase = deviceViewHolder.binding;
        ConnectedDeviceItemBinding connectedDeviceItemBinding = (ConnectedDeviceItemBinding) connectedDeviceItemBindingBase;
        connectedDeviceItemBinding.device = deviceItem;
        synchronized (connectedDeviceItemBinding) {
            // Setting the lowest dirty bit before requestRebind marks the device variable as
            // changed, so the pending rebind refreshes the views bound to it.
            connectedDeviceItemBinding.dirtyFlags |= 1L;
        }
        synchronized (connectedDeviceItemBinding) {
        }
        connectedDeviceItemBinding.requestRebind();
        // Visibility is set on both branches because holders are recycled and may still carry the
        // previous item's state.
        if (deviceItem.isConnected()) {
            connectedDeviceItemBindingBase.connectedText.setVisibility(View.VISIBLE);
            connectedDeviceItemBindingBase.connectedIcon.setVisibility(View.VISIBLE);
        } else {
            connectedDeviceItemBindingBase.connectedText.setVisibility(View.GONE);
            connectedDeviceItemBindingBase.connectedIcon.setVisibility(View.GONE);
        }
        connectedDeviceItemBindingBase.root.setOnClickListener(new app.listeners.SharedClickListener(this, 1, deviceItem));
        connectedDeviceItemBindingBase.root.setOnLongClickListener(new DeviceLongClickListener(this, deviceItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int defaultValue = ConnectedDeviceItemBindingBase.DEFAULT_VALUE;
        DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.sMapper;
        // Inflates item_device through the binding inflater; the holder's itemView is the binding
        // root.
        return new DeviceViewHolder((ConnectedDeviceItemBindingBase) app.binding.BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_device, viewGroup));
    }
}
