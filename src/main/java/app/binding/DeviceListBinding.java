/*
 * Holds the views of a device-list layout as typed fields, so no id lookups are needed; getRoot
 * hands the ConstraintLayout root to whoever shows it, such as BaseBindingFragment.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DeviceListBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootView;
    public final ImageView emptyView;
    public final LinearLayout addLayout;
    public final RecyclerView deviceList;
    public final TextView tipView;

    /**
     * Stores each view once; the fields are final and never reassigned.
     */
    public DeviceListBinding(ConstraintLayout rootView, ImageView emptyView, LinearLayout addLayout, RecyclerView deviceList, TextView tipView) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.addLayout = addLayout;
        this.deviceList = deviceList;
        this.tipView = tipView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
