/*
 * Holds the views of the upgrade dialog in final fields, set once by the constructor, and returns
 * the root layout through getRoot.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialog_upgrade.
 */
public final class DialogUpgradeBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clBack;
    public final ConstraintLayout clChoose;
    public final ImageView ivBgUpgrade;
    public final TextView tvBack;
    public final TextView tvCancel;
    public final TextView tvOk;
    public final TextView tvPercent;
    public final TextView tvProgress;
    public final TextView tvTips;

    /**
     * The three line views are accepted but not stored, so only the ten fields above can be
     * reached from a binding.
     */
    public DialogUpgradeBinding(ConstraintLayout rootView, ConstraintLayout clBack, ConstraintLayout clChoose, ImageView ivBgUpgrade, TextView tvBack, TextView tvCancel, TextView tvOk, TextView tvPercent, TextView tvProgress, TextView tvTips, View viewHeightLine, View viewHeightLine2, View viewWidthLine) {
        this.rootView = rootView;
        this.clBack = clBack;
        this.clChoose = clChoose;
        this.ivBgUpgrade = ivBgUpgrade;
        this.tvBack = tvBack;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.tvPercent = tvPercent;
        this.tvProgress = tvProgress;
        this.tvTips = tvTips;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
