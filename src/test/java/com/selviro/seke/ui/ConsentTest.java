/*
 * Robolectric tests of the consent dialog activity. Accepting stores the policy flag in shared
 * preferences, starts the splash screen and finishes the dialog. Declining finishes it without
 * storing the flag. The two clickable spans in the message open the privacy and terms screens.
 * Each test builds a fresh activity through its whole lifecycle and reads the intents it started
 * from the activity's shadow.
 */
package com.selviro.seke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.seke.audio.R;
import com.selviro.lib.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void agreeStoresConsentAndStartsTheAppAgain() {
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class).setup().get();
        activity.findViewById(R.id.btn_dialog_custom_ok).performClick();
        // The key and default are the ones the launch tests set before starting the app; with a
        // default of false, this passes only if the click wrote true.
        assertTrue(SpUtil.getInstance().getBoolean("is_agree_policy", false));
        assertEquals("com.selviro.seke.ui.SplashActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeLeavesWithoutConsent() {
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class).setup().get();
        activity.findViewById(R.id.btn_dialog_no).performClick();
        // With a default of false, this also passes when nothing was written at all, so it shows
        // only that no true value was stored.
        assertFalse(SpUtil.getInstance().getBoolean("is_agree_policy", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void policyLinksOpenTheirPages() {
        DialogActivity activity = Robolectric.buildActivity(DialogActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.tv_dialog_splash);
        // Spans come back in text order, so index 0 is the first link in the message and index 1
        // the second; the message must carry at least two.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.getText().length(), ClickableSpan.class);
        links[0].onClick(message);
        // getNextStartedActivity removes the intent it returns, so the read after links[1] sees
        // only the second launch.
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        links[1].onClick(message);
        assertEquals(UserTernActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
