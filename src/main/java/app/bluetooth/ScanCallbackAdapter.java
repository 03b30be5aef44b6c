package app.bluetooth;

import android.util.SparseArray;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

import blescan.BleScanCallback;
import blescan.BleScanRecord;

public final class ScanCallbackAdapter   extends  BleScanCallback   {
    public final DeviceConnectionManager manager;

    public ScanCallbackAdapter(DeviceConnectionManager deviceConnectionManager) {
        super();
        this.manager=deviceConnectionManager;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // Any exception from reading the scan record is swallowed, so a malformed advertisement
        // does not escape the callback.
        try {
            BleScanRecord scanRecord = result.b;

            if(scanRecord!=null && scanRecord.rawData!=null){
                SparseArray manufacturerData = scanRecord.manufacturerData;
                if(manufacturerData!=null){
                    byte[] bytes = (byte[]) manufacturerData.get(1602);
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onBatchScanResults(List results) {

    }

    @Override
    public void onScanFailed(int errorCode) {
        // Clearing the flag means the next connect() skips stopping the scan.
        manager.connected = false;
    }
}
