/*
 * Holds the views of the firmware-upgrade screen: a ProgressButton for the update, an arrow image,
 * a new-version label and seven generically named TextViews. All are final and set once in the
 * constructor in parameter order. getRoot returns the root layout for ActivityPresenter callers.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.seke.util.ProgressButton;

public final class OtaUpgradeBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootLayout;
    public final ProgressButton updateButton;
    public final ImageView arrowImage;
    public final TextView newVersionText;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textview12;
    public final TextView textview2;
    public final TextView textview3;
    public final TextView textview4;
    public final TextView textview7;
    /**
     * The arguments are positional and eight of them share the type TextView. Swapping two text
     * views at the call site still compiles but wires the wrong labels.
     */
    public OtaUpgradeBinding(ConstraintLayout rootLayout, ProgressButton updateButton, ImageView arrowImage, TextView newVersionText, TextView textView5, TextView textView6, TextView textview12, TextView textview2, TextView textview3, TextView textview4, TextView textview7) {
        this.rootLayout = rootLayout;
        this.updateButton = updateButton;
        this.arrowImage = arrowImage;
        this.newVersionText = newVersionText;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textview12 = textview12;
        this.textview2 = textview2;
        this.textview3 = textview3;
        this.textview4 = textview4;
        this.textview7 = textview7;
    }
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
