/*
 * Walks a new user through RegisterActivity against the local server. Requesting a code must show
 * a success dialog and disable the send button. Entering the served code and the same password
 * twice, then ticking the privacy box and submitting, must register the account. Once the dialog
 * is confirmed, the activity must start the login screen and finish. Its waitFor helper is also
 * used by ProfileTest.
 */
package com.selviro.seke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.seke.audio.R;
import com.selviro.seke.util.CustomTitleView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterFlowTest {
    @Rule
    public final LocalServer server = new LocalServer();

    @Test
    public void newUserGetsACodeRegistersAndIsSentToLogin() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String account = "new@example.com";
        ((EditText) activity.findViewById(R.id.eteamil)).setText(account);
        activity.findViewById(R.id.sendVerificationcode).performClick();
        // The dialog field may still be null before the server answers, hence the null check ahead
        // of isAdded.
        waitFor(() -> activity.dialog != null && activity.dialog.isAdded());
        assertEquals(activity.getString(R.string.get_vcode_success), activity.dialog.message);
        assertFalse(activity.findViewById(R.id.sendVerificationcode).isEnabled());
        activity.dialog.dismiss();
        // Dismissal is queued; idling the main looper applies it before the form is filled in.
        ShadowLooper.idleMainLooper();

        ((EditText) activity.findViewById(R.id.ed_code)).setText(server.codeFor(account));
        ((CustomTitleView) activity.findViewById(R.id.etpassword)).getEditText().setText("abc12345");
        ((CustomTitleView) activity.findViewById(R.id.etpassword2)).getEditText().setText("abc12345");
        activity.findViewById(R.id.cb_privacy).performClick();
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> activity.dialog.isAdded());
        assertEquals(activity.getString(R.string.register_success), activity.dialog.message);
        activity.dialog.getDialog().findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(loginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Lets the main looper run until the server's answer has been handled. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 50 ms so the network thread can answer, then idles the main looper to
        // run the callbacks it posted; 100 rounds bound the wait at about five seconds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Checking again after the loop turns a timeout into a failed assertion instead of a
        // silent pass.
        assertTrue(condition.getAsBoolean());
    }
}
