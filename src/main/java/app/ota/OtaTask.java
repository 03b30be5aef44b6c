package app.ota;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import app.manager.OtaController;

/**
 * Merged holder; type picks the role: 13 the views of dialog_picker, 14 the views of a
 * white-noise row (item_white_noise), 15 the firmware upgrade state of OtaViewModel.
 */
public final class OtaTask implements viewbinding.ActivityPresenter {
    public final int type;
    public Object root;
    public Object okButton;
    public Object wheel;
    public Object image;
    public Object background;
    public Object title;
    public Object controller;
    public Object rcspController;
    public Object otaInfo;
    public Object callback;

    public OtaTask(ConstraintLayout root, TextView okButton, View heightLine, OptionWheelLayout wheel, int type) {
        this.type = type;
        this.root = root;
        this.okButton = okButton;
        this.wheel = wheel;
    }

    public OtaTask(ConstraintLayout root, ImageView image, ShapeableImageView background, TextView title, int type) {
        this.type = type;
        this.root = root;
        this.image = image;
        this.background = background;
        this.title = title;
    }

    /** 15: the firmware upgrade of the device in use (OtaViewModel): OTA controller, RCSP controller, server offer. */
    public OtaTask(int type) {
        this.type = type;
        this.controller = new OtaController();
        this.rcspController = RCSPController.getInstance();
    }

    /** True when every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final View getRoot() {
        return (View) root;
    }
}
