/*
 * Pushes VoiceModeViewModel updates into a DeviceFragment's views, one kind per stream as
 * registered in observeViewModels: 3 for noise mode, 2 for battery levels, 1 for the device name
 * and 0 for the connection flag. A true connection flag starts a round of device queries through
 * the model's RCSPController, then fits the layout to the current product. A false flag sends
 * HomeActivity back to page 0. Only the connection branch issues requests; the other kinds just
 * copy values into views or into fragment.noiseMode.
 */
package app.devicescreen;

import android.view.View;

import androidx.lifecycle.Observer;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.seke.audio.R;
import com.selviro.seke.data.BatteryInfo;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.ui.HomeActivity;

import app.manager.DeviceManagerHolder;
import app.model.BatteryObserver;
import app.model.DeviceModel;
import app.model.VoiceModeCallback;
import app.product.ProductType;
import app.viewmodel.VoiceModeViewModel;

import types.NoiseMode;

public final class DeviceStateObserver implements Observer {
    public final int kind;
    public final DeviceFragment fragment;

    public DeviceStateObserver(DeviceFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 3: {
                // The value is compared by identity against three NoiseMode constants, so at most
                // one image is set. A null value matches none of them and only sets
                // fragment.noiseMode to null.
                NoiseMode noiseMode = (NoiseMode) value;
                // Modes other than ANC, OFF and PASS keep the previous image. fragment.noiseMode is
                // still updated, and the mode dialog opens on it.
                if (noiseMode == NoiseMode.ANC) {
                    this.fragment.binding.imageView.setImageResource(R.drawable.iv_device_anc);
                }
                if (noiseMode == NoiseMode.OFF) {
                    this.fragment.binding.imageView.setImageResource(R.drawable.iv_device_off);
                }
                if (noiseMode == NoiseMode.PASS) {
                    this.fragment.binding.imageView.setImageResource(R.drawable.iv_device_transpass);
                }
                this.fragment.noiseMode = noiseMode;
                return;
            }
            case 2: {
                BatteryInfo batteryInfo = (BatteryInfo) value;
                // Left, case and right levels go straight to the BatteryViews. The case view gets
                // its level even while it is hidden for products other than P_N2.
                this.fragment.binding.ivBatteryLeft.setPower(batteryInfo.getLeftBattery());
                this.fragment.binding.ivBatteryCase.setPower(batteryInfo.getCaseBattery());
                this.fragment.binding.ivBatteryRight.setPower(batteryInfo.getRightBattery());
                return;
            }
            case 1: {
                String name = (String) value;
                // The device name replaces the title text each time it changes.
                this.fragment.binding.textView.setText(name);
                return;
            }
            default: {
                // The value is unboxed without a null check, so the status LiveData must carry
                // TRUE or FALSE, never null.
                Boolean connected = (Boolean) value;
                // On connect: sync settings, request info, query settings with 32, query voice
                // modes and the current voice mode, then load the EQ.
                if (connected.booleanValue()) {
                    VoiceModeViewModel voiceModeViewModel = this.fragment.voiceModeViewModel;
                    voiceModeViewModel.model.syncDeviceSettings();
                    voiceModeViewModel.refreshDeviceName();
                    DeviceModel model = voiceModeViewModel.model;
                    // applyProductSettings is called before each group of controller requests.
                    DeviceModel.applyProductSettings();
                    RCSPController controller = model.controller;
                    // The requests are only started here. Their answers arrive later through the
                    // BatteryObserver and VoiceModeCallback instances, not in this method.
                    controller.getDeviceSettingsInfo(controller.getUsingDevice(), 32, new BatteryObserver(model, 0));
                    DeviceModel voiceModel = this.fragment.voiceModeViewModel.model;
                    DeviceModel.applyProductSettings();
                    RCSPController voiceController = voiceModel.controller;
                    voiceController.getAllVoiceModes(voiceController.getUsingDevice(), new BatteryObserver(voiceModel, 2));
                    voiceController.getCurrentVoiceMode(
                            voiceController.getUsingDevice(), new VoiceModeCallback(voiceModel, 2));
                    // loadEq runs right after the requests are sent, without waiting for their
                    // answers.
                    this.fragment.eqViewModel.loadEq();
                    DeviceInfo deviceInfo = DeviceManagerHolder.INSTANCE.getCurrentDevice();
                    // Without a current device, the visibility and image are left as they were.
                    if (deviceInfo != null) {
                        ProductType productType = ProductType.fromProductId(deviceInfo.getProductId());
                        // P_Color hides the noise-mode image, and only P_N2 shows the case battery
                        // and case image.
                        if (productType == ProductType.P_Color) {
                            this.fragment.binding.imageView.setVisibility(View.GONE);
                        } else {
                            this.fragment.binding.imageView.setVisibility(View.VISIBLE);
                        }
                        if (productType == ProductType.P_N2) {
                            this.fragment.binding.ivBatteryCase.setVisibility(View.VISIBLE);
                            this.fragment.binding.ivCaseEar.setVisibility(View.VISIBLE);
                        } else {
                            this.fragment.binding.ivBatteryCase.setVisibility(View.GONE);
                            this.fragment.binding.ivCaseEar.setVisibility(View.GONE);
                        }
                        // The product image comes from the DeviceInfo itself, independent of the
                        // ProductType checks above.
                        this.fragment.binding.ivDeviceImage.setImageResource(deviceInfo.getImageResId());
                        return;
                    }
                    return;
                }
                ((HomeActivity) this.fragment.getActivity()).switchPage(0);
                return;
            }
        }
    }
}
