/*
 * Screen that scans for nearby devices and lists them. initData starts the scan animations, clears
 * the scan model's old results, registers the model with BleScanner and starts scanning, then
 * observes the view model's scanResult LiveData. initView sets up the RecyclerView with a
 * HomeListAdapter, and initListener wires the back arrow and the adapter's item clicks, so it
 * depends on initView having created the adapter.
 */
package com.selviro.seke.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.CloseClickListener;
import com.seke.audio.R;
import com.selviro.seke.ui.base.BaseActivity;

import app.binding.ScanDeviceBinding;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

import dialogs.ConfirmDialog;
import dialogs.LoadingDialogFragment;

import app.media.extractor.MultiCallback;

import org.libpag.PAGFile;
import org.libpag.PAGView;

import app.viewmodel.DeviceConnectViewModel;

import app.callback.IntCallback;

import app.model.DeviceScanModelImpl;

import app.manager.BleScanner;

import app.ui.list.HomeListAdapter;

public class DeviceScanActivity extends BaseActivity<ScanDeviceBinding> {
    /**
     * Set in initData; it holds the scan model and the scanResult LiveData this screen observes.
     */
    public DeviceConnectViewModel scanViewModel;
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    /**
     * Created in initView; initListener assigns its clickCallback, so initView must run first.
     */
    public HomeListAdapter deviceAdapter;

    public static final int DEFAULT_CODE = 0;

    public DeviceScanActivity() {
        new ConfirmDialog();
    }

    @Override
    public final ActivityPresenter createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_scan_device, null, false);
        // missingId follows each lookup so the exception names the first absent view.
        // iv_device_tips, ll_scan_device and tv_scanning_device are checked for presence but not
        // kept in the binding.
        int missingId = R.id.iv_arrow;
        ImageView arrowView = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_arrow);
        if (arrowView != null) {
            missingId = R.id.iv_device_tips;
            if ((ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_device_tips) != null) {
                missingId = R.id.iv_scan_device;
                PAGView scanView = (PAGView) ViewFinder.findChildViewById(rootView, R.id.iv_scan_device);
                if (scanView != null) {
                    missingId = R.id.ll_scan_device;
                    if ((LinearLayout) ViewFinder.findChildViewById(rootView, R.id.ll_scan_device) != null) {
                        missingId = R.id.rv_scan_device_list;
                        RecyclerView deviceListView = (RecyclerView) ViewFinder.findChildViewById(rootView, R.id.rv_scan_device_list);
                        if (deviceListView != null) {
                            missingId = R.id.tv_scanning_device;
                            if ((TextView) ViewFinder.findChildViewById(rootView, R.id.tv_scanning_device) != null) {
                                return new ScanDeviceBinding((ConstraintLayout) rootView, arrowView, scanView, deviceListView);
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

        // Loads search.pag from the app assets into the iv_scan_device view and starts it playing.
        PAGView animView = findViewById(R.id.iv_scan_device);
        PAGFile pagFile = PAGFile.Load(getAssets(), "search.pag");
        animView.setComposition(pagFile);

        animView.setRepeatCount(0);
        animView.play();

        DeviceConnectViewModel viewModel = new ViewModelProvider(this).get(DeviceConnectViewModel.class);
        scanViewModel = viewModel;
        // scanResult is created lazily so it exists before observe is called on it below.
        if (viewModel.scanResult == null) {
            viewModel.scanResult = new MutableLiveData<>();
        }
        // 重新开始扫描：清空旧结果并注册扫描回调
        IntCallback scanCallback = new IntCallback(22, viewModel);
        DeviceScanModelImpl scanModel = viewModel.scanModel;
        // Old devices are cleared and the result callback is set before the model joins
        // BleScanner's shared listener list and the scan starts. Each new scan therefore begins
        // with an empty list and its callback already in place.
        scanModel.devices.clear();
        scanModel.resultCallback = scanCallback;
        BleScanner scanner = scanModel.scanner;
        BleScanner.listeners.add(scanModel);
        scanner.startScan();

        // Scan results reach this activity through the IntCallback (code 14) that observes
        // scanResult.
        viewModel.scanResult.observe(this, new IntCallback(14, this));

        View rotateView = binding.scanAnimationView;
        // One full turn about the view's centre every 3000 ms, at constant speed from the linear
        // interpolator, repeating without end; fillAfter keeps the final frame if the animation
        // stops.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(3000);
        rotateView.startAnimation(rotateAnimation);

    }

    @Override
    public final void initView() {
        // The list is vertical, since that is the LinearLayoutManager default. setHasFixedSize
        // tells the RecyclerView that item changes do not alter its own size.
        deviceAdapter = new HomeListAdapter(0);
        binding.deviceList.setLayoutManager(new LinearLayoutManager(this));
        binding.deviceList.setAdapter(deviceAdapter);
        binding.deviceList.setHasFixedSize(true);
    }

    @Override
    public final void initListener() {
        binding.backArrow.setOnClickListener(new CloseClickListener(5, this));
        // Dereferences deviceAdapter, so it throws a NullPointerException if initView has not run
        // yet.
        deviceAdapter.clickCallback = new MultiCallback(17, this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
