/*
 * Holds the views of a settings screen, mainly its row layouts, a toggle switch, a name label and
 * dividers, under one root layout that getRoot returns. Each field is assigned once from its
 * constructor argument.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingsBinding implements viewbinding.ActivityPresenter {
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    public final ImageView backArrow;
    public final ConstraintLayout contactRow;
    public final ConstraintLayout findRow;
    public final ConstraintLayout manualRow;
    /**
     * In the arguments the switch comes after all the row layouts and before the name text.
     */
    public final Switch closeSwitch;
    public final ConstraintLayout otaRow;
    /**
     * deviceNameText is filled from the only TextView argument.
     */
    public final TextView deviceNameText;
    public final ConstraintLayout renameRow;
    public final ConstraintLayout resetRow;
    public final ConstraintLayout rootLayout;
    /**
     * After the root and back arrow, the six row layouts fill contact, find, manual, OTA,
     * rename and reset, in that order. The three trailing Views become dividers one to three.
     */
    public SettingsBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, Switch switchView, TextView textView, View view, View view2, View view3) {
        // Only the first ConstraintLayout argument is the root; the six that follow are rows, so
        // swapping them changes which row each field refers to.
        this.rootLayout = constraintLayout;
        this.backArrow = imageView;
        this.contactRow = constraintLayout2;
        this.findRow = constraintLayout3;
        this.manualRow = constraintLayout4;
        this.otaRow = constraintLayout5;
        this.renameRow = constraintLayout6;
        this.resetRow = constraintLayout7;
        this.closeSwitch = switchView;
        this.deviceNameText = textView;
        this.dividerOne = view;
        this.dividerTwo = view2;
        this.dividerThree = view3;
    }
    @Override
    public final View getRoot() {
        // Returns the outer layout, not any of the row layouts.
        return this.rootLayout;
    }
}
