/*
 * Robolectric tests of two screens. On the contact screen, the email and phone rows hand off to
 * the mail composer and dialer through implicit intents whose data URIs come from string
 * resources. The manual screen builds an HTML page of asset images for the connected product and
 * loads it into a WebView.
 */
package com.selviro.seke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.seke.audio.R;
import com.selviro.seke.data.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.manager.DeviceManager;

/** Jobs 13 and 14: the contact rows hand off to the mail composer and dialer; the manual shows the product's pages. */
@RunWith(RobolectricTestRunner.class)
public class ContactManualTest {
    @Test
    public void contactRowsOpenMailAndDialer() {
        ContantActivity activity = Robolectric.buildActivity(ContantActivity.class).setup().get();
        activity.findViewById(R.id.ll_email).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The expected URI is built from the same string resource, so changing the address in
        // resources keeps this check valid.
        assertEquals("mailto:" + activity.getString(R.string.contact_email), mail.getDataString());
        activity.findViewById(R.id.ll_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.getString(R.string.contact_phone), dial.getDataString());
    }

    @Test
    public void manualShowsTheProductsPages() {
        DeviceInfo info = new DeviceInfo();
        info.setMac("11:22:33:44:55:91");
        info.setProductId(1);
        // The manual picks its pages from the current device's product id, so the device is
        // registered and made current before the activity is created.
        DeviceManager.instance.addDevice(info);
        DeviceManager.instance.setConnectedMac(info.getMac());
        ManualActivity activity = Robolectric.buildActivity(ManualActivity.class).setup().get();
        // Reads the page from the WebView shadow's last loadDataWithBaseURL call, so the screen
        // has to load its page that way for this to find it.
        String page = shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        // Checks the first and eighth image, so product id 1 must yield a page that includes page
        // 8.
        assertTrue(page.contains("file:///android_asset/iv_manual_1.png") && page.contains("iv_manual_8.png"));
    }
}
