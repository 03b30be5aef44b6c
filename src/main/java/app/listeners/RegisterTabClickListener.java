/*
 * Handles the register screen's navigation and account-type tabs by mode. Mode 0 opens area-code
 * selection for a result, mode 1 goes to the login screen, mode 2 switches the form to phone
 * sign-up, and any other mode switches it to email sign-up. The two tab modes restyle both buttons
 * on every tap, so exactly one of them looks selected.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.binding.RegisterBinding;
import com.seke.audio.R;
import com.selviro.seke.ui.AreaSelectActivity;
import com.selviro.seke.ui.RegisterActivity;
import com.selviro.seke.ui.loginActivity;

public final class RegisterTabClickListener implements View.OnClickListener {
    public final RegisterActivity activity;
    public final int mode;

    public RegisterTabClickListener(RegisterActivity registerActivity, int mode) {
        this.mode = mode;
        this.activity = registerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Request code 2 marks the area-selection result when it returns to the activity.
                this.activity.startActivityForResult(new Intent(this.activity, AreaSelectActivity.class), 2);
                return;
            case 1:
                // The register screen is not finished here, so it stays on the back stack under
                // the login screen.
                this.activity.startActivity(new Intent(this.activity, loginActivity.class));
                return;
            case 2: {
                // Phone mode shows the area-code field, whose text RegisterClickListener sends
                // with the account. The shared account field changes only its hint.
                RegisterActivity registerActivity = this.activity;
                ((RegisterBinding) registerActivity.binding).areaCodeText.setVisibility(View.VISIBLE);
                ((RegisterBinding) registerActivity.binding).emailEdit.setHint(registerActivity.getString(R.string.phone2));
                ((RegisterBinding) registerActivity.binding).phoneTypeButton.setTextColor(registerActivity.getResources().getColor(R.color.bg_color2));
                ((RegisterBinding) registerActivity.binding).phoneTypeButton.setBackgroundResource(R.drawable.bg_button7);
                ((RegisterBinding) registerActivity.binding).emailTypeButton.setTextColor(registerActivity.getResources().getColor(R.color.text_color3));
                ((RegisterBinding) registerActivity.binding).emailTypeButton.setBackgroundResource(R.drawable.bg_button2);
                return;
            }
            default: {
                // Email mode hides the area-code field, but RegisterClickListener still reads its
                // text and sends it.
                RegisterActivity registerActivity = this.activity;
                ((RegisterBinding) registerActivity.binding).areaCodeText.setVisibility(View.GONE);
                ((RegisterBinding) registerActivity.binding).emailEdit.setHint(registerActivity.getString(R.string.username));
                ((RegisterBinding) registerActivity.binding).emailTypeButton.setTextColor(registerActivity.getResources().getColor(R.color.bg_color2));
                ((RegisterBinding) registerActivity.binding).emailTypeButton.setBackgroundResource(R.drawable.bg_button7);
                ((RegisterBinding) registerActivity.binding).phoneTypeButton.setTextColor(registerActivity.getResources().getColor(R.color.text_color3));
                ((RegisterBinding) registerActivity.binding).phoneTypeButton.setBackgroundResource(R.drawable.bg_button2);
                return;
            }
        }
    }
}
