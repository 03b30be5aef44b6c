/*
 * Drives the firmware update check and download for the connected device. getLiveData creates the
 * firmware live data lazily. On first use it also queries the server with the device's product id
 * and current firmware version, and installs an OtaCheckCallback on the OtaTask holder to receive
 * the answer. downloadFirmware reads the upgradable version and file URL from holder.otaInfo and
 * downloads the file under a name built from the product and version. Errors are reported through
 * a GeneralHelper wrapping the caller's upgrade callback, and onCleared releases the holder's
 * OtaController.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.tool.DeviceStatusManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.data.OtaInfo;

import app.manager.DeviceManager;
import app.manager.OtaController;
import app.model.OtaFileCallback;
import app.util.GeneralHelper;

import api.AppServices;

import app.product.ProductType;

import app.ota.OtaTask;

import java.util.HashMap;
import java.util.Locale;

public final class OtaViewModel extends ViewModel {

    public final OtaTask holder = new OtaTask(15);
    public MutableLiveData firmwareLiveData;
    public boolean upgrading = false;

    @Override
    public final void onCleared() {
        ((OtaController) holder.controller).release();
    }

    /**
     * Creates the live data lazily. Only the first call installs the holder's callback and asks the
     * server for firmware newer than the device's; later calls reuse both.
     */
    public final MutableLiveData getLiveData() {
        if (firmwareLiveData == null) {
            firmwareLiveData = new MutableLiveData();
            holder.callback = new OtaCheckCallback(holder, firmwareLiveData);
            DeviceInfo info = DeviceManager.INSTANCE.getConnectedDevice();
            // With no connected device no request is sent and the live data stays without a value.
            // Because it is already created, later calls will not retry the check.
            if (info != null) {
                AppServices.getApi().checkFirmware(info.getProductId(), getFirmwareVersion()).enqueue((OtaCheckCallback) holder.callback);
            }
        }
        return firmwareLiveData;
    }

    public final String getFirmwareVersion() {
        HashMap deviceMap = DeviceManager.devices;
        DeviceInfo info = DeviceManager.INSTANCE.getConnectedDevice();
        if (info != null && ProductType.fromProductId(info.getProductId()) != null) {
            ProductType.fromProductId(info.getProductId()).getProductName();
        }
        // The version comes from the RCSP device status of the device that the holder's controller
        // is using, not from DeviceManager.
        String versionName = DeviceStatusManager.getInstance()
                .getDeviceInfo(((RCSPController) holder.rcspController).getUsingDevice())
                .getVersionName();
        LogUtil.info("OtaModelImpl", "getFirmwareVersion = " + versionName);
        // Drops the leading "V", so "V1.2.3" gives "1.2.3". A null name gives "".
        return versionName == null ? "" : versionName.substring(versionName.indexOf("V") + 1);
    }

    public final void downloadFirmware(IUpgradeCallback callback) {
        // Every failure in this method is reported through this helper's onError with a fresh
        // BaseError.
        GeneralHelper helper = new GeneralHelper(this, 23, callback);
        HashMap deviceMap = DeviceManager.devices;
        DeviceInfo info = DeviceManager.INSTANCE.getConnectedDevice();
        ProductType productType;
        // productType stays null when no device is connected or when its product id matches no
        // ProductType. Either case ends in an error without any network call.
        if (info == null || (productType = ProductType.fromProductId(info.getProductId())) == null) {
            productType = null;
        }
        if (productType == null) {
            helper.onError(new BaseError());
        } else {
            // holder.otaInfo must already hold an OtaInfo. Both its version and its URL must be
            // non-empty, or the download is not started.
            String upgradableVersion = ((OtaInfo) holder.otaInfo).getUpgradableVersion();
            String firmwareFileUrl = ((OtaInfo) holder.otaInfo).getFirmwareFileUrl();
            if (!StringUtil.isNullOrEmpty(upgradableVersion) && !StringUtil.isNullOrEmpty(firmwareFileUrl)) {
                // For example, product name "Buds", pid 12 and version "1.2.3" give
                // "firmware_upgrade_Buds_12_1.2.3".
                String fileName = String.format(Locale.ENGLISH, "firmware_upgrade_%s_%s_%s", productType.getProductName(),
                        Integer.valueOf(productType.getPid()), upgradableVersion);
                // The downloaded body goes to OtaFileCallback together with the holder, the file
                // name and the helper.
                AppServices.getApi().downloadFile(firmwareFileUrl)
                        .enqueue(new OtaFileCallback(holder, fileName, helper));
            } else {
                helper.onError(new BaseError());
            }
        }
    }
}
