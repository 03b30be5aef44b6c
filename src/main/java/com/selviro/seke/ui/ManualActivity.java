/*
 * Shows a product manual inside a WebView as a column of images bundled with the app, but only
 * when the current device's product id is 1. createBinding checks the four required views and
 * keeps only the back arrow and the WebView. initData builds an HTML page and loads it, and
 * initListener connects the back arrow. For any other product id, the WebView is left without
 * content.
 */
package com.selviro.seke.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.CloseClickListener;
import com.seke.audio.R;
import com.selviro.seke.ui.base.BaseActivity;

import app.binding.WebPageBinding;

import app.manager.DeviceManager;
import app.manager.DeviceManager2;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

import java.util.HashMap;

/**
 *     activity_manual.xml
 */
public class ManualActivity extends BaseActivity<WebPageBinding> {
    public static final int defaultIndex=0;

    public ManualActivity() {
    }

    @Override
    public final ActivityPresenter createBinding() {
        // Same pattern as the other screens: each lookup stores its id first, so the exception
        // after the block can name whichever view was missing.
        View rootView = getLayoutInflater().inflate(R.layout.activity_manual, null, false);
        int id;
        //逐个查找布局中的必需控件，缺少任一控件时抛出异常
        missingId:
        {
            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivArrow == null) break missingId;
            id = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.tv_title;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) break missingId;
            id = R.id.web_view;
            WebView webView = (WebView) ViewFinder.findChildViewById(rootView, id);
            if (webView == null) break missingId;
            // The title bar and title text must exist in the layout, but they are not kept in the
            // binding.
            return new WebPageBinding((ConstraintLayout) rootView, ivArrow, webView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        HashMap devices = DeviceManager2.devices;
        // Reads getCurrentDevice rather than getConnectedDevice, and requires it to be non-null.
        int productId = DeviceManager.instance.getCurrentDevice().getProductId();
        if (productId== 1) {//该产品型号显示说明书图片

            WebView webView= binding.webView;

            webView.getSettings().setAllowFileAccess(true);//将webview设置为访问文件的能力
            // The inline CSS limits each image to the page width and keeps its aspect ratio. For
            // example, a 1080px-wide image in a 360px-wide view is drawn 360px wide, with its
            // height scaled by the same one third.
            String htmlContent = "<html><head><style>img { max-width: 100%; height: auto; }</style></head><body>";//内嵌样式：图片最大宽度100%，高度按比例缩放
            htmlContent += "<img src=\"file:///android_asset/iv_manual_1.png\" />";//选择插入图片
            htmlContent += "<img src=\"file:///android_asset/iv_manual_2.png\" />";//导入文件空间的图片，一张张配置
            htmlContent += "<img src=\"file:///android_asset/iv_manual_3.png\" />";
            htmlContent += "<img src=\"file:///android_asset/iv_manual_4.png\" />";
            htmlContent += "<img src=\"file:///android_asset/iv_manual_5.png\" />";
            htmlContent += "<img src=\"file:///android_asset/iv_manual_6.png\" />";
            htmlContent += "<img src=\"file:///android_asset/iv_manual_7.png\" />";
            htmlContent += "<img src=\"file:///android_asset/iv_manual_8.png\" />";
            htmlContent += "</body></html>";//结束body

            // The images appear top to bottom in the order they were appended, from iv_manual_1 to
            // iv_manual_8.
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);//以HTML方式加载内容
        }
    }

    @Override
    public final void initListener() {
        binding.backIcon.setOnClickListener(new CloseClickListener(8,this));//返回

    }

    @Override
    public final void initView() {

    }
}
