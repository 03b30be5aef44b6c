/*
 * Screen with three tappable rows (OWS, TWS and earphone3), each wired to a
 * DeviceTypeClickListener with its own code. createBinding checks that every expected view is
 * present and keeps only the root and those three rows; initData and initView do nothing.
 * showTipsDialog is a static helper that shows this screen's single tips ConfirmDialog with a
 * given message and callback.
 */
package com.selviro.seke.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.GeneralHelper;

import com.seke.audio.R;
import com.selviro.seke.ui.base.BaseActivity;

import app.binding.ThreeRowBinding;

import app.listeners.DeviceTypeClickListener;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

import dialogs.ConfirmDialog;

public class DeviceTypeActivity extends BaseActivity<ThreeRowBinding> {

    /**
     * One dialog instance is reused for every tip; showTipsDialog fills in its fields before each
     * show.
     */
    public final ConfirmDialog tipsDialog = new ConfirmDialog();

    @Override
    public final ActivityPresenter createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_device_type, null, false);
        // missingId follows each lookup so the exception names the first view not found. earphone,
        // firstline, logo, sound and both text views are only checked for presence.
        int missingId = R.id.OWS;
        LinearLayout owsLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.OWS);
        if (owsLayout != null) {
            missingId = R.id.TWS;
            LinearLayout twsLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.TWS);
            if (twsLayout != null) {
                missingId = R.id.earphone;
                if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.earphone) != null) {
                    missingId = R.id.earphone3;
                    LinearLayout earphoneLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.earphone3);
                    if (earphoneLayout != null) {
                        missingId = R.id.firstline;
                        if ((LinearLayout) ViewFinder.findChildViewById(rootView, R.id.firstline) != null) {
                            missingId = R.id.logo;
                            if ((ImageView) ViewFinder.findChildViewById(rootView, R.id.logo) != null) {
                                missingId = R.id.sound;
                                if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.sound) != null) {
                                    missingId = R.id.tv_earphone;
                                    if ((AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tv_earphone) != null) {
                                        missingId = R.id.tv_earphone2;
                                        if ((AppCompatTextView) ViewFinder.findChildViewById(rootView, R.id.tv_earphone2) != null) {
                                            return new ThreeRowBinding((ConstraintLayout) rootView, owsLayout, twsLayout, earphoneLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initView() {

    }

    @Override
    public final void initListener() {
        // Each row's listener gets a distinct code, 0, 1 or 2, and the activity itself.
        binding.owsRow.setOnClickListener(new DeviceTypeClickListener(this, 0));
        binding.twsRow.setOnClickListener(new DeviceTypeClickListener(this, 1));
        binding.earphoneRow.setOnClickListener(new DeviceTypeClickListener(this, 2));

    }


    /**
     * Shows the tip only when the dialog is not already added. A second call while it is showing
     * is ignored, so the first call's message and callback stay in place.
     */
    public static void showTipsDialog(DeviceTypeActivity activity, String content, GeneralHelper callback) {
        ConfirmDialog dialog = activity.tipsDialog;
        if (!dialog.isAdded()) {
            // Icon 0, a cancel button and the tips title are set on every show, so nothing set on
            // the shared dialog elsewhere carries over into a tip.
            dialog.iconResId = 0;
            dialog.showCancel = true;
            dialog.title = activity.getString(R.string.tips);
            dialog.message = content;
            dialog.callback = callback;
            // Shown through the support fragment manager, tagged with the activity's simpleName.
            dialog.show(activity.getSupportFragmentManager(), activity.simpleName);
        }
    }
}
