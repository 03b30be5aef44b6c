/*
 * Bridges an asynchronous font load back to one TextPaint. When the font arrives, it is applied to
 * the paint with the appearance's size, style and spacing, and then the wrapped callback is told.
 * TextAppearance.updateMeasureState creates it after applying a fallback font.
 */
package app.typography;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class PaintFontCallback extends TextAppearanceFontCallback {
    public final Context context;
    public final TextPaint paint;
    public final TextAppearance textAppearance;
    public final TextAppearanceFontCallback delegate;

    public PaintFontCallback(
            TextAppearance textAppearance,
            Context context,
            TextPaint textPaint,
            TextAppearanceFontCallback fontCallback) {
        this.textAppearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.delegate = fontCallback;
    }

    @Override
    public void onFontRetrieved(Typeface font, boolean fontWasLoadedSynchronously) {
        textAppearance.applyFontToPaint(context, paint, font);
        delegate.onFontRetrieved(font, fontWasLoadedSynchronously);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // The paint keeps the fallback font applied earlier; only the wrapped callback hears of
        // the failure.
        delegate.onFontRetrievalFailed(reason);
    }
}
