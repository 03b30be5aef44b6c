/*
 * Holds the views of the key-setting layout as public final fields: two buttons, two images, four
 * plain Views and four OptionWheelLayout wheels named after single, double, triple and long press.
 * The constructor maps its positional arguments onto these fields one to one, and getRoot returns
 * the ConstraintLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;

public final class KeySettingBinding implements viewbinding.ActivityPresenter {
    public final ConstraintLayout rootLayout;
    public final AppCompatButton leftButton;
    public final AppCompatButton rightButton;
    public final ImageView ivArrow;
    public final ImageView deviceImage;
    public final View view;
    public final View view2;
    public final View view3;
    public final View view4;
    public final OptionWheelLayout singlePressSelector;
    public final OptionWheelLayout doublePressSelector;
    public final OptionWheelLayout triplePressSelector;
    public final OptionWheelLayout longPressSelector;
    /**
     * The wheels come in layout order: wheel_option1 single, 2 double, 3 triple, 4 long press.
     */
    public KeySettingBinding(ConstraintLayout constraintLayout, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, ImageView imageView, ImageView imageView2, View view, View view2, View view3, View view4, OptionWheelLayout optionWheelLayout, OptionWheelLayout optionWheelLayout2, OptionWheelLayout optionWheelLayout3, OptionWheelLayout optionWheelLayout4) {
        // Two AppCompatButtons, two ImageViews and four Views share types, so same-typed arguments
        // must come in this order; a swap compiles but binds the wrong view.
        this.rootLayout = constraintLayout;
        this.leftButton = appCompatButton;
        this.rightButton = appCompatButton2;
        this.ivArrow = imageView;
        this.deviceImage = imageView2;
        this.view = view;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.singlePressSelector = optionWheelLayout;
        this.doublePressSelector = optionWheelLayout2;
        this.triplePressSelector = optionWheelLayout3;
        this.longPressSelector = optionWheelLayout4;
    }
    /**
     * Returns the ConstraintLayout passed as the first argument.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
