/*
 * Runs the more-settings screen for a connected device. createBinding checks each listed row,
 * label and switch, and keeps the ones that later code uses. initListener sends row taps and
 * switch changes to MoreSettingsClickListener and MoreSettingsCheckedListener, each told apart by
 * an int. initData connects two view models and watches the status and device-name LiveData
 * through MoreSettingsObserver. It then calls refreshDeviceName once both observers are in place.
 * The confirm and rename dialogs are single instances created with the activity.
 */
package com.selviro.seke.ui;

import androidx.lifecycle.ViewModelProvider;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import app.listeners.CloseClickListener;
import com.seke.audio.R;
import com.selviro.seke.ui.base.BaseActivity;

import app.binding.SettingsBinding;

import app.device.callback.ActionCallback;

import app.listeners.MoreSettingsCheckedListener;
import app.listeners.MoreSettingsClickListener;
import app.listeners.MoreSettingsObserver;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

import dialogs.ConfirmDialog;
import dialogs.RenameDialogFragment;

import app.viewmodel.DeviceStatusCallback;
import app.viewmodel.DeviceKeyViewModel;
import app.viewmodel.VoiceModeViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
* 更多设置页面：恢复出厂、白噪音、设备重命名、说明书、固件升级等入口
*/

public class MoreSettingsActivity extends BaseActivity<SettingsBinding> {

    public static final int defaultIndex=0;
    public VoiceModeViewModel settingsViewModel;
    public DeviceKeyViewModel deviceViewModel;
    /**
     * One instance per activity, so showTipsDialog reuses it each time instead of creating a new
     * dialog.
     */
    public final ConfirmDialog tipsDialog =new ConfirmDialog();

    /**
     * Title, message, cancel button and callback are set only when the dialog is not already
     * added. A call while it is showing does nothing.
     */
    public static void showTipsDialog(MoreSettingsActivity caller){//设定对话框标题，内容
        ConfirmDialog dialog= caller.tipsDialog;
        if (!dialog.isAdded()){
            dialog.title = caller.getString(R.string.tips);
            dialog.message = caller.getString(R.string.close_tips);
            dialog.showCancel = true;///添加取消按钮
            dialog.show(caller.getSupportFragmentManager(),caller.simpleName);
            // DialogFragment.show only commits a fragment transaction, so this callback, set right
            // after it, is in place before the dialog is displayed.
            dialog.callback = new ActionCallback(22,caller);
        }
    }

    /**
     * Created together with the activity, as a single instance.
     */
    public final RenameDialogFragment renameDialog
            =new RenameDialogFragment();//重命名对话框

    @Override
    public final ActivityPresenter createBinding() {
        // Inflated with no parent. The root must be a ConstraintLayout for the cast on the return
        // line to succeed.
        View rootView = getLayoutInflater().inflate(R.layout.activity_more_settings, null, false);
        int id;
        //逐个查找布局中的必需控件，缺少任一控件时抛出异常
        missingId:
        {
            // Each lookup stores its id first, so the exception after the block can name whichever
            // view was missing.
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivArrow == null) break missingId;
            id = R.id.iv_arrow_device_name;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.ll_contact_ota;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.ll_location_manual;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.ll_rename;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.ll_white_noise_reset;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.me_close;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.me_content;
            ConstraintLayout meContent = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (meContent == null) break missingId;
            id = R.id.me_find;
            ConstraintLayout meFind = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (meFind == null) break missingId;
            id = R.id.me_maual;
            ConstraintLayout meMaual = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (meMaual == null) break missingId;
            id = R.id.me_ota;
            ConstraintLayout meOta = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (meOta == null) break missingId;
            id = R.id.me_rename;
            ConstraintLayout meRename = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (meRename == null) break missingId;
            id = R.id.me_reset;
            ConstraintLayout meReset = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (meReset == null) break missingId;
            id = R.id.me_whitenoise;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.sw_close;
            Switch swClose = (Switch) ViewFinder.findChildViewById(rootView, id);
            if (swClose == null) break missingId;
            id = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_close;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_common_setting;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_content;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_find;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_fourth_section;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_ic_rename;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_maual;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_ota;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_other_setting;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_rename;
            TextView tvRename = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvRename == null) break missingId;
            id = R.id.tv_reset;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_third_section;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_whitenoise;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.view1;
            View view1 = ViewFinder.findChildViewById(rootView, id);
            if (view1 == null) break missingId;
            id = R.id.view4;
            View view4 = ViewFinder.findChildViewById(rootView, id);
            if (view4 == null) break missingId;
            id = R.id.view5;
            View view5 = ViewFinder.findChildViewById(rootView, id);
            if (view5 == null) break missingId;
            // Only the views passed here are reachable through the binding. Views that are checked
            // but not passed, such as me_whitenoise, must be looked up again if they are needed.
            return new SettingsBinding((ConstraintLayout) rootView, ivArrow, meContent, meFind, meMaual, meOta,
                    meRename, meReset, swClose, tvRename, view1, view4, view5);
        }
        // Reached only by a break, that is, when one lookup returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The int given to MoreSettingsClickListener tells the rows apart: 0 through 6, each used
     * once. MoreSettingsCheckedListener gets 0 and 1 in the same way.
     */
    @Override
    public final void initListener() {
        binding.contactRow.setOnClickListener(new MoreSettingsClickListener(this,defaultIndex));
        binding.otaRow.setOnClickListener(new MoreSettingsClickListener(this,1));
        binding.renameRow.setOnClickListener(new MoreSettingsClickListener(this,2));
        binding.findRow.setOnClickListener(new MoreSettingsClickListener(this,3));
        binding.backArrow.setOnClickListener(new CloseClickListener(9,this));
        binding.closeSwitch.setOnCheckedChangeListener(new MoreSettingsCheckedListener(this,defaultIndex));
        binding.closeSwitch.setOnCheckedChangeListener(new MoreSettingsCheckedListener(this,1));
        binding.manualRow.setOnClickListener(new MoreSettingsClickListener(this,4));
        binding.resetRow.setOnClickListener(new MoreSettingsClickListener(this,5));
        // me_whitenoise is checked in createBinding but not stored in SettingsBinding, so it is
        // looked up again from the root view. This requires the binding root to be the inflated
        // layout.
        binding.getRoot().findViewById(R.id.me_whitenoise).setOnClickListener(new MoreSettingsClickListener(this,6));
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void initData() {
        // The copy into a new ArrayList gives a list that can be changed, even though the source
        // list is wrapped as unmodifiable.
        ArrayList<String> languageOptions = new ArrayList<String>(//语言选项
                Collections.unmodifiableList(
                        Arrays.asList(
                                getString(R.string.follow_system),
                                getString(R.string.language_chinese),
                                getString(R.string.language_english)
                        )
                ));
        // ViewModelProvider(this) returns the same instances while this activity is recreated,
        // which is what makes the null check on deviceName below meaningful.
        deviceViewModel=new ViewModelProvider(this).get(DeviceKeyViewModel.class);
        settingsViewModel=new ViewModelProvider(this).get(VoiceModeViewModel.class);
        // MoreSettingsObserver with 0 watches the status LiveData. The one with 1, registered
        // below, watches deviceName.
        settingsViewModel.getStatus().observe(this,new MoreSettingsObserver(this,defaultIndex));
        VoiceModeViewModel viewModel = settingsViewModel;
        //首次观察时创建数据并注册回调
        if (viewModel.deviceName == null) {
            // A null deviceName marks a fresh view model. The LiveData and model.nameCallback
            // are set up only then, and a reused instance keeps the ones it already has.
            viewModel.deviceName = new MutableLiveData();
            // Installed on the model together with the new LiveData, so a recreated activity keeps
            // the callback that was installed the first time.
            DeviceStatusCallback callback = new DeviceStatusCallback(viewModel, 1);
            viewModel.model.nameCallback = callback;
        }
        viewModel.deviceName.observe(this,new MoreSettingsObserver(this,1));
        // Called on every initData, after both observers are registered, deviceName exists and the
        // name callback is installed.
        settingsViewModel.refreshDeviceName();
    }
}
