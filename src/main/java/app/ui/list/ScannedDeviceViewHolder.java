/*
 * Wraps a scanned-device item binding as a RecyclerView holder whose itemView is the binding root,
 * read by HomeListAdapter when binding.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DeviceItemBindingBase;

public final class ScannedDeviceViewHolder extends RecyclerView.ViewHolder {
        public final DeviceItemBindingBase binding;

        public ScannedDeviceViewHolder(DeviceItemBindingBase deviceItemBindingBase) {
            super(deviceItemBindingBase.root);
            this.binding = deviceItemBindingBase;
        }
    }
