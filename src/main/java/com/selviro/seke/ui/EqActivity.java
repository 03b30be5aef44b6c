/*
 * Runs an equalizer preset screen. createBinding inflates activity_eq and confirms that every
 * expected view exists. It then wraps the root and five image views in an IconGridBinding.
 * initListener and initData read `binding`, so that result must already be in place when they run.
 * initListener gives the back arrow and each of the four preset icons its own listener built with
 * this activity. initData gets two view models scoped to this activity and observes their live
 * data through two EqPresetObserver instances told apart by index.
 */
package com.selviro.seke.ui;

import androidx.lifecycle.ViewModelProvider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.IconGridBinding;

import app.listeners.EqPresetClickListener;
import app.listeners.EqPresetObserver;

import app.viewmodel.EqViewModel;
import app.viewmodel.VoiceModeViewModel;

import app.listeners.CloseClickListener;
import com.seke.audio.R;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.seke.ui.base.BaseActivity;

import dialogs.ConfirmDialog;
import dialogs.EqDialogFragment;

import viewbinding.ActivityPresenter;

import views.ViewFinder;

public class EqActivity extends BaseActivity<IconGridBinding> {

    /**
     * Assigned in initData from the activity-scoped provider, so it is null before initData has
     * run.
     */
    public EqViewModel viewModel;

    public static final int UNSET = 0;

    /**
     * Final and created in the constructor, so one dialog instance serves the whole life of this
     * activity object.
     */
    public final EqDialogFragment eqDialog;

    public EqActivity() {
        new ConfirmDialog();
        this.eqDialog = new EqDialogFragment();
    }

    @Override
    public final void initListener() {
        binding.backArrow.setOnClickListener(new CloseClickListener(6, this));

        // All four icons get a separate listener with the same activity. The index matches the
        // icon it is set on: 0 default, 1 low, 2 person, 3 custom.
        binding.defaultEqIcon.setOnClickListener(new EqPresetClickListener(this, 0));
        binding.lowEqIcon.setOnClickListener(new EqPresetClickListener(this, 1));
        binding.personEqIcon.setOnClickListener(new EqPresetClickListener(this, 2));
        binding.customEqIcon.setOnClickListener(new EqPresetClickListener(this, 3));

    }

    @Override
    public final void initView() {

    }

    @Override
    public final void initData() {
        ThemeUtil.setStatusBarTransparent(getWindow());

        // ViewModelProvider(this) keys the model to this activity's ViewModelStore. Repeated
        // calls, including after a configuration change, return the same instance instead of a new
        // one.
        VoiceModeViewModel connectionViewModel = new ViewModelProvider(this).get(VoiceModeViewModel.class);

        // Observing with `this` as the LifecycleOwner means values are delivered only while the
        // activity is at least started, and the observer is removed on destroy. Index 0 tells this
        // observer apart from the one on the equalizer data.
        connectionViewModel.getStatus().observe(this, new EqPresetObserver(this, 0));

        // The field is stored before the observer is attached, so any code reached from the
        // observer's first callback sees a non-null viewModel.
        this.viewModel = new ViewModelProvider(this).get(EqViewModel.class);
        viewModel.getEqLiveData().observe(this, new EqPresetObserver(this, 1));
    }

    // Binds the layout's views; throws if a required view is missing
    @Override
    public final ActivityPresenter createBinding() {
        // A null parent with attachToRoot false returns the layout's own root, unattached. It is
        // later cast to ConstraintLayout for the binding, so the layout's top element must be one.
        View root = getLayoutInflater().inflate(R.layout.activity_eq, null, false);
        // Each step writes the id it is about to look up into missingId before searching. When a
        // lookup returns null, missingId already names the failed view and control falls through
        // to the throw. For example, if iv_eq_low is absent, missingId is set to iv_eq_low, the
        // lookup returns null, and the message names that view.
        int missingId = R.id.iv_arrow;
        ImageView ivArrow = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_arrow);
        if (ivArrow != null) {
            missingId = R.id.iv_eq_custom;
            ImageView ivEqCustom = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_eq_custom);
            if (ivEqCustom != null) {
                missingId = R.id.iv_eq_default;
                ImageView ivEqDefault = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_eq_default);
                if (ivEqDefault != null) {
                    missingId = R.id.iv_eq_low;
                    ImageView ivEqLow = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_eq_low);
                    if (ivEqLow != null) {
                        missingId = R.id.iv_eq_person;
                        ImageView ivEqPerson = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_eq_person);
                        if (ivEqPerson != null) {
                            missingId = R.id.ll_custom;
                            // The rows, title bar and text views from here on are only checked for
                            // presence. They are never passed to the binding, whose constructor
                            // receives just the root and the five image views.
                            if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.ll_custom) != null) {
                                missingId = R.id.ll_default;
                                if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.ll_default) != null) {
                                    missingId = R.id.ll_low;
                                    if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.ll_low) != null) {
                                        missingId = R.id.ll_person;
                                        if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.ll_person) != null) {
                                            missingId = R.id.title_bar;
                                            if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.title_bar) != null) {
                                                missingId = R.id.tv_custom1;
                                                if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_custom1) != null) {
                                                    missingId = R.id.tv_custom2;
                                                    if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_custom2) != null) {
                                                        missingId = R.id.tv_default1;
                                                        if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_default1) != null) {
                                                            missingId = R.id.tv_default2;
                                                            if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_default2) != null) {
                                                                missingId = R.id.tv_low1;
                                                                if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_low1) != null) {
                                                                    missingId = R.id.tv_low2;
                                                                    if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_low2) != null) {
                                                                        missingId = R.id.tv_person1;
                                                                        if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_person1) != null) {
                                                                            missingId = R.id.tv_person2;
                                                                            if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_person2) != null) {
                                                                                missingId = R.id.tv_title;
                                                                                if ((TextView) ViewFinder.findChildViewById(root, R.id.tv_title) != null) {
                                                                                    return new IconGridBinding((ConstraintLayout) root, ivArrow,
                                                                                            ivEqCustom, ivEqDefault, ivEqLow, ivEqPerson);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed. getResourceName turns the integer id into its full
        // resource name, so the message names the view rather than a number.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
