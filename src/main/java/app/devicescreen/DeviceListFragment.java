/*
 * Shows the device list screen and decides on each resume whether a Bluetooth scan should run.
 * createBinding inflates the layout and checks for each required child view. initViews builds the
 * DeviceAdapter and RecyclerView. initData connects three view models to DeviceListObserver
 * instances, each told apart by an integer. initListeners attaches click handlers and needs the
 * deviceAdapter made in initViews, so initViews must run first. onResume pushes the known devices
 * to the list view model and then calls checkPermissionsAndConnection, which starts or stops the
 * scan only when every permission is granted and Bluetooth is on.
 */
package app.devicescreen;

import app.device.callback.ActionCallback;
import app.base.BaseBindingFragment;
import app.callback.IntCallback;
import app.binding.DeviceListBinding;
import app.media.extractor.MultiCallback;
import app.constant.PermissionConstants;
import androidx.lifecycle.ViewModelProvider;
import app.manager.DeviceManager;
import app.manager.DeviceRepository;
import app.manager.ScanController;
import app.ota.OtaTask;
import app.ui.list.DeviceAdapter;
import viewbinding.ActivityPresenter;
import app.viewmodel.DeviceBluetoothViewModel;
import app.viewmodel.DevicePopViewModel;
import app.viewmodel.VoiceModeViewModel;
import views.ViewFinder;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.seke.audio.R;
import com.selviro.lib.util.BluetoothUtil;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.seke.data.DeviceInfo;

import dialogs.ConfirmDialog;
import dialogs.DeviceDialogFragment;
import dialogs.LoadingDialogFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class DeviceListFragment extends BaseBindingFragment<DeviceListBinding> {
    /**
     * Set in initData; shared through the activity-scoped provider, so other screens of the same
     * activity see the same instance.
     */
    public DevicePopViewModel devicePopViewModel;
    public DeviceBluetoothViewModel deviceViewModel;
    /**
     * Created in initViews; initListeners dereferences it, so it is null until initViews has run.
     */
    public DeviceAdapter deviceAdapter;

    /**
     * Each dialog is created once per fragment instance and reused on every show.
     */
    public final DeviceDialogFragment devicePopupDialog = new DeviceDialogFragment();
    public final LoadingDialogFragment loadingDialog = new LoadingDialogFragment();
    public final ConfirmDialog confirmDialog = new ConfirmDialog();

    public static final int INITIAL_STATE = 0;

    @Override
    public final ActivityPresenter createBinding() {
        // Inflated with no parent and not attached; the returned root becomes the binding's root
        // view.
        View view = getLayoutInflater().inflate(R.layout.fragment_device_list, null, false);
        // missingId always holds the id currently being checked and moves forward after each check
        // passes, so when the chain falls through it names the first absent view. Example: if
        // device_list_add and device_list_container exist but device_logo does not, missingId is
        // R.id.device_logo at the throw.
        int missingId = R.id.device_list_add;
        // The add, container and logo views are only checked for presence; the binding does not
        // keep them.
        if (ViewFinder.findChildViewById(view, R.id.device_list_add) != null) {
            missingId = R.id.device_list_container;
            if (ViewFinder.findChildViewById(view, R.id.device_list_container) != null) {
                missingId = R.id.device_logo;
                if (ViewFinder.findChildViewById(view, R.id.device_logo) != null) {
                    missingId = R.id.iv_no_device_list;
                    ImageView noDeviceImage = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_no_device_list);
                    if (noDeviceImage != null) {
                        missingId = R.id.ll_add;
                        LinearLayout addLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_add);
                        if (addLayout != null) {
                            missingId = R.id.rv_device_list;
                            RecyclerView deviceList = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_device_list);
                            if (deviceList != null) {
                                missingId = R.id.tv_device_list_tips;
                                TextView tipsText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_device_list_tips);
                                if (tipsText != null) {
                                    return new DeviceListBinding((ConstraintLayout) view, noDeviceImage, addLayout,
                                            deviceList, tipsText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" form, which makes the exception
        // message point at the exact layout id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding.rootView.setPadding(0, ThemeUtil.getStatusBarHeight(requireContext()), 0, 0);

        deviceAdapter = new DeviceAdapter();
        binding.deviceList.setAdapter(deviceAdapter);
        binding.deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size is off because the list's item count changes as devices appear and disappear.
        binding.deviceList.setHasFixedSize(false);
    }

    @Override
    public final void initData() {
        // Observer mode 0 handles the voice mode status; the view model is scoped to this
        // fragment.
        new ViewModelProvider(this).get(VoiceModeViewModel.class).getStatus()
                .observe(this, new DeviceListObserver(this, 0));

        deviceViewModel = new ViewModelProvider(this).get(DeviceBluetoothViewModel.class);
        // The device list LiveData is created on first use
        if (deviceViewModel.liveData == null) {
            deviceViewModel.liveData = new MutableLiveData();
        }
        deviceViewModel.liveData.observe(this, new DeviceListObserver(this, 1));

        // Scoped to the activity, so the null check below runs its setup once per activity, not
        // once per fragment instance.
        devicePopViewModel = new ViewModelProvider(requireActivity()).get(DevicePopViewModel.class);
        // On first use the state LiveData is created and the controller callback is attached
        if (devicePopViewModel.liveData == null) {
            devicePopViewModel.liveData = new MutableLiveData();
            // Attached only together with the new LiveData, so later calls to initData do not
            // replace the popup callback.
            devicePopViewModel.blockList.popupObserver = new MultiCallback(21, devicePopViewModel);
        }
        devicePopViewModel.liveData.observe(this, new DeviceListObserver(this, 2));
    }

    @Override
    public final void initListeners() {
        binding.addLayout.setOnClickListener(new AddDeviceClickListener(4, this));

        // The same observer class serves as click (mode 3) and long-click (mode 4) handler on the
        // adapter.
        deviceAdapter.clickHandler = new DeviceListObserver(this, 3);
        deviceAdapter.longClickHandler = new DeviceListObserver(this, 4);
    }

    public final void showBluetoothDialog() {
        // Showing a DialogFragment that is already added throws an IllegalStateException, so a
        // second call while it is open does nothing.
        if (confirmDialog.isAdded()) {
            return;
        }
        confirmDialog.iconResId = 0;
        confirmDialog.showCancel = true;
        confirmDialog.title = getString(R.string.please_open_bluetooth);
        confirmDialog.message = getString(R.string.open_bluetooth_tip);
        // The dialog fields are set again before every show because the same dialog instance is
        // reused.
        confirmDialog.callback = new ActionCallback(27, this);
        confirmDialog.show(getChildFragmentManager(), tag);
    }

    /**
     * Collects every required permission that is not granted. Only when none is missing and
     * Bluetooth is on does it change scanning; otherwise it returns without requesting anything or
     * showing a dialog.
     */
    public final void checkPermissionsAndConnection() {
        Set<String> missingPermissions = new HashSet<>();
        String[] requiredPermissions;

        // API levels above 30 (Android 12 and later) use the new Bluetooth permission set; older
        // levels use the legacy set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            requiredPermissions = PermissionConstants.NEW_PERMISSIONS;
        } else {
            requiredPermissions = PermissionConstants.LEGACY_PERMISSIONS;
        }

        for (String permission : requiredPermissions) {
            // Each permission is checked on its own so that every missing one is recorded; the
            // HashSet drops any duplicate entry in the array.
            if (!OtaTask.hasPermissions(requireContext(), new String[] {permission})) {
                missingPermissions.add(permission);
            }
        }

        String[] missingList = missingPermissions.toArray(new String[0]);
        // With all permissions granted, scanning stops while a device is connected or connecting
        if (missingList.length == 0) {
            DevicePopViewModel viewModel = devicePopViewModel;
            // With Bluetooth off nothing happens here; showBluetoothDialog is not called from this
            // method.
            if (BluetoothUtil.isBluetoothEnable()) {
                app.model.DevicePopModelImpl controller = viewModel.blockList;
                DeviceInfo currentDevice = DeviceRepository.INSTANCE.getCurrentDevice();
                // A connected current device is checked before the connecting state. Example:
                // current device connected → stopScan; no current device but the controller is
                // connecting → stopScan; neither → startScan.
                if (currentDevice != null && currentDevice.isConnected()) {
                    ScanController.INSTANCE.stopScan();
                } else if (((RCSPController) controller.controller).isConnecting()) {
                    ScanController.INSTANCE.stopScan();
                } else {
                    ScanController.INSTANCE.startScan();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        DeviceBluetoothViewModel viewModel = deviceViewModel;
        // A new callback is made on every resume and replaces the one the listener held before.
        IntCallback devicesCallback = new IntCallback(20, viewModel);
        viewModel.rcspListener.devicesCallback = devicesCallback;
        // The map values are copied into a new list, so later changes to DeviceManager.devices do
        // not change the list handed to the callback.
        devicesCallback.onListChanged(new ArrayList<>(DeviceManager.devices.values()));
        // Runs after the list push, so the list shows known devices before scanning starts or
        // stops.
        checkPermissionsAndConnection();
    }
}
