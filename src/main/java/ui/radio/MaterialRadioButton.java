package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.f0_2;
import androidx.core.widget.b_2;

import com.bumptech.glide.d_2;
import com.seke.audio.R;

import resources.Logger;

import themes.ViewFinder;

import colors.ThemeUtils;

import styleable.StyleableAttrs;

public final class MaterialRadioButton extends f0_2 {
    /**
     * Row order matches the colour indices in getMaterialThemeColorsTintList: enabled+checked,
     * enabled+unchecked, disabled+checked, disabled+unchecked. A negative attribute means that
     * state must be absent.
     */
    public static final int[][] ENABLED_CHECKED_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        super(d_2.G(context, attributeSet, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attributeSet);
        Context context2 = getContext();
        TypedArray obtainStyledAttributes = ViewFinder.obtainStyledAttributes(context2, attributeSet, StyleableAttrs.RADIO_BUTTON, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 is resolved and passed on only when the attributes give it a value.
        if (obtainStyledAttributes.hasValue(0)) {
            b_2.c(this, Logger.resolveColorStateList(context2, obtainStyledAttributes, 0));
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
            int resolveColor = ThemeUtils.resolveColor(this, activatedAttr);
            int resolveColor2 = ThemeUtils.resolveColor(this, R.attr.colorOnSurface);
            int resolveColor3 = ThemeUtils.resolveColor(this, R.attr.colorSurface);
            // Enabled+checked uses colorControlActivated at 1.0, enabled+unchecked uses
            // colorOnSurface at 0.54, and both disabled states use colorOnSurface at 0.38, each
            // combined with colorSurface.
            iArr2[0] = ThemeUtils.compositeColor(resolveColor3, 1.0f, resolveColor);
            iArr2[1] = ThemeUtils.compositeColor(resolveColor3, 0.54f, resolveColor2);
            iArr2[2] = ThemeUtils.compositeColor(resolveColor3, 0.38f, resolveColor2);
            iArr2[3] = ThemeUtils.compositeColor(resolveColor3, 0.38f, resolveColor2);
            this.materialTintList = new ColorStateList(iArr, iArr2);
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag read in the constructor takes effect here, and only while b_2.a(this) returns
        // null.
        if (this.useMaterialThemeColors && b_2.a(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        this.useMaterialThemeColors = enabled;
        if (enabled) {
            b_2.c(this, getMaterialThemeColorsTintList());
        } else {
            // Turning it off passes null rather than restoring the tint from the constructor.
            b_2.c(this, null);
        }
    }
}
