/*
 * Shows a static terms-of-use screen. Its only wiring is a click listener on the back arrow, which
 * hands this activity to CloseClickListener.
 */
package com.selviro.seke.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.CloseClickListener;
import com.seke.audio.R;
import com.selviro.seke.ui.base.BaseActivity;

import app.binding.ThumbnailBinding;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

public class UserTernActivity extends BaseActivity<ThumbnailBinding> {
    @Override
    public final ActivityPresenter createBinding() {
        View view = getLayoutInflater().inflate(R.layout.terms_of_use, null, false);
        // id always holds the view currently being checked, so the exception names the first
        // missing one. For example, if the arrow is found but title_bar is absent, id is left at
        // title_bar.
        int id = R.id.iv_arrow;
        ImageView arrowView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow);
        if (arrowView != null) {
            id = R.id.title_bar;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                id = R.id.tv_title;
                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                    // title_bar and tv_title are only checked for presence; the binding keeps just
                    // the root and the arrow.
                    return new ThumbnailBinding((ConstraintLayout) view, arrowView);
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
    public final void initData() {

    }

    @Override
    public final void initListener() {
        // The arrow is exposed as backArrow on the binding; the listener receives this activity
        // along with its selector value.
        binding.backArrow.setOnClickListener(new CloseClickListener(11, this));
    }
}
