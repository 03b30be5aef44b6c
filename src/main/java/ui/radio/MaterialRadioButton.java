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
     * Row order matches the colour indices in getMaterialThemeColorsTintList: enabled+checked,
     * enabled+unchecked, disabled+checked, disabled+unchecked. A negative attribute means that
     * state must be absent.
     */
    public static final int[][] ENABLED_CHECKED_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        super(MaterialThemeOverlay.wrap(context, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet);
        Context context2 = getContext();
        TypedArray obtainStyledAttributes = ThemeEnforcement.obtainStyledAttributes(context2, attributeSet, StyleableAttrs.RADIO_BUTTON, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 is resolved and passed on only when the attributes give it a value.
        if (obtainStyledAttributes.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context2, obtainStyledAttributes, 0));
        }
        this.useMaterialThemeColors = obtainStyledAttributes.getBoolean(1, false);
        // Recycled after the last read; the TypedArray must not be touched afterwards.
        obtainStyledAttributes.recycle();
    }

    /**
     * Built once and cached, so later theme changes are not picked up.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int[][] iArr = ENABLED_CHECKED_STATES;
            int[] iArr2 = new int[iArr.length];
            int activatedAttr = R.attr.colorControlActivated;
            int resolveColor = MaterialColors.getColor(this, activatedAttr);
            int resolveColor2 = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int resolveColor3 = MaterialColors.getColor(this, R.attr.colorSurface);
            // Enabled+checked uses colorControlActivated at 1.0, enabled+unchecked uses
            // colorOnSurface at 0.54, and both disabled states use colorOnSurface at 0.38, each
            // combined with colorSurface.
            iArr2[0] = MaterialColors.layer(resolveColor3, resolveColor, 1.0f);
            iArr2[1] = MaterialColors.layer(resolveColor3, resolveColor2, 0.54f);
            iArr2[2] = MaterialColors.layer(resolveColor3, resolveColor2, 0.38f);
            iArr2[3] = MaterialColors.layer(resolveColor3, resolveColor2, 0.38f);
            this.materialTintList = new ColorStateList(iArr, iArr2);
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
            // Turning it off passes null rather than restoring the tint from the constructor.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
