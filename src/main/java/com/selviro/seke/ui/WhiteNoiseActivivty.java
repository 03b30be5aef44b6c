/*
 * Shows a white-noise list in a RecyclerView and opens a time picker when the custom row is
 * tapped. createBinding only checks that the expected views exist and keeps just the root.
 * initView then creates the adapter, initData loads WebNoiseData and feeds its LiveData list into
 * that adapter, and initListener wires the custom row to the dialog. initData depends on initView
 * having already set the adapter field.
 */
package com.selviro.seke.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seke.audio.R;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.seke.ui.base.BaseActivity;

import app.binding.RootOnlyBinding;

import viewbinding.ActivityPresenter;

import app.ui.list.WhiteNoiseAdapter;

import views.ViewFinder;

import dialogs.TimePickerDialog;

import noise.WhiteNoiseData;

public class WhiteNoiseActivivty extends BaseActivity<RootOnlyBinding> {
    /**
     * Null until initView assigns it; initData's method reference needs it to be set by then.
     */
    public WhiteNoiseAdapter adapter;
    /**
     * One dialog instance is created per activity and reused for every tap on the custom row.
     */
    public final TimePickerDialog timePickerDialog;

    public WhiteNoiseActivivty() {
        timePickerDialog = new TimePickerDialog();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final ActivityPresenter createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_white_noise, null, false);
        // The long chain checks each required child in a fixed order, and id follows along. If
        // everything up to tv_low2 exists but tv_person1 is missing, the exception names
        // tv_person1.
        int id = R.id.iv_arrow;
        if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_arrow) != null) {
            id = R.id.iv_eq_custom;
            if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_eq_custom) != null) {
                id = R.id.iv_eq_default;
                if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_eq_default) != null) {
                    id = R.id.iv_eq_low;
                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_eq_low) != null) {
                        id = R.id.iv_eq_person;
                        if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_eq_person) != null) {
                            id = R.id.ll_custom;
                            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.ll_custom) != null) {
                                id = R.id.ll_default;
                                if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.ll_default) != null) {
                                    id = R.id.ll_low;
                                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.ll_low) != null) {
                                        id = R.id.ll_person;
                                        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.ll_person) != null) {
                                            id = R.id.title_bar;
                                            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.title_bar) != null) {
                                                id = R.id.tv_custom1;
                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_custom1) != null) {
                                                    id = R.id.tv_custom2;
                                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_custom2) != null) {
                                                        id = R.id.tv_default1;
                                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_default1) != null) {
                                                            id = R.id.tv_default2;
                                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_default2) != null) {
                                                                id = R.id.tv_low1;
                                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_low1) != null) {
                                                                    id = R.id.tv_low2;
                                                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_low2) != null) {
                                                                        id = R.id.tv_person1;
                                                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_person1)
                                                                                != null) {
                                                                            id = R.id.tv_person2;
                                                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_person2)
                                                                                    != null) {
                                                                                id = R.id.tv_title;
                                                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title)
                                                                                        != null) {
                                                                                    // None of the checked children are stored in the
                                                                                    // binding, so later code finds views again with
                                                                                    // findViewById. rv_white_noise is not among the
                                                                                    // checked IDs.
                                                                                    return new RootOnlyBinding((ConstraintLayout) view);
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // The status bar is made transparent before the list is attached. The adapter is created
        // once here and stored in the field so initData can observe into it.
        ThemeUtil.setStatusBarTransparent(getWindow());
        ((RecyclerView) findViewById(R.id.rv_white_noise)).setAdapter(adapter = new WhiteNoiseAdapter());
    }

    @Override
    public final void initData() {
        // load() runs before observing, so the observer receives whatever value the list holds
        // once the activity's lifecycle is active.
        WhiteNoiseData.load();
        // The method reference binds the adapter present at this moment and throws if it is still
        // null. The observation is tied to this activity's lifecycle, so it stops when the
        // activity is destroyed.
        WhiteNoiseData.list.observe(this, adapter::submitList);
    }

    @Override
    public final void initListener() {
        // Shows the shared time picker through the support fragment manager, using this activity's
        // simpleName as the fragment tag.
        findViewById(R.id.ll_custom).setOnClickListener(v -> timePickerDialog.show(getSupportFragmentManager(), simpleName));
    }


}
