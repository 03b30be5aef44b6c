/*
 * Holds a root layout and three LinearLayout rows, and returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThreeRowBinding implements viewbinding.ActivityPresenter {
    public final LinearLayout owsRow;
    public final LinearLayout twsRow;
    public final LinearLayout earphoneRow;
    public final ConstraintLayout rootLayout;
    /**
     * Rows are assigned in argument order to owsRow, twsRow and earphoneRow, so callers must keep
     * that order.
     */
    public ThreeRowBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        this.rootLayout = constraintLayout;
        this.owsRow = linearLayout;
        this.twsRow = linearLayout2;
        this.earphoneRow = linearLayout3;
    }
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
