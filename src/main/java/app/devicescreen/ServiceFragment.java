/*
 * Shows the white noise section and a two-column product grid filtered by a category tab. onResume
 * restores the last saved white noise, then requests fresh white noise and product lists from the
 * API. The responses go into view models whose LiveData observers update the screen.
 * currentCategory, set to 1 in initData and changed by ServiceTabClickListener, picks which
 * category id showProducts keeps, and the tab listener re-filters the product list already held in
 * the LiveData.
 */
package app.devicescreen;

import app.device.callback.ActionCallback;
import app.base.BaseBindingFragment;
import app.binding.ServiceBinding;
import app.media.extractor.MultiCallback;
import androidx.lifecycle.ViewModelProvider;
import api.AppServices;
import app.observer.ObserverCallback;
import app.ui.list.HomeListAdapter;
import viewbinding.ActivityPresenter;
import app.viewmodel.ResponseCallback;
import app.viewmodel.ContentViewModel;
import app.viewmodel.WhiteNoiseViewModel;
import views.ViewFinder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seke.audio.R;
import com.selviro.lib.util.GsonUtil;
import com.selviro.lib.util.SpUtil;
import com.selviro.lib.util.StringUtil;
import com.selviro.lib.util.ThemeUtil;
import com.selviro.seke.data.MusicData;
import com.selviro.seke.data.ProductInfo;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseBindingFragment<ServiceBinding> {
    public static final int INITIAL_STATE = 0;
    public WhiteNoiseViewModel whiteNoiseViewModel;

    /**
     * Obtained from the activity's provider, so other screens of the same activity share the
     * product list.
     */
    public ContentViewModel productViewModel;
    public HomeListAdapter productAdapter;
    /**
     * 1, 2 and 3 select category ids "3", "4" and "5"; with any other value showProducts submits
     * nothing.
     */
    public int currentCategory;

    @Override
    public final ActivityPresenter createBinding() {
        View view = getLayoutInflater().inflate(R.layout.fragment_service, null, false);
        int missingId = R.id.rl_white_noise;
        ConstraintLayout whiteNoiseLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.rl_white_noise);
        if (whiteNoiseLayout != null) {
            missingId = R.id.rv_product_list;
            RecyclerView productList = (RecyclerView) ViewFinder.findChildViewById(view, R.id.rv_product_list);
            if (productList != null) {
                missingId = R.id.tv_content_choose;
                if (ViewFinder.findChildViewById(view, R.id.tv_content_choose) != null) {
                    missingId = R.id.tv_earphone;
                    TextView earphoneTab = (TextView) ViewFinder.findChildViewById(view, R.id.tv_earphone);
                    if (earphoneTab != null) {
                        missingId = R.id.tv_OWS;
                        TextView owsTab = (TextView) ViewFinder.findChildViewById(view, R.id.tv_OWS);
                        if (owsTab != null) {
                            missingId = R.id.tv_TWS;
                            TextView twsTab = (TextView) ViewFinder.findChildViewById(view, R.id.tv_TWS);
                            if (twsTab != null) {
                                missingId = R.id.tv_title;
                                if (ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                    return new ServiceBinding((ConstraintLayout) view, whiteNoiseLayout, productList,
                                            earphoneTab, owsTab, twsTab);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // The status bar padding goes on the white noise layout rather than on the root view.
        binding.whiteNoiseLayout.setPadding(0, ThemeUtil.getStatusBarHeight(requireContext()), 0, 0);
        productAdapter = new HomeListAdapter(1);
        binding.productList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.productList.setAdapter(productAdapter);
        // Product clicks are routed back to this fragment through the callback.
        productAdapter.clickCallback = new ActionCallback(28, this);
    }

    @Override
    public final void initData() {
        // Starting at 1 makes the first tab's filter apply before any tab is clicked.
        currentCategory = 1;
        productViewModel = new ViewModelProvider(requireActivity()).get(ContentViewModel.class);
        productViewModel.liveData.observe(this, new ObserverCallback(27, this));
        // Scoped to this fragment, unlike the activity-scoped product view model.
        whiteNoiseViewModel = new ViewModelProvider(this).get(WhiteNoiseViewModel.class);
        whiteNoiseViewModel.currentNoise.observe(this, new MultiCallback(18, this));
    }

    @Override
    public final void initListeners() {
        binding.twsTab.setOnClickListener(new ServiceTabClickListener(this, 0));
        binding.owsTab.setOnClickListener(new ServiceTabClickListener(this, 1));
        binding.earphoneTab.setOnClickListener(new ServiceTabClickListener(this, 2));
    }

    public final void showProducts(List<ProductInfo> products) {
        // A null list occurs when the product LiveData has no value yet; the adapter then keeps
        // its current items.
        if (products == null) {
            return;
        }
        // The cap applies before filtering, so only the first 20 products are candidates. Example:
        // with 35 products, a matching product at index 25 is never shown.
        int maxProducts = Math.min(products.size(), 20); // Limit to 20 products
        // subList is a view over the given list, not a copy.
        List<ProductInfo> limitedProducts = products.subList(0, maxProducts);
        List<ProductInfo> filteredList = new ArrayList<>();
        // The three category blocks are exclusive because currentCategory holds one value; a fresh
        // list is submitted each time.
        if (currentCategory == 1) {
            for (int i = 0; i < limitedProducts.size(); i++) {
                // getCateId is compared as a string, so a number-typed or padded id would not
                // match.
                if (limitedProducts.get(i).getCateId().equals("3")) {
                    filteredList.add(limitedProducts.get(i));
                }
            }
            productAdapter.submitList(filteredList);
        }
        if (currentCategory == 2) {
            for (int i = 0; i < limitedProducts.size(); i++) {
                if (limitedProducts.get(i).getCateId().equals("4")) {
                    filteredList.add(limitedProducts.get(i));
                }
            }
            productAdapter.submitList(filteredList);
        }
        if (currentCategory == 3) {
            for (int i = 0; i < limitedProducts.size(); i++) {
                if (limitedProducts.get(i).getCateId().equals("5")) {
                    filteredList.add(limitedProducts.get(i));
                }
            }
            productAdapter.submitList(filteredList);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        WhiteNoiseViewModel noiseViewModel = whiteNoiseViewModel;
        // Restore the last chosen white noise before reloading from the server
        String savedNoise = SpUtil.getInstance().getString("current_white_noise", "");
        if (!StringUtil.isNullOrEmpty(savedNoise)) {
            // The saved value is JSON for a MusicData object; setValue notifies the white noise
            // observer right away on the main thread.
            MusicData music = GsonUtil.fromJson(savedNoise, MusicData.class);
            noiseViewModel.currentNoise.setValue(music);
        }
        // Both requests run asynchronously and are sent again on every resume; their results
        // arrive later through the view models.
        AppServices.getApi().getWhiteNoise().enqueue(new ResponseCallback(noiseViewModel, 1));
        AppServices.getApi().getProducts().enqueue(new ResponseCallback(productViewModel, 0));
    }
}
