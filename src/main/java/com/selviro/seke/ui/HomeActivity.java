/*
 * Runs the main screen: a ViewPager2 filled by MainPagerAdapter and driven by a bottom navigation
 * view. createBinding requires both views. initView sets up the pager, and initData picks the
 * first page from the current device's connection state, turns off swiping and attaches the
 * navigation listener. switchPage moves pages after a delay, and onBackPressed returns to page 0
 * before leaving to the home screen.
 */
package com.selviro.seke.ui;

import tasks.DelayedAction;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.MainTabsBinding;

import app.device.callback.ActionCallback;

import app.listeners.HomePageChangeCallback;

import app.manager.DeviceManager;
import app.manager.DeviceManager2;

import app.ui.list.MainPagerAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.seke.audio.R;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.seke.data.DeviceInfo;
import com.selviro.seke.ui.base.BaseActivity;

import java.util.HashMap;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

/**
 * 主页
 */
public class HomeActivity extends BaseActivity<MainTabsBinding> {

    public static final int UNSET = 0;


    // Binds the layout's views; throws if a required view is missing
    @Override
    public final ActivityPresenter createBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_home, null, false);
        // missingId is set before each lookup, so the exception names the first view that is
        // missing.
        int missingId = R.id.home_navigation;
        BottomNavigationView bottomNav = (BottomNavigationView) ViewFinder.findChildViewById(root, R.id.home_navigation);
        if (bottomNav != null) {
            missingId = R.id.viewPager;
            ViewPager2 pager = (ViewPager2) ViewFinder.findChildViewById(root, R.id.viewPager);
            if (pager != null) {
                return new MainTabsBinding((ConstraintLayout) root, bottomNav, pager);
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        //状态栏颜色
        ThemeUtil.setStatusBarTransparent(getWindow());

        // Keeps up to five pages on each side of the current one created and retained instead of
        // rebuilt when revisited.
        binding.pager.setOffscreenPageLimit(5);
        binding.pager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), getLifecycle()));
        binding.pager.registerOnPageChangeCallback(new HomePageChangeCallback(this));
    }

    @Override
    public final void initData() {
        HashMap deviceMap = DeviceManager.devices;

        DeviceInfo info = DeviceManager2.INSTANCE.getCurrentDevice();

        // A connected current device opens page 1. No device, or a disconnected one, opens page 0.
        if (info != null && info.isConnected()) binding.pager.setCurrentItem(1);
        else binding.pager.setCurrentItem(0);

        // With swiping off, page changes come only from code, such as the navigation listener or
        // switchPage.
        binding.pager.setUserInputEnabled(false); // 禁用 ViewPager2 的滑动到别

        binding.bottomNav.setOnItemSelectedListener(new ActionCallback(21, this));

    }

    @Override
    public final void initListener() {

    }

    /**
     * Compares against the page shown at call time only. If the index differs, an action is posted
     * 500 ms later. The action is not cancelled or rechecked here, so several quick calls post
     * several actions.
     */
    public final void switchPage(int index) {
        if (binding.pager.getCurrentItem() != index) {
            // The no-argument Handler binds to the calling thread's Looper, so the action runs on
            // that thread.
            new Handler().postDelayed(new DelayedAction(index, 4, this), 500);
        }
    }


    @Override
    public final void onBackPressed() {
        // Back on any page other than 0 returns to page 0. On page 0 it launches the home screen
        // with ACTION_MAIN and CATEGORY_HOME. super.onBackPressed is not called, so this activity
        // is never finished by back.
        if (binding.pager.getCurrentItem() != 0) binding.pager.setCurrentItem(0);
        else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
