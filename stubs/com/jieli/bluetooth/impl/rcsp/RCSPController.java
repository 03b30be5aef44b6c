// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the controller singleton. It talks to the
// simulated headsets of headset.Headset and calls back on the main thread, as the SDK does.
package com.jieli.bluetooth.impl.rcsp;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.command.tws.NotifyAdvInfoCmd;
import com.jieli.bluetooth.bean.device.DevBroadcastMsg;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.parameter.NotifyAdvInfoParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.BluetoothDiscovery;
import com.jieli.bluetooth.impl.BluetoothPair;
import com.jieli.bluetooth.interfaces.bluetooth.IBluetoothCallback;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.BTRcspEventCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.bluetooth.tool.callback.BluetoothCallbackManager;
import com.jieli.bluetooth.tool.callback.RcspEventListenerManager;
import com.jieli.bluetooth.tool.callback.TwsEventListenerHelper;
import com.selviro.lib.util.ContextUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import headset.Headset;

public class RCSPController {
    public static final int ERR_NOT_CONNECTED = 1;
    public static final int ERR_REJECTED = 2;
    public static final int ERR_NOT_SUPPORTED = 3;
    /** getDeviceSettingsInfo mask bits. */
    public static final int MASK_BATTERY = 0x01;
    public static final int MASK_KEY_SETTINGS = 0x04;
    public static final int MASK_WORK_MODE = 0x20;

    private static RCSPController instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    public final RcspEventListenerManager rcspEvents = new RcspEventListenerManager();
    public final BluetoothCallbackManager btEvents = new BluetoothCallbackManager();
    public final TwsEventListenerHelper twsEvents = new TwsEventListenerHelper();
    private final BluetoothDiscovery discovery = new BluetoothDiscovery(this);
    private final BluetoothPair pair = new BluetoothPair(this);
    /** Linked headsets by classic MAC, in link order. */
    private final Map<String, Headset> links = new LinkedHashMap<>();
    private final Map<String, ADVInfoResponse> advInfo = new LinkedHashMap<>();
    private BluetoothDevice usingDevice;

    public static synchronized RCSPController getInstance() {
        if (instance == null) instance = new RCSPController();
        return instance;
    }

    public static BluetoothDevice deviceOf(String mac) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }

    public void addBTRcspEventCallback(BTRcspEventCallback callback) {
        rcspEvents.registerRcspEventListener(callback);
        btEvents.addCallback(callback);
        twsEvents.addCallback(callback);
    }

    public void removeBTRcspEventCallback(BTRcspEventCallback callback) {
        rcspEvents.unregisterRcspEventListener(callback);
        btEvents.removeCallback(callback);
        twsEvents.removeCallback(callback);
    }

    // ---- scanning and links ----

    public boolean startBleScan(long timeoutMs) {
        return discovery.startBleScan(timeoutMs);
    }

    public void stopScan() {
        discovery.stopScan();
    }

    public boolean isConnecting() {
        return pair.isConnecting();
    }

    public void connectDevice(BluetoothDevice device) {
        pair.connect(device);
    }

    public void disconnectDevice(BluetoothDevice device) {
        Headset h = linked(device);
        if (h == null) return;
        h.link(false);
        links.remove(h.edrMac);
        advInfo.remove(h.edrMac);
        BluetoothDevice edr = deviceOf(h.edrMac);
        if (usingDevice != null && usingDevice.getAddress().equals(h.edrMac)) {
            usingDevice = links.isEmpty() ? null : deviceOf(links.keySet().iterator().next());
        }
        handler.post(() -> btEvents.postCbEvent(cb -> cb.onConnection(edr, 0)));
        announceAudioLink(edr, BluetoothProfile.STATE_DISCONNECTED);
    }

    /** The headset's audio (A2DP) link follows its RCSP link; the system reports it by broadcast. */
    private static void announceAudioLink(BluetoothDevice edr, int state) {
        Intent intent = new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        intent.putExtra(BluetoothDevice.EXTRA_DEVICE, edr);
        intent.putExtra(BluetoothProfile.EXTRA_STATE, state);
        ContextUtil.getAppContext().sendBroadcast(intent);
    }

    /** Called by BluetoothPair once the link to the headset is up (on the main thread). */
    public void onLinked(Headset h) {
        links.put(h.edrMac, h);
        BluetoothDevice edr = deviceOf(h.edrMac);
        usingDevice = edr;
        ADVInfoResponse adv = new ADVInfoResponse();
        adv.setLeftDeviceQuantity(h.leftBattery());
        adv.setRightDeviceQuantity(h.rightBattery());
        adv.setChargingBinQuantity(h.caseBattery());
        advInfo.put(h.edrMac, adv);
        btEvents.postCbEvent(cb -> cb.onConnection(edr, 1));
        DevBroadcastMsg msg = new DevBroadcastMsg(h.leftBattery(), h.rightBattery(), h.caseBattery());
        twsEvents.postCbEvent(cb -> cb.onDeviceBroadcast(edr, msg));
        // Both charging flags are always false in this stub, unlike the SDK, where the
        // notification carries the charging state the headset sends.
        NotifyAdvInfoCmd notify = new NotifyAdvInfoCmd(new NotifyAdvInfoParam(h.leftBattery(), h.rightBattery(), h.caseBattery(), false, false));
        btEvents.postCbEvent(cb -> cb.onDeviceCommand(edr, notify));
        announceAudioLink(edr, BluetoothProfile.STATE_CONNECTED);
    }

    public void postConnection(BluetoothDevice device, int status) {
        handler.post(() -> btEvents.postCbEvent(cb -> cb.onConnection(device, status)));
    }

    public void postBluetoothEvent(BluetoothCallbackManager.ICallbackHandler<IBluetoothCallback> event) {
        handler.post(() -> btEvents.postCbEvent(event));
    }

    /** The linked headset with this classic or BLE address, or null. */
    public Headset linked(BluetoothDevice device) {
        if (device == null) return null;
        for (Headset h : links.values()) {
            if (h.edrMac.equalsIgnoreCase(device.getAddress()) || h.bleMac.equalsIgnoreCase(device.getAddress())) return h;
        }
        return null;
    }

    public BluetoothDevice getUsingDevice() {
        return usingDevice;
    }

    public boolean isUsingDevice(BluetoothDevice device) {
        return device != null && usingDevice != null && usingDevice.getAddress().equalsIgnoreCase(device.getAddress());
    }

    public boolean isDeviceConnected(BluetoothDevice device) {
        return linked(device) != null;
    }

    public boolean isDeviceConnected() {
        return usingDevice != null;
    }

    public ADVInfoResponse getADVInfo(BluetoothDevice device) {
        Headset h = linked(device);
        return h == null ? null : advInfo.get(h.edrMac);
    }

    // ---- requests ----

    private <T> Headset target(BluetoothDevice device, OnRcspActionCallback<T> callback) {
        Headset h = linked(device);
        if (h == null) fail(device, callback, ERR_NOT_CONNECTED, "device not connected");
        return h;
    }

    private <T> void succeed(BluetoothDevice device, OnRcspActionCallback<T> callback, T result) {
        if (callback != null) handler.post(() -> callback.onSuccess(device, result));
    }

    private <T> void fail(BluetoothDevice device, OnRcspActionCallback<T> callback, int code, String message) {
        if (callback != null) handler.post(() -> callback.onError(device, new BaseError(code, message)));
    }

    private <T> void answer(BluetoothDevice device, OnRcspActionCallback<T> callback, boolean accepted, T result) {
        if (accepted) succeed(device, callback, result);
        else fail(device, callback, ERR_REJECTED, "rejected by the device");
    }

    public void getDeviceSettingsInfo(BluetoothDevice device, int mask, OnRcspActionCallback<ADVInfoResponse> callback) {
        Headset h = target(device, callback);
        if (h == null) return;
        ADVInfoResponse response = new ADVInfoResponse();
        if ((mask & MASK_BATTERY) != 0) {
            response.setLeftDeviceQuantity(h.leftBattery());
            response.setRightDeviceQuantity(h.rightBattery());
            response.setChargingBinQuantity(h.caseBattery());
        }
        // Work mode is always reported as 1 in this stub, whatever the headset is set to, unlike
        // the SDK, which returns the mode the headset states in its reply.
        if ((mask & MASK_WORK_MODE) != 0) response.setWorkModel(1);
        if ((mask & MASK_KEY_SETTINGS) != 0) {
            List<ADVInfoResponse.KeySettings> keys = new ArrayList<>();
            for (int[] row : h.keySettings()) {
                ADVInfoResponse.KeySettings k = new ADVInfoResponse.KeySettings();
                k.setKeyNum(row[0]);
                k.setAction(row[1]);
                k.setFunction(row[2]);
                keys.add(k);
            }
            response.setKeySettingsList(keys);
        }
        succeed(device, callback, response);
    }

    public void configKeySettings(BluetoothDevice device, List<ADVInfoResponse.KeySettings> list, OnRcspActionCallback<Integer> callback) {
        Headset h = target(device, callback);
        if (h == null) return;
        boolean accepted = true;
        for (ADVInfoResponse.KeySettings k : list) {
            accepted &= h.setKey(k.getKeyNum(), k.getAction(), k.getFunction());
        }
        answer(device, callback, accepted, 0);
    }

    public void configDeviceName(BluetoothDevice device, String name, OnRcspActionCallback<Boolean> callback) {
        Headset h = target(device, callback);
        if (h != null) answer(device, callback, h.rename(name), true);
    }

    public void controlAdvBroadcast(BluetoothDevice device, boolean enable, OnRcspActionCallback<Boolean> callback) {
        Headset h = target(device, callback);
        if (h == null) return;
        h.setAdvertising(enable);
        succeed(device, callback, true);
    }

    private EqInfo eqOf(Headset h) {
        EqInfo info = new EqInfo();
        info.setMode(h.eqMode());
        info.setFreqs(h.eqFreqs());
        info.setValue(h.eqGains());
        return info;
    }

    public void configEqInfo(BluetoothDevice device, EqInfo eqInfo, OnRcspActionCallback<Boolean> callback) {
        Headset h = target(device, callback);
        if (h == null) return;
        boolean accepted = h.setEq(eqInfo.getMode(), eqInfo.getFreqs(), eqInfo.getValue());
        answer(device, callback, accepted, true);
        if (accepted) {
            EqInfo now = eqOf(h);
            handler.post(() -> rcspEvents.onEqChange(device, now));
        }
    }

    public void getEqInfo(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        Headset h = target(device, callback);
        if (h == null) return;
        succeed(device, callback, true);
        EqInfo now = eqOf(h);
        handler.post(() -> rcspEvents.onEqChange(device, now));
    }

    public void getAllVoiceModes(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        Headset h = target(device, callback);
        if (h == null) return;
        succeed(device, callback, true);
        List<VoiceMode> modes = new ArrayList<>();
        for (int m : Headset.VOICE_MODES) modes.add(new VoiceMode(m));
        handler.post(() -> rcspEvents.onVoiceModeList(device, modes));
    }

    public void getCurrentVoiceMode(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        Headset h = target(device, callback);
        if (h == null) return;
        succeed(device, callback, true);
        VoiceMode mode = new VoiceMode(h.voiceMode());
        handler.post(() -> rcspEvents.onCurrentVoiceMode(device, mode));
    }

    public void setCurrentVoiceMode(BluetoothDevice device, VoiceMode voiceMode, OnRcspActionCallback<Boolean> callback) {
        Headset h = target(device, callback);
        if (h == null) return;
        boolean accepted = h.setVoiceMode(voiceMode.getMode());
        answer(device, callback, accepted, true);
        if (accepted) {
            VoiceMode mode = new VoiceMode(h.voiceMode());
            handler.post(() -> rcspEvents.onCurrentVoiceMode(device, mode));
        }
    }

    /** The simulated headsets have a single classic link. */
    public boolean isSupportDoubleConnection(BluetoothDevice device) {
        return false;
    }

    public void queryDoubleConnectionState(BluetoothDevice device, OnRcspActionCallback<Boolean> callback) {
        if (target(device, callback) != null) fail(device, callback, ERR_NOT_SUPPORTED, "double connection not supported");
    }

    public void sendRcspCommand(BluetoothDevice device, CommandBase command, RcspCommandCallback callback) {
        Headset h = linked(device);
        byte[] reply = h != null && command instanceof CustomCmd ? h.customCommand(((CustomCmd) command).getParam().getData()) : null;
        if (reply == null) {
            BaseError error = h == null ? new BaseError(ERR_NOT_CONNECTED, "device not connected") : new BaseError(ERR_NOT_SUPPORTED, "unknown command");
            handler.post(() -> callback.onErrCode(device, error));
            return;
        }
        CustomCmd response = new CustomCmd(new CustomParam(reply));
        handler.post(() -> callback.onCommandResponse(device, response));
    }

    /** Sends the app's answer to a command back to the headset, which takes no action on it. */
    public boolean sendRcspResponse(BluetoothDevice device, CommandBase command) {
        return linked(device) != null;
    }
}
