/*
 * Holds the views of the noise-control dialog as final fields set once in the constructor, along
 * with an int mode fixed at construction. getRoot returns the root layout, so the binding can
 * serve as an ActivityPresenter.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of diglog_anc: the three mode buttons and their labels.
 */
public final class AncDialogBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootLayout;
    public final ImageView btnAnc;
    public final ImageView btnOff;
    public final ImageView btnPass;
    public final TextView tvAnc;
    public final TextView tvOff;
    public final TextView tvPass;
    /**
     * Fixed at construction and never read inside this class, so its meaning comes from the code
     * that builds the binding.
     */
    public final int mode;

    public AncDialogBinding(ConstraintLayout root, ImageView btnAnc, ImageView btnOff, ImageView btnPass, LinearLayout changeStyle, TextView ivText, TextView tvAnc, TextView tvOff, TextView tvPass, int mode) {
        this.rootLayout = root;
        this.btnAnc = btnAnc;
        this.btnOff = btnOff;
        this.btnPass = btnPass;
        this.tvAnc = tvAnc;
        this.tvOff = tvOff;
        this.tvPass = tvPass;
        this.mode = mode;
    }

    /**
     * Returns the same root passed to the constructor, so ActivityPresenter callers get the whole
     * dialog layout from here.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
