/*
 * Displays a web page in an in-app WebView. The page URL and optional title come from the
 * launching Intent's "url" and "title" extras. createBinding checks the required views, initView
 * configures the WebView before any load, and initData loads the page. The back arrow is wired to
 * CloseClickListener.
 */
package com.selviro.seke.ui;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.CloseClickListener;
import com.seke.audio.R;
import com.selviro.lib.util.StringUtil;
import com.selviro.seke.ui.base.BaseActivity;

import app.binding.WebBinding;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

public class WebActivity extends BaseActivity<WebBinding> {
    @Override
    public final ActivityPresenter createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_web, null, false);
        // Each check first sets id to the view it looks for, so a layout missing, say, web_view
        // throws with that resource name rather than an earlier one.
        int id = R.id.iv_arrow;
        ImageView arrowView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
        if (arrowView != null) {
            id = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                id = R.id.tv_title;
                TextView titleView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
                if (titleView != null) {
                    id = R.id.web_view;
                    WebView webView = (WebView) ViewFinder.findChildViewById(view, R.id.web_view);
                    if (webView != null) {
                        return new WebBinding((ConstraintLayout) view, arrowView, titleView, webView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Installing a WebViewClient keeps link navigation inside this WebView. The
        // WebChromeClient gives the page a handler for browser-level UI events.
        binding.webView.setWebChromeClient(new WebChromeClient());
        binding.webView.setWebViewClient(new WebViewClient());

        // JavaScript and DOM storage are enabled for the loaded page. File access is allowed, but
        // pages loaded from file URLs may not reach other file URLs or other origins.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setAllowFileAccessFromFileURLs(false);
        binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // A null or empty title leaves whatever text the layout gives tv_title.
        if (!StringUtil.isNullOrEmpty(title)) {
            binding.titleText.setText(title);
        }
        String url = intent.getStringExtra("url");

        // With no URL the method returns early and the WebView stays blank, though the screen is
        // still shown.
        if (StringUtil.isNullOrEmpty(url)) {
            return;
        }

        binding.webView.loadUrl(url);
    }

    @Override
    public final void initListener() {
        // Uses the same listener class as the terms screen, with a different selector value.
        binding.backButton.setOnClickListener(new CloseClickListener(12, this));
    }
}
