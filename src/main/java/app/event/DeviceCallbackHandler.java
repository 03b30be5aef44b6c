/*
 * Carries one event for delivery to a callback listener: a receiver object, a payload argument and
 * an int kind, all fixed at construction. The methods read these fields in different roles, so an
 * instance is built for one path only. onCallback, the CbBasicHelper.ICallbackHandler method,
 * treats receiver as a BluetoothDevice and uses kind to choose which static helper gets the
 * device, the payload and the listener. onRenameResult treats receiver as a
 * DeviceCommandConfirmListener and argument as the new device name. It then updates the settings
 * screen and its shared tips dialog from a Boolean result.
 */
package app.event;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import app.binding.SettingsBinding;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.alarm.AlarmListInfo;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.eq.ReverberationParam;
import com.jieli.bluetooth.bean.device.fm.FmStatusInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingAssistInfo;
import com.jieli.bluetooth.bean.device.hearing.HearingChannelsStatus;
import com.jieli.bluetooth.bean.device.light.LightControlInfo;
import com.jieli.bluetooth.bean.device.music.ID3MusicInfo;
import com.jieli.bluetooth.bean.device.music.MusicNameInfo;
import com.jieli.bluetooth.bean.device.music.MusicStatusInfo;
import com.jieli.bluetooth.bean.device.music.PlayModeInfo;
import com.jieli.bluetooth.bean.device.status.BatteryInfo;
import com.jieli.bluetooth.bean.device.status.DevStorageInfo;
import com.jieli.bluetooth.bean.device.voice.VoiceFunc;
import com.jieli.bluetooth.bean.device.voice.VolumeInfo;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.ITwsEventListener;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.CbBasicHelper;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;
import com.jieli.bluetooth.tool.callback.TwsEventListenerHelper;
import com.seke.audio.R;
import com.selviro.seke.ui.MoreSettingsActivity;
import dialogs.ConfirmDialog;
import listeners.Flags;
import listeners.FlagsConsumer;
import app.listeners.DeviceCommandConfirmListener;
import util.Casts;

public final class DeviceCallbackHandler implements FlagsConsumer, CbBasicHelper.ICallbackHandler {
    /**
     * Read only by onCallback: 1 picks the BluetoothCallbackManager branch, and 2 to 21 each pick
     * a RcspEventListenerManager helper. Any other value, 0 and negatives included, falls to the
     * TwsEventListenerHelper branch.
     */
    public final int kind;
    /**
     * A BluetoothDevice for onCallback, a DeviceCommandConfirmListener for onRenameResult and an
     * EventCollector for accept; each method casts it, so a mismatch fails with
     * ClassCastException.
     */
    public final Object receiver;
    /**
     * The payload whose type must match kind in onCallback, or the new name String in
     * onRenameResult; a null value passes every cast.
     */
    public final Object argument;

    /**
     * Parameter order is receiver, kind, argument, unlike the field order; nothing is checked
     * here, so a wrong type surfaces only when a method casts the field.
     */
    public DeviceCallbackHandler(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    // Shows the outcome of a device rename and, on success, the new name.
    public final void onRenameResult(Object result) {
        // On this path receiver must be a DeviceCommandConfirmListener and argument must be the new name as
        // a String.
        DeviceCommandConfirmListener handler = (DeviceCommandConfirmListener) this.receiver;
        String newName = (String) this.argument;
        Boolean success = (Boolean) result;
        // Auto-unboxing makes a null result throw NullPointerException here, before any UI is
        // touched.
        boolean succeeded = success;
        MoreSettingsActivity activity = handler.activity;
        // Example: result Boolean.TRUE with argument "Studio" puts "Studio" in deviceNameText and
        // shows the edit_device_name_success title with the edit_device_name_reboot message.
        // Boolean.FALSE leaves the name text as it was.
        if (succeeded) {
            ((SettingsBinding) activity.binding).deviceNameText.setText(newName);
            ConfirmDialog dialog = activity.tipsDialog;
            // Both outcomes reuse the one activity.tipsDialog, so this check skips showing it
            // while it is already added; in that case the new title and message are not applied
            // either.
            if (!dialog.isAdded()) {
                dialog.title = activity.getString(R.string.edit_device_name_success);
                dialog.message = activity.getString(R.string.edit_device_name_reboot);
                dialog.showCancel = false;
                // The title, message and showCancel are assigned before show, so the dialog opens
                // with this outcome's text and with showCancel false; activity.simpleName is the
                // tag.
                dialog.show(activity.getSupportFragmentManager(), activity.simpleName);
            }
        } else {
            ConfirmDialog dialog = activity.tipsDialog;
            if (!dialog.isAdded()) {
                dialog.title = activity.getString(R.string.rename_device);
                dialog.message = activity.getString(R.string.edit_device_name_failed);
                dialog.showCancel = false;
                dialog.show(activity.getSupportFragmentManager(), activity.simpleName);
            }
        }
    }

    @Override
    public final void accept(Object listener, Flags flags) {
        // On this path receiver must be an EventCollector, whose eventData is passed with flags
        // into a new RoundEvents.
        EventCollector collector = (EventCollector) this.receiver;
        Casts.cast(listener);
        new listeners.RoundEvents(flags, collector.eventData);
        throw null;
    }

    // Forwards the stored device and payload to the listener, by event kind.
    @Override
    public final void onCallback(Object listener) {
        // Each case casts argument to the payload type named in its cast and listener to its
        // helper's interface. A payload that does not match kind, such as a VolumeInfo under kind
        // 13, which expects BatteryInfo, throws ClassCastException before the helper runs.
        switch (kind) {
            case 1:
                // Kind 1 is the only case taking an IBluetoothCallback and a ParcelUuid[]; kinds 2
                // to 21 all need an IRcspEventListener.
                BluetoothCallbackManager.c((BluetoothDevice) receiver, (ParcelUuid[]) argument, (IBluetoothCallback) listener);
                return;
            case 2:
                RcspEventListenerManager.c((BluetoothDevice) receiver, (ID3MusicInfo) argument, (IRcspEventListener) listener);
                return;
            case 3:
                RcspEventListenerManager.z((BluetoothDevice) receiver, (EqPresetInfo) argument, (IRcspEventListener) listener);
                return;
            case 4:
                RcspEventListenerManager.J((BluetoothDevice) receiver, (VolumeInfo) argument, (IRcspEventListener) listener);
                return;
            case 5:
                RcspEventListenerManager.m((BluetoothDevice) receiver, (DynamicLimiterParam) argument, (IRcspEventListener) listener);
                return;
            case 6:
                RcspEventListenerManager.v((BluetoothDevice) receiver, (AlarmListInfo) argument, (IRcspEventListener) listener);
                return;
            case 7:
                RcspEventListenerManager.e((BluetoothDevice) receiver, (VoiceFunc) argument, (IRcspEventListener) listener);
                return;
            case 8:
                RcspEventListenerManager.g((BluetoothDevice) receiver, (DoubleConnectionState) argument, (IRcspEventListener) listener);
                return;
            case 9:
                RcspEventListenerManager.a((BluetoothDevice) receiver, (DevStorageInfo) argument, (IRcspEventListener) listener);
                return;
            case 10:
                RcspEventListenerManager.b((BluetoothDevice) receiver, (HearingChannelsStatus) argument, (IRcspEventListener) listener);
                return;
            case 11:
                RcspEventListenerManager.p((BluetoothDevice) receiver, (LightControlInfo) argument, (IRcspEventListener) listener);
                return;
            case 12:
                RcspEventListenerManager.h((BluetoothDevice) receiver, (FmStatusInfo) argument, (IRcspEventListener) listener);
                return;
            case 13:
                RcspEventListenerManager.C((BluetoothDevice) receiver, (BatteryInfo) argument, (IRcspEventListener) listener);
                return;
            case 14:
                RcspEventListenerManager.G((BluetoothDevice) receiver, (MusicNameInfo) argument, (IRcspEventListener) listener);
                return;
            case 15:
                RcspEventListenerManager.n((BluetoothDevice) receiver, (HearingAssistInfo) argument, (IRcspEventListener) listener);
                return;
            case 16:
                RcspEventListenerManager.q((BluetoothDevice) receiver, (ConnectedBtInfo) argument, (IRcspEventListener) listener);
                return;
            case 17:
                RcspEventListenerManager.y((BluetoothDevice) receiver, (PlayModeInfo) argument, (IRcspEventListener) listener);
                return;
            case 18:
                RcspEventListenerManager.A((BluetoothDevice) receiver, (MusicStatusInfo) argument, (IRcspEventListener) listener);
                return;
            case 19:
                RcspEventListenerManager.l((BluetoothDevice) receiver, (String) argument, (IRcspEventListener) listener);
                return;
            case 20:
                RcspEventListenerManager.H((BluetoothDevice) receiver, (VoiceMode) argument, (IRcspEventListener) listener);
                return;
            case 21:
                RcspEventListenerManager.o((BluetoothDevice) receiver, (ReverberationParam) argument, (IRcspEventListener) listener);
                return;
            default:
                // Reached for every kind outside 1 to 21, so an instance built with kind 0 or 22
                // needs a DevBroadcastMsg payload and an ITwsEventListener.
                TwsEventListenerHelper.b((BluetoothDevice) receiver, (DevBroadcastMsg) argument, (ITwsEventListener) listener);
                return;
        }
    }
}
