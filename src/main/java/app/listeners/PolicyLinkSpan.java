package app.listeners;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selviro.seke.ui.DialogActivity;
import com.selviro.seke.ui.PrivacyActivity;
import com.selviro.seke.ui.UserTernActivity;

/**
 * The linked phrases of the consent text: mode 0 opens the privacy policy, any other mode the user
 * agreement.
 */
public final class PolicyLinkSpan extends ClickableSpan {
    public final DialogActivity activity;
    public final int mode;

    public PolicyLinkSpan(DialogActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, PrivacyActivity.class));
                return;
            default:
                this.activity.startActivity(new Intent(this.activity, UserTernActivity.class));
        }
    }
}
