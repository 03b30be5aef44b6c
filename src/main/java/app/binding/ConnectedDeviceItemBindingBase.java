/*
 * Abstract base for the connected-device row binding. It keeps the row's two image views and three
 * text views in final fields and exposes the DeviceListItem that the subclass reads when it
 * rebinds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selviro.seke.data.DeviceListItem;

public abstract class ConnectedDeviceItemBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView iconImage;
    public final ImageView connectedIcon;
    public final TextView connectedText;
    public final TextView macText;
    public final TextView nameText;
    /**
     * Left null until assigned; while it is null the subclass writes empty values.
     */
    public DeviceListItem device;
    static {
        DEFAULT_VALUE = 0;
    }
    /**
     * Argument order is root, device icon, connected icon, then three text views stored as
     * connectedText, macText and nameText.
     */
    public ConnectedDeviceItemBindingBase(View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
        super(view);
        this.iconImage = imageView;
        this.connectedIcon = imageView2;
        this.connectedText = textView;
        this.macText = textView2;
        this.nameText = textView3;
    }
}
