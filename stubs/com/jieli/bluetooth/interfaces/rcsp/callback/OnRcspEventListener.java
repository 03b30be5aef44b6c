// Stand-in for the JieLi RCSP Bluetooth SDK (not served): the listener adapter apps subclass; every event is ignored unless overridden.
package com.jieli.bluetooth.interfaces.rcsp.callback;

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
import java.util.List;

public abstract class OnRcspEventListener implements IRcspEventListener {
    @Override
    public void onMusicStatusChange(BluetoothDevice device, MusicStatusInfo info) {
    }

    @Override
    public void onSoundCardEqChange(BluetoothDevice device, EqInfo eqInfo) {
    }

    @Override
    public void onSoundCardStatusChange(BluetoothDevice device, long type, byte[] data) {
    }

    @Override
    public void onBatteryChange(BluetoothDevice device, BatteryInfo batteryInfo) {
    }

    @Override
    public void onFmChannelsChange(BluetoothDevice device, List<ChannelInfo> channelInfoList) {
    }

    @Override
    public void onAlarmDefaultBellListChange(BluetoothDevice device, List<DefaultAlarmBell> list) {
    }

    @Override
    public void onMusicNameChange(BluetoothDevice device, MusicNameInfo musicNameInfo) {
    }

    @Override
    public void onCurrentVoiceMode(BluetoothDevice device, VoiceMode mode) {
    }

    @Override
    public void onVoiceModeList(BluetoothDevice device, List<VoiceMode> modes) {
    }

    @Override
    public void onAlarmNotify(BluetoothDevice device, AlarmBean alarmBean) {
    }

    @Override
    public void onAlarmStop(BluetoothDevice device, AlarmBean alarmBean) {
    }

    @Override
    public void onAlarmListChange(BluetoothDevice device, AlarmListInfo listInfo) {
    }

    @Override
    public void onVolumeChange(BluetoothDevice device, VolumeInfo volumeInfo) {
    }

    @Override
    public void onDevStorageInfoChange(BluetoothDevice device, DevStorageInfo devStorageInfo) {
    }

    @Override
    public void onHearingChannelsStatus(BluetoothDevice device, HearingChannelsStatus info) {
    }

    @Override
    public void onID3MusicInfo(BluetoothDevice device, ID3MusicInfo id3MusicInfo) {
    }

    @Override
    public void onVoiceFunctionChange(BluetoothDevice device, VoiceFunc voiceFunc) {
    }

    @Override
    public void onDeviceModeChange(BluetoothDevice device, int mode) {
    }

    @Override
    public void onPeripheralsModeChange(BluetoothDevice device, int mode) {
    }

    @Override
    public void onPeripheralsConnectStatusChange(BluetoothDevice device, boolean isConnected, String edrAddr) {
    }

    @Override
    public void onDoubleConnectionChange(BluetoothDevice device, DoubleConnectionState state) {
    }

    @Override
    public void onFmStatusChange(BluetoothDevice device, FmStatusInfo fmStatusInfo) {
    }

    @Override
    public void onPhoneCallStatusChange(BluetoothDevice device, int callStatus) {
    }

    @Override
    public void onEqChange(BluetoothDevice device, EqInfo eqInfo) {
    }

    @Override
    public void onAuxStatusChange(BluetoothDevice device, boolean isAuxStatus) {
    }

    @Override
    public void onFileFormatChange(BluetoothDevice device, String fileFormat) {
    }

    @Override
    public void onDynamicLimiter(BluetoothDevice device, DynamicLimiterParam dynamicLimiterParam) {
    }

    @Override
    public void onHearingAssistInfo(BluetoothDevice device, HearingAssistInfo info) {
    }

    @Override
    public void onReverberation(BluetoothDevice device, ReverberationParam param) {
    }

    @Override
    public void onLightControlInfo(BluetoothDevice device, LightControlInfo lightControlInfo) {
    }

    @Override
    public void onConnectedBtInfo(BluetoothDevice device, ConnectedBtInfo connectedBtInfo) {
    }

    @Override
    public void onHighAndBassChange(BluetoothDevice device, int high, int bass) {
    }

    @Override
    public void onPlayModeChange(BluetoothDevice device, PlayModeInfo playModeInfo) {
    }

    @Override
    public void onEqPresetChange(BluetoothDevice device, EqPresetInfo eqPresetInfo) {
    }

    @Override
    public void onExpandFunction(BluetoothDevice device, int tag, byte[] param) {
    }

    @Override
    public void onFrequencyTx(BluetoothDevice device, float frequency) {
    }
}
