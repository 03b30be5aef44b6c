/*
 * Holds the service page's views as fields: the root and a white-noise ConstraintLayout, a
 * RecyclerView product list and three tab TextViews; getRoot returns root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ServiceBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout root;
    public final ConstraintLayout whiteNoiseLayout;
    public final RecyclerView productList;
    public final TextView earphoneTab;
    public final TextView owsTab;
    public final TextView twsTab;

    /**
     * The two ConstraintLayouts, and likewise the three TextViews, share a type, so their
     * arguments must follow the field order.
     */
    public ServiceBinding(ConstraintLayout root, ConstraintLayout whiteNoiseLayout, RecyclerView productList, TextView earphoneTab, TextView owsTab, TextView twsTab) {
        this.root = root;
        this.whiteNoiseLayout = whiteNoiseLayout;
        this.productList = productList;
        this.earphoneTab = earphoneTab;
        this.owsTab = owsTab;
        this.twsTab = twsTab;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
