/*
 * Privacy consent screen. It shows the pro_1 text with the privacy policy and user agreement
 * phrases turned into black, tappable links, and wires the ok and no buttons to
 * PrivacyDialogClickListener with codes 0 and 1. Pressing back runs the default handling and then
 * opens the home screen.
 */
package com.selviro.seke.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seke.audio.R;
import com.selviro.seke.ui.base.BaseActivity;

import app.binding.DialogActionBinding;

import app.listeners.PrivacyDialogClickListener;
import app.listeners.PolicyLinkSpan;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

public class DialogActivity extends BaseActivity<DialogActionBinding> {

    public static final int DEFAULT_CODE = 0;

    @Override
    public final ActivityPresenter createBinding() {
        View rootView = getLayoutInflater().inflate(R.layout.activity_dialog, null, false);
        // missingId follows each lookup so the exception names the first of the three views that
        // is absent.
        int missingId = R.id.btn_dialog_custom_ok;
        AppCompatButton okButton = (AppCompatButton) ViewFinder.findChildViewById(rootView, R.id.btn_dialog_custom_ok);
        if (okButton != null) {
            missingId = R.id.btn_dialog_no;
            TextView noButton = (TextView) ViewFinder.findChildViewById(rootView, R.id.btn_dialog_no);
            if (noButton != null) {
                missingId = R.id.tv_dialog_splash;
                TextView splashText = (TextView) ViewFinder.findChildViewById(rootView, R.id.tv_dialog_splash);
                if (splashText != null) {
                    return new DialogActionBinding((ConstraintLayout) rootView, okButton, noButton, splashText);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {

        String privacyPolicy = getString(R.string.privacy_policy);
        String userAgreement = getString(R.string.user_agreement);
        String content = getString(R.string.pro_1);
        /* 获取隐私协议在字符串中的位置 */
        int privacyStartIndex = content.indexOf(privacyPolicy);
        // Each phrase's span runs from its first occurrence in pro_1 to that index plus its
        // length. For example, a 4-character phrase at index 10 covers 10 up to 14, end exclusive.
        // Both phrases must occur in pro_1, because indexOf returns -1 when a phrase is not found.
        int privacyEndIndex = privacyStartIndex + privacyPolicy.length();
        /* 获取用户协议在字符串中的位置 */
        int userAgreementStartIndex = content.indexOf(userAgreement);
        int userAgreementEndIndex = userAgreementStartIndex + userAgreement.length();
        /* 创建spanable */
        SpannableString spannableString = new SpannableString(content);
        /* 设置点击事件和黑色 */
        spannableString.setSpan(new PolicyLinkSpan(this, 0), privacyStartIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The link span and the black colour span cover the same range. The link spans get code 0
        // for the privacy policy and code 1 for the user agreement.
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), privacyStartIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new PolicyLinkSpan(this, 1), userAgreementStartIndex, userAgreementEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), userAgreementStartIndex, userAgreementEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        /* 设置可点击 */
        binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
        /*设置文字*/
        binding.messageText.setText(spannableString);
        binding.okButton.setOnClickListener(new PrivacyDialogClickListener(this, 0));

        binding.noButton.setOnClickListener(new PrivacyDialogClickListener(this, 1));
    }


    @Override
    public final void initView() {

    }

    @Override
    public final void initListener() {
    }

    @Override
    public final void onBackPressed() {
        // After the default back handling, an ACTION_MAIN intent with CATEGORY_HOME is started,
        // which brings up the home screen.
        super.onBackPressed();

        // 激活返回桌面功能
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }
}
