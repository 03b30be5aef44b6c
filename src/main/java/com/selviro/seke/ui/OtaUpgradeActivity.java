/*
 * Shows the connected device's name and firmware version, and offers an upgrade when latestVersion
 * is higher than the device's version. createBinding inflates the layout and checks that each
 * required view exists. initData then fills the labels from OtaViewModel and DeviceManager, and
 * starts observing the view model's LiveData with an OtaUpgradeObserver. showVersion uses
 * compareVersions to switch the page between its up-to-date and update-available states. While
 * viewModel.upgrading is true, pressing back opens a confirmation dialog instead of leaving.
 */
package com.selviro.seke.ui;

import androidx.lifecycle.ViewModelProvider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.seke.audio.R;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.ui.base.BaseActivity;
import com.selviro.seke.util.ProgressButton;

import binding.OtaUpgradeBinding;

import app.manager.DeviceManager;

import app.listeners.OtaUpgradeClickListener;
import app.listeners.OtaUpgradeObserver;
import listeners.OtaExitConfirmCallback;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

import app.viewmodel.OtaViewModel;

import dialogs.ConfirmDialog;

public class OtaUpgradeActivity extends BaseActivity<OtaUpgradeBinding> {

    //一些初始变量
    public OtaViewModel viewModel;
    /**
     * Must hold a non-null, dot-separated number string before showVersion runs, because
     * compareVersions splits it and throws on null.
     */
    public String latestVersion;

    /**
     * A single dialog instance for the activity's lifetime; onBackPressed fills in its title,
     * message and callback again before each show.
     */
    public final ConfirmDialog exitDialog = new ConfirmDialog();

    public static final int DEFAULT_VALUE = 0;
    @Override
    public final ActivityPresenter createBinding() {
        // Inflated without a parent, so the root view comes back as is and is cast to
        // ConstraintLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_ota_upgrade, null, false);
        // missingId always holds the ID about to be looked up, so when the chain stops, the
        // exception names the first absent view. For example, with iv_arrow gone the chain stops
        // while missingId is R.id.iv_arrow.
        int missingId = R.id.date_update2;
        ProgressButton updateButton = (ProgressButton) ViewFinder.findChildViewById(view, R.id.date_update2);
        if (updateButton != null) {
            missingId = R.id.imageView2;
            // imageView2, title_bar and tv_title must exist, but they are checked for presence
            // only and are not kept in the binding.
            if ((ImageView) ViewFinder.findChildViewById(view, R.id.imageView2) != null) {
                missingId = R.id.iv_arrow;
                ImageView arrowImage = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
                if (arrowImage != null) {
                    missingId = R.id.ota_update_new_version;
                    TextView newVersionText = (TextView) ViewFinder.findChildViewById(view, R.id.ota_update_new_version);
                    if (newVersionText != null) {
                        missingId = R.id.textView5;
                        TextView textView5 = (TextView) ViewFinder.findChildViewById(view, R.id.textView5);
                        if (textView5 != null) {
                            missingId = R.id.textView6;
                            TextView textView6 = (TextView) ViewFinder.findChildViewById(view, R.id.textView6);
                            if (textView6 != null) {
                                missingId = R.id.textview12;
                                TextView textview12 = (TextView) ViewFinder.findChildViewById(view, R.id.textview12);
                                if (textview12 != null) {
                                    missingId = R.id.textview2;
                                    TextView textview2 = (TextView) ViewFinder.findChildViewById(view, R.id.textview2);
                                    if (textview2 != null) {
                                        missingId = R.id.textview3;
                                        TextView textview3 = (TextView) ViewFinder.findChildViewById(view, R.id.textview3);
                                        if (textview3 != null) {
                                            missingId = R.id.textview4;
                                            TextView textview4 = (TextView) ViewFinder.findChildViewById(view, R.id.textview4);
                                            if (textview4 != null) {
                                                missingId = R.id.textview7;
                                                TextView textview7 = (TextView) ViewFinder.findChildViewById(view, R.id.textview7);
                                                if (textview7 != null) {
                                                    missingId = R.id.title_bar;
                                                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                                                        missingId = R.id.tv_title;
                                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                                            return new OtaUpgradeBinding((ConstraintLayout) view, updateButton,
                                                                    arrowImage, newVersionText, textView5, textView6, textview12,
                                                                    textview2, textview3, textview4, textview7);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {

    }


    @Override
    public final void initData() {
        viewModel = new ViewModelProvider(this).get(OtaViewModel.class);//初始化
        // The version label shows this string after the prefix; string concatenation would print a
        // null value as "null".
        String version = viewModel.getFirmwareVersion();
        // Assumes a device is connected; a null result would throw on getDeviceName below.
        DeviceInfo deviceInfo = DeviceManager.instance.getConnectedDevice();
        binding.textview12.setText(deviceInfo.getDeviceName());
        binding.textview2.setText(getString(R.string.version)+version);//初始化页面
        // Observing with this activity ties delivery to its lifecycle, so updates arrive only
        // while it is at least started, and the observer is removed when it is destroyed.
        viewModel.getLiveData().observe(this, new OtaUpgradeObserver(this));//获取最新版本
    }

    /**
     * Called by OtaUpgradeObserver once the server has offered latestVersion for this version.
     */
    public final void showVersion(String version) {
        // Equal versions hide the release notes and disable the button, and a lower version shows
        // them and enables it. A newer device (1) leaves the inflated layout unchanged.
        if (compareVersions(version,latestVersion) == 0){
            binding.textview3.setText(R.string.latest_version);
            binding.textview4.setVisibility(View.GONE);
            binding.textView5.setVisibility(View.GONE);
            binding.textView6.setVisibility(View.GONE);
            binding.textview7.setVisibility(View.GONE);
            binding.newVersionText.setVisibility(View.GONE);
            // A disabled button ignores clicks, so the update listener is not reached in the
            // up-to-date state.
            binding.updateButton.setEnabled(false);
            binding.updateButton.setText(R.string.latest_version);
        }else if(compareVersions(version,latestVersion) == -1){
            binding.textview3.setText(R.string.has_new_version_to_update);
            binding.updateButton.setEnabled(true);
            binding.textview4.setVisibility(View.VISIBLE);
            binding.textView5.setVisibility(View.VISIBLE);
            binding.textView6.setVisibility(View.VISIBLE);
            binding.textview7.setVisibility(View.VISIBLE);
            binding.newVersionText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public final void initListener() {
        // One listener class serves both views, with 0 for the arrow and 1 for the update button;
        // these numbers must stay in step with OtaUpgradeClickListener.
        binding.arrowImage.setOnClickListener(new OtaUpgradeClickListener(this,0));
        binding.updateButton.setOnClickListener(new OtaUpgradeClickListener(this,1));
    }


    @Override
    public final void onBackPressed() {
        // Reads viewModel, which initData assigns.
        if (viewModel.upgrading) {
            // Guards against a second press while the dialog is already showing, because showing a
            // fragment that is already added throws IllegalStateException.
            if (!exitDialog.isAdded()) {
                exitDialog.title = getString(R.string.upgrade_exit_tip);
                exitDialog.message = getString(R.string.upgrade_exit_confirm);
                exitDialog.callback = new OtaExitConfirmCallback(this);
                // simpleName comes from BaseActivity and serves as the fragment tag.
                exitDialog.show(getSupportFragmentManager(),simpleName);
            }
        } else {
            // When no upgrade is running, the default back handling applies.
            super.onBackPressed();
        }
    }

    /**
     * Compares dot-separated numeric versions part by part, so "1.2" is below "1.10" because 2 <
     * 10. Both arguments must be non-null and every part an integer, or split or parseInt throws;
     * "1.0.0-beta" fails. A missing part counts as 0, so "1.0" equals "1.0.0". The result is -1, 0
     * or 1.
     */
    public static int compareVersions(String version1, String version2) {
        // The dot is escaped because split takes a regular expression, in which a bare "." matches
        // any character.
        String[] v1Parts = version1.split("\\.");
        String[] v2Parts = version2.split("\\.");

        // Runs to the length of the longer array, so trailing parts of the longer version are
        // compared against 0.
        for (int i = 0; i < v1Parts.length || i < v2Parts.length; i++) {
            int v1Number = i < v1Parts.length ? Integer.parseInt(v1Parts[i]) : 0;
            int v2Number = i < v2Parts.length ? Integer.parseInt(v2Parts[i]) : 0;

            // Returns at the first part that differs. "2.0" against "1.9" returns 1 at i = 0
            // without looking further. "1.2" against "1.2.1" reaches i = 2, compares 0 with 1 and
            // returns -1.
            if (v1Number < v2Number) {
                return -1;
            } else if (v1Number > v2Number) {
                return 1;
            }
        }

        // Every part matched, padded zeros included.
        return 0;
    }

}
