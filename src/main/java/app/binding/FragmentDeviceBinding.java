/*
 * Holds the views of the device page as public final fields, including three BatteryView widgets
 * and seven ImageViews. getRoot supplies the ConstraintLayout root, which
 * BaseBindingFragment.onCreateView returns as the fragment's view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selviro.seke.util.BatteryView;

public final class FragmentDeviceBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView ivArrow;
    /**
     * The case, left and right battery views come in that order in the constructor as well.
     */
    public final BatteryView ivBatteryCase;
    public final BatteryView ivBatteryLeft;
    public final BatteryView ivBatteryRight;
    public final ImageView ivCaseEar;
    public final ImageView ivDeviceImage;
    public final ImageView ivMoresetting;
    public final TextView textView;

    /**
     * Arguments are positional and seven of them are ImageViews, so their order must match the
     * fields; a swapped pair compiles but binds the wrong view.
     */
    public FragmentDeviceBinding(ConstraintLayout rootView, ImageView imageView, ImageView imageView5, ImageView imageView6, ImageView ivArrow, BatteryView ivBatteryCase, BatteryView ivBatteryLeft, BatteryView ivBatteryRight, ImageView ivCaseEar, ImageView ivDeviceImage, ImageView ivMoresetting, TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.ivArrow = ivArrow;
        this.ivBatteryCase = ivBatteryCase;
        this.ivBatteryLeft = ivBatteryLeft;
        this.ivBatteryRight = ivBatteryRight;
        this.ivCaseEar = ivCaseEar;
        this.ivDeviceImage = ivDeviceImage;
        this.ivMoresetting = ivMoresetting;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
