/*
 * Shows the privacy page, whose only behavior is a back arrow. createBinding requires iv_arrow,
 * title_bar and tv_title, throws naming the first one missing, and stores the arrow as the
 * binding's backArrow.
 */
package com.selviro.seke.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.CloseClickListener;
import com.seke.audio.R;
import com.selviro.seke.ui.base.BaseActivity;

import app.binding.AvatarOnlyBinding;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

public class PrivacyActivity extends BaseActivity<AvatarOnlyBinding> {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final ActivityPresenter createBinding() {
        View view = getLayoutInflater().inflate(R.layout.privacy_activity, null, false);
        int missingId = R.id.iv_arrow;
        // This is the only view kept; the title bar and title are checked for presence only.
        ImageView avatarImage = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
        if (avatarImage != null) {
            missingId = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                missingId = R.id.tv_title;
                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                    return new AvatarOnlyBinding((ConstraintLayout) view, avatarImage);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initListener() {
        // The arrow's click handling lives in CloseClickListener, which receives the code 10
        // together with this activity.
        binding.backArrow.setOnClickListener(new CloseClickListener(10, this));
    }
}
