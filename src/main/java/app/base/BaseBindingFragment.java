package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import viewbinding.ActivityPresenter;

/**
 * Base of the home fragments: the view comes from createBinding, then the init hooks run in order:
 * views, data, listeners.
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
        initData();
        initListeners();
    }

    public abstract ActivityPresenter createBinding();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();
}
