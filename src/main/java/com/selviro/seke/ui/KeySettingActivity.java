/*
 * Runs the key-assignment screen for a connected earbud. createBinding inflates the layout and
 * checks each listed view before it builds the binding. initData picks a device image by product
 * id, connects two view models and fills four option wheels with one shared list of seven function
 * labels. The key view model's RCSP controller requests the device's key settings twice: once when
 * the view model's result LiveData is first created, and again on each onResume.
 * KeySettingObserver instances receive the results. initListener hands the side buttons, the back
 * arrow and the wheel selections to listener classes that each get this activity and an int.
 */
package com.selviro.seke.ui;

import androidx.lifecycle.ViewModelProvider;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import app.listeners.CloseClickListener;
import com.jieli.bluetooth.impl.rcsp.RCSPController;
import com.seke.audio.R;
import com.selviro.seke.ui.base.BaseActivity;

import app.key.KeyFunction;

import app.binding.KeySettingBinding;

import app.manager.DeviceManager;

import app.model.KeySettingModel;

import app.listeners.KeyClickTripleHitListener;
import app.listeners.KeyDoubleLongPressListener;
import app.listeners.KeySettingClickListener;
import app.listeners.KeySettingObserver;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

import dialogs.LoadingDialogFragment;
import dialogs.PickerDialog;

import app.viewmodel.KeySettingViewModel;
import app.viewmodel.VoiceModeViewModel;

import app.media.extractor.MultiCallback;

import app.callback.IntCallback;

import java.util.ArrayList;
import java.util.HashMap;

/**
* 按键设置页面：左右耳切换，为各按键选择功能，默认为无功能
*/
public class KeySettingActivity extends BaseActivity<KeySettingBinding> {
//1、初始值 2、音乐播放/暂停 3、上一首 4、下一首 5、加音量 6、减音量 7、语音助手
public static final int defaultIndex=0;

//默认无功能的索引是零

    public int productId;//产品型号
    /**
     * initData sets this to 1 at the start of every call.
     */
    public int initState;
    public VoiceModeViewModel connectionViewModel;
    public KeySettingViewModel keyViewModel;
    /**
     * Stays null until initData runs, and indexOfOption returns 0 while it is null. All four
     * wheels show this list in this order, so a wheel position and an index into options are the
     * same number.
     */
    public ArrayList<String> options;
    /**
     * Created once in the constructor and shared by showLoadingDialog and initData, so both show
     * the same fragment instance.
     */
    public final LoadingDialogFragment loadingDialog;

    public KeySettingActivity() {
        new PickerDialog();//创建后未使用
        loadingDialog = new LoadingDialogFragment();
    }

    /**
     * Shows the shared dialog only if the fragment is not already added, tagged with the
     * activity's simpleName. It is static and takes the activity as an argument, so it works from
     * any code that holds a KeySettingActivity.
     */
    public static void showLoadingDialog(KeySettingActivity caller){
        if (!caller.loadingDialog.isAdded()){
            caller.loadingDialog.show(caller.getSupportFragmentManager(),caller.simpleName);
        }
    }
//按键功能映射到对应的文字资源，null为无功能
    public static int getKeyActionName(KeyFunction function){
        // A null function maps to the same "none" label as ordinal 0.
        if (function==null) return R.string.none;
        int name;
        // The switch uses the ordinal, so the labels depend on the order in which KeyFunction
        // declares its constants. For example, a constant with ordinal 3 gives R.string.next_song.
        // Reordering the enum changes which label each constant gets.
        switch (function.ordinal()){
            case 0:
            name=R.string.none;
                break;
            case 1:
                name = R.string.play_or_pause;
                break;
            case 2:
                name = R.string.previous_song;
                break;
            case 3:
                name = R.string.next_song;
                break;
            case 4:
                name = R.string.voice_assistant;
                break;
            case 5:
                name = R.string.increase_volume;
                break;
            case 6:
                name = R.string.decrease_volume;
                break;
            case 7:
                name = R.string.callback;
                break;
            // Any ordinal above 7 lands here, so if KeyFunction gains a constant without a
            // matching case, this method throws.
            default:throw new IncompatibleClassChangeError();
        }
        return name;
    }
//查找选项在列表中的索引，找不到时返回0
    public final int indexOfOption (String option){
        // A null or empty list, a null option and a text not in the list all return 0. Index 0 is
        // also the "none" entry, so a miss cannot be told apart from "no function".
        if (options==null||options.isEmpty()) return defaultIndex;
        // Starts at 0, so when nothing matches, the result is the "none" entry.
        int index=defaultIndex;
        // The loop does not stop at the first match, so if a text appears twice, the later index
        // wins. With the list from initData, the "next song" text gives 3. The comparison calls
        // equals on the list element, so a null option never matches.
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).equals(option))
                index = i;
        }
        return index;
    }

    @Override
    public final ActivityPresenter createBinding() {
        // Inflated with no parent. The cast on the return line requires the layout root to be a
        // ConstraintLayout.
        View rootView = getLayoutInflater().inflate(R.layout.activity_key_setting, null, false);
        // Holds the id of the most recent lookup, so after a break it names the view that was
        // missing.
        int id;
        //逐个查找布局中的必需控件，缺少任一控件时抛出异常
        missingId:
        {
            // Views that are only checked and then dropped are still required, so removing any of
            // them from the layout makes this method throw.
            id = R.id.btn_left;
            AppCompatButton btnLeft = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
            if (btnLeft == null) break missingId;
            id = R.id.btn_right;
            AppCompatButton btnRight = (AppCompatButton) ViewFinder.findChildViewById(rootView, id);
            if (btnRight == null) break missingId;
            id = R.id.change_style;
            if ((LinearLayout) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivArrow == null) break missingId;
            id = R.id.iv_device_down;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.iv_device_down2;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.iv_device_down3;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.iv_device_down4;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.iv_device_up;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.iv_device_up2;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.iv_device_up3;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.iv_device_up4;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.iv_double_click;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.iv_key_side;
            ImageView ivKeySide = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivKeySide == null) break missingId;
            id = R.id.iv_long_press;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.iv_one_click;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.iv_triple_click;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.ll_key_control1;
            if ((LinearLayout) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.ll_key_control2;
            if ((LinearLayout) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_click;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_double_click;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_long_press;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_triple_click;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.view;
            View view = ViewFinder.findChildViewById(rootView, id);
            if (view == null) break missingId;
            id = R.id.view2;
            View view2 = ViewFinder.findChildViewById(rootView, id);
            if (view2 == null) break missingId;
            id = R.id.view3;
            View view3 = ViewFinder.findChildViewById(rootView, id);
            if (view3 == null) break missingId;
            id = R.id.view4;
            View view4 = ViewFinder.findChildViewById(rootView, id);
            if (view4 == null) break missingId;
            id = R.id.wheel_option1;
            OptionWheelLayout wheelOption1 = (OptionWheelLayout) ViewFinder.findChildViewById(rootView, id);
            if (wheelOption1 == null) break missingId;
            id = R.id.wheel_option2;
            OptionWheelLayout wheelOption2 = (OptionWheelLayout) ViewFinder.findChildViewById(rootView, id);
            if (wheelOption2 == null) break missingId;
            id = R.id.wheel_option3;
            OptionWheelLayout wheelOption3 = (OptionWheelLayout) ViewFinder.findChildViewById(rootView, id);
            if (wheelOption3 == null) break missingId;
            id = R.id.wheel_option4;
            OptionWheelLayout wheelOption4 = (OptionWheelLayout) ViewFinder.findChildViewById(rootView, id);
            if (wheelOption4 == null) break missingId;
            // Reached only when every lookup found its view. The return skips the throw below,
            // which runs only after a break.
            return new KeySettingBinding((ConstraintLayout) rootView, btnLeft, btnRight, ivArrow, ivKeySide,
                    view, view2, view3, view4, wheelOption1, wheelOption2, wheelOption3, wheelOption4);
        }
        // getResourceName gives the package:type/name form of the failed id, which goes into the
        // exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        getWindow().setStatusBarColor(getColor(R.color.bg_color2));//设置状态栏颜色
    }

    @Override
    public final void initData() {
        initState=1;//初始状态
        HashMap devices = DeviceManager.devices;
        // Requires a device to be connected when the screen opens, because the product id is read
        // from it directly.
        productId=DeviceManager.instance.getConnectedDevice().getProductId();
        //根据产品型号显示对应的左耳图片
        if (productId==2){
        	binding.deviceImage.setImageResource(R.drawable.iv_device_left_2s);//选择蓝牙左耳
        }
         if (productId==1) {
        	binding.deviceImage.setImageResource(R.drawable.iv_c_left);//选择蓝牙左耳
         }
         if (productId==3) {
        	binding.deviceImage.setImageResource(R.drawable.iv_device_left_n2);//选择蓝牙左耳
         }
        // ViewModelProvider(this) returns the same instances while this activity is recreated,
        // such as on rotation. That is why the null check below can tell a first run from a later
        // one.
        connectionViewModel =  new ViewModelProvider(this).get(VoiceModeViewModel.class);
        keyViewModel=new ViewModelProvider(this).get(KeySettingViewModel.class);
        // The int picks the observer's role: 0 here for the connection status, and 1 below for the
        // key-settings result. Both are tied to this activity's lifecycle.
        connectionViewModel.getStatus().observe(this,new KeySettingObserver(this,0));
        KeySettingViewModel viewModel = keyViewModel;
        //首次观察时创建按键信息数据并向设备查询按键设置
        if (viewModel.resultLiveData == null) {
            // A null resultLiveData marks a view model that has not queried yet. Creating the LiveData,
            // installing the listener and sending the request all happen once per view model
            // instance. Later passes only add an observer.
            viewModel.resultLiveData = new MutableLiveData();
            // The callback is stored on the model before the request is sent, so it is already in
            // place when the request goes out.
            IntCallback callback = new IntCallback(24, viewModel);
            KeySettingModel holder = viewModel.model;
            holder.listener = callback;
            RCSPController controller = holder.rcsp;
            controller.getDeviceSettingsInfo(controller.getUsingDevice(), 4, new MultiCallback(14, holder));
        }
        // Runs on every initData call, and at this point resultLiveData is non-null whether or not
        // it was created above.
        viewModel.resultLiveData.observe(this,new KeySettingObserver(this,1));
        // Rebuilt on each initData call. All four wheels get this same list instance.
        options=new ArrayList<>();//功能选项
        options.add(getString(R.string.none));
        options.add(getString(R.string.play_or_pause));
        options.add(getString(R.string.previous_song));
        options.add(getString(R.string.next_song));
        options.add(getString(R.string.increase_volume));
        options.add(getString(R.string.decrease_volume));
        options.add(getString(R.string.voice_assistant));
        binding.singlePressSelector.setData(options);//设置滚轮选项
        binding.doublePressSelector.setData(options);
        binding.triplePressSelector.setData(options);
        binding.longPressSelector.setData(options);
        // Uses simpleName as the fragment tag, the same tag that showLoadingDialog uses.
        loadingDialog.show(getSupportFragmentManager(),simpleName);
    }
    @Override
    public final void initListener() {
//左右耳切换
        binding.leftButton.setOnClickListener(new KeySettingClickListener(this,defaultIndex));//左耳按钮
        binding.rightButton.setOnClickListener(new KeySettingClickListener(this,1));//右耳按钮
        // Each screen gives CloseClickListener its own number: 7 here, 8 in ManualActivity and 9
        // in MoreSettingsActivity.
        binding.ivArrow.setOnClickListener(new CloseClickListener(7,this));//返回
        // Single and triple press share KeyClickTripleHitListener and are told apart by 0 and 1.
        // Double and long press share KeyDoubleLongPressListener the same way.
        binding.singlePressSelector.setOnOptionSelectedListener(new KeyClickTripleHitListener(this,defaultIndex));
        binding.doublePressSelector.setOnOptionSelectedListener(new KeyDoubleLongPressListener(this,defaultIndex));
        binding.triplePressSelector.setOnOptionSelectedListener(new KeyClickTripleHitListener(this,1));
        binding.longPressSelector.setOnOptionSelectedListener(new KeyDoubleLongPressListener(this,1));
    }
    @Override
    public final void onResume() {
        // After super.onResume, this sends the same settings request as initData, but it does not
        // touch resultLiveData or model.listener.
        super.onResume();
        //重新向设备查询按键设置
        KeySettingModel holder = keyViewModel.model;
        RCSPController controller = holder.rcsp;
        controller.getDeviceSettingsInfo(controller.getUsingDevice(), 4, new MultiCallback(14, holder));
    }
}
