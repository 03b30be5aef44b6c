/*
 * Routes clicks from several screens through one View.OnClickListener: the int chosen at
 * construction picks a branch in onClick, which casts target and payload to that branch's types
 * and acts on them. The branches pass a banner click on, connect a saved device from the device
 * list, connect a device found by a scan, open a product's instructions in WebActivity, send a
 * device rename over RCSP, update the user nickname, switch the app language, and arm a timer that
 * pauses playback. Both connect branches use the RCSPController singleton: each first disconnects
 * a different device in use, then connects the chosen one. All three fields are final, so a
 * listener's action and objects are fixed once built.
 */
package app.listeners;

import android.app.Activity;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.view.View;

import app.binding.TimePickerBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SearchBarBinding;
import app.bluetooth.DeviceConnectionManager;
import app.device.callback.ActionCallback;
import crash.DeviceRequestCallback;
import app.devicescreen.DeleteDeviceCallback;
import app.devicescreen.DeviceListFragment;
import app.devicescreen.DeviceListObserver;
import app.devicescreen.MeFragment;
import app.devicescreen.ServiceFragment;
import app.event.DeviceCallbackHandler;
import app.media.extractor.MultiCallback;
import app.ui.list.DeviceAdapter;
import app.ui.list.HomeListAdapter;
import manager.ActivityStack;
import app.manager.AppState;
import app.manager.ConnectionState;
import app.manager.DeviceEventCallback;
import app.manager.DeviceManager;
import app.manager.DeviceManager2;
import app.model.DeviceScanModelImpl;
import app.model.RcspEventListener;
import app.viewmodel.DeviceBluetoothViewModel;
import app.viewmodel.DeviceConnectViewModel;
import app.viewmodel.DeviceKeyViewModel;
import app.viewmodel.NicknameCallback;
import app.viewmodel.UserInfoViewModel;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.seke.audio.R;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ToastUtil;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.data.DeviceListItem;
import com.selviro.seke.data.ProductInfo;
import com.selviro.seke.ui.DeviceScanActivity;
import com.selviro.seke.ui.WebActivity;

import app.product.ProductType;

import dialogs.CommonEditDialogFragment;
import dialogs.LoadingDialogFragment;
import dialogs.PickerDialog;
import dialogs.RenameDialogFragment;
import dialogs.TimePickerDialog;


import app.ota.OtaTask;

import app.callback.IntCallback;

import audio.PlayerImpl;
import player.service.PlayerHolder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * Click listener shared by several views; {@link #type} selects which action runs.
 */
public final class SharedClickListener implements View.OnClickListener {
    /**
     * Picks the onClick branch: 0, 1, 2, 3, 5, 6 and 7 have their own cases, and every other
     * value, 4 included, runs the time-picker default.
     */
    public final int type;
    /**
     * The object the action works on, such as an adapter or a dialog, cast by the branch that uses
     * it.
     */
    public final Object target;
    /**
     * Per-click data such as a list item, view holder, input binding or task, also cast by its
     * branch.
     */
    public final Object payload;

    /**
     * Argument order (target, type, payload) differs from field order (type, target,
     * payload).
     */
    public SharedClickListener(Object target, int type, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Each branch casts target and payload to the pair of types it expects. A listener built with a
     * type that doesn't match its objects throws ClassCastException on click, not at construction.
     */
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The banner item's own click handler hands the click to the banner's listener.
                ((RecyclerView.ViewHolder) payload).itemView.performClick();
                return;
            case 1: {
                // Device-list tap: with Bluetooth on, this shows the loading dialog and parks a
                // DeleteDeviceCallback for the tapped mac. It then either finishes at once, stops
                // early, or starts an RCSP connect. With Bluetooth off it shows the Bluetooth
                // dialog, and without a click handler it does nothing.
                DeviceAdapter adapter = (DeviceAdapter) target;
                DeviceListItem item = (DeviceListItem) payload;
                DeviceListObserver clickHandler = adapter.clickHandler;
                if (clickHandler != null) {
                    final DeviceListFragment fragment = clickHandler.fragment;
                    String mac = item.getMac();
                    if (BluetoothUtil.isBluetoothEnable()) {
                        LoadingDialogFragment loadingDialogFragment = fragment.loadingDialog;
                        // Showing a dialog fragment that is already added fails, so a second tap
                        // while loading leaves the visible dialog alone.
                        if (!loadingDialogFragment.isAdded()) {
                            loadingDialogFragment.show(fragment.getFragmentManager(), fragment.tag);
                        }
                        DeviceBluetoothViewModel deviceBluetoothViewModel = fragment.deviceViewModel;
                        DeleteDeviceCallback deleteDeviceCallback = new DeleteDeviceCallback(fragment, mac);
                        RcspEventListener rcspEventListener = deviceBluetoothViewModel.rcspListener;
                        // The callback stays parked on the listener under the tapped mac unless
                        // one of the finish paths below runs it and clears it.
                        rcspEventListener.pendingCallback = deleteDeviceCallback;
                        rcspEventListener.targetAddress = mac;
                        HashMap devicesByMac = DeviceManager2.devicesByMac;
                        DeviceManager.manager.setConnectedMac(mac);
                        boolean sameDevice = false;
                        RCSPController controller = RCSPController.getInstance();
                        // Read once, before any disconnect, and reused by every later check in
                        // this branch.
                        BluetoothDevice usingDevice = controller.getUsingDevice();
                        // For example, if AA:… is in use and BB:… is tapped, AA:… is disconnected;
                        // tapping the device already in use disconnects nothing.
                        if (usingDevice != null && !usingDevice.getAddress().equals(mac)) {
                            controller.disconnectDevice(usingDevice);
                        }
                        // The tapped device is already connected and in use, so the callback runs
                        // now. Clearing it keeps the later check from running it a second time.
                        if (RCSPController.getInstance().isDeviceConnected(BluetoothUtil.getBluetoothDevice(mac))) {
                            if (usingDevice != null && usingDevice.getAddress().equals(mac)) {
                                deleteDeviceCallback.onDeviceAdded();
                                rcspEventListener.pendingCallback = null;
                            }
                        }
                        // Null for a mac with no stored DeviceInfo; then the log prints null and
                        // sameDevice stays false.
                        DeviceInfo device = DeviceManager2.getDevice(mac);
                        LogUtil.info("DeviceListModelImpl", "mac = " + mac);
                        LogUtil.info("DeviceListModelImpl", "bleMac = " + (device == null ? null : device.getBleMac()));
                        BluetoothDevice bluetoothDevice = BluetoothUtil.getBluetoothDevice(mac);
                        DeviceInfo productDevice = DeviceManager2.getDevice(mac);
                        if (productDevice != null) {
                            ProductType.fromProductId(productDevice.getProductId());
                        }
                        HashSet hashSet = ConnectionState.listeners;
                        ConnectionState connectionState = AppState.connectionState;
                        // With no BluetoothDevice for the mac, both profile connects are skipped.
                        if (bluetoothDevice != null) {
                            // The profile connect() methods are hidden, so they are called by reflection
                            BluetoothA2dp bluetoothA2dp = connectionState.a2dpProfile;
                            try {
                                // The Boolean result is dropped, and a lookup or call failure is
                                // only printed, so the headset attempt and the RCSP steps still
                                // run.
                                Method connectMethod = BluetoothA2dp.class.getDeclaredMethod("connect", BluetoothDevice.class);
                                connectMethod.setAccessible(true);
                                ((Boolean) connectMethod.invoke(bluetoothA2dp, bluetoothDevice)).booleanValue();
                            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                                e.printStackTrace();
                            }
                            BluetoothHeadset bluetoothHeadset = connectionState.headsetProfile;
                            try {
                                // Same reflective call as the A2DP one above, with the same
                                // handling of the result and of failures.
                                Method connectMethod = BluetoothHeadset.class.getDeclaredMethod("connect", BluetoothDevice.class);
                                connectMethod.setAccessible(true);
                                ((Boolean) connectMethod.invoke(bluetoothHeadset, bluetoothDevice)).booleanValue();
                            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                        // If DeviceManager reports no connected device, the click ends here, with
                        // no RCSP connect and the callback still parked.
                        boolean connected = DeviceManager.manager.getConnectedDevice() != null;
                        if (!connected) {
                            return;
                        }
                        // True only when the device in use before this click has the same address
                        // as the stored DeviceInfo's mac.
                        if (usingDevice != null && device != null && usingDevice.getAddress().equals(device.getMac())) {
                            sameDevice = true;
                        }
                        // Finishes with the parked callback if it is still set; it is null when
                        // the already-connected path above has run.
                        if (sameDevice && controller.isDeviceConnected()) {
                            DeleteDeviceCallback pendingCallback = rcspEventListener.pendingCallback;
                            if (pendingCallback != null) {
                                pendingCallback.onDeviceAdded();
                            }
                            rcspEventListener.pendingCallback = null;
                            return;
                        }
                        // Otherwise the tapped device is connected through RCSP, and the callback
                        // stays parked on the listener.
                        controller.connectDevice(bluetoothDevice);
                        return;
                    }
                    fragment.showBluetoothDialog();
                    return;
                }
                return;
            }
            case 2: {
                // Scan-result tap: checks the address, looks the device up in the scan model, then
                // connects it by its product type. An invalid address ends in a failure toast.
                HomeListAdapter adapter = (HomeListAdapter) target;
                DeviceListItem info = (DeviceListItem) payload;
                MultiCallback callback = (MultiCallback) adapter.clickCallback;
                if (callback != null) {
                    DeviceScanActivity deviceScanActivity = (DeviceScanActivity) callback.target;
                    String mac = info.getMac();
                    LoadingDialogFragment loadingDialogFragment = deviceScanActivity.loadingDialog;
                    if (!loadingDialogFragment.isAdded()) {
                        loadingDialogFragment.show(deviceScanActivity.getSupportFragmentManager(), deviceScanActivity.simpleName);
                    }
                    DeviceConnectViewModel deviceConnectViewModel = deviceScanActivity.scanViewModel;
                    DeviceScanActivityHolder deviceScanActivityHolder = new DeviceScanActivityHolder(deviceScanActivity);
                    DeviceScanModelImpl deviceScanModelImpl = deviceConnectViewModel.scanModel;
                    // A malformed address never reaches the scan map; the loading dialog is closed
                    // and a connect-failure toast is shown.
                    if (!BluetoothUtil.isBluetoothAddress(mac)) {
                        // Dismissing is skipped once the activity is destroyed.
                        if (!deviceScanActivity.isDestroyed()) {
                            deviceScanActivity.loadingDialog.dismiss();
                        }
                        ToastUtil.showToast(deviceScanActivity, deviceScanActivity.getString(R.string.device_connect_fail));
                        return;
                    }
                    // Only addresses present in the scan model's devices map go on; any other
                    // address ends the click here.
                    DeviceInfo device = (DeviceInfo) deviceScanModelImpl.devices.get(mac);
                    if (device == null) {
                        return;
                    }
                    ProductType productType = ProductType.fromProductId(device.getProductId());
                    // A product id that maps to no ProductType connects nothing.
                    if (productType != null) {
                        RCSPController controller = RCSPController.getInstance();
                        BluetoothDevice usingDevice2 = controller.getUsingDevice();
                        if (usingDevice2 != null && !usingDevice2.getAddress().equals(mac)) {
                            controller.disconnectDevice(usingDevice2);
                        }
                        // Scanning stops before either connect path starts.
                        deviceScanModelImpl.scanner.stop();
                        // The product's type picks the connect path: the RCSP SDK, or the
                        // connection manager.
                        if (productType.isSdkReady()) {
                            // The holder is stored in connecting under the mac before the RCSP
                            // connect begins.
                            deviceScanModelImpl.connecting.put(mac, deviceScanActivityHolder);
                            RCSPController.getInstance().connectDevice(BluetoothUtil.getBluetoothDevice(mac));
                        }
                        if (!productType.isSdkReady()) {
                            // Other product types connect through DeviceConnectionManager, with a
                            // DeviceRequestCallback built from the model, device, holder and 26.
                            DeviceConnectionManager.getInstance().connect(device, new DeviceRequestCallback(deviceScanModelImpl, device, deviceScanActivityHolder, 26));
                        }
                    }
                }
                return;
            }
            case 3: {
                HomeListAdapter adapter = (HomeListAdapter) target;
                ProductInfo product = (ProductInfo) payload;
                ActionCallback callback = (ActionCallback) adapter.clickCallback;
                if (callback != null) {
                    ServiceFragment serviceFragment = (ServiceFragment) callback.target;
                    // The product's instructions page and name go to WebActivity as the "url" and
                    // "title" extras.
                    Intent intent = new Intent(serviceFragment.getActivity(), WebActivity.class);
                    intent.putExtra("url", product.getInstructionsPage());
                    intent.putExtra("title", product.getName());
                    serviceFragment.getActivity().startActivity(intent);
                    return;
                }
                return;
            }
            case 5: {
                RenameDialogFragment dialog = (RenameDialogFragment) target;
                SearchBarBinding binding = (SearchBarBinding) payload;
                // The dialog closes before the name is checked, so a rejected name still dismisses
                // it.
                dialog.dismiss();
                DeviceCommandConfirmListener listener = dialog.renameViewModel;
                if (listener != null) {
                    String newName = binding.inputField.getText().toString();
                    DeviceKeyViewModel deviceKeyViewModel = listener.activity.deviceViewModel;

                    DeviceCallbackHandler deviceCallbackHandler = new DeviceCallbackHandler(listener, 23, newName);
                    DeviceEventCallback model = deviceKeyViewModel.repository;

                    // The limit counts encoded bytes, not characters: with Android's UTF-8
                    // default, 11 Chinese characters take 33 bytes and are rejected, while 32
                    // ASCII letters pass.
                    if (StringUtil.isNullOrEmpty(newName) || newName.getBytes().length > 32) {
                        // A rejected name is reported as FALSE through the handler, and nothing is
                        // sent to the device.
                        deviceCallbackHandler.onRenameResult(Boolean.FALSE);
                        return;
                    }

                    model.refreshProductInfo();
                    model.refreshProductInfo();
                    RCSPController controller = (RCSPController) model.target;
                    // The name goes to the device the RCSP controller is using now, and the reply
                    // reaches a DeviceRequestCallback holding the model, handler, name and 27.
                    controller.configDeviceName(controller.getUsingDevice(), newName, new DeviceRequestCallback(model, deviceCallbackHandler, newName, 27));

                }

                return;
            }
            case 6: {
                CommonEditDialogFragment dialog = (CommonEditDialogFragment) target;
                SearchBarBinding binding = (SearchBarBinding) payload;
                // As with renaming, the dialog closes before the request is sent.
                dialog.dismiss();
                PersonalActivityCallback personalCallback = dialog.editViewModel;
                if (personalCallback != null) {
                    String nickName = binding.inputField.getText().toString();
                    UserInfoViewModel userInfoViewModel = personalCallback.activity.viewModel;
                    ActionCallback actionCallback = new ActionCallback(24, personalCallback);
                    // The request is queued asynchronously; NicknameCallback receives the outcome
                    // with the nickname and the ActionCallback.
                    userInfoViewModel.api.updateNickname(nickName).enqueue(new NicknameCallback(actionCallback, nickName));
                }
                return;
            }
            case 7: {
                PickerDialog dialog = (PickerDialog) target;
                OtaTask task = (OtaTask) payload;
                dialog.dismiss();

                IntCallback intCallback = dialog.listener;
                // With no listener set, the language stays the same and no activity is recreated.
                if (intCallback != null) {
                    ((OptionWheelLayout) task.wheel).getWheelView().getCurrentPosition();

                    // The chosen label is read from the option wheel that the task holds.
                    String currentItem = (String) ((OptionWheelLayout) task.wheel).getWheelView().getCurrentItem();
                    MeFragment meFragment = (MeFragment) intCallback.target;

                    // Each option label is compared in the current language. If no label matches,
                    // the language is left as it is, but the activities below are still recreated.
                    if (currentItem.equals(meFragment.getString(R.string.language_chinese))) {
                        MultiLanguageUtils.changeLanguage(meFragment.getActivity(), Locale.CHINESE.getLanguage(), Locale.CHINESE.getCountry());
                    }
                    if (currentItem.equals(meFragment.getString(R.string.language_english))) {
                        MultiLanguageUtils.changeLanguage(meFragment.getActivity(), Locale.ENGLISH.getLanguage(), Locale.ENGLISH.getCountry());
                    }
                    if (currentItem.equals(meFragment.getString(R.string.follow_system))) {
                        MultiLanguageUtils.changeLanguage(meFragment.getActivity(), "", "");
                    }
                    //重建activity
                    for (Activity activity : (ArrayList<Activity>) ActivityStack.instance.activities) {
                        // Recreating every activity in the stack makes screens that are already
                        // open reload with the new language.
                        activity.recreate();
                    }
                }
                return;
            }
            default: {
                // Handles every type without its own case, and casts target and payload as a time
                // picker.
                TimePickerDialog dialog = (TimePickerDialog) target;
                // The white noise playing through the music service stops once the picked time has passed.
                TimeWheelLayout wheel = ((TimePickerBinding) payload).timePicker;
                // Clears anything still pending on the shared timer, so only the latest pick stays
                // scheduled.
                TimePickerDialog.timer.removeCallbacksAndMessages(null);
                // The delay comes from hours, minutes and seconds in milliseconds, computed as a
                // long from 60L. For example, 1 h 30 m 15 s gives (60 + 30) * 60 + 15 = 5415 s,
                // which is 5,415,000 ms.
                TimePickerDialog.timer.postDelayed(() -> {
                    // The service binder is checked when the timer fires, not when it is set, so
                    // nothing happens if the service is gone by then.
                    if (PlayerHolder.serviceBinder != null) ((PlayerImpl) PlayerHolder.serviceBinder.player).pause();
                }, ((wheel.getSelectedHour() * 60L + wheel.getSelectedMinute()) * 60 + wheel.getSelectedSecond()) * 1000);
                // The dialog closes only after the timer is armed.
                dialog.dismiss();
                return;
            }
        }
    }
}
