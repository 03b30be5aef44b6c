/*
 * Holds the scan layout's back-arrow image, PAGView animation and RecyclerView device list as
 * public final fields; getRoot returns the root ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.libpag.PAGView;

public final class ScanDeviceBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootLayout;
    public final ImageView backArrow;
    public final PAGView scanAnimationView;
    public final RecyclerView deviceList;
    /**
     * The four arguments map in order to the four fields.
     */
    public ScanDeviceBinding(ConstraintLayout constraintLayout, ImageView imageView, PAGView pagView, RecyclerView recyclerView) {
        this.rootLayout = constraintLayout;
        this.backArrow = imageView;
        this.scanAnimationView = pagView;
        this.deviceList = recyclerView;
    }
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
