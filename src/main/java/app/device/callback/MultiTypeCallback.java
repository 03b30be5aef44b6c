/*
 * One callback class implements many unrelated interfaces and picks its behaviour from the type
 * code fixed at construction. Only releaseResource and rankCodec switch on that code. The other
 * methods ignore it and either forward to a library call or do nothing. No field changes after
 * construction.
 */
package app.device.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth.impl.BluetoothOperationImpl;
import com.jieli.bluetooth.interfaces.JieLiLibLoader;
import com.jieli.bluetooth.interfaces.bluetooth.OnWriteDataCallback;

import java.util.UUID;
import java.util.regex.Pattern;

import codec.CodecConstants;
import codec.CodecFilter;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.util.Util;
import common.ViewDetacher;
import data.DataListener;
import event.EventListener;
import media.events.BufferHolder;
import resource.ResourceHolder;
import resource.ResourceReleaser;
import util.Callback;
import util.CallbackHandler;
import util.Releasable;

public final class MultiTypeCallback implements CallbackHandler, Releasable, ResourceReleaser, EventListener, CodecFilter, DataListener, OnWriteDataCallback, JieLiLibLoader, com.jieli.jl_bt_ota.interfaces.JieLiLibLoader {
    /**
     * Selects the branch taken in releaseResource and rankCodec; because it is final, an instance
     * keeps one behaviour for its whole life.
     */
    public final int type;

    public MultiTypeCallback(int type) {
        this.type = type;
    }

    @Override
    public final void loadLibrary(String libraryName) {
        System.loadLibrary(libraryName);
    }

    @Override
    public final void releaseResource(Object obj) {
        // Types 13, 14 and 15 expect a ResourceHolder; any other type expects a BufferHolder, and
        // an object of the wrong class fails the cast with a ClassCastException.
        switch (this.type) {
            case 13:
                ((ResourceHolder) obj).clear();
                return;
            case 14:
                ((ResourceHolder) obj).reset();
                return;
            case 15:
                ((ResourceHolder) obj).destroy();
                return;
            default:
                ((BufferHolder) obj).buffer.release();
                return;
        }
    }

    @Override
    public final void onBleResult(BluetoothDevice bluetoothDevice, UUID serviceUuid, UUID characteristicUuid, boolean ok, byte[] value) {
        // All five arguments are forwarded unchanged to the static BluetoothOperationImpl.a.
        BluetoothOperationImpl.a(bluetoothDevice, serviceUuid, characteristicUuid, ok, value);
    }

    @Override
    public final void dispatchEvent(Object obj, Callback callback) {
        // The callback argument is ignored; only obj is handed on.
        ViewDetacher.detach(obj);
    }

    /** Ranks a codec: software codecs score 1, the raw MTK audio decoder before API 26 scores -1. */
    @Override
    public final int rankCodec(Object obj) {
        // Example: with type 18, a name starting with c2.android scores 1, but with any other type
        // the same name scores 0, since the default branch checks only the OMX.google prefix and
        // never returns -1.
        switch (this.type) {
            case 18:
                MediaCodecInfo info = (MediaCodecInfo) obj;
                Pattern pattern = CodecConstants.pattern;
                String codecName = info.name;
                if (codecName.startsWith("OMX.google") || codecName.startsWith("c2.android")) {
                    return 1;
                } else if (Util.SDK_INT < 26 && codecName.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
                    return -1;
                } else {
                    return 0;
                }
            default:
                MediaCodecInfo info2 = (MediaCodecInfo) obj;
                Pattern pattern2 = CodecConstants.pattern;
                if (info2.name.startsWith("OMX.google")) {
                    return 1;
                }
                return 0;
        }
    }

    @Override
    public final void release() {}
}
