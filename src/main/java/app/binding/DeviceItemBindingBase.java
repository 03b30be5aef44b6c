/*
 * Abstract base holding the plain device row's icon, name and MAC views, plus the DeviceListItem
 * its subclass binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selviro.seke.data.DeviceListItem;

public abstract class DeviceItemBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView iconImage;
    public final TextView nameText;
    public final TextView macText;
    public DeviceListItem device;
    static {
        DEFAULT_VALUE = 0;
    }
    /**
     * The first text view becomes macText and the second becomes nameText, the reverse of field
     * order.
     */
    public DeviceItemBindingBase(View view, ImageView imageView, TextView textView, TextView textView2) {
        super(view);
        this.iconImage = imageView;
        this.macText = textView;
        this.nameText = textView2;
    }
}
