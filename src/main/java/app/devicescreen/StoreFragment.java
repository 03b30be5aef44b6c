/*
 * Shows the store screen, which holds only a title. createBinding requires the tv_title view and
 * throws naming it if absent. initViews makes the status bar transparent, and initData and
 * initListeners do nothing.
 */
package app.devicescreen;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.seke.audio.R;
import com.selviro.lib.util.ThemeUtil;

import app.base.BaseBindingFragment;
import app.util.GeneralHelper;
import viewbinding.ActivityPresenter;
import views.ViewFinder;

public class StoreFragment extends BaseBindingFragment<GeneralHelper> {

    @Override
    public final ActivityPresenter createBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_store, null, false);
        TextView titleText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_title);
        if (titleText == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_title);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root cast requires the layout's top element to be a ConstraintLayout.
        return new GeneralHelper((ConstraintLayout) view, titleText, 18);
    }

    @Override
    public final void initViews() {
        ThemeUtil.setStatusBarTransparent(getActivity().getWindow());

    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListeners() {

    }

}
