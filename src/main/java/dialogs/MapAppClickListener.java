/*
 * Handles the map chooser's buttons. Action 0 only dismisses; 1, 2 and any other value (3 is the
 * remaining button) each open a different map app identified by its package name. Every map action
 * passes the dialog's latitude and longitude to MapUtils.openMapApp and then dismisses.
 */
package dialogs;

import android.view.View;

import app.util.MapUtils;

public final class MapAppClickListener implements View.OnClickListener {
    public final int action;
    public final MapChooserDialog dialog;

    public MapAppClickListener(MapChooserDialog mapChooserDialog, int action) {
        this.action = action;
        this.dialog = mapChooserDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            default: {
                // The coordinates are read from the dialog at click time, so values assigned after
                // the dialog is shown still apply.
                MapUtils.openMapApp(this.dialog.getContext(), "com.tencent.map", this.dialog.latitude, this.dialog.longitude);
                this.dialog.dismiss();
                return;
            }
            case 2: {
                MapUtils.openMapApp(this.dialog.getContext(), "com.baidu.BaiduMap", this.dialog.latitude, this.dialog.longitude);
                this.dialog.dismiss();
                return;
            }
            case 1: {
                MapUtils.openMapApp(this.dialog.getContext(), "com.autonavi.minimap", this.dialog.latitude, this.dialog.longitude);
                this.dialog.dismiss();
                return;
            }
            case 0:
        }
        // Cancel: just close the dialog
        this.dialog.dismiss();
    }
}
