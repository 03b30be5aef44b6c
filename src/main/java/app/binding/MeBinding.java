/*
 * Holds the views of the Me layout as public final fields: a back ImageView, four ConstraintLayout
 * rows, two TextViews and two divider Views; getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MeBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootView;
    public final ImageView backArrow;
    /**
     * aboutUs and the three rows are whole ConstraintLayouts, so a click listener set on one also
     * catches clicks on its children that do not handle clicks themselves.
     */
    public final ConstraintLayout aboutUs;
    public final ConstraintLayout languageRow;
    public final ConstraintLayout privacyRow;
    public final ConstraintLayout userAgreementRow;
    public final TextView appVersionText;
    public final TextView languageText;
    public final View firstDivider;
    public final View secondDivider;

    /**
     * Five ConstraintLayouts, including the root, come first by position; their order must follow
     * the fields.
     */
    public MeBinding(ConstraintLayout rootView, ImageView backArrow, ConstraintLayout aboutUs, ConstraintLayout languageRow, ConstraintLayout privacyRow, ConstraintLayout userAgreementRow, TextView appVersionText, TextView languageText, View firstDivider, View secondDivider) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.aboutUs = aboutUs;
        this.languageRow = languageRow;
        this.privacyRow = privacyRow;
        this.userAgreementRow = userAgreementRow;
        this.appVersionText = appVersionText;
        this.languageText = languageText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
