/*
 * Relays RCSP device events to every registered listener. The manager is itself an
 * IRcspEventListener, so it can stand wherever one listener is expected. Each override captures
 * its arguments in a lambda and passes it to postCbEvent, which replays the same call on each
 * registered listener on the main thread. registerRcspEventListener and
 * unregisterRcspEventListener change that list through the base class. The static helpers at the
 * end call one method on one given listener directly, on the caller's thread, with no loop.
 */
package com.jieli.bluetooth.tool.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.bean.base.VoiceMode;
import com.jieli.bluetooth.bean.device.alarm.AlarmBean;
import com.jieli.bluetooth.bean.device.alarm.AlarmListInfo;
import com.jieli.bluetooth.bean.device.alarm.DefaultAlarmBell;
import com.jieli.bluetooth.bean.device.double_connect.ConnectedBtInfo;
import com.jieli.bluetooth.bean.device.double_connect.DoubleConnectionState;
import com.jieli.bluetooth.bean.device.eq.DynamicLimiterParam;
import com.jieli.bluetooth.bean.device.eq.EqInfo;
import com.jieli.bluetooth.bean.device.eq.EqPresetInfo;
import com.jieli.bluetooth.bean.device.eq.ReverberationParam;
import com.jieli.bluetooth.bean.device.fm.ChannelInfo;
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
import com.jieli.bluetooth.interfaces.rcsp.callback.IRcspEventListener;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspEventListener;

import java.util.List;

/**
 * The implicit no-argument constructor chains to CbBasicHelper's default, so posted deliveries go
 * through a Handler on the main looper.
 */
public class RcspEventListenerManager extends CbBasicHelper<IRcspEventListener> implements IRcspEventListener {
    @Override
    public void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo info) {
        // The lambda captures references, not copies. When the call comes from a worker thread,
        // listeners read info later on the main thread and see any change made to it before the
        // post runs.
        postCbEvent(cb -> cb.onMusicStatusChange(device, info));
    }

    @Override
    public void onSoundCardEqChange(BluetoothDevice device, EqInfo eqInfo) {
        postCbEvent(cb -> cb.onSoundCardEqChange(device, eqInfo));
    }

    @Override
    public void onSoundCardStatusChange(BluetoothDevice device, long type, byte[] data) {
        // The same byte array goes to every listener in turn, so a listener that writes into data
        // changes what later listeners in the same loop receive.
        postCbEvent(cb -> cb.onSoundCardStatusChange(device, type, data));
    }

    @Override
    public void onBatteryChange(BluetoothDevice device, BatteryInfo batteryInfo) {
        postCbEvent(cb -> cb.onBatteryChange(device, batteryInfo));
    }

    @Override
    public void onFmChannelsChange(BluetoothDevice device, List<ChannelInfo> channelInfoList) {
        // The list is shared by reference across all listeners, like the byte array above, so one
        // listener editing it affects the rest.
        postCbEvent(cb -> cb.onFmChannelsChange(device, channelInfoList));
    }

    @Override
    public void onAlarmDefaultBellListChange(BluetoothDevice device, List<DefaultAlarmBell> list) {
        postCbEvent(cb -> cb.onAlarmDefaultBellListChange(device, list));
    }

    @Override
    public void onMusicNameChange(BluetoothDevice device, MusicNameInfo musicNameInfo) {
        postCbEvent(cb -> cb.onMusicNameChange(device, musicNameInfo));
    }

    @Override
    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode mode) {
        postCbEvent(cb -> cb.onCurrentVoiceMode(device, mode));
    }

    @Override
    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> modes) {
        // The list is forwarded unchanged, with no copy or filtering; an empty or null list
        // reaches listeners as is.
        postCbEvent(cb -> cb.onVoiceModeList(device, modes));
    }

    @Override
    public void onAlarmNotify(BluetoothDevice device, AlarmBean alarmBean) {
        postCbEvent(cb -> cb.onAlarmNotify(device, alarmBean));
    }

    @Override
    public void onAlarmStop(BluetoothDevice device, AlarmBean alarmBean) {
        postCbEvent(cb -> cb.onAlarmStop(device, alarmBean));
    }

    @Override
    public void onAlarmListChange(BluetoothDevice device, AlarmListInfo listInfo) {
        postCbEvent(cb -> cb.onAlarmListChange(device, listInfo));
    }

    @Override
    public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {
        postCbEvent(cb -> cb.onVolumeChange(device, volumeInfo));
    }

    @Override
    public void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo devStorageInfo) {
        postCbEvent(cb -> cb.onDevStorageInfoChange(device, devStorageInfo));
    }

    @Override
    public void onHearingChannelsStatus(BluetoothDevice device, HearingChannelsStatus info) {
        postCbEvent(cb -> cb.onHearingChannelsStatus(device, info));
    }

    @Override
    public void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo id3MusicInfo) {
        postCbEvent(cb -> cb.onID3MusicInfo(device, id3MusicInfo));
    }

    @Override
    public void onVoiceFunctionChange(BluetoothDevice device, VoiceFunc voiceFunc) {
        postCbEvent(cb -> cb.onVoiceFunctionChange(device, voiceFunc));
    }

    @Override
    public void onDeviceModeChange(BluetoothDevice device, int mode) {
        // The mode is passed as a raw int with no range check; interpreting it is left to each
        // listener.
        postCbEvent(cb -> cb.onDeviceModeChange(device, mode));
    }

    @Override
    public void onPeripheralsModeChange(BluetoothDevice device, int mode) {
        postCbEvent(cb -> cb.onPeripheralsModeChange(device, mode));
    }

    @Override
    public void onPeripheralsConnectStatusChange(BluetoothDevice device, boolean isConnected, String edrAddr) {
        // All three arguments are captured together, so every listener sees the same connection
        // flag and address pair from this one call.
        postCbEvent(cb -> cb.onPeripheralsConnectStatusChange(device, isConnected, edrAddr));
    }

    @Override
    public void onDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState state) {
        postCbEvent(cb -> cb.onDoubleConnectionChange(device, state));
    }

    @Override
    public void onFmStatusChange(BluetoothDevice device, FmStatusInfo fmStatusInfo) {
        postCbEvent(cb -> cb.onFmStatusChange(device, fmStatusInfo));
    }

    /**
     * A primitive is captured by value, so the status a listener receives is fixed at the moment
     * of this call, even when delivery is posted.
     */
    @Override
    public void onPhoneCallStatusChange(BluetoothDevice device, int callStatus) {
        postCbEvent(cb -> cb.onPhoneCallStatusChange(device, callStatus));
    }

    @Override
    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
        postCbEvent(cb -> cb.onEqChange(device, eqInfo));
    }

    @Override
    public void onAuxStatusChange(BluetoothDevice device, boolean isAuxStatus) {
        postCbEvent(cb -> cb.onAuxStatusChange(device, isAuxStatus));
    }

    @Override
    public void onFileFormatChange(BluetoothDevice device, String fileFormat) {
        postCbEvent(cb -> cb.onFileFormatChange(device, fileFormat));
    }

    @Override
    public void onDynamicLimiter(BluetoothDevice device, DynamicLimiterParam dynamicLimiterParam) {
        postCbEvent(cb -> cb.onDynamicLimiter(device, dynamicLimiterParam));
    }

    @Override
    public void onHearingAssistInfo(BluetoothDevice device, HearingAssistInfo info) {
        postCbEvent(cb -> cb.onHearingAssistInfo(device, info));
    }

    @Override
    public void onReverberation(BluetoothDevice device, ReverberationParam param) {
        postCbEvent(cb -> cb.onReverberation(device, param));
    }

    @Override
    public void onLightControlInfo(BluetoothDevice device, LightControlInfo lightControlInfo) {
        postCbEvent(cb -> cb.onLightControlInfo(device, lightControlInfo));
    }

    @Override
    public void onConnectedBtInfo(BluetoothDevice device, ConnectedBtInfo connectedBtInfo) {
        postCbEvent(cb -> cb.onConnectedBtInfo(device, connectedBtInfo));
    }

    @Override
    public void onHighAndBassChange(BluetoothDevice device, int high, int bass) {
        // The order is kept as received: high first, then bass.
        postCbEvent(cb -> cb.onHighAndBassChange(device, high, bass));
    }

    @Override
    public void onPlayModeChange(BluetoothDevice device, PlayModeInfo playModeInfo) {
        postCbEvent(cb -> cb.onPlayModeChange(device, playModeInfo));
    }

    @Override
    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo) {
        postCbEvent(cb -> cb.onEqPresetChange(device, eqPresetInfo));
    }

    @Override
    public void onExpandFunction(BluetoothDevice device, int tag, byte[] param) {
        // The param array is shared the same way as the sound card status data, so one listener
        // writing to it affects later listeners.
        postCbEvent(cb -> cb.onExpandFunction(device, tag, param));
    }

    @Override
    public void onFrequencyTx(BluetoothDevice device, float frequency) {
        // The float is captured by value, so a posted delivery still carries the frequency given
        // here.
        postCbEvent(cb -> cb.onFrequencyTx(device, frequency));
    }

    public void registerRcspEventListener(OnRcspEventListener listener) {
        // This goes through addCallback, so null is ignored, and registering the same listener
        // twice still delivers each event to it once.
        addCallback(listener);
    }

    public void unregisterRcspEventListener(OnRcspEventListener listener) {
        // Passing null, or a listener that was never registered, has no effect; removeCallback
        // just returns false, and that result is dropped here.
        removeCallback(listener);
    }

    // Single-event deliveries, as the compiled SDK names them; used by DeviceCallbackHandler.
    public static void c(BluetoothDevice device, ID3MusicInfo value, IRcspEventListener cb) {
        // Unlike the onID3MusicInfo override, this reaches only the given cb, on the calling
        // thread. Putting the listener last lets a caller write cb -> c(device, value, cb) as an
        // ICallbackHandler.
        cb.onID3MusicInfo(device, value);
    }

    public static void z(BluetoothDevice device, EqPresetInfo value, IRcspEventListener cb) {
        cb.onEqPresetChange(device, value);
    }

    public static void J(BluetoothDevice device, VolumeInfo value, IRcspEventListener cb) {
        // It makes the same direct call as the other helpers, here to onVolumeChange, with no
        // thread check and no copy of value.
        cb.onVolumeChange(device, value);
    }

    public static void m(BluetoothDevice device, DynamicLimiterParam value, IRcspEventListener cb) {
        cb.onDynamicLimiter(device, value);
    }

    public static void v(BluetoothDevice device, AlarmListInfo value, IRcspEventListener cb) {
        // AlarmListInfo goes to onAlarmListChange; the helpers cover only events that carry a
        // device and a single value.
        cb.onAlarmListChange(device, value);
    }

    public static void e(BluetoothDevice device, VoiceFunc value, IRcspEventListener cb) {
        cb.onVoiceFunctionChange(device, value);
    }

    public static void g(BluetoothDevice device, DoubleConnectionState value, IRcspEventListener cb) {
        // It forwards to onDoubleConnectionChange on the caller's thread; ordering with posted
        // deliveries is not coordinated.
        cb.onDoubleConnectionChange(device, value);
    }

    public static void a(BluetoothDevice device, DevStorageInfo value, IRcspEventListener cb) {
        cb.onDevStorageInfoChange(device, value);
    }

    public static void b(BluetoothDevice device, HearingChannelsStatus value, IRcspEventListener cb) {
        // It forwards to onHearingChannelsStatus; the value is passed through untouched, null
        // included.
        cb.onHearingChannelsStatus(device, value);
    }

    public static void p(BluetoothDevice device, LightControlInfo value, IRcspEventListener cb) {
        cb.onLightControlInfo(device, value);
    }

    public static void h(BluetoothDevice device, FmStatusInfo value, IRcspEventListener cb) {
        cb.onFmStatusChange(device, value);
    }

    public static void C(BluetoothDevice device, BatteryInfo value, IRcspEventListener cb) {
        // It forwards to onBatteryChange; the result, if any, is whatever the listener does, since
        // nothing is returned.
        cb.onBatteryChange(device, value);
    }

    public static void G(BluetoothDevice device, MusicNameInfo value, IRcspEventListener cb) {
        cb.onMusicNameChange(device, value);
    }

    public static void n(BluetoothDevice device, HearingAssistInfo value, IRcspEventListener cb) {
        // It forwards to onHearingAssistInfo, distinct from the hearing channel status helper
        // above.
        cb.onHearingAssistInfo(device, value);
    }

    public static void q(BluetoothDevice device, ConnectedBtInfo value, IRcspEventListener cb) {
        cb.onConnectedBtInfo(device, value);
    }

    public static void y(BluetoothDevice device, PlayModeInfo value, IRcspEventListener cb) {
        // It forwards to onPlayModeChange for the single listener passed in.
        cb.onPlayModeChange(device, value);
    }

    public static void A(BluetoothDevice device, MusicStatusInfo value, IRcspEventListener cb) {
        cb.onMusicStatusChange(device, value);
    }

    public static void l(BluetoothDevice device, String value, IRcspEventListener cb) {
        // Among these helpers, l alone takes a String, not a bean; it is delivered to
        // onFileFormatChange.
        cb.onFileFormatChange(device, value);
    }

    public static void H(BluetoothDevice device, VoiceMode value, IRcspEventListener cb) {
        // It forwards to onCurrentVoiceMode; the voice mode list event has no helper because its
        // value is a list.
        cb.onCurrentVoiceMode(device, value);
    }

    public static void o(BluetoothDevice device, ReverberationParam value, IRcspEventListener cb) {
        // cb is not checked for null, so a null listener throws here. The postCbEvent path never
        // meets null, because addCallback refuses it.
        cb.onReverberation(device, value);
    }
}
