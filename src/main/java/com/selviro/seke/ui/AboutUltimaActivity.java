/*
 * Shows a screen with a title bar, a back arrow and a web view. createBinding inflates the layout,
 * checks the four required children in turn, and wraps them with the root in an
 * AboutUltimaBinding. initListener reads that binding, so it must run after the binding exists,
 * and makes the arrow close the screen. initView and initData are empty.
 */
package com.selviro.seke.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.seke.audio.R;
import com.selviro.seke.ui.base.BaseActivity;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

import binding.AboutUltimaBinding;

public class AboutUltimaActivity extends BaseActivity<AboutUltimaBinding> {

    @Override
    public final ActivityPresenter createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_about_ultima, null, false);
        // 逐个查找子视图，缺失时报出对应的资源名
        int id = R.id.iv_arrow;
        ImageView arrowImage = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
        if (arrowImage != null) {
            id = R.id.title_bar;
            ConstraintLayout titleBar = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar);
            if (titleBar != null) {
                id = R.id.tv_title;
                TextView titleText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                if (titleText != null) {
                    id = R.id.web_view;
                    WebView webView = (WebView) ViewFinder.findChildViewById(view, R.id.web_view);
                    if (webView != null) {
                        // The inflated root is cast to ConstraintLayout, so the layout's top
                        // element must be one, or the cast throws ClassCastException.
                        return new AboutUltimaBinding((ConstraintLayout) view, arrowImage, titleBar, titleText, webView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void initListener() {
        // The arrow simply finishes this activity, returning to whatever screen started it.
        binding.backIcon.setOnClickListener(view -> finish());
    }

    @Override
    public final void initData() {

    }
}
