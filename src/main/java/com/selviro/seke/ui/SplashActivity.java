/*
 * Sets up the app at launch. It restores the saved token and user info from SpUtil, asks the
 * server for a fresh copy of that user, and applies the saved night mode. It then branches on the
 * stored privacy-agreement flag. With the flag set, it initializes the map and location SDK, the
 * device manager, the utility and analytics libraries, then opens HomeActivity. Without it,
 * policyRunnable is posted on the handler to run one second later, and a back press removes that
 * runnable again.
 */
package com.selviro.seke.ui;

import androidx.lifecycle.ViewModelProvider;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.seke.audio.R;
import com.umeng.commonsdk.UMConfigure;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.seke.data.UserInfo;
import com.selviro.seke.ui.base.BaseActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import app.binding.ModeRootBinding;

import app.manager.DeviceManager2;
import app.manager.DeviceRegistry;
import app.manager.UserInfoCallback;
import app.manager.UserManagerHolder;

import api.AppServices;

import appinit.AppInitHelper;

import com.blankj.utilcode.util.Utils;

import app.listeners.SplashRunnable;

import user.UserManager;

import app.viewmodel.UserInfoViewModel;

import dialogs.ConfirmDialog;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

import app.callback.IntCallback;

import java.util.HashMap;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends BaseActivity<ModeRootBinding> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Built with the no-argument constructor while the activity is being constructed on the main
     * thread, so runnables posted here run on the main looper.
     */
    public final Handler handler = new Handler();
    /**
     * Both runnables are instances of the same class holding this activity, differing only in the
     * second argument; only policyRunnable is posted or removed in this class.
     */
    public final SplashRunnable homeRunnable = new SplashRunnable(this, 0);
    public final SplashRunnable policyRunnable = new SplashRunnable(this, 1);

    public SplashActivity() {
        // Registering in the constructor meets the Activity Result API rule that registration
        // happens before the activity is started; results are handed to IntCallback together with
        // this activity.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new IntCallback(15, this));
        new ConfirmDialog();
    }


    @Override
    public final ActivityPresenter createBinding() {
        // The view is inflated without a parent and not attached, because the returned binding's
        // root becomes the activity's content.
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        ImageView splashImage = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_splash);
        // iv_splash is the only required child, so a layout without it fails at once with an
        // exception naming that resource ID.
        if (splashImage == null) {
            String resourceName = view.getResources().getResourceName(R.id.iv_splash);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new ModeRootBinding((ConstraintLayout) view, splashImage, 0);
    }


    @Override
    public final void initView() {
    }

    @Override
    public final void initData() {
        // The "pop" flag is written on every launch, before and regardless of the policy branch
        // below.
        SpUtil.getInstance().putBoolean("pop", true);

        // Creates or fetches the activity-scoped UserInfoViewModel without keeping a reference to
        // it here.
        new ViewModelProvider(this).get(UserInfoViewModel.class);

        UserManager userManager = UserManagerHolder.INSTANCE;
        userManager.token = SpUtil.getInstance().getString("user_token", "");
        // userInfo is assigned from the stored JSON even when the request is skipped. The refresh
        // is enqueued only when parsing yields an object and a token is present, and the response
        // goes to UserInfoCallback with the same UserManager.
        if ((userManager.userInfo = GsonUtil.fromJson(SpUtil.getInstance().getString("user_info", ""), UserInfo.class))
                != null && userManager.token != null) {
            AppServices.getApi().getUserInfo(userManager.userInfo.getUid()).enqueue(new UserInfoCallback(userManager));
        }


        // Follows the system when no night mode has been saved yet.
        ThemeUtil.changeNightMode(SpUtil.getInstance().getInt("night_mode_sp", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM));
        // All SDK setup and the jump to HomeActivity happen only after the user has agreed to the
        // privacy policy at some earlier point, as saved under "is_agree_policy".
        if (SpUtil.getInstance().getBoolean("is_agree_policy", false)) {
            LocationClient.setAgreePrivacy(true);
            // The agreement flags for location and map are set before SDKInitializer.initialize,
            // so initialization runs with consent already recorded.
            SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
            SDKInitializer.initialize(getApplicationContext());
            SDKInitializer.setCoordType(CoordType.BD09LL);
            // Reading the field makes sure the registry's static state is initialized.
            HashMap devices = DeviceRegistry.devices;
            DeviceManager2.INSTANCE.register();
            Utils.init(getApplication());

            // Creates the shared AppInitHelper only when none exists, so repeated launches reuse
            // the same instance before init is called.
            if (AppInitHelper.instance == null) {
                AppInitHelper.instance = new AppInitHelper(11);
            }
            AppInitHelper.init(getApplication());
            // preInit runs before init with the same key and channel.
            UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "Umeng");
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", 1, "");

            // 用户已同意隐私政策，正常跳转
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            // The splash activity is not finished after starting HomeActivity, so it stays below
            // it on the back stack.
            startActivity(intent);
        } else if (!SpUtil.getInstance().getBoolean("is_agree_policy", false)) {
            // The pending runnable is kept in a field so onBackPressed can remove it before the
            // one-second delay elapses.
            handler.postDelayed(policyRunnable, 1000L);
        }
    }

    @Override
    public final void initListener() {
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Drops the pending policy runnable so it cannot fire after the activity finishes.
        handler.removeCallbacks(policyRunnable);
        // Runs after the callback has been removed, so the activity closes even if the base class
        // changes what super.onBackPressed does.
        finish();
    }
}
