/*
 * Map screen that shows where a device is, its distance from the phone, and whether it is ringing.
 * createBinding checks the layout. initData names the device, registers one DeviceFindObserver per
 * LiveData source (connection status, selected device, ring state, phone location, heading) and
 * adds a clickable marker for the connected device. initListener wires the buttons and marker
 * taps. The public methods updateMyLocation, moveMapTo and updateRingState redraw the phone's dot
 * and distance, the camera and the ring controls from view-model state, while the map view gets
 * its lifecycle calls from onResume, onPause and onDestroy.
 */
package com.selviro.seke.ui;

import app.crash.ObjectHolder;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.seke.audio.R;
import com.selviro.lib.util.ImageUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.data.DeviceMarker;
import com.selviro.seke.ui.base.BaseActivity;

import app.binding.MapScreenBinding;

import app.manager.DeviceManager;
import app.manager.LocationManagerHolder;

import java.util.ArrayList;

import app.listeners.DeviceFindClickListener;
import app.listeners.DeviceFindObserver;
import app.listeners.DeviceMarkerClickListener;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

import app.util.MapUtils;

import dialogs.MapChooserDialog;
import dialogs.ConfirmDialog;

import app.viewmodel.DeviceFindViewModel;
import app.viewmodel.VoiceModeViewModel;

import app.callback.IntCallback;

import app.state.RingState;

public class DeviceFindActivity extends BaseActivity<MapScreenBinding> {
    public final ConfirmDialog confirmDialog = new ConfirmDialog();
    /**
     * Set in initData; updateMyLocation and onDestroy dereference it, so both rely on initData
     * having run first.
     */
    public DeviceFindViewModel findViewModel;
    /**
     * Only its status LiveData is read here, observed by the DeviceFindObserver with code 0.
     */
    public VoiceModeViewModel connectionViewModel;

    public final MapChooserDialog mapChooserDialog = new MapChooserDialog();

    /**
     * Last phone position read by updateMyLocation, with first as latitude and second as
     * longitude, both Doubles; it is overwritten with null when the view model holds no position.
     */
    public Pair location;

    /**
     * MAC that picks the displayed name when no device is connected; the branch in initData
     * compares each known device's MAC against it.
     */
    public String deviceMac;

    public static final int DEFAULT_CODE = 0;
    public static final int DEFAULT_VALUE = DEFAULT_CODE;

    @Override
    public final ActivityPresenter createBinding() {
        // Inflated without a parent, so the layout's root must be the ConstraintLayout it is cast
        // to when the binding is built.
        View rootView = getLayoutInflater().inflate(R.layout.activity_device_find, null, false);
        // missingId is moved to each ID just before that view is looked up, so a failed lookup
        // leaves it naming the first absent view. For example, if iv_arrow is absent the exception
        // names iv_arrow and no later view is checked.
        int missingId = R.id.bmapView;
        TextureMapView mapView = (TextureMapView) ViewFinder.findChildViewById(rootView, R.id.bmapView);
        if (mapView != null) {
            missingId = R.id.cl_control;
            // cl_control, cl_location, title_bar, tv_device_find, tv_find and tv_title are only
            // checked for presence; they are not passed to MapScreenBinding.
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_control) != null) {
                missingId = R.id.cl_location;
                if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.cl_location) != null) {
                    missingId = R.id.iv_arrow;
                    ImageView arrowView = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_arrow);
                    if (arrowView != null) {
                        missingId = R.id.iv_find_status;
                        ImageView findStatusView = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_find_status);
                        if (findStatusView != null) {
                            missingId = R.id.iv_location;
                            ImageView locationView = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_location);
                            if (locationView != null) {
                                missingId = R.id.iv_positioning;
                                ImageView positioningView = (ImageView) ViewFinder.findChildViewById(rootView, R.id.iv_positioning);
                                if (positioningView != null) {
                                    missingId = R.id.sw_near;
                                    Switch nearSwitch = (Switch) ViewFinder.findChildViewById(rootView, R.id.sw_near);
                                    if (nearSwitch != null) {
                                        missingId = R.id.title_bar;
                                        if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, R.id.title_bar) != null) {
                                            missingId = R.id.tv_device_find;
                                            if ((TextView) ViewFinder.findChildViewById(rootView, R.id.tv_device_find) != null) {
                                                missingId = R.id.tv_device_find2;
                                                TextView deviceFindText = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_device_find2);
                                                if (deviceFindText != null) {
                                                    missingId = R.id.tv_device_name;
                                                    TextView deviceNameText = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_device_name);
                                                    if (deviceNameText != null) {
                                                        missingId = R.id.tv_distance;
                                                        TextView distanceView = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_distance);
                                                        if (distanceView != null) {
                                                            missingId = R.id.tv_find;
                                                            if ((TextView) ViewFinder.findChildViewById(rootView, R.id.tv_find) != null) {
                                                                missingId = R.id.tv_location;
                                                                TextView locationText = (TextView) ViewFinder.findChildViewById(rootView,
                                                                        R.id.tv_location);
                                                                if (locationText != null) {
                                                                    missingId = R.id.tv_title;
                                                                    if ((TextView) ViewFinder.findChildViewById(rootView, R.id.tv_title) != null) {
                                                                        missingId = R.id.view1;
                                                                        View dividerView = ViewFinder.findChildViewById(rootView, R.id.view1);
                                                                        if (dividerView != null) {
                                                                            return new MapScreenBinding((ConstraintLayout) rootView, mapView,
                                                                                    arrowView, findStatusView, locationView, positioningView, nearSwitch,
                                                                                    deviceFindText, deviceNameText, distanceView, locationText,
                                                                                    dividerView);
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
            }
        }
        // Reached only after a failed lookup; getResourceName turns the ID into its full resource
        // name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // This extra is compared with MAC addresses below, so when no device is connected it must
        // hold a MAC for a name to be shown; opened without it, the device in use stands for it.
        deviceMac = getIntent().hasExtra("type") ? getIntent().getStringExtra("type") : DeviceManager.instance.connectedMac;

        DeviceManager manager = DeviceManager.instance;
        // Copies the registry's values into a list so the loop below walks a snapshot of the known
        // devices.
        ArrayList<DeviceInfo> devices = new ArrayList<>(DeviceManager.devices.values());
        // With a device connected, its name is shown. Otherwise each known device whose MAC equals
        // deviceMac writes its name, so with duplicate MACs the last match wins, and with no match
        // the text keeps whatever the layout set.
        if (manager.getConnectedDevice() == null) {
            for (DeviceInfo deviceInfo : devices) {
                if (deviceInfo.getMac().equals(deviceMac)) {
                    binding.deviceNameText.setText(deviceInfo.getDeviceName());
                }
            }
        } else {
            binding.deviceNameText.setText(manager.getConnectedDevice().getDeviceName());
        }

        ThemeUtil.setStatusBarTransparent(getWindow());
        connectionViewModel = new ViewModelProvider(this).get(VoiceModeViewModel.class);
        findViewModel = new ViewModelProvider(this).get(DeviceFindViewModel.class);
        // The DeviceFindObservers are told apart only by their codes, 0 to 4, one for each
        // LiveData source registered in this method.
        connectionViewModel.getStatus().observe(this, new DeviceFindObserver(this, 0));
        findViewModel.selectedDevice.observe(this, new DeviceFindObserver(this, 1));
        DeviceFindViewModel ringViewModel = this.findViewModel;
        // ringState and direction are created lazily here so they exist before observe is called
        // on them; calling observe on a null field would throw a NullPointerException.
        if (ringViewModel.ringState == null) {
            ringViewModel.ringState = new MutableLiveData();
        }
        IntCallback ringCallback = new IntCallback(19, ringViewModel);
        ringViewModel.ringStateRelay.target = ringCallback;
        ringViewModel.ringState.observe(this, new DeviceFindObserver(this, 2));
        findViewModel.getMyLocation().observe(this, new DeviceFindObserver(this, 3));
        DeviceFindViewModel deviceFindViewModel = this.findViewModel;
        if (deviceFindViewModel.direction == null) {
            deviceFindViewModel.direction = new MutableLiveData();
        }
        deviceFindViewModel.direction.observe(this, new DeviceFindObserver(this, 4));
        // The location listener is added before the marker checks, so it is registered even when
        // initData returns early because no device is connected.
        LocationManagerHolder.instance.addListener(findViewModel.callback);

        //创建当前连接设备的地图marker
        DeviceInfo connectedDevice = DeviceManager.instance.getConnectedDevice();
        DeviceMarker marker;
        // A marker is built only when a device is connected and parseLocation returns a
        // position for it. In every other case initData ends early, with no overlay added and
        // selectedDevice left unset.
        if (connectedDevice != null) {
            marker = new DeviceMarker();
            Pair devicePair = DeviceFindViewModel.parseLocation(connectedDevice);
            if (devicePair != null) {
                marker.setDeviceName(connectedDevice.getDeviceName());
                marker.setLatitude((Double) devicePair.first);
                marker.setLongitude((Double) devicePair.second);
                marker.setImageResId(connectedDevice.getImageResId());
                marker.setMac(connectedDevice.getMac());
            } else {
                marker = null;
            }
        } else {
            marker = null;
        }
        if (marker == null) {
            return;
        }
        // The marker's MAC is looked up again in the registry. selectedDevice is set only when
        // that lookup finds a device, but the overlay is still added when it does not.
        DeviceInfo markerDevice = DeviceManager.getDevice(marker.getMac());
        if (markerDevice != null) {
            findViewModel.selectedDevice.setValue(markerDevice);
        }
        // A one-element list, so the loop builds exactly one overlay; each entry would get its own
        // inflated marker view.
        ArrayList<DeviceMarker> deviceMarkerList = new ArrayList<>();
        deviceMarkerList.add(marker);
        ArrayList<OverlayOptions> options = new ArrayList<>();
        for (DeviceMarker deviceMarker : deviceMarkerList) {
            // Inflated without a parent; the layout needs a LinearLayout root, as the casts below
            // require.
            View markerView = getLayoutInflater().inflate(R.layout.view_map_marker, null, false);
            int missingId = R.id.iv_device_image;
            ImageView deviceImage = (ImageView) ViewFinder.findChildViewById(markerView, R.id.iv_device_image);
            if (deviceImage != null) {
                missingId = R.id.iv_map_marker;
                ImageView markerImage = (ImageView) ViewFinder.findChildViewById(markerView, R.id.iv_map_marker);
                if (markerImage != null) {
                    // The holder's first is the marker's root layout and its second is the device
                    // image, as the next two lines read them.
                    ObjectHolder markerBinding = new ObjectHolder((LinearLayout) markerView, deviceImage, markerImage, 25, 0);
                    ((ImageView) markerBinding.second).setImageResource(deviceMarker.getImageResId());
                    // The whole marker layout, with the device picture set, is drawn into a bitmap
                    // that becomes the map icon.
                    BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(ImageUtil.view2Bitmap((LinearLayout) markerBinding.first));
                    Bundle bundle = new Bundle();
                    // The device MAC travels with the marker in its extra info under the key mac.
                    // Because the marker is clickable, taps on it reach the marker click listener
                    // set in initListener.
                    bundle.putString("mac", deviceMarker.getMac());
                    options.add(new MarkerOptions()
                            .position(new LatLng(deviceMarker.getLatitude(), deviceMarker.getLongitude()))
                            .clickable(true)
                            .extraInfo(bundle)
                            .icon(bitmapDescriptor));
                    // continue skips the missing-view exception below, which is reached only when
                    // one of the two lookups fails.
                    continue;
                }
            }
            String resourceName = markerView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // All overlays are added in a single call after the loop finishes.
        binding.mapView.getMap().addOverlays(options);
    }

    @Override
    public final void initView() {
        // Hides the map's built-in zoom buttons.
        binding.mapView.showZoomControls(false);
        // NORMAL mode leaves the camera where it is as location data arrives. true turns on the
        // heading arrow fed by direction in updateMyLocation, and null keeps the default location
        // icon.
        binding.mapView.getMap().setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
    }

    @Override
    public final void initListener() {
        // The back arrow, positioning button and location button each get a
        // DeviceFindClickListener with its own code, 0, 1 and 2.
        binding.backArrow.setOnClickListener(new DeviceFindClickListener(this, 0));
        binding.positioningButton.setOnClickListener(new DeviceFindClickListener(this, 1));
        binding.locationButton.setOnClickListener(new DeviceFindClickListener(this, 2));
        // Receives taps on the clickable marker built in initData.
        binding.mapView.getMap().setOnMarkerClickListener(new DeviceMarkerClickListener(this));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Redraws the phone's position and, when the selected device's position can be parsed, the
     * distance text. If no phone position is known, it returns before touching the map.
     */
    public final void updateMyLocation() {
        location = (Pair) this.findViewModel.getMyLocation().getValue();
        if (location == null) {
            return;
        }
        DeviceFindViewModel vm = this.findViewModel;
        if (vm.direction == null) {
            vm.direction = new MutableLiveData();
        }
        DeviceFindViewModel vm2 = this.findViewModel;
        if (vm2.direction == null) {
            vm2.direction = new MutableLiveData<Float>();
        }

        // Heading defaults to 0 until a direction value has been posted. For example, with
        // direction still null the dot is drawn with direction 0.
        float direction = vm2.direction.getValue() == null ? 0 : (float) vm2.direction.getValue();
        LogUtil.info(simpleName, "myLocation = " + location);
        MyLocationData locationData = new MyLocationData.Builder()
                .direction(direction)
                .latitude((Double) location.first)
                .longitude((Double) location.second).build();
        // The location layer is enabled before its data is set; onDestroy turns it off again.
        binding.mapView.getMap().setMyLocationEnabled(true);
        binding.mapView.getMap().setMyLocationData(locationData);
        // The device position is needed only after the phone's dot is drawn. If parseLocation
        // returns null, the distance text keeps its previous value.
        Pair devicePair = DeviceFindViewModel.parseLocation((DeviceInfo) findViewModel.selectedDevice.getValue());
        if (devicePair == null) {
            return;
        }
        LatLng mapLocation = new LatLng((Double) location.first, (Double) location.second);
        LatLng deviceMapLocation = new LatLng((Double) devicePair.first, (Double) devicePair.second);
        // Straight-line distance between the phone and the device, handed to
        // MapUtils.formatDistance for display.
        double distance = DistanceUtil.getDistance(mapLocation, deviceMapLocation);
        String formatDistance = MapUtils.formatDistance(distance);
        binding.distanceText.setText(formatDistance);
    }

    /**
     * Animates the camera to the given point at zoom level 18.
     */
    public final void moveMapTo(double latitude, double longitude) {
        // (0, 0) counts as no position: moveMapTo(0, 0) does nothing, while moveMapTo(0, 12.5)
        // still moves, because the call is skipped only when both values are zero.
        if (latitude == 0 && longitude == 0) {
            return;
        }
        LatLng latLng = new LatLng(latitude, longitude);
        MapStatus.Builder builder = new MapStatus.Builder().target(latLng).zoom(18.0f);
        binding.mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Only RINGING turns the switch on, selects the status image and shows find_play. Every other
     * state, including null, turns them off and shows find_stop.
     */
    public final void updateRingState(RingState result) {
        if (result == RingState.RINGING) {
            binding.nearSwitch.setChecked(true);
            binding.findStatusImage.setSelected(true);
            binding.findText.setText(R.string.find_play);
        } else {
            binding.nearSwitch.setChecked(false);
            binding.findStatusImage.setSelected(false);
            binding.findText.setText(R.string.find_stop);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // After the base teardown, the location layer is disabled, the map view is destroyed, and
        // the view model's ring state is set back to NORMAL.
        binding.mapView.getMap().setMyLocationEnabled(false);
        binding.mapView.onDestroy();
        findViewModel.setRingState(RingState.NORMAL);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The TextureMapView gets its resume call forwarded here, and its pause call in onPause.
        binding.mapView.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }
}
