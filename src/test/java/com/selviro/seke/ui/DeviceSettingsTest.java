/*
 * Tests key, noise and name settings against a simulated headset. Each test connects it by
 * registering it in DeviceManager and connecting it through the RCSP controller, and the After
 * method disconnects it so the next test starts without a link. Noise control goes through
 * VoiceModeViewModel, key mapping through KeySettingActivity's wheel, and renaming through
 * MoreSettingsActivity's rename and tips dialogs. The file has its own waitFor with a 5 s
 * deadline.
 */
package com.selviro.seke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.seke.audio.R;
import com.selviro.seke.data.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.binding.KeySettingBinding;
import app.manager.DeviceManager;
import app.model.BatteryObserver;
import app.viewmodel.VoiceModeViewModel;
import types.NoiseMode;
import headset.Headset;

/** Key and more settings on a simulated headset connected through the app's registry and RCSP controller. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    private static final String EDR = "11:22:33:44:55:10";

    private static Headset connect() {
        // The property's classic address must equal EDR, since both the RCSP device and
        // Headset.find are looked up by it.
        System.setProperty(Headset.PROPERTY, "Buds,11:22:33:44:55:10,AA:BB:CC:DD:EE:10,2");
        DeviceInfo info = new DeviceInfo();
        info.setMac(EDR);
        info.setProductId(2);
        info.setDeviceName("Buds");
        info.setConnected(true);
        DeviceManager.instance.addDevice(info);
        // The registry entry is marked connected and made current before the RCSP connect, so
        // screens built afterwards find this device.
        DeviceManager.instance.setConnectedMac(EDR);
        RCSPController rcsp = RCSPController.getInstance();
        rcsp.connectDevice(RCSPController.deviceOf(EDR));
        // connectDevice does not report the link at once, so the test polls until the controller
        // sees it.
        waitFor(() -> rcsp.isDeviceConnected(RCSPController.deviceOf(EDR)));
        return Headset.find(EDR);
    }

    @After
    public void disconnect() {
        RCSPController.getInstance().disconnectDevice(RCSPController.deviceOf(EDR));
        // Idles so that callbacks queued by the disconnect run before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noiseControlSwitchesTheHeadsetsMode() {
        Headset headset = connect();
        VoiceModeViewModel viewModel = new VoiceModeViewModel();
        RCSPController rcsp = viewModel.model.controller;
        // Loads the voice modes into the view model's model; setVoiceMode is called only once
        // voiceModes is filled.
        rcsp.getAllVoiceModes(rcsp.getUsingDevice(), new BatteryObserver(viewModel.model, 2));
        waitFor(() -> viewModel.model.voiceModes != null);
        viewModel.setVoiceMode(NoiseMode.PASS);
        // NoiseMode.PASS must reach the headset as voice mode 2.
        waitFor(() -> headset.voiceMode() == 2);
    }

    @Test
    public void keySettingsShowTheHeadsetsMapping() {
        connect();
        KeySettingActivity activity = Robolectric.buildActivity(KeySettingActivity.class).setup().get();
        // The headset's left double press is "next song", the fourth wheel entry.
        waitFor(() -> ((KeySettingBinding) activity.binding).doublePressSelector.getWheelView().getCurrentPosition() == 3);
    }

    @Test
    public void renameReachesTheHeadsetAndAnEmptyNameIsRefused() {
        Headset headset = connect();
        MoreSettingsActivity activity = Robolectric.buildActivity(MoreSettingsActivity.class).setup().get();
        // The failure message is read right after the click, with no wait, so an empty name must
        // be refused before anything is sent.
        rename(activity, "");
        assertEquals(activity.getString(R.string.edit_device_name_failed), activity.tipsDialog.message);
        // Dismissed so the next rename can show the tips dialog again.
        activity.tipsDialog.dismiss();
        rename(activity, "New Buds");
        waitFor(() -> "New Buds".equals(headset.name()));
        // The success title is polled separately because it may appear after the headset already
        // has the new name.
        waitFor(() -> activity.getString(R.string.edit_device_name_success).equals(activity.tipsDialog.title));
    }

    /**
     * Opens the rename dialog, types the name and confirms. The looper is idled after the first
     * click so the dialog exists, and after confirming so the result is handled.
     */
    private static void rename(MoreSettingsActivity activity, String name) {
        activity.findViewById(R.id.me_rename).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.renameDialog.getDialog().findViewById(R.id.tv_msg)).setText(name);
        activity.renameDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same polling as DeviceScanTest.waitFor, but with a 5 s deadline.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
