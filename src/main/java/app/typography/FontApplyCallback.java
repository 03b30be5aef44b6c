package app.typography;

import android.graphics.Typeface;

import app.device.callback.ActionCallback;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Applies a retrieved font through the host's text helper. Once cancelled is set, both callbacks
 * do nothing, so a late result cannot overwrite a newer font.
 */
public final class FontApplyCallback extends TextAppearanceFontCallback {
    public final Typeface typeface;
    public final ActionCallback host;
    public boolean cancelled;

    public FontApplyCallback(ActionCallback host, Typeface typeface) {
        this.typeface = typeface;
        this.host = host;
    }

    @Override
    public void onFontRetrieved(Typeface font, boolean fontWasLoadedSynchronously) {
        if (!cancelled) {
            // The helper's typeface setter that tells whether it changed is private in Material;
            // its public setter makes the same change and recalculates.
            ((com.google.android.material.internal.CollapsingTextHelper) this.host.target).setCollapsedTypeface(font);
        }
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        if (!cancelled) {
            // On failure the typeface given at construction is applied in place of the missing
            // font.
            ((com.google.android.material.internal.CollapsingTextHelper) this.host.target).setCollapsedTypeface(typeface);
        }
    }
}
