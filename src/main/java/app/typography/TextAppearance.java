/*
 * Reads a text appearance style once into fields and applies it to TextPaint objects. The font is
 * resolved in stages. A cached resource font is used at once; otherwise ensureTypeface builds a
 * fallback, and fetchFont loads the resource font synchronously or through
 * TextAppearanceFontCallback. fontLoaded records that resolution finished, after which getFont
 * returns the stored font. updateDrawState and updateMeasureState are the entry points, and
 * applyFontToPaint writes the typeface, faked style, size and spacing.
 */
package app.typography;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import com.google.android.material.resources.MaterialResources;
import styleable.StyleableAttrs;
import viewutil.TypefaceUtils;

public final class TextAppearance {
    public float textSize;
    public ColorStateList textColor;
    public final ColorStateList textColorLink;
    public final int textStyle;
    public Typeface font;
    /**
     * Set once loading has succeeded or failed. It stops getFont and fetchFont from loading again.
     */
    public boolean fontLoaded = false;
    public final int fontFamilyType ;
    public final int fontResId;
    public final String fontFamilyName ;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public TextAppearance(Context context, int id) {
        // Attribute indexes refer to the StyleableAttrs.TEXT_APPEARANCE array, so reordering that
        // array changes what each field reads.
        TypedArray a =  context.obtainStyledAttributes(id, StyleableAttrs.TEXT_APPEARANCE);

        this.textSize = a.getDimension(0, 0);
        this.textColor = MaterialResources.getColorStateList(context, a, 3);
        MaterialResources.getColorStateList(context, a, 4);
        MaterialResources.getColorStateList(context, a, 5);

        this.textStyle  = a.getInt(2, Typeface.NORMAL);
        this.fontFamilyType  = a.getInt(1, 1);

        // Index 12 is read when the style defines it, and index 10 otherwise. Both the resource id
        // and the string come from the chosen index.
        int localeFontIndex =
                a.hasValue(12)
                        ? 12
                        : 10;

        this.fontResId = a.getResourceId(localeFontIndex, 0);
        this.fontFamilyName = a.getString(localeFontIndex);
        a.getBoolean(14, false);

        this.textColorLink =
                MaterialResources.getColorStateList(context, a, 6);
        this.shadowDx  = a.getFloat(7, 0);
        this.shadowDy  = a.getFloat(8, 0);
        this.shadowRadius  = a.getFloat(9, 0);

        a.recycle();

        TypedArray  letterSpacingAttr = context.obtainStyledAttributes(id, StyleableAttrs.LETTER_SPACING);

        this.hasLetterSpacing = letterSpacingAttr.hasValue(0);
        this.letterSpacing = letterSpacingAttr.getFloat(0, 0);
        letterSpacingAttr.recycle();
    }

    public final void ensureTypeface() {
        // The family name takes priority. The generic family below is used only when there is no
        // name or the name produced no typeface, and it is then given textStyle.
        if (font == null && fontFamilyName != null) {
            font = Typeface.create(fontFamilyName, textStyle);
        }
        if (font == null) {
            // 1 = sans serif, 2 = serif, 3 = monospace, otherwise default
            switch (fontFamilyType) {
                case 1:
                    font = Typeface.SANS_SERIF;
                    break;
                case 2:
                    font = Typeface.SERIF;
                    break;
                case 3:
                    font = Typeface.MONOSPACE;
                    break;
                default:
                    font = Typeface.DEFAULT;
                    break;
            }
            font = Typeface.create(font, textStyle);
        }
    }

    public final Typeface getFont( Context context) {
        // After the first call, the stored font is returned without touching resources, even for a
        // different context.
        if (fontLoaded) {
            return font;
        }
        if (!context.isRestricted()) {
            try {
                // A non-font resource throws and is ignored. When no typeface results,
                // ensureTypeface supplies the fallback below.
                final Typeface typeface = ResourcesCompat.getFont(context, fontResId);
                font = typeface;
                if (typeface != null) {
                    font = Typeface.create(typeface, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Expected if it is not a font resource.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamilyName, e);
            }
        }
        ensureTypeface();
        fontLoaded = true;
        return font;
    }

    public final void fetchFont(
             Context context,
            com.google.android.material.resources.TextAppearanceFontCallback callback) {
        // A cached font is taken synchronously through getFont. Otherwise a fallback is built
        // first, so font holds a usable typeface while the load runs.
        if (isFontCached(context)) {
            getFont(context);
        } else {
            ensureTypeface();
        }
        // With no font resource there is nothing to load, so the fallback is final and the
        // callback fires synchronously.
        if (fontResId == 0) {
            fontLoaded = true;
        }
        if (fontLoaded) {
            callback.onFontRetrieved(
                    font,
                    /* fontWasLoadedSynchronously= */ true);
            return;
        }
        try {
            TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback(this, callback);
            if (context.isRestricted()) {
                // A restricted context gets a security violation instead of a load attempt.
                fontCallback.callbackFailAsync(FontRequestCallback.FAIL_REASON_SECURITY_VIOLATION, null);
            } else {
                ResourcesCompat.getFont(
                        context,
                        fontResId,
                        new TypedValue(),
                        Typeface.NORMAL,
                        fontCallback);
            }

        } catch (Resources.NotFoundException e) {
            // Expected if it is not a font resource.
            fontLoaded = true;
            // Both failure paths mark the font loaded, so later calls return the fallback instead
            // of retrying. FONT_NOT_FOUND is for a missing resource and FONT_LOAD_ERROR for any other error.
            callback.onFontRetrievalFailed(FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamilyName, e);
            fontLoaded = true;
            callback.onFontRetrievalFailed(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    public final boolean isFontCached( Context context) {
        Typeface typeface;
        // Restricted contexts and a zero resource id count as not cached, without querying
        // resources.
        if (fontResId != 0
                && (!context.isRestricted())) {
            typeface =
                    ResourcesCompat.getCachedFont(context, fontResId);
        } else {
            typeface = null;
        }
        return typeface != null;
    }

    /**
     * Measure state is updated first, so the typeface is in place before the color is set. The
     * color is picked for the paint's drawable state, falling back to the list default, or to
     * black when no list is set.
     */
    public final void updateDrawState( Context context,  TextPaint tp, com.google.android.material.resources.TextAppearanceFontCallback callback) {
        updateMeasureState(context, tp, callback);
        int color = textColor != null ? textColor.getColorForState(tp.drawableState, textColor.getDefaultColor()) : Color.BLACK;
        tp.setColor(color);

        int linkColor = textColorLink != null ? textColorLink.getColorForState(tp.drawableState, textColorLink.getDefaultColor()) : 0;
        tp.setShadowLayer(shadowRadius, shadowDx, shadowDy, linkColor);
    }

    public final void updateMeasureState( Context context,  TextPaint textPaint, com.google.android.material.resources.TextAppearanceFontCallback callback) {
        if (isFontCached(context)) {
            // A cached font is applied directly. Otherwise the fallback is applied now, and
            // PaintFontCallback applies the real font to the same paint when it arrives, which may
            // happen before fetchFont returns.
            applyFontToPaint(context, textPaint, getFont(context));
        } else {
            ensureTypeface();
            applyFontToPaint(context, textPaint, font);
            fetchFont(context, new PaintFontCallback(this, context, textPaint, callback));
        }
    }

    public final void applyFontToPaint( Context context,  TextPaint textPaint,  Typeface font) {
        // TypefaceUtils may swap in a typeface adjusted for the current configuration. A null
        // result keeps the given font, which must then be non-null.
        Typeface newFont = TypefaceUtils.adjustTypeface(context.getResources().getConfiguration(), font);
        if (newFont != null) {
            font = newFont;
        }
        textPaint.setTypeface(font);

        // Style bits that are requested but missing from the typeface are faked. For example,
        // textStyle BOLD_ITALIC (3) on a bold-only font (1) gives 3 & ~1 = 2, so there is no fake
        // bold and a -0.25 skew for italic.
        int fakeStyle = textStyle & ~font.getStyle();

        textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);

        final float textSkewX = (fakeStyle & Typeface.ITALIC) != 0 ? -0.25f : 0;

        textPaint.setTextSkewX(textSkewX);
        textPaint.setTextSize(textSize);

        // Letter spacing is set only when the style defines it; otherwise the paint keeps its
        // current value.
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }
}
