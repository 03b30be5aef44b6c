/*
 * Wraps a lone ConstraintLayout and hands it back from getRoot.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RootOnlyBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootLayout;
    /**
     * The binding holds no child views, only the root.
     */
    public RootOnlyBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
