// Stand-in for the JieLi OTA SDK (not served): the firmware upgrade of the headset in use: the image file is sent in blocks with progress, the headset installs it, reboots and is reconnected.
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceReConnectManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import headset.Headset;

public class BluetoothOTAManager {
    public static final int ERR_NO_DEVICE = 1;
    public static final int ERR_FILE = 2;
    public static final int ERR_BUSY = 3;
    private static final int BLOCK_SIZE = 4096;
    private static final long BLOCK_TIME_MS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RCSPController rcsp = RCSPController.getInstance();
    private final DeviceReConnectManager reconnectManager = new DeviceReConnectManager(rcsp);
    private String filePath;
    private boolean upgrading;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void startOTA(IUpgradeCallback callback) {
        BluetoothDevice device = rcsp.getUsingDevice();
        Headset h = rcsp.linked(device);
        if (h == null || upgrading) {
            BaseError error = h == null ? new BaseError(ERR_NO_DEVICE, "no device in use") : new BaseError(ERR_BUSY, "upgrade running");
            handler.post(() -> callback.onError(error));
            return;
        }
        byte[] image;
        try {
            image = Files.readAllBytes(Paths.get(filePath));
        } catch (IOException | RuntimeException e) {
            handler.post(() -> callback.onError(new BaseError(ERR_FILE, "cannot read " + filePath)));
            return;
        }
        upgrading = true;
        handler.post(callback::onStartOTA);
        int blocks = Math.max(1, (image.length + BLOCK_SIZE - 1) / BLOCK_SIZE);
        for (int i = 0; i < blocks; i++) {
            byte[] block = Arrays.copyOfRange(image, i * BLOCK_SIZE, Math.min(image.length, (i + 1) * BLOCK_SIZE));
            float progress = 100f * (i + 1) / blocks;
            handler.postDelayed(() -> {
                h.receiveFirmware(block);
                callback.onProgress(0, progress);
            }, BLOCK_TIME_MS * (i + 1));
        }
        handler.postDelayed(() -> {
            h.finishFirmware();
            upgrading = false;
            // The headset reboots into the new firmware: the link drops and is set up again.
            callback.onNeedReconnect(h.edrMac, true);
            rcsp.disconnectDevice(device);
            reconnectManager.reconnect(h.edrMac);
            callback.onStopOTA();
        }, BLOCK_TIME_MS * (blocks + 1));
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        upgrading = false;
    }
}
