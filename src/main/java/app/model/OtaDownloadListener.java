/*
 * Carries an OTA upgrade on after the firmware download. On finish it gives the file path to the
 * task's OtaController and starts the upgrade with the owner's upgrade callback; a failed download
 * reports a BaseError to that callback instead. Start and progress are ignored.
 */
package app.model;

import com.jieli.jl_bt_ota.model.base.BaseError;
import com.selviro.lib.util.DownloadUtil;

import app.manager.OtaController;

import java.io.File;

public final class OtaDownloadListener implements DownloadUtil.DownloadListener {

    public final OtaFileCallback owner;

    public OtaDownloadListener(OtaFileCallback owner) {
        this.owner = owner;
    }

    @Override public void onStart() {}

    @Override
    public void onProgress(int progress) {

        // 文件下载进度
    }

    @Override
    public void onFinish(File file) {
        ((OtaController) owner.task.controller).setFilePath(file.getPath());
        // 完成文件下载后，回调此方法
        OtaController controller = (OtaController) owner.task.controller;
        // The path is set just before this call, so the upgrade starts with the downloaded file.
        controller.startOTA(owner.upgradeCallback);
    }

    @Override
    public void onFailure() {
        // 下载失败，回调此方法
        owner.upgradeCallback.onError(new BaseError());
    }
}
