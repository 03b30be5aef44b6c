/*
 * Binds an OTA list row whose views get fixed values rather than data from a model. Each pass sets
 * icon resource 0, null label and value text, and the ota_progess color on both texts. The public
 * constructor collects six views using a map that adds the divider and item container ids as slots
 * 4 and 5. The private one passes slot 4 and slots 1 to 3 to the base, clears tags, registers on
 * the root and marks the binding dirty, so the first rebind writes the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.seke.audio.R;

public final class OtaItemBinding extends OtaItemBindingBase {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.item_device_line, 4);
        sparseIntArray.put(R.id.item_device, 5);
    }
    public OtaItemBinding(View view) {
        this(view, collectViews(view));
    }
    private OtaItemBinding(View view, Object[] bindings) {
        super(view, (View) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // The field starts at -1 here and is then set to 2 under the lock below; 2 is the value
        // that makes executeBindings write.
        this.dirtyFlags = -1L;
        this.icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
    // Collects the layout's views before the super constructor runs
    private static Object[] collectViews(View view) {
        Object[] bindings = new Object[6];
        ViewDataBinding.h0(view, bindings, viewIdMap, true);
        // The cast requires slot 5 to be a ShapeLinearLayout, so a layout with a different view
        // type there throws ClassCastException.
        ShapeLinearLayout layout = (ShapeLinearLayout) bindings[5];
        return bindings;
    }
    @Override
    public final void executeBindings() {
        long flags;
        int valueColor;
        int labelColor;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Flags of 2 pass mask 3, so both colors resolve. Without bits 0 or 1 set, both colors
        // stay 0 and nothing is written.
        if ((3 & flags) != 0) {
            if ((3 & flags) != 0) {
                flags = flags | 4L | 0x10L;
            }
            valueColor = ViewDataBinding.getColorFromResource(this.valueText, R.color.ota_progess);
            labelColor = ViewDataBinding.getColorFromResource(this.labelText, R.color.ota_progess);
        } else {
            valueColor = 0;
            labelColor = 0;
        }
        if ((flags & 3) != 0) {
            this.icon.setImageResource(0);
            app.config.EqDefaults.setText(this.labelText, null);
            this.labelText.setTextColor(labelColor);
            app.config.EqDefaults.setText(this.valueText, null);
            this.valueText.setTextColor(valueColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
}
