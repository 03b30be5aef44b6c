package app.ui.list;

import android.app.Activity;
import android.app.FragmentManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DeviceItemBinding;
import app.binding.DeviceItemBindingBase;
import app.viewbinding.ContextItemBinding;
import app.viewutil.ViewFinder;

import collection.ArrayMap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.seke.audio.R;
import com.selviro.seke.data.DeviceListItem;
import com.selviro.seke.data.ProductInfo;

import java.util.List;

import manager.FrameWaiter;
import manager.RequestManagerRetriever;

import util.Util;

/**
 * Rows are scanned devices only when type is 0; any other type gives product rows. The diff type
 * follows a separate rule: codeType 1 gives product diffing (2), and every other value gives
 * device diffing (1).
 */
public final class HomeListAdapter extends ListAdapter {
    public final int type;
    public Object tag;

    public HomeListAdapter(int codeType) {
        super(new ItemDiffCallback(codeType == 1 ? 2 : 1));
        this.type = codeType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.type) {
            case 0:
                ScannedDeviceViewHolder scannedDeviceViewHolder = (ScannedDeviceViewHolder) holder;
                DeviceListItem deviceItem = (DeviceListItem) getItem(position);
                DeviceItemBindingBase deviceItemBindingBase = scannedDeviceViewHolder.binding;
                DeviceListItem deviceItem2 = (DeviceListItem) getItem(position);
                DeviceItemBinding deviceItemBinding = (DeviceItemBinding) deviceItemBindingBase;
                deviceItemBinding.item = deviceItem2;
                // Stores the item, sets dirty bit 1 under the binding's lock, then requests a
                // rebind so the layout reads the new item.
                synchronized (deviceItemBinding) {
                    deviceItemBinding.dirtyFlags |= 1L;
                }
                synchronized (deviceItemBinding) {
                }
                deviceItemBinding.requestRebind();
                // The click listener is rebuilt on every bind so that it captures the item now at
                // this position.
                scannedDeviceViewHolder.binding.root.setOnClickListener(new com.youth.banner.adapter.a_2(this, 2, deviceItem));
                return;
            default:
                ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                ProductInfo productInfo = (ProductInfo) getItem(position);
                ((ConstraintLayout) productViewHolder.binding.root).setOnClickListener(new com.youth.banner.adapter.a_2(this, 3, productInfo));
                List<String> list = productInfo.getImage();
                ContextItemBinding binding = productViewHolder.binding;
                // A null or empty image list loads nothing, so the image view keeps whatever it
                // showed before.
                if (list != null && !list.isEmpty()) {
                    // Resolves the request manager of the fragment or activity that hosts the image view
                    View view = (ImageView) binding.image;
                    RequestManagerRetriever retriever = Glide.getRetriever(view.getContext());
                    RequestManager requestManager;
                    // Off the main thread the application-scoped manager is used, so the load is
                    // not tied to any screen's lifecycle.
                    if (Util.isOnBackgroundThread()) {
                        requestManager = retriever.get(view.getContext().getApplicationContext());
                    } else {
                        if (view.getContext() == null) {
                            throw new NullPointerException("Unable to obtain a request manager for a view without a Context");
                        }
                        // When no activity can be found from the view's context, the load falls
                        // back to application scope.
                        Activity activity = RequestManagerRetriever.findActivity(view.getContext());
                        if (activity != null) {
                            boolean isFragmentActivity = activity instanceof FragmentActivity;
                            FrameWaiter frameWaiter = retriever.frameWaiter;
                            if (isFragmentActivity) {
                                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                                ArrayMap supportFragments = retriever.tempViewToSupportFragment;
                                // The shared scratch map is cleared before and after use, so
                                // entries from an earlier lookup cannot match and no views are
                                // kept in it.
                                supportFragments.clear();
                                RequestManagerRetriever.findAllSupportFragmentsWithViews(fragmentActivity.getSupportFragmentManager().getFragments(), supportFragments);
                                View content = fragmentActivity.findViewById(android.R.id.content);
                                Fragment fragment = null;
                                // Walks up from the image view toward the content root. It stops
                                // at the first view that is a fragment's root, or when the parent
                                // is not a View. For example, an image inside a fragment's list
                                // resolves to that fragment.
                                for (; !view.equals(content); view = (View) view.getParent()) {
                                    fragment = (Fragment) supportFragments.getOrDefault(view, null);
                                    if (fragment != null || !(view.getParent() instanceof View)) {
                                        break;
                                    }
                                }
                                supportFragments.clear();
                                // If a fragment is found, the load follows that fragment's
                                // lifecycle; otherwise it follows the activity's.
                                if (fragment != null) {
                                    // Loading into a fragment with no context throws, for example
                                    // before it is attached or after it is destroyed.
                                    if (fragment.getContext() == null) {
                                        throw new NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed");
                                    }
                                    if (Util.isOnBackgroundThread()) {
                                        requestManager = retriever.get(fragment.getContext().getApplicationContext());
                                    } else {
                                        if (fragment.getActivity() != null) {
                                            fragment.getActivity();
                                            frameWaiter.c();
                                        }
                                        androidx.fragment.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                                        requestManager = retriever.supportFragmentGet(fragment.getContext(), childFragmentManager, fragment,
                                                fragment.isVisible());
                                    }
                                } else {
                                    requestManager = retriever.get(fragmentActivity);
                                }
                            } else {
                                // The same walk is done for platform fragments when the host is
                                // not a FragmentActivity.
                                ArrayMap fragments = retriever.tempViewToFragment;
                                fragments.clear();
                                retriever.findAllFragmentsWithViews(activity.getFragmentManager(), fragments);
                                View content = activity.findViewById(android.R.id.content);
                                android.app.Fragment fragment = null;
                                for (; !view.equals(content); view = (View) view.getParent()) {
                                    fragment = (android.app.Fragment) fragments.getOrDefault(view, null);
                                    if (fragment != null || !(view.getParent() instanceof View)) {
                                        break;
                                    }
                                }
                                fragments.clear();
                                if (fragment == null) {
                                    requestManager = retriever.get(activity);
                                } else {
                                    // A platform fragment without an activity throws. Off the main
                                    // thread, its activity's application context is used instead.
                                    if (fragment.getActivity() == null) {
                                        throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                                    }
                                    if (!Util.isOnBackgroundThread()) {
                                        if (fragment.getActivity() != null) {
                                            fragment.getActivity();
                                            frameWaiter.c();
                                        }
                                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                                        requestManager = retriever.fragmentGet(fragment.getActivity(), childFragmentManager, fragment,
                                                fragment.isVisible());
                                    } else {
                                        requestManager = retriever.get(fragment.getActivity().getApplicationContext());
                                    }
                                }
                            }
                        } else {
                            requestManager = retriever.get(view.getContext().getApplicationContext());
                        }
                    }
                    // Only the first image URL of the product is shown.
                    String imageUrl = list.get(0);
                    new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(imageUrl).into((ImageView) binding.image);
                }

                ((TextView) binding.name).setText(productInfo.getName());
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.type) {
            case 0:
                int i2 = DeviceItemBindingBase.initMarker;
                DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.sMapper;
                // Scanned-device rows use a data-binding layout; product rows are built by hand
                // below.
                return new ScannedDeviceViewHolder((DeviceItemBindingBase) androidx.databinding.g_2.f0(LayoutInflater.from(viewGroup.getContext()), R.layout.item_device_scanned, viewGroup));
            default:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.context_item, viewGroup, false);
                // i3 holds the id being checked, so the error names the first required view that
                // is missing.
                int i3 = R.id.iv_device;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.iv_device);
                if (imageView != null) {
                    i3 = R.id.tv_device_name;
                    TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_device_name);
                    if (textView != null) {
                        return new ProductViewHolder(new ContextItemBinding((ConstraintLayout) inflate, imageView, textView, 24, 0));
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
        }
    }
}
