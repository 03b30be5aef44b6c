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
    public final ImageView avatar;
    public final ConstraintLayout profileRow;
    public final ConstraintLayout accountRow;
    public final ConstraintLayout languageRow;
    public final Switch toggleSwitch;
    public final ConstraintLayout notifyRow;
    public final TextView versionText;
    public final ConstraintLayout aboutRow;
    public final ConstraintLayout logoutRow;
    public final ConstraintLayout rootLayout;
    /**
     * After the root and avatar, the six row layouts fill profile, account, language, notify,
     * about and logout, in that order. The three trailing Views become dividers one to three.
     */
    public SettingsBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, Switch switchView, TextView textView, View view, View view2, View view3) {
        this.rootLayout = constraintLayout;
        this.avatar = imageView;
        this.profileRow = constraintLayout2;
        this.accountRow = constraintLayout3;
        this.languageRow = constraintLayout4;
        this.notifyRow = constraintLayout5;
        this.aboutRow = constraintLayout6;
        this.logoutRow = constraintLayout7;
        this.toggleSwitch = switchView;
        this.versionText = textView;
        this.dividerOne = view;
        this.dividerTwo = view2;
        this.dividerThree = view3;
    }
    /**
     * Returns the first constructor argument.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
