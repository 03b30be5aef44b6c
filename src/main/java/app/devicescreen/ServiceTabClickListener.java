/*
 * Handles clicks on the three product tabs: it sets currentCategory (tabType 0 gives 1, 1 gives 2,
 * any other value gives 3) and re-filters the product list already held in the LiveData. Before
 * any product response arrives that value is null, and showProducts returns without change.
 */
package app.devicescreen;

import android.view.View;

import java.util.List;

public final class ServiceTabClickListener implements View.OnClickListener {
    public final int tabType;
    public final ServiceFragment fragment;

    public ServiceTabClickListener(ServiceFragment fragment, int tabType) {
        this.tabType = tabType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (tabType) {
            case 0:
                fragment.currentCategory = 1;
                fragment.showProducts((List) fragment.productViewModel.liveData.getValue());
                return;
            case 1:
                fragment.currentCategory = 2;
                fragment.showProducts((List) fragment.productViewModel.liveData.getValue());
                return;
            default:
                fragment.currentCategory = 3;
                fragment.showProducts((List) fragment.productViewModel.liveData.getValue());
                return;
        }
    }
}
