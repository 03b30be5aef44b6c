/*
 * Scan callback that the manager passes to stopScan. A failed scan clears the manager's scanning
 * flag, so connect does not try to stop that scan again.
 */
package app.bluetooth;

import android.util.SparseArray;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public final class ScanCallbackAdapter   extends  ScanCallback   {
    public final DeviceConnectionManager manager;

    public ScanCallbackAdapter(DeviceConnectionManager deviceConnectionManager) {
        super();
        this.manager=deviceConnectionManager;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        // Any exception while reading the scan record is caught and dropped.
        try {
            ScanRecord scanRecord = result.getScanRecord();

            if(scanRecord!=null && scanRecord.getBytes()!=null){
                SparseArray<byte[]> manufacturerData = scanRecord.getManufacturerSpecificData();
                if(manufacturerData!=null){
                    byte[] bytes = manufacturerData.get(1602);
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
        // Cleared so that a later connect does not call stopScan for a scan that failed.
        manager.scanning = false;
    }
}
