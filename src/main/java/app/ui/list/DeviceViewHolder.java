/*
 * Wraps a connected-device item binding as a RecyclerView holder whose itemView is the binding's
 * root, keeping the binding for DeviceAdapter's bind step.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ConnectedDeviceItemBindingBase;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {

        public final ConnectedDeviceItemBindingBase binding;

        public DeviceViewHolder(ConnectedDeviceItemBindingBase deviceItemBindingBase) {
            super(deviceItemBindingBase.root);
            this.binding = deviceItemBindingBase;
        }
    }
