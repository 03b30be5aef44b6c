package com.selviro.seke.ui;

import static com.selviro.seke.ui.DeviceScanTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.ArrayList;
import java.util.Collections;

import dialogs.EqDialogFragment;
import headset.Headset;

/** Jobs 8 and 10: the device page of a headset connected from the saved list, and its EQ screen. */
@RunWith(RobolectricTestRunner.class)
public class DevicePageTest {
    static final String EDR = "11:22:33:44:55:81";

    private static HomeActivity connect() {
        HomeActivity home = DeviceListTest.startWithSavedHeadset("Page Buds," + EDR + ",AA:BB:CC:DD:EE:81,3,V1.0.0,80,70,60");
        ((RecyclerView) home.findViewById(R.id.rv_device_list)).getChildAt(0).performClick();
        return home;
    }

    private static int drawn(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void devicePageShowsTheHeadsetLive() {
        HomeActivity home = connect();
        BatteryView left = home.findViewById(R.id.iv_battery_left);
        waitFor(() -> left.getPower() == 80 && "Page Buds".contentEquals(((TextView) home.findViewById(R.id.textView)).getText()));
        assertEquals(70, ((BatteryView) home.findViewById(R.id.iv_battery_right)).getPower());
        assertEquals(60, ((BatteryView) home.findViewById(R.id.iv_battery_case)).getPower());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_battery_case).getVisibility());
        assertEquals(R.drawable.core_product_image, drawn(home.findViewById(R.id.iv_device_image)));
        waitFor(() -> drawn(home.findViewById(R.id.imageView)) == R.drawable.iv_device_off);
        RCSPController rcsp = RCSPController.getInstance();
        rcsp.setCurrentVoiceMode(rcsp.getUsingDevice(), new VoiceMode(2), null);
        waitFor(() -> drawn(home.findViewById(R.id.imageView)) == R.drawable.iv_device_transpass);
    }

    @Test
    public void eqPresetAndCustomBandsReachTheHeadsetAndAreRemembered() {
        HomeActivity home = connect();
        waitFor(() -> RCSPController.getInstance().isDeviceConnected());
        home.findViewById(R.id.imageView6).performClick();
        EqActivity eq = Robolectric.buildActivity(EqActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Headset headset = Headset.find(EDR);
        eq.findViewById(R.id.iv_eq_low).performClick();
        waitFor(() -> headset.eqMode() == 1 && eq.findViewById(R.id.iv_eq_low).isSelected());

        EqDialogFragment dialog = eq.presetHelper;
        eq.findViewById(R.id.iv_eq_custom).performClick();
        waitFor(dialog::isAdded);
        dialog.eqView.setValues(new ArrayList<>(Collections.nCopies(10, 3f)));
        dialog.saveButton.performClick();
        waitFor(() -> headset.eqMode() == 6 && headset.eqGains()[9] == 3 && eq.findViewById(R.id.iv_eq_custom).isSelected());
        // Reopened, the editor shows the gains saved for this headset.
        eq.findViewById(R.id.iv_eq_custom).performClick();
        waitFor(() -> dialog.isAdded() && dialog.eqView.getValues().get(9) == 3f);
        dialog.resetButton.performClick();
        waitFor(() -> headset.eqGains()[9] == 0);
    }
}
