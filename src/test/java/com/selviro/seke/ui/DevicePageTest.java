/*
 * Tests the device page shown after a saved headset is connected from the list. Battery levels,
 * name, product image and noise-mode icon follow the simulated headset, and the EQ screen sends
 * presets and custom bands to it and restores the saved gains. A separate test draws a BatteryView
 * into a bitmap to check where its green fill lands. connect reuses DeviceListTest's launch
 * helper, and waitFor is the polling helper from DeviceScanTest.
 */
package com.selviro.seke.ui;

import static com.selviro.seke.ui.DeviceScanTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.seke.audio.R;
import com.selviro.seke.util.BatteryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;

import dialogs.EqDialogFragment;
import headset.Headset;

/** Jobs 8 and 10: the device page of a headset connected from the saved list, and its EQ screen. */
@RunWith(RobolectricTestRunner.class)
public class DevicePageTest {
    static final String EDR = "11:22:33:44:55:81";

    private static HomeActivity connect() {
        // startWithSavedHeadset reads only the first four fields. The checks below expect 80, 70
        // and 60 as the left, right and case battery levels.
        HomeActivity home = DeviceListTest.startWithSavedHeadset("Page Buds," + EDR + ",AA:BB:CC:DD:EE:81,3,V1.0.0,80,70,60");
        ((RecyclerView) home.findViewById(R.id.rv_device_list)).getChildAt(0).performClick();
        return home;
    }

    /**
     * Returns the resource id that the ImageView's current drawable was created from, through its
     * Robolectric shadow; a view that is not an ImageView throws ClassCastException.
     */
    private static int drawn(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void devicePageShowsTheHeadsetLive() {
        HomeActivity home = connect();
        BatteryView left = home.findViewById(R.id.iv_battery_left);
        // Waits on both the left battery and the name because the page fills them after
        // connecting; the other values are then checked only once.
        waitFor(() -> left.getPower() == 80 && "Page Buds".contentEquals(((TextView) home.findViewById(R.id.textView)).getText()));
        assertEquals(70, ((BatteryView) home.findViewById(R.id.iv_battery_right)).getPower());
        assertEquals(60, ((BatteryView) home.findViewById(R.id.iv_battery_case)).getPower());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_battery_case).getVisibility());
        assertEquals(R.drawable.core_product_image, drawn(home.findViewById(R.id.iv_device_image)));
        // The off icon is expected before any noise mode has been set on the headset.
        waitFor(() -> drawn(home.findViewById(R.id.imageView)) == R.drawable.iv_device_off);
        RCSPController rcsp = RCSPController.getInstance();
        // Sets voice mode 2 straight through the controller, with no callback, so the icon is
        // shown to follow a change made outside the page.
        rcsp.setCurrentVoiceMode(rcsp.getUsingDevice(), new VoiceMode(2), null);
        waitFor(() -> drawn(home.findViewById(R.id.imageView)) == R.drawable.iv_device_transpass);
    }

    /** The page's battery (horizontal, 200 x 40: stroke 10, inner area from x 11 to 179) filled at 0 and 100. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void batteryFillStaysInsideTheBorder() {
        BatteryView battery = new BatteryView(RuntimeEnvironment.getApplication(), null);
        // Measured and laid out by hand because the view is not attached to a window; drawnAt
        // needs a non-zero size.
        battery.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        battery.layout(0, 0, 200, 40);
        // parseColor gives an opaque ARGB value, so it equals getPixel only where the fill is
        // drawn fully opaque.
        int green = Color.parseColor("#35C75A");
        battery.setPower(100);
        // x 175 lies inside the inner area of 11 to 179, so a full battery must be green there.
        assertEquals(green, drawnAt(battery, 175, 20));
        battery.setPower(0);
        // x 6 lies within the 10-pixel stroke, so an empty battery must not paint green on the
        // border.
        assertNotEquals(green, drawnAt(battery, 6, 20));
    }

    /**
     * Renders the whole view into a new ARGB_8888 bitmap of its laid-out size and returns one
     * packed pixel colour; the view must be laid out first, since createBitmap rejects a zero
     * width or height.
     */
    private static int drawnAt(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    @Test
    public void eqPresetAndCustomBandsReachTheHeadsetAndAreRemembered() {
        HomeActivity home = connect();
        // The EQ button is pressed only once the RCSP controller reports a connection, so the EQ
        // screen's commands have a device to reach.
        waitFor(() -> RCSPController.getInstance().isDeviceConnected());
        home.findViewById(R.id.imageView6).performClick();
        // EqActivity is built from the intent home started, keeping any extras home put on it.
        EqActivity eq = Robolectric.buildActivity(EqActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Headset headset = Headset.find(EDR);
        eq.findViewById(R.id.iv_eq_low).performClick();
        // The low preset must reach the headset as EQ mode 1 and mark its own button selected.
        waitFor(() -> headset.eqMode() == 1 && eq.findViewById(R.id.iv_eq_low).isSelected());

        EqDialogFragment dialog = eq.eqDialog;
        eq.findViewById(R.id.iv_eq_custom).performClick();
        waitFor(dialog::isAdded);
        // Ten bands, each with gain 3; nCopies returns an immutable list, so it is copied into an
        // ArrayList.
        dialog.eqView.setValues(new ArrayList<>(Collections.nCopies(10, 3f)));
        dialog.saveButton.performClick();
        // Saving custom bands must switch the headset to mode 6 with the tenth band at 3.
        waitFor(() -> headset.eqMode() == 6 && headset.eqGains()[9] == 3 && eq.findViewById(R.id.iv_eq_custom).isSelected());
        // Reopened, the editor shows the gains saved for this headset.
        eq.findViewById(R.id.iv_eq_custom).performClick();
        waitFor(() -> dialog.isAdded() && dialog.eqView.getValues().get(9) == 3f);
        // Reset must bring the headset's tenth gain back to 0.
        dialog.resetButton.performClick();
        waitFor(() -> headset.eqGains()[9] == 0);
    }
}
