/*
 * Checks that AppInitHelper.init binds MusicService and tracks activities created afterwards. It
 * also checks that the bound service's player is an AudioPlayer, which loads a URL served by the
 * local server and starts playing it.
 */
package player.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.lzx.starrysky.service.MusicService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import appinit.AppInitHelper;
import audio.AudioPlayer;
import audio.PlayerImpl;
import server.AccountServer;

/** The app's set-up binds the music service, tracks activities, and the service's player takes a served noise. */
@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    @Test
    public void initBindsTheMusicServiceWhosePlayerPlaysAServedNoise() throws Exception {
        AccountServer server = AccountServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.setupService(MusicService.class);
        // Maps MusicService's component to the set-up service's binder, so the bind made during
        // init receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
        // Starting from false makes the later assertion show that init connected the player.
        PlayerHolder.connected = false;

        AppInitHelper.init(app);
        // Robolectric delivers the service connection through the main looper; idling runs it
        // before the flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlayerHolder.connected);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // An activity created after init must appear in the tracker, so init has to register for
        // activity lifecycle events.
        assertTrue(PlayerHolder.activityTracker.activities.contains(activity));

        PlayerImpl player = (PlayerImpl) PlayerHolder.serviceBinder.player;
        assertTrue(player instanceof AudioPlayer);
        String url = "http://127.0.0.1:" + server.port() + "/files/white_noise.wav";
        player.play(url);
        assertEquals(url, player.exoPlayer.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.exoPlayer.getPlayWhenReady());
        // Releasing ExoPlayer and stopping the server free the player's resources and the port.
        player.exoPlayer.release();
        server.stop();
    }
}
