/*
 * Builds the connected-device screen. createBinding inflates the layout and fails fast on any
 * missing view, and setListeners wires five tappable views to FragmentClickListener action codes 0
 * to 4. observeViewModels feeds four VoiceModeViewModel LiveData streams into DeviceStateObserver
 * kinds 0 to 3: connection, name, battery and noise mode. Device-side callbacks and
 * connection-manager observers are attached to the view model only when each LiveData is first
 * created, so the view model owns them. noiseMode caches the last mode seen so the mode dialog can
 * open on it, and onResume re-queries the connection state each time.
 */
package app.devicescreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.seke.audio.R;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.seke.util.BatteryView;

import app.base.BaseBindingFragment;
import app.binding.FragmentDeviceBinding;
import app.bluetooth.DeviceConnectionManager;
import app.model.AncModeObserver;
import app.model.BatteryObserver;
import app.model.DeviceModel;
import viewbinding.ActivityPresenter;
import views.ViewFinder;
import app.viewmodel.DeviceStatusCallback;
import app.viewmodel.EqViewModel;
import app.viewmodel.VoiceModeViewModel;

import dialogs.AncDialogFragment;
import dialogs.ConfirmDialog;
import dialogs.UpgradeDialog;

import types.NoiseMode;

public class DeviceFragment extends BaseBindingFragment<FragmentDeviceBinding> {
    public static final int DEFAULT_TAB = 0;
    public VoiceModeViewModel voiceModeViewModel;
    public EqViewModel eqViewModel;
    /**
     * Holds the last mode delivered by DeviceStateObserver kind 3. It is null until the first
     * value arrives, and it is passed to modeDialog as the dialog's starting mode.
     */
    public NoiseMode noiseMode;
    /**
     * One dialog instance lives for the fragment's lifetime. FragmentClickListener checks isAdded
     * before showing it, so a second tap cannot add it twice.
     */
    public final AncDialogFragment modeDialog;

    public DeviceFragment() {
        new ConfirmDialog();
        this.modeDialog = new AncDialogFragment();
        new UpgradeDialog();
    }

    @Override
    public final ActivityPresenter createBinding() {
        View root = getLayoutInflater().inflate(R.layout.fragment_device, null, false);
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception below names exactly that view. For example, a layout without iv_arrow fails
        // with the resource name of R.id.iv_arrow.
        int id = R.id.imageView;
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(root, R.id.imageView);
        if (imageView != null) {
            id = R.id.imageView5;
            ImageView imageView5 = (ImageView) ViewFinder.findChildViewById(root, R.id.imageView5);
            if (imageView5 != null) {
                id = R.id.imageView6;
                ImageView imageView6 = (ImageView) ViewFinder.findChildViewById(root, R.id.imageView6);
                if (imageView6 != null) {
                    id = R.id.iv_arrow;
                    ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_arrow);
                    if (ivArrow != null) {
                        id = R.id.iv_battery_case;
                        BatteryView caseBattery = (BatteryView) ViewFinder.findChildViewById(root, R.id.iv_battery_case);
                        if (caseBattery != null) {
                            id = R.id.iv_battery_left;
                            BatteryView leftBattery = (BatteryView) ViewFinder.findChildViewById(root, R.id.iv_battery_left);
                            if (leftBattery != null) {
                                id = R.id.iv_battery_right;
                                BatteryView rightBattery = (BatteryView) ViewFinder.findChildViewById(root, R.id.iv_battery_right);
                                if (rightBattery != null) {
                                    id = R.id.iv_case_ear;
                                    ImageView ivCaseEar = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_case_ear);
                                    if (ivCaseEar != null) {
                                        id = R.id.iv_device_image;
                                        ImageView ivDeviceImage = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_device_image);
                                        if (ivDeviceImage != null) {
                                            id = R.id.iv_left_ear;
                                            ImageView ivLeftEar = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_left_ear);
                                            if (ivLeftEar != null) {
                                                id = R.id.iv_moresetting;
                                                ImageView ivMoresetting = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_moresetting);
                                                if (ivMoresetting != null) {
                                                    id = R.id.iv_right_ear;
                                                    ImageView ivRightEar = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_right_ear);
                                                    if (ivRightEar != null) {
                                                        // ll_imageView and title_bar must exist for the
                                                        // binding to be built, even though neither is passed
                                                        // to FragmentDeviceBinding.
                                                        id = R.id.ll_imageView;
                                                        LinearLayout llImageView = (LinearLayout) ViewFinder.findChildViewById(root, R.id.ll_imageView);
                                                        if (llImageView != null) {
                                                            id = R.id.textView;
                                                            TextView textView = (TextView) ViewFinder.findChildViewById(root, R.id.textView);
                                                            if (textView != null) {
                                                                id = R.id.title_bar;
                                                                ShapeLinearLayout titleBar = (ShapeLinearLayout) ViewFinder.findChildViewById(root, R.id.title_bar);
                                                                if (titleBar != null) {
                                                                    // The root is cast to ConstraintLayout, so the
                                                                    // layout's top element has to be one.
                                                                    return new FragmentDeviceBinding(
                                                                            (ConstraintLayout) root, imageView, imageView5,
                                                                            imageView6, ivArrow, caseBattery, leftBattery,
                                                                            rightBattery, ivCaseEar, ivDeviceImage,
                                                                            ivMoresetting, textView);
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
            }
        }
        // getResourceName gives the full package:type/entry name of the missing view's id.
        String resName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public final void applyStatusBarPadding() {
        // Top padding equals the status bar height so the title area is not drawn under the status
        // bar. Left, right and bottom padding are reset to 0.
        this.binding.rootView.setPadding(
                0, ThemeUtil.getStatusBarHeight(this.requireContext()), 0, 0);
    }

    @Override
    public final void setListeners() {
        // The int is the FragmentClickListener action: 0 opens the noise-mode dialog, 1 goes back
        // to page 0, 2 opens key settings when connected, 3 opens more settings, and 4 opens the
        // EQ screen.
        this.binding.imageView.setOnClickListener(new FragmentClickListener(this, 0));
        this.binding.ivArrow.setOnClickListener(new FragmentClickListener(this, 1));
        this.binding.imageView5.setOnClickListener(new FragmentClickListener(this, 2));
        this.binding.ivMoresetting.setOnClickListener(new FragmentClickListener(this, 3));
        this.binding.imageView6.setOnClickListener(new FragmentClickListener(this, 4));
    }

    @Override
    public final void observeViewModels() {
        // ViewModelProvider(this) scopes both view models to this fragment, so repeated calls
        // return the same instances.
        this.eqViewModel = new ViewModelProvider(this).get(EqViewModel.class);
        VoiceModeViewModel vm = this.voiceModeViewModel = new ViewModelProvider(this).get(VoiceModeViewModel.class);
        // Kind 0 handles connection changes. Its true branch reads voiceModeViewModel and
        // eqViewModel, which is why both are assigned before any observer is registered.
        vm.getStatus().observe(this, new DeviceStateObserver(this, 0));
        vm = this.voiceModeViewModel;
        // The null check installs the name callback only once per view model. A recreated view
        // therefore reuses the existing LiveData instead of replacing the model's callback.
        if (vm.deviceName == null) {
            vm.deviceName = new MutableLiveData();
            vm.model.nameCallback = new DeviceStatusCallback(vm, 1);
        }
        vm.deviceName.observe(this, new DeviceStateObserver(this, 1));
        vm = this.voiceModeViewModel;
        vm.refreshConnectionState();
        vm.refreshDeviceName();
        vm = this.voiceModeViewModel;
        if (vm.battery == null) {
            vm.battery = new MutableLiveData();
            DeviceModel model = vm.model;
            model.batteryCallback = new DeviceStatusCallback(vm, 0);
            DeviceConnectionManager connectionManager = DeviceConnectionManager.getInstance();
            // observeForever is not bound to any lifecycle, so this observer stays registered on
            // firstInfo for as long as the connection manager keeps it. The enclosing null check
            // limits it to one registration per view model.
            connectionManager.deviceComm.firstInfo.observeForever(
                    new BatteryObserver(model, 1));
        }
        vm.battery.observe(this, new DeviceStateObserver(this, 2));
        vm = this.voiceModeViewModel;
        if (vm.noiseMode == null) {
            vm.noiseMode = new MutableLiveData();
            DeviceModel model = vm.model;
            model.noiseModeCallback = new DeviceStatusCallback(vm, 2);
            DeviceConnectionManager connectionManager = DeviceConnectionManager.getInstance();
            // This is the same one-time forever registration as for battery, here on secondInfo,
            // with an AncModeObserver feeding the noise-mode path.
            connectionManager.deviceComm.secondInfo.observeForever(
                    new AncModeObserver(model));
        }
        vm.noiseMode.observe(this, new DeviceStateObserver(this, 3));
    }

    @Override
    public final void onResume() {
        // The connection state is queried again on every resume, not only once in
        // observeViewModels.
        super.onResume();
        VoiceModeViewModel vm = this.voiceModeViewModel;
        vm.refreshConnectionState();
    }
}
