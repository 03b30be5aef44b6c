/*
 * Serves as one listener object for many unrelated callbacks: permission results, navigation
 * clicks, Gson construction, Bluetooth command replies, firmware upgrade progress, EQ loading, key
 * settings, ID3 tag peeking, and side-sheet and swipe-dismiss geometry. Each instance holds a type
 * code and a target. A handler either switches on the type or casts the target straight to the
 * class it expects, so an instance must be built with the target that its handlers need.
 * Constructors fix both fields, and some build the target themselves: a listener list, a 10-byte
 * header buffer or a Handler on its own thread. No method here reassigns either field after
 * construction.
 */
package app.media.extractor;

import com.dlong.rep.dlsidebar.DLSideBar;
import com.selviro.seke.ui.AreaSelectActivity;
import app.data.AreaInfo;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MenuItem;
import android.view.View;

import app.callback.ItemObserver;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.bean.response.ADVInfoResponse;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.seke.audio.R;
import com.selviro.lib.util.ActivityUtil;
import com.selviro.lib.util.LogUtil;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.data.MusicData;
import com.selviro.seke.data.UiInfo;
import com.selviro.seke.data.UserInfo;
import com.selviro.seke.database.entity.EqInfoEntity;
import com.selviro.seke.ui.DeviceScanActivity;
import com.selviro.seke.ui.HomeActivity;
import com.selviro.seke.ui.OtaUpgradeActivity;
import com.selviro.seke.ui.loginActivity;

import app.util.GeneralHelper;
import app.device.callback.ActionCallback;
import app.binding.MainTabsBinding;
import app.devicescreen.DeviceListFragment;
import app.devicescreen.ServiceFragment;
import dialogs.ConfirmCallback;
import dialogs.UpgradeDialog;
import app.key.KeyAction;
import app.key.KeyFunction;
import app.key.KeySide;
import app.listeners.PersonalActivityCallback;
import app.listeners.RegisterCallback;
import app.listeners.ForgetPasswordResultCallback;
import app.listeners.OtaUpgradeCallback;
import app.listeners.DeviceTypeClickListener;
import app.manager.DeviceEventCallback;
import app.manager.DeviceManager;
import app.manager.DeviceManager2;
import app.manager.UserManagerHolder;
import app.model.EqCallback;
import app.model.KeySettingModel;
import app.product.ProductType;
import app.viewmodel.EqViewModel;
import app.viewmodel.DevicePopViewModel;
import app.viewmodel.UserResultListener;
import app.callback.IntCallback;
import app.config.EqDefaults;
import app.device.callback.MultiTypeCallback;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import com.blankj.utilcode.util.ReflectUtils;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.material.navigation.NavigationBarView;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MultiCallback
        implements AccessibilityViewCommand, MenuBuilder.Callback,
        com.google.gson.internal.ObjectConstructor, permission.PermissionResultCallback, OnRcspActionCallback, RcspCommandCallback, listener.MusicItemListener,
        permission.PermissionDeniedCallback, ConfirmCallback, UserResultListener, IUpgradeCallback,
        ItemObserver, EqCallback, DLSideBar.OnTouchingLetterChangedListener {
    /**
     * Picks the branch in handlers that switch on it. The constructor overloads set it, for
     * example 9 for an Activity, 10 for a Fragment, 3 for a toggle group and 5 for a side sheet
     * behavior.
     */
    public int type;
    /**
     * The object that handlers act on. It is stored as Object and cast at each use, so its runtime
     * class must match the handler invoked, or a ClassCastException follows.
     */
    public Object target;

    /**
     * Stores both values as given. Nothing checks that the type code fits the target's class.
     */
    public MultiCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * 16: the area picker's letter bar scrolls the list to the first area of that letter.
     */
    @Override
    public final void onTouchingLetterChanged(String letter) {
        AreaSelectActivity activity = (AreaSelectActivity) target;
        // Scans in adapter order, and the first item whose upper-cased tag equals the letter wins.
        // The letter itself is compared as passed, and when nothing matches the selection stays
        // where it was.
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            if (((AreaInfo) activity.adapter.getItem(i)).tag.toUpperCase().equals(letter)) {
                activity.listView.setSelection(i);
                return;
            }
        }
    }

    /**
     * getAvailableWidth and getParentWidth cast the target to SideSheetBehavior, so they work only
     * on instances built here.
     */
    public MultiCallback(SideSheetBehavior behavior) {
        this.type = 5;
        this.target = behavior;
    }

    public MultiCallback(android.app.Fragment fragment) {
        this(10, fragment);
    }


    /**
     * startActivityForResult sends type 9 to the Activity overload and any other type, including
     * the Fragment constructor's 10, to the Fragment overload.
     */
    public MultiCallback(Activity activity) {
        this(9, activity);
    }


    public MultiCallback(MaterialButtonToggleGroup group) {
        this(3, group);
    }

    /**
     * Type 1 gets a CopyOnWriteArrayList and then falls into case 12's break. Type 12 leaves
     * target null. Every other type gets a ParsableByteArray(10).
     */
    public MultiCallback(int type) {
        this.type = type;
        switch (type) {
            case 1:
                target = new CopyOnWriteArrayList<>();
            case 12:
                break;
            default:
                // This 10-byte buffer is the header buffer that readId3Metadata refills for each
                // ID3 tag it peeks.
                target = new ParsableByteArray(10);
        }
    }


    public MultiCallback() {
        this.type = 11;
        target = null;
        // The thread must be started before getLooper is called. HandlerThread.getLooper returns
        // null for a thread that is not alive, and otherwise blocks until the looper exists.
        HandlerThread handlerThread = new HandlerThread("BuglyBlockThread_loop");
        handlerThread.start();
        // The Handler runs posted work on the new thread, not on the caller's thread.
        target = new Handler(handlerThread.getLooper());
    }

    @Override
    public final Object construct() {
        {
            try {
                // Gson construction path: the target must be a no-argument Constructor. For
                // InvocationTargetException the wrapped cause, which is the exception thrown
                // inside the constructor, is attached instead of the wrapper.
                return ((Constructor) target).newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException(
                        "Failed to invoke constructor '"
                                + com.google.gson.internal.reflect.ReflectionHelper.constructorToString((Constructor) target)
                                + "' with no args",
                        e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(
                        "Failed to invoke constructor '"
                                + com.google.gson.internal.reflect.ReflectionHelper.constructorToString((Constructor) target)
                                + "' with no args",
                        e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter"
                                + " features require Java >= 9 to work correctly. If you are not using"
                                + " ReflectionAccessFilter, report this to the Gson maintainers.",
                        e);
            }
        }
    }

    @Override
    public final void onResult(boolean allGranted) {
        // Type 18 reads a DeviceTypeClickListener from the GeneralHelper's second field and, when
        // all permissions are granted, opens the scan screen with extra type 2. Other types read
        // an AddDeviceClickListener there, whose target is a DeviceListFragment that opens the
        // scan screen with no extra.
        switch (type) {
            case 18:
                if (allGranted) {
                    Intent intent = new Intent(((DeviceTypeClickListener) ((GeneralHelper) target).second).activity, DeviceScanActivity.class);
                    intent.putExtra("type",2);
                    ((DeviceTypeClickListener) ((GeneralHelper) target).second).activity.startActivity(intent);
                }
                break;
            default:
                com.blankj.utilcode.util.LogUtils.d("onGranted " + allGranted);
                if (allGranted) {
                    DeviceListFragment fragment = (DeviceListFragment) ((app.devicescreen.AddDeviceClickListener) ((GeneralHelper) target).second).target;
                    fragment.startActivity(new Intent(fragment.getActivity(), DeviceScanActivity.class));
                }

                break;


        }
    }

    @Override
    public final void onLoaded(EqInfoEntity entity) {
        // The target is an EqViewModel. The first ten gains of the loaded entry go to the device
        // with the default frequency table, so the entity must supply at least ten gains. onFail
        // sends the default gains instead.
        float[] gain = new float[10];
        for (int i = 0; i < 10; i++) {
            gain[i] = entity.getGain().get(i);
        }
        ((EqViewModel) target).model.setEqDataToDevice(EqDefaults.freqs, gain);
    }

    public final int getAvailableWidth() {
        // Parent width minus the sheet child's width and inner margin, floored at zero. Example:
        // parent 1080, child 900 and margin 200 give -20, which is returned as 0.
        return Math.max(
                0,
                getParentWidth()
                        - ((SideSheetBehavior) target).getChildWidth()
                        - ((SideSheetBehavior) target).getInnerMargin());
    }

    /**
     * Denial handler. Only a true argument leads anywhere, to a settings path for the denied
     * permissions.
     */
    @Override
    public final void onDenied(ArrayList denied, boolean neverAskAgain) {
        switch (type) {
            case 18:
                if (neverAskAgain) {

                    permission.AppSettingsPage.open(((DeviceTypeClickListener) ((GeneralHelper) target).second).activity, denied);

                }
                break;
            default:

                com.blankj.utilcode.util.LogUtils.d("onDenied " + neverAskAgain);
                if (neverAskAgain) {
                    // In the default branch the context comes from the DeviceListFragment. When no
                    // Activity can be found from it, the settings intent is started from that bare
                    // context.
                    Context context = ((DeviceListFragment) ((app.devicescreen.AddDeviceClickListener) ((GeneralHelper) target).second).target).getContext();
                    Activity activity = permission.PermissionUtils.findActivity(context);
                    if (activity == null) {
                        Intent intent = permission.PermissionUtils.appSettingsIntent(context, denied);
                        // Android rejects an activity start from a non-Activity context unless
                        // FLAG_ACTIVITY_NEW_TASK is set.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        permission.ActivityStarter.startActivity(new permission.IntentStarter(context, null), intent);
                    } else {
                        permission.AppSettingsPage.open(activity, denied);
                    }
                }
                break;


        }
    }

    @Override
    public final void e(Object item) {
        // Type 21 posts the item to the DevicePopViewModel's live data, and type 12 hands it to an
        // IntCallback. Any other type logs the image of a MusicData item under the
        // ServiceFragment's tag, so the item must be a MusicData.
        if (type == 21) {
            ((DevicePopViewModel) target).liveData.setValue(item);
            return;
        }
        if (type == 12) {
            ((IntCallback) target).onChanged(item);
            return;
        }
        LogUtil.info(((ServiceFragment) target).tag, "123123121" + ((MusicData) item).getImage());
    }

    public final int getParentWidth() {
        // Delegates to the SideSheetBehavior target; getAvailableWidth reads the parent width
        // through here.
        return ((SideSheetBehavior) target).getParentWidth();
    }

    public final Metadata readId3Metadata(
            ExtractorInput input, MultiTypeCallback multiTypeCallback)
            throws java.io.IOException {
        // Peeks past the consecutive ID3 tags at the input's current position, decoding the first
        // and skipping the rest. The target must be the 10-byte buffer from MultiCallback(int),
        // which is reused as the header buffer for each tag. Returns null when no tag is found.
        Metadata metadata = null;
        int peekedBytes = 0;
        while (true) {
            try {
                // A header needs ten bytes, so an end of input before that ends the loop, and a
                // short tail counts as no further tag.
                input.peekFully(((ParsableByteArray) target).getData(), 0, 10);
            } catch (EOFException e) {
                break;
            }
            ((ParsableByteArray) target).setPosition(0);
            // The first three bytes must be the ID3 marker; anything else means the run of tags
            // has ended.
            if (((ParsableByteArray) target).readUnsignedInt24() != Id3Decoder.ID3_TAG) {
                break;
            }
            ((ParsableByteArray) target).skipBytes(3);
            int framesLength = ((ParsableByteArray) target).readSynchSafeInt();
            int tagLength = framesLength + 10;
            if (metadata == null) {
                // Only the first tag is decoded. Its header is copied from the buffer and its
                // frames are peeked right after it, so the decoder receives the whole tag in one
                // array.
                byte[] tagData = new byte[tagLength];
                System.arraycopy(((ParsableByteArray) target).getData(), 0, tagData, 0, 10);
                input.peekFully(tagData, 10, framesLength);
                // MultiTypeCallback is no ID3 frame predicate, so every frame is decoded.
                metadata = new Id3Decoder().decode(tagData, tagLength);
            } else {
                // Later tags are passed over by moving the peek position across their frames
                // without reading them.
                input.advancePeekPosition(framesLength);
            }
            // Sums header plus frames for each tag, so the final reset can place the peek position
            // past all of them.
            peekedBytes += tagLength;
        }
        // Reset followed by advance leaves the read position untouched and the peek position just
        // after the last tag, where the caller can peek the following data.
        input.resetPeekPosition();
        input.advancePeekPosition(peekedBytes);
        return metadata;
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder item, MenuItem menuItem) {
        // Material keeps the bar's item-selected listener private: it is read reflectively.
        Object selectedListener = ReflectUtils.reflect((NavigationBarView) target).field("selectedListener").get();
        // The home pager switches by item. Home with no connected device shows page 0, home with a
        // connected device shows page 1, and mine shows page 2. A null listener or any other item
        // changes nothing.
        if (selectedListener != null) {
            // The private listener must be an ActionCallback whose target is the HomeActivity, or
            // the casts throw ClassCastException.
            ActionCallback actionCallback = (ActionCallback) selectedListener;
            DeviceInfo deviceInfo = DeviceManager.INSTANCE.getCurrentDevice();
            if ((deviceInfo == null || !deviceInfo.isConnected()) && menuItem.getItemId() == R.id.action_home) {//没连接时点击首页
                ((MainTabsBinding)((HomeActivity) actionCallback.target).binding).pager.setCurrentItem(0, false);
            } else {
                // The && checks connection only for the home item, and that item reaches this
                // branch only when the device read above was connected.
                if (menuItem.getItemId() == R.id.action_home && DeviceManager.INSTANCE.getCurrentDevice().isConnected()) {
                    ((MainTabsBinding)((HomeActivity) actionCallback.target).binding).pager.setCurrentItem(1, false);
                } else if (menuItem.getItemId() == R.id.action_mine) {
                    ((MainTabsBinding)((HomeActivity) actionCallback.target).binding).pager.setCurrentItem(2, false);
                }

            }
        }


        // Returns false for every item, so the menu does not treat the selection as handled here.
        return false;
    }

    /**
     * Drops every holder whose listener is the given callback, compared by identity. Its released flag is set
     * before removal. CopyOnWriteArrayList iterates a snapshot, so removing inside the loop cannot
     * throw ConcurrentModificationException.
     */
    public final void removeListener(BandwidthMeter.EventListener eventListener) {
        // The target must be the list created by MultiCallback(1).
        for (listener.ListenerHolder listenerHolder : (CopyOnWriteArrayList<listener.ListenerHolder>) target) {
            if (listenerHolder.listener == eventListener) {
                listenerHolder.released = true;
                ((CopyOnWriteArrayList) target).remove(listenerHolder);
            }
        }
    }

    public final void startActivityForResult(Intent intent, int requestCode) {
        // Type 9 targets an Activity. Any other type casts the target to a Fragment, so a target
        // of another class throws ClassCastException.
        switch (type) {
            case 9:
                ((Activity) target).startActivityForResult(intent, requestCode);
                break;
            default:
                ((android.app.Fragment) target).startActivityForResult(intent, requestCode);
                break;
        }
    }

    @Override
    public final void onMenuModeChange(MenuBuilder item) {
    }

    @Override
    public final void onCancel() {

        // Type 19 closes the forgot-password screen. Type 21 opens login, closes the personal
        // screen and clears the user holder, the same steps as onConfirm's type 21. Other types do
        // nothing.
        switch (type) {
            case 19:
                ((ForgetPasswordResultCallback) target).activity.finish();
                break;
            case 21:
                ActivityUtil.jump(((PersonalActivityCallback) ((ActionCallback) target).target).activity, loginActivity.class);
                ((PersonalActivityCallback) ((ActionCallback) target).target).activity.finish();
                UserManagerHolder.INSTANCE.clear();
                break;
            default:

                break;

        }
    }

    @Override
    public final void onCancelOTA() {

        // In the upgrade callbacks the target is an UpgradeDialog. Cancel and error dismiss it,
        // start and stop switch it between its progress and finished layouts, and progress updates
        // the percentage.
        LogUtil.info("UpgradeDialogFragment", "onCancelOTA");
        ((UpgradeDialog) target).dismiss();
    }

    @Override
    public final void onCommandResponse(BluetoothDevice bluetoothDevice, CommandBase commandBase) {

        // Replies by reusing the received command: the same CustomCmd gets an empty parameter and
        // status 0 and is sent back to the device. A command of another class fails the cast.
        CustomCmd customCmd = (CustomCmd) commandBase;
        byte[] emptyData = new byte[0];
        customCmd.setParam(new CustomParam(emptyData));
        customCmd.setStatus(0);
        RCSPController.getInstance().sendRcspResponse(bluetoothDevice, customCmd);
        com.blankj.utilcode.util.LogUtils.d("发送重置指令成功");
    }

    @Override
    public final void onConfirm() {
        // Type 20 starts the firmware download with a callback bound to the OtaUpgradeActivity
        // target. Types 19 and 21 match onCancel. The default branch expects a RegisterCallback
        // and moves its activity to the login screen.
        switch (type) {
            case 19:
                ((ForgetPasswordResultCallback) target).activity.finish();
                break;
            case 20:

                ((OtaUpgradeActivity)target).viewModel.downloadFirmware(new OtaUpgradeCallback(((OtaUpgradeActivity) target)));
                break;
            case 21:
                ActivityUtil.jump(((PersonalActivityCallback) ((ActionCallback) target).target).activity, loginActivity.class);
                ((PersonalActivityCallback) ((ActionCallback) target).target).activity.finish();
                UserManagerHolder.INSTANCE.clear();
                break;
            default:

                RegisterCallback registerCallback = (RegisterCallback) target;
                registerCallback.activity.startActivity(new Intent(registerCallback.activity, loginActivity.class));
                registerCallback.activity.finish();

                break;

        }
    }

    @Override
    public final void onErrCode(BluetoothDevice bluetoothDevice, BaseError baseError) {
    }

    @Override
    public final void onError(com.jieli.jl_bt_ota.model.base.BaseError baseError) {

        LogUtil.info("UpgradeDialogFragment", "onError + " + baseError);
        ((UpgradeDialog) target).dismiss();
    }

    @Override
    public final void onFail() {
        // Type 22 ignores the failure. Other types push the default EQ frequencies and gains
        // through the EqViewModel target, in place of the loaded gains that onLoaded would send.
        switch (type) {
            case 22:
                break;
            default:
                ((EqViewModel) target).model.setEqDataToDevice(EqDefaults.freqs, EqDefaults.gains);
                break;

        }
    }


    @Override
    public final void onNeedReconnect(String address, boolean needReconnect) {
        LogUtil.info("UpgradeDialogFragment", "onNeedReconnect mac = " + address + " isNeedReconnect = " + needReconnect);
    }

    @Override
    public final void onProgress(int upgradeType, float percent) {
        LogUtil.info("UpgradeDialogFragment", "onProgress type = " + upgradeType + " progress = " + percent);
        // Truncates the percent and posts an update only when the whole number changes. Example:
        // 41.2 then 41.7 both become 41, which yields a single post. View.post queues the task on
        // the UI thread, and upgradeState keeps the last posted value.
        int progress = (int) percent;
        UpgradeDialog upgradeDialog = (UpgradeDialog) target;
        if (upgradeDialog.upgradeState != progress) {
            upgradeDialog.upgradeState = progress;
            upgradeDialog.binding.tvPercent.post(new tasks.UpgradePercentTask(progress, 5, upgradeDialog));
        }
    }

    @Override
    public final void onStartOTA() {
        LogUtil.info("UpgradeDialogFragment", "onStartOTA");
        UpgradeDialog upgradeDialog = (UpgradeDialog) target;
        // Shows the progress views and hides both the choice and back groups while the upgrade
        // runs.
        upgradeDialog.binding.ivBgUpgrade.setImageResource(R.drawable.bg_upgrade_progress);
        upgradeDialog.binding.tvPercent.setVisibility(View.VISIBLE);
        upgradeDialog.binding.tvProgress.setVisibility(View.VISIBLE);
        upgradeDialog.binding.tvTips.setText(upgradeDialog.getString(R.string.upgrading_tip));
        upgradeDialog.binding.clChoose.setVisibility(View.GONE);
        upgradeDialog.binding.clBack.setVisibility(View.GONE);
    }

    @Override
    public final void onStopOTA() {
        LogUtil.info("UpgradeDialogFragment", "onStopOTA");
        UpgradeDialog upgradeDialog = (UpgradeDialog) target;
        // Restores the normal background, shows the success text and shows the back group, so the
        // dialog can be left.
        upgradeDialog.binding.ivBgUpgrade.setImageResource(R.drawable.bg_upgrade_normal);
        // INVISIBLE hides the progress views but keeps their space. GONE removes the upgrade
        // button from layout.
        upgradeDialog.binding.tvPercent.setVisibility(View.INVISIBLE);
        upgradeDialog.binding.tvProgress.setVisibility(View.INVISIBLE);
        upgradeDialog.binding.tvTips.setText(upgradeDialog.getString(R.string.upgrade_success));
        upgradeDialog.binding.clChoose.setVisibility(View.GONE);
        upgradeDialog.binding.clBack.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onSuccess(Object obj) {

        ((PersonalActivityCallback) ((ActionCallback) target).target).activity.showUserInfo((UserInfo) obj);
    }

    /**
     * Dismisses the view by shifting it one full width and making it transparent, then tells the
     * behavior's dismiss listener. When canSwipeDismissView rejects the view, the action is not handled.
     */
    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        if (!((SwipeDismissBehavior) target).canSwipeDismissView(view)) {
            return false;
        }
        boolean isRtl = true;
        if (ViewCompat.getLayoutDirection(view) != ViewCompat.LAYOUT_DIRECTION_RTL) {
            isRtl = false;
        }
        // Material keeps the swipe direction package-private: it is read reflectively.
        int swipeDirection = ReflectUtils.reflect(target).field("swipeDirection").get();
        // Moves left when swipeDirection is 0 in RTL or 1 in LTR. Any other moves right. Example: width 300
        // shifted left gives an offset of -300.
        boolean shiftLeft = swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl || swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl;
        int width = view.getWidth();
        if (shiftLeft) {
            width = -width;
        }
        // offsetLeftAndRight moves the view without a layout pass, and alpha 0 hides it, before
        // the dismiss listener runs.
        view.offsetLeftAndRight(width);
        view.setAlpha(0.0f);
        SwipeDismissBehavior.OnDismissListener listener = ((SwipeDismissBehavior) target).getListener();
        if (listener != null) {
            listener.onDismiss(view);
        }
        return true;
    }

    @Override
    public final void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        // Type 13 logs the EQ configuration failure; other types ignore the error.
        switch (type) {
            case 13:
                LogUtil.info("EqModelImpl", "configEqInfo onError");
                break;
            default:
                break;

        }



    }

    @Override
    public final void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        // Type 13 only logs the EQ configuration success. The default branch turns an
        // ADVInfoResponse's key settings into a UiInfo and passes it to the KeySettingModel
        // target's listener. This happens only when the response has settings and the current
        // device yields a product type; otherwise nothing is sent.
        switch (type) {
            case 13:
                Boolean bool = (Boolean) obj;
                LogUtil.info("EqModelImpl", "configEqInfo onSuccess");
                break;

            default:
                ADVInfoResponse response = (ADVInfoResponse) obj;
                if (response != null) {
                    List<ADVInfoResponse.KeySettings> keySettingsList = response.getKeySettingsList();
                    if (keySettingsList != null && !keySettingsList.isEmpty()) {
                        LogUtil.info("KeySettingModelImpl", keySettingsList.toString());
                        UiInfo uiInfo = new UiInfo();

                        DeviceInfo deviceInfo = DeviceManager.INSTANCE.getCurrentDevice();
                        // A null current device leaves productType null, and then no UiInfo is
                        // built or sent.
                        ProductType productType = deviceInfo == null ? null : ProductType.fromProductId(deviceInfo.getProductId());
                        if (productType != null) {
                            // The action and function option lists are copies of the enum values,
                            // wrapped as read-only lists before they are stored.
                            KeyAction[] actions = KeyAction.values();
                            ArrayList actionList = new ArrayList<>(actions.length);
                            for (KeyAction value : actions) {
                                Objects.requireNonNull(value);
                                actionList.add(value);
                            }
                            uiInfo.setUiActionList(Collections.unmodifiableList(actionList));
                            KeyFunction[] functions = KeyFunction.values();
                            ArrayList functionList = new ArrayList<>(functions.length);
                            for (KeyFunction value : functions) {
                                Objects.requireNonNull(value);
                                functionList.add(value);
                            }
                            uiInfo.setUiFunctionList(Collections.unmodifiableList(functionList));

                            for (ADVInfoResponse.KeySettings keySettings : keySettingsList) {
                                int keyNum = keySettings.getKeyNum();
                                // Codes with no matching entry fall back to ALL for the side and
                                // NONE for the action and the function.
                                KeySide keySide = KeySide.ALL;
                                for (KeySide candidate : KeySide.VALUES) {
                                    if (candidate.code == keyNum) {
                                        keySide = candidate;
                                        break;
                                    }
                                }
                                int actionCode = keySettings.getAction();
                                KeyAction keyAction = KeyAction.NONE;
                                for (KeyAction candidate : KeyAction.VALUES) {
                                    if (candidate.code == actionCode) {
                                        keyAction = candidate;
                                        break;
                                    }
                                }
                                int functionCode = keySettings.getFunction();
                                KeyFunction keyFunction = KeyFunction.NONE;
                                for (KeyFunction candidate : KeyFunction.VALUES) {
                                    if (candidate.code == functionCode) {
                                        keyFunction = candidate;
                                        break;
                                    }
                                }
                                // Side ordinal 0 fills the left slots and ordinal 1 the right
                                // slots; any other ordinal is skipped. Action ordinals 1 to 4 pick
                                // one-click, two-click, three-click and long press, and other
                                // ordinals set nothing. Example: side ordinal 1 with action
                                // ordinal 2 calls setRightTwoClickFunction. Reordering these enums
                                // changes this mapping.
                                int sideOrdinal = keySide.ordinal();
                                if (sideOrdinal != 0) {
                                    if (sideOrdinal != 1) {
                                    } else {
                                        int actionOrdinal = keyAction.ordinal();
                                        if (actionOrdinal != 1) {
                                            if (actionOrdinal != 2) {
                                                if (actionOrdinal != 3) {
                                                    if (actionOrdinal == 4) {
                                                        uiInfo.setRightLongClickFunction(keyFunction);
                                                    }
                                                } else {
                                                    uiInfo.setRightThreeClickFunction(keyFunction);
                                                }
                                            } else {
                                                uiInfo.setRightTwoClickFunction(keyFunction);
                                            }
                                        } else {
                                            uiInfo.setRightOneClickFunction(keyFunction);
                                        }
                                    }
                                } else {
                                    int actionOrdinal = keyAction.ordinal();
                                    if (actionOrdinal != 1) {
                                        if (actionOrdinal != 2) {
                                            if (actionOrdinal != 3) {
                                                if (actionOrdinal == 4) {
                                                    uiInfo.setLeftLongClickFunction(keyFunction);
                                                }
                                            } else {
                                                uiInfo.setLeftThreeClickFunction(keyFunction);
                                            }
                                        } else {
                                            uiInfo.setLeftTwoClickFunction(keyFunction);
                                        }
                                    } else {
                                        uiInfo.setLeftOneClickFunction(keyFunction);
                                    }
                                }
                            }
                            // A null listener drops the built UiInfo. A later setting with the
                            // same side and action overwrites an earlier one.
                            IntCallback intCallback = ((KeySettingModel) target).listener;
                            if (intCallback != null) {
                                intCallback.onChanged(uiInfo);
                            }
                        }
                    }
                }
                // Logged for any response in this branch, including a null response or one without
                // settings.
                LogUtil.info("KeySettingModelImpl", "getUiInfo " + response);

                break;

        }
    }
}
