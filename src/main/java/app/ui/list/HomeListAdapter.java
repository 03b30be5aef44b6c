/*
 * Serves two kinds of RecyclerView rows, chosen once by the constructor's type: type 0 shows
 * scanned DeviceListItem rows through data binding, and any other type shows ProductInfo rows with
 * an image and a name. The same type picks the diff rule, the holder class created in
 * onCreateViewHolder and the cast in onBindViewHolder, so all three stay in step. Every bound row
 * gets a click listener carrying the item and a code, 2 for devices and 3 for products.
 */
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
import views.ViewFinder;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.seke.audio.R;
import com.selviro.seke.data.DeviceListItem;
import com.selviro.seke.data.ProductInfo;

import java.util.List;

public final class HomeListAdapter extends ListAdapter {
    /**
     * Fixed at construction; onCreateViewHolder and onBindViewHolder both switch on it, so it
     * decides each holder's class.
     */
    public final int type;
    public Object clickCallback;

    public HomeListAdapter(int codeType) {
        // Type 1 maps to diff rule 2, which compares ProductInfo by pid; type 0 maps to rule 1,
        // which compares devices by mac, connection and name.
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
                DeviceItemBinding deviceItemBinding = (DeviceItemBinding) deviceItemBindingBase;
                deviceItemBinding.device = deviceItem;
                synchronized (deviceItemBinding) {
                    // Marks the device variable dirty so requestRebind refreshes the views bound
                    // to it.
                    deviceItemBinding.dirtyFlags |= 1L;
                }
                synchronized (deviceItemBinding) {
                }
                deviceItemBinding.requestRebind();
                scannedDeviceViewHolder.binding.root.setOnClickListener(new app.listeners.SharedClickListener(this, 2, deviceItem));
                return;
            default:
                ProductViewHolder productViewHolder = (ProductViewHolder) holder;
                ProductInfo productInfo = (ProductInfo) getItem(position);
                productViewHolder.binding.root.setOnClickListener(new app.listeners.SharedClickListener(this, 3, productInfo));
                List<String> list = productInfo.getImage();
                ContextItemBinding binding = productViewHolder.binding;
                // Only the first URL is loaded; a null or empty list skips loading and leaves the
                // image view untouched.
                if (list != null && !list.isEmpty()) {
                    // The load follows the lifecycle of the fragment or activity that hosts the image view.
                    RequestManager requestManager = Glide.with(binding.image);
                    String imageUrl = list.get(0);
                    requestManager.load(imageUrl).into(binding.image);
                }

                binding.name.setText(productInfo.getName());
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.type) {
            case 0:
                int defaultValue = DeviceItemBindingBase.DEFAULT_VALUE;
                DataBinderMapperImpl dataBinderMapperImpl = DataBindingUtil.sMapper;
                // Type 0 inflates the scanned-device layout through the binding inflater.
                return new ScannedDeviceViewHolder((DeviceItemBindingBase) app.binding.BindingInflater.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_device_scanned, viewGroup));
            default:
                // The row is inflated against the parent for its layout params but not attached,
                // since RecyclerView attaches it.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.context_item, viewGroup, false);
                // missingId holds the id being checked, so the error names the first required view that
                // is missing.
                int missingId = R.id.iv_device;
                ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_device);
                if (imageView != null) {
                    missingId = R.id.tv_device_name;
                    TextView textView = (TextView) ViewFinder.findChildViewById(view, R.id.tv_device_name);
                    if (textView != null) {
                        return new ProductViewHolder(new ContextItemBinding((ConstraintLayout) view, imageView, textView));
                    }
                }
                // Reaching here means one of the two views was not found; the message carries the
                // full resource name of missingId.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
    }
}
