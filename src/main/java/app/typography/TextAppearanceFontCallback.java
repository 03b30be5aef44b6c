/*
 * Adapts a resource font load to the Material font callback for one TextAppearance. On success it
 * stores the font restyled with textStyle and forwards it, flagged as loaded asynchronously.
 * Either outcome sets fontLoaded, so getFont returns the stored font without loading again.
 */
package app.typography;

import android.graphics.Typeface;


public final class TextAppearanceFontCallback extends androidx.core.content.res.ResourcesCompat.FontCallback {
    public final TextAppearance textAppearance;
    public final com.google.android.material.resources.TextAppearanceFontCallback delegate;

    public TextAppearanceFontCallback(
            TextAppearance textAppearance, com.google.android.material.resources.TextAppearanceFontCallback fontCallback) {
        this.textAppearance = textAppearance;
        this.delegate = fontCallback;
    }

    @Override
    public void onFontRetrieved(Typeface font) {
        textAppearance.font = Typeface.create(font, textAppearance.textStyle);
        textAppearance.fontLoaded = true;
        delegate.onFontRetrieved(textAppearance.font, false);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        textAppearance.fontLoaded = true;
        delegate.onFontRetrievalFailed(reason);
    }
}
