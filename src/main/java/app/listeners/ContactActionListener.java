/*
 * Opens the dialer or an email composer, prefilled from the phone number or email address shown on
 * the contact screen. Mode 0 dials, and any other mode builds a mailto intent.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.binding.HeaderCardBinding;
import com.selviro.seke.ui.ContantActivity;

public final class ContactActionListener implements View.OnClickListener {
    public final ContantActivity activity;
    public final int mode;

    public ContactActionListener(ContantActivity contantActivity, int mode) {
        this.mode = mode;
        this.activity = contantActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent intent;
        switch (this.mode) {
            case 0: {
                intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed. The text is read at click time, so later changes to the
                // view are picked up.
                intent.setData(Uri.parse("tel:" + ((HeaderCardBinding) this.activity.binding).phoneText.getText()));
                break;
            }
            default: {
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + ((HeaderCardBinding) this.activity.binding).emailText.getText()));
                break;
            }
        }
        this.activity.startActivity(intent);
    }
}
