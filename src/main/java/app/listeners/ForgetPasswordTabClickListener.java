/*
 * Either opens the area picker, whose result returns to the activity under request code 3, or
 * restyles the form for phone or e-mail entry.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.binding.ForgetPasswordBinding;
import com.seke.audio.R;
import com.selviro.seke.ui.AreaSelectActivity;
import com.selviro.seke.ui.ForgetPasswordActivity;

/**
 * The forgotten-password screen's account controls: 0 area code (picker, request 3), 1 phone tab,
 * 2 e-mail tab.
 */
public final class ForgetPasswordTabClickListener implements View.OnClickListener {
    public final ForgetPasswordActivity activity;
    public final int mode;

    public ForgetPasswordTabClickListener(ForgetPasswordActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ForgetPasswordBinding binding = (ForgetPasswordBinding) activity.binding;
        if (mode == 0) {
            activity.startActivityForResult(new Intent(activity, AreaSelectActivity.class), 3);
            return;
        }
        // Every mode other than 0 and 1 is treated as the e-mail tab.
        boolean phone = mode == 1;
        // Hiding the area field does not clear it; ForgetPasswordClickListener still sends its
        // text.
        binding.etArea.setVisibility(phone ? View.VISIBLE : View.GONE);
        binding.etEmail.setHint(activity.getString(phone ? R.string.phone2 : R.string.username));
        // The two tab buttons always get opposite colour and background pairs, so exactly one
        // looks selected.
        binding.userPhone.setTextColor(activity.getResources().getColor(phone ? R.color.bg_color2 : R.color.text_color3));
        binding.userPhone.setBackgroundResource(phone ? R.drawable.bg_button7 : R.drawable.bg_button2);
        binding.userEmail.setTextColor(activity.getResources().getColor(phone ? R.color.text_color3 : R.color.bg_color2));
        binding.userEmail.setBackgroundResource(phone ? R.drawable.bg_button2 : R.drawable.bg_button7);
    }
}
