/*
 * A radio button that applies Material theming. The constructor wraps the context in a Material
 * theme overlay for the radio button style, applies a button tint from the styled attributes when
 * one is given, and reads the useMaterialThemeColors flag. When that flag is on and no tint is
 * present at attach time, a tint list derived from the theme's activated, surface and on-surface
 * colours is applied. That list is built lazily, cached on the instance, and reused on every later
 * call.
 */
package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.seke.audio.R;

import styleable.StyleableAttrs;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Rows cover all four enabled/checked combinations; a negative attribute means the state must
     * be absent. The row order must match the colors array built in
     * getMaterialThemeColorsTintList.
     */
    public static final int[][] ENABLED_CHECKED_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    /**
     * Built on first use and then kept, so later theme changes on this view do not refresh it.
     */
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        super(MaterialThemeOverlay.wrap(context, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet);
        Context themedContext = getContext();
        // Index 0 is the button tint and index 1 the theme-colors flag. The attribute array is
        // recycled once both are read.
        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attributeSet, StyleableAttrs.RADIO_BUTTON, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        if (attributes.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributes, 0));
        }
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int[][] states = ENABLED_CHECKED_STATES;
            int[] colors = new int[states.length];
            int activatedAttr = R.attr.colorControlActivated;
            int colorControlActivated = MaterialColors.getColor(this, activatedAttr);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            // Enabled and checked uses colorControlActivated fully layered over surface, enabled
            // and unchecked uses on-surface at 0.54, and both disabled rows use on-surface at
            // 0.38.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            this.materialTintList = new ColorStateList(states, colors);
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag read in the constructor takes effect here, and only while no button tint is
        // set.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        this.useMaterialThemeColors = enabled;
        if (enabled) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any button tint, including one set from the tint
            // attribute in the constructor.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
