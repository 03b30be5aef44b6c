/*
 * Follows white-noise playback from the settings screen until the timer stops it, against a local
 * server. The test binds a MusicService instance to the application, clears PlayerHolder's
 * connected flag and launches SplashActivity so start-up can connect the player. It then opens the
 * white-noise screen from MoreSettingsActivity. Tapping the first listed noise must load its URL
 * into the service's ExoPlayer and start playing. Confirming the custom timer dialog unchanged
 * must stop playback after exactly one minute.
 */
package com.selviro.seke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.service.MusicService;
import com.seke.audio.R;
import com.selviro.lib.util.SpUtil;
import com.selviro.seke.data.MusicData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import audio.PlayerImpl;
import player.service.PlayerHolder;
import server.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class WhiteNoiseTest {

    @Test
    public void whiteNoiseListIsServedAndATappedNoisePlaysThroughTheMusicServiceUntilTheTimerStopsIt() throws Exception {
        AccountServer server = AccountServer.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric starts no real services; this maps MusicService's component to the binder of
        // a set-up instance, so a bindService call for it receives that binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                Robolectric.setupService(MusicService.class).onBind(null));
        // Starting from false means the playback checked later depends on start-up having
        // connected the player.
        PlayerHolder.connected = false;
        SpUtil.getInstance().putBoolean("is_agree_policy", true);
        Robolectric.buildActivity(SplashActivity.class).setup();

        MoreSettingsActivity settings = Robolectric.buildActivity(MoreSettingsActivity.class).setup().get();
        settings.findViewById(R.id.me_whitenoise).performClick();
        // The intent the settings click started is used to build the activity, so the screen gets
        // exactly the extras the app sent.
        WhiteNoiseActivivty activity = Robolectric.buildActivity(WhiteNoiseActivivty.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_white_noise);
        // The list is filled from the server asynchronously; polls up to 500 rounds of 10 ms until
        // the first row is laid out.
        for (int i = 0; i < 500 && list.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        list.getChildAt(0).performClick();
        PlayerImpl player = (PlayerImpl) PlayerHolder.serviceBinder.player;
        // The player must hold the URL of the adapter's first item, which is the row that was
        // tapped.
        assertEquals(((MusicData) activity.adapter.getCurrentList().get(0)).getUrl(), player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.exoPlayer.getPlayWhenReady());

        activity.findViewById(R.id.ll_custom).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.timePickerDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        // idleFor advances the looper clock. After 59 seconds playback must still be on, and the
        // next second reaches the minute and must stop it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(player.exoPlayer.getPlayWhenReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(player.exoPlayer.getPlayWhenReady());
        // Releasing ExoPlayer and stopping the server free the player's resources and the port.
        player.exoPlayer.release();
        server.stop();
    }
}
