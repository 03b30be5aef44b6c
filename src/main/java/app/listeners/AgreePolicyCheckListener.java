/*
 * Copies a checkbox's checked state into a policy-agreement flag on the hosting activity, so a
 * later submit can read the flag instead of querying the checkbox. Mode 0 writes the register
 * screen's privacyChecked, and any other mode writes the login screen's agreePolicy.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.selviro.seke.ui.RegisterActivity;
import com.selviro.seke.ui.base.BaseActivity;
import com.selviro.seke.ui.loginActivity;

public final class AgreePolicyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final BaseActivity activity;
    /**
     * Decides which activity type the stored BaseActivity is cast to, so a mode that does not
     * match the real activity class throws ClassCastException on the first toggle.
     */
    public final int mode;

    public AgreePolicyCheckListener(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
                if (isChecked) {
                    ((RegisterActivity) this.activity).privacyChecked = true;
                    return;
                } else if (!isChecked) {
                    ((RegisterActivity) this.activity).privacyChecked = false;
                    return;
                } else {
                    return;
                }
            default:
                if (isChecked) {
                    ((loginActivity) this.activity).agreePolicy = true;
                    return;
                } else if (!isChecked) {
                    ((loginActivity) this.activity).agreePolicy = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
