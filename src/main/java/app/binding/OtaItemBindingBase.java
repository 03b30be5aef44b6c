/*
 * Abstract base that stores the OTA row's divider line, icon and two text views for its subclass
 * to write.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OtaItemBindingBase extends ViewDataBinding {
    public final View deviceLine;
    public final ImageView icon;
    public final TextView labelText;
    public final TextView valueText;
    /**
     * Parameter order is divider, icon, then labelText and valueText.
     */
    public OtaItemBindingBase(View view, View view2, ImageView imageView, TextView textView, TextView textView2) {
        super(view);
        this.deviceLine = view2;
        this.icon = imageView;
        this.labelText = textView;
        this.valueText = textView2;
    }
}
