/*
 * Wraps a root ConstraintLayout together with an integer mode and returns that root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ModeRootBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootLayout;
    public final int mode;
    public ModeRootBinding(ConstraintLayout constraintLayout, ImageView splashImage, int mode) {
        this.mode = mode;
        this.rootLayout = constraintLayout;
    }
    @Override
    public final View getRoot() {
        int mode = this.mode;
        final ConstraintLayout root = this.rootLayout;
        // The switch has only a default branch, so every mode value, including 0 or a negative
        // one, returns the same root.
        switch (mode) {
            default:
                return root;
        }
    }
}
