package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selviro.seke.data.DeviceListItem;

public abstract class ConnectedDeviceItemBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView iconImage;
    public final ImageView statusIcon;
    public final TextView nameText;
    public final TextView macText;
    public final TextView stateText;
    public DeviceListItem device;
    static {
        // Always 0, set once here.
        DEFAULT_VALUE = 0;
    }
    /**
     * Argument order is root, device icon, status icon, then three text views stored as nameText,
     * macText and stateText.
     */
    public ConnectedDeviceItemBindingBase(View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
        super(view);
        this.iconImage = imageView;
        this.statusIcon = imageView2;
        this.nameText = textView;
        this.macText = textView2;
        this.stateText = textView3;
    }
}
