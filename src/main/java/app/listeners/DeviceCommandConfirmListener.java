/*
 * Sends a fixed two-byte custom command to the connected device when the user confirms a dialog,
 * and does nothing on cancel. The command goes out through the RCSP controller held as the
 * repository's target. The reply goes to a MultiCallback bound to that same repository.
 */
package app.listeners;

import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.utils.CommandBuilder;
import com.selviro.lib.util.ByteUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.seke.ui.MoreSettingsActivity;
import app.manager.DeviceEventCallback;
import app.media.extractor.MultiCallback;
import dialogs.ConfirmCallback;

public final class DeviceCommandConfirmListener implements ConfirmCallback {
    public final MoreSettingsActivity activity;

    public DeviceCommandConfirmListener(MoreSettingsActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        DeviceEventCallback eventCallback = activity.deviceViewModel.repository;
        byte[] command = {0, -1};
        LogUtil.info("MoreSettingModelImpl", "SEND " + ByteUtil.bytesToHexString(command));
        CommandBase commandBase = CommandBuilder.buildCustomCmd(command);
        // The cast assumes target holds an RCSPController; any other type throws
        // ClassCastException after the log line but before anything is sent.
        RCSPController controller = (RCSPController) eventCallback.target;
        controller.sendRcspCommand(controller.getUsingDevice(), commandBase, new MultiCallback(15, eventCallback));
    }
}
