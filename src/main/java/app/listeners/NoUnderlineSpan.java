/*
 * A clickable span inside text that opens either the privacy policy screen or the terms screen. It
 * is drawn in the default link style, but without the underline.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selviro.seke.ui.PrivacyActivity;
import com.selviro.seke.ui.UserTernActivity;

public final class NoUnderlineSpan extends ClickableSpan {
    public final int mode;

    public NoUnderlineSpan(int mode) {
        this.mode = mode;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        // 0 is the privacy policy, 1 the terms of use.
        view.getContext().startActivity(new Intent(view.getContext(), mode == 0 ? PrivacyActivity.class : UserTernActivity.class));
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.mode) {
            case 0:
                // super sets the paint colour to the link colour and turns underline on. The
                // underline is therefore switched off after that call, not before it.
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                return;
            default:
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(false);
                return;
        }
    }
}
