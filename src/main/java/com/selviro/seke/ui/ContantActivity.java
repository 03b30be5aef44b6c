/*
 * Shows a contact screen with a phone row and an email row. createBinding inflates the layout,
 * checks nine child views in order, throws NullPointerException naming the first one missing, and
 * builds a HeaderCardBinding from the root plus six of them. initListener then sets a close
 * handler on the back arrow and gives each row a ContactActionListener. The two row listeners
 * differ only in their integer argument: 0 for phone and 1 for email.
 */
package com.selviro.seke.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.CloseClickListener;
import com.seke.audio.R;
import com.selviro.seke.ui.base.BaseActivity;

import app.binding.HeaderCardBinding;

import app.listeners.ContactActionListener;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

public class ContantActivity extends BaseActivity<HeaderCardBinding> {

    public static final int defaultValue = 0;

    @Override
    public final ActivityPresenter createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_contact, null, false);
        // 逐个查找子视图，缺失时报出对应的资源名
        int id = R.id.email_tv;
        TextView emailText = (TextView) ViewFinder.findChildViewById(view, R.id.email_tv);
        if (emailText != null) {
            id = R.id.iv_arrow;
            ImageView arrowImage = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
            if (arrowImage != null) {
                id = R.id.iv_email;
                if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_email) != null) {
                    id = R.id.iv_phone;
                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_phone) != null) {
                        id = R.id.ll_email;
                        ConstraintLayout emailLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.ll_email);
                        if (emailLayout != null) {
                            id = R.id.ll_phone;
                            ConstraintLayout phoneLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.ll_phone);
                            if (phoneLayout != null) {
                                id = R.id.phone_tv;
                                TextView phoneText = (TextView) ViewFinder.findChildViewById(view, R.id.phone_tv);
                                if (phoneText != null) {
                                    id = R.id.title_bar;
                                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                                        id = R.id.tv_title;
                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                            // The arguments follow the constructor's order: phone
                                            // text before the arrow, and email text last. Swapping
                                            // two arguments of the same type would still compile,
                                            // so the order must be kept exactly.
                                            return new HeaderCardBinding((ConstraintLayout) view, phoneText, arrowImage,
                                                    emailLayout, phoneLayout, emailText);
                                        }
                                    }
                                }
                            }
                        }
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


        //    返回
        binding.backArrow.setOnClickListener(new CloseClickListener(4, this));

        // defaultValue is 0 here, which separates the phone row's action from the email row's
        // action, which uses 1.
        binding.phoneLayout.setOnClickListener(new ContactActionListener(this, defaultValue));

        binding.emailLayout.setOnClickListener(new ContactActionListener(this, 1));
    }

    @Override
    public final void initData() {


    }
}
