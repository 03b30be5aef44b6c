/*
 * Hosts the service and store fragments in a bare AppCompatActivity under Robolectric, with the
 * app's API pointed at a local AccountServer through the "api.base.url" property. The first test
 * waits for the product grid to fill, opens the first product's instructions in WebActivity and
 * checks that the tv_OWS filter narrows the list to one product. The second serves a copy of the
 * stub products plus an empty white-noise list from a temporary data directory and checks that the
 * saved current noise survives. The third needs no server and only checks the store tab's title.
 * Each wait loop sleeps 10 ms and idles the main looper, up to 500 times.
 */
package app.devicescreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.seke.audio.R;
import com.selviro.lib.util.SpUtil;
import com.selviro.seke.data.MusicListData;
import com.selviro.seke.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import server.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {

    @Test
    public void serviceTabListsTheServedProductsAndOpensOnesInstructions() throws Exception {
        // Asks for port 0 and builds every URL from port(), so the URLs always match the port the
        // server really got.
        AccountServer server = AccountServer.start(0);
        // Set before the fragment exists, so its requests go to this server.
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ServiceFragment()).commitNow();
        RecyclerView grid = host.findViewById(R.id.rv_product_list);
        // Stops early once the grid has a laid-out child; otherwise gives up after about five
        // seconds and the count assertion below fails.
        for (int i = 0; i < 500 && grid.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Two rows come from the stub product data the server serves.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).performClick();
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("N2 earbuds", page.getStringExtra("title"));
        // The manual URL is the server base plus the product's file path, so it carries the same
        // port.
        assertEquals("http://127.0.0.1:" + server.port() + "/files/manual_n2.html", page.getStringExtra("url"));
        host.findViewById(R.id.tv_OWS).performClick();
        // Checks the adapter's item count, the filtered data, rather than laid-out children.
        for (int i = 0; i < 500 && grid.getAdapter().getItemCount() != 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, grid.getAdapter().getItemCount());
        server.stop();
    }

    @Test
    public void anEmptyWhiteNoiseListKeepsTheSavedCurrentNoise() throws Exception {
        Path data = Files.createTempDirectory("server");
        // The products come from the stub data, and white_noise.json is written with an empty
        // recommendList.
        Files.copy(Paths.get("stubs/server/products.json"), data.resolve("products.json"));
        Files.write(data.resolve("white_noise.json"), "{\"recommendList\": []}".getBytes(StandardCharsets.UTF_8));
        // The property is set only around start and cleared right after, so servers started later
        // fall back to their usual data.
        System.setProperty("stub.data.dir", data.toString());
        AccountServer server = AccountServer.start(0);
        System.clearProperty("stub.data.dir");
        System.setProperty("api.base.url", "http://127.0.0.1:" + server.port() + "/");
        // The saved noise is written before the fragment is added, so the empty list arrives after
        // it exists.
        SpUtil.getInstance().putString("current_white_noise", "{\"name\":\"Rain\"}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ServiceFragment service = new ServiceFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, service).commitNow();
        // Waits for the list to be delivered at all, since an empty list is still a non-null
        // value.
        for (int i = 0; i < 500 && service.whiteNoiseViewModel.noiseList.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, ((MusicListData) service.whiteNoiseViewModel.noiseList.getValue()).getRecommendList().size());
        // An empty list must leave the saved current noise exactly as written.
        assertEquals("{\"name\":\"Rain\"}", SpUtil.getInstance().getString("current_white_noise", ""));
        server.stop();
    }

    @Test
    public void storeTabShowsItsTitle() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new StoreFragment()).commitNow();
        assertEquals(host.getString(R.string.store_title), ((TextView) host.findViewById(R.id.tv_title)).getText().toString());
    }
}
