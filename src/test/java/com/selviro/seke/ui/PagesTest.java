/*
 * Checks the in-app web page. A WebActivity built from an intent with "title" and "url" extras
 * must show the title in its header and load the URL into its WebView. Clicking the back arrow
 * must then finish it.
 */
package com.selviro.seke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.seke.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Test
    public void webPageShowsItsTitleAndUrlAndBackCloses() {
        Intent intent = new Intent().putExtra("title", "Instructions").putExtra("url", "https://example.com/manual");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("Instructions", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Robolectric's WebView shadow renders nothing; it records the last URL passed to loadUrl,
        // and that recorded URL is what is compared here.
        assertEquals("https://example.com/manual", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        activity.findViewById(R.id.iv_arrow).performClick();
        assertTrue(activity.isFinishing());
    }
}
