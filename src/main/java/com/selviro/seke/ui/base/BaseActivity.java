package com.selviro.seke.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.selviro.lib.util.MultiLanguageUtils;
import com.selviro.lib.util.ThemeUtil;

import viewbinding.ActivityPresenter;

/**
 * Base Activity
 *
 */
public abstract class BaseActivity<T extends ActivityPresenter> extends AppCompatActivity {
    public T binding;
    public final String simpleName;
    public boolean resumed;

    public BaseActivity() {
        simpleName = getClass().getSimpleName();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Every base context passes through MultiLanguageUtils before the framework sees it. The
        // method is final so subclasses cannot skip this wrapping.
        super.attachBaseContext(MultiLanguageUtils.attachBaseContext(newBase));
    }

    /**
     * Final, so subclasses only plug in through createBinding and the three init hooks.
     * createBinding must not return null, because its root becomes the content view. The init
     * hooks then run in order: view, data, listeners.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding = (T) createBinding();
        setContentView(binding.getRoot());

        initView();
        initData();
        initListener();

        ThemeUtil.setStatusBarTransparent(getWindow());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumed is true only between onResume and onPause.
        this.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    /**
     * Initial view
     */
    public abstract void initView();

    /**
     * Initial data
     */
    public abstract void initData();

    /**
     * init listener
     */
    public abstract void initListener();

    /**
     * Create Binding
     */
    public abstract ActivityPresenter createBinding();


}
