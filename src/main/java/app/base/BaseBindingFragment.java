package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import viewbinding.ActivityPresenter;

/**
 * Base of the home fragments: the view comes from createBinding, then the hooks run in order:
 * views, data, listeners. The pages name the hooks in one of two ways (initViews / initData /
 * initListeners, or applyStatusBarPadding / observeViewModels / setListeners); each overrides its
 * own set.
 */
public abstract class BaseBindingFragment<B> extends Fragment {
    public B binding;
    public final String tag = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActivityPresenter created = createBinding();
        binding = (B) created;
        return created.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        applyStatusBarPadding();
        initData();
        observeViewModels();
        initListeners();
        setListeners();
    }

    public abstract ActivityPresenter createBinding();

    public void initViews() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    public void applyStatusBarPadding() {
    }

    public void observeViewModels() {
    }

    public void setListeners() {
    }
}
