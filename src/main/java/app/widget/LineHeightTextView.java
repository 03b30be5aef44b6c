/*
 * A text view that takes its line height from styles. In the constructor, a line height set
 * directly on the view wins, and the text appearance's line height is used only when none is
 * found. setTextAppearance repeats the appearance lookup whenever the appearance changes. Both
 * paths are skipped when the theme's textAppearanceLineHeightEnabled attribute is false, and that
 * attribute defaults to true.
 */
package app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;
import com.seke.audio.R;

import styleable.StyleableAttrs;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        // The Material theme overlay is applied to the context before the superclass sees it, so
        // getContext below returns the wrapped context.
        super(MaterialThemeOverlay.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);
        Context ctx = getContext();
        if (MaterialAttributes.resolveBoolean(ctx, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = ctx.getTheme();
            int[] textViewAttrs = StyleableAttrs.TEXT_VIEW_ATTRS;
            TypedArray ta = theme.obtainStyledAttributes(attrs, textViewAttrs, android.R.attr.textViewStyle, 0);
            int lineHeight = resolveDimension(ctx, ta, 1, 2);
            ta.recycle();
            // -1 means neither index 1 nor index 2 held a size. The appearance resource at index 0
            // is then read in a second pass.
            if (lineHeight == -1) {
                ta = theme.obtainStyledAttributes(attrs, textViewAttrs, android.R.attr.textViewStyle, 0);
                int appearance = ta.getResourceId(0, -1);
                ta.recycle();
                if (appearance != -1) {
                    applyLineHeight(appearance, theme);
                }
            }
        }
    }

    @Override
    public final void setTextAppearance(Context context, int appearance) {
        super.setTextAppearance(context, appearance);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            applyLineHeight(appearance, context.getTheme());
        }
    }

    public final void applyLineHeight(int appearance, Resources.Theme theme) {
        TypedArray ta = theme.obtainStyledAttributes(appearance, StyleableAttrs.TEXT_APPEARANCE_ATTRS);
        int lineHeight = resolveDimension(getContext(), ta, 1, 2);
        ta.recycle();
        // A negative result means the appearance sets no line height, so the current one is kept.
        // A value of 0 is applied.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    // Returns the first non-negative pixel size among the given indices, resolving theme attribute references.
    public static int resolveDimension(Context context, TypedArray ta, int... indices) {
        int value = -1;
        // The loop stops at the first non-negative value. With indices 1 and 2, a missing index 1
        // yields -1 and index 2 is tried; if both are missing, -1 is returned.
        for (int i = 0; i < indices.length && value < 0; i++) {
            int index = indices[i];
            TypedValue tv = new TypedValue();
            // TYPE_ATTRIBUTE is a "?attr" reference. The referenced attribute
            // is resolved against the context theme.
            if (ta.getValue(index, tv) && tv.type == TypedValue.TYPE_ATTRIBUTE) {
                TypedArray resolved = context.getTheme().obtainStyledAttributes(new int[]{tv.data});
                value = resolved.getDimensionPixelSize(0, -1);
                resolved.recycle();
            } else {
                value = ta.getDimensionPixelSize(index, -1);
            }
        }
        return value;
    }
}
