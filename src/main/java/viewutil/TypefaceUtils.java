package viewutil;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

/** Typeface adjustment for the system font weight setting (Material 1.4.0 has none). */
public final class TypefaceUtils {
    /** The typeface made heavier by the configuration's font weight adjustment, or null when none applies. */
    public static Typeface adjustTypeface(Configuration configuration, Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 31 && configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED
                && configuration.fontWeightAdjustment != 0 && typeface != null) {
            int weight = Math.max(1, Math.min(1000, typeface.getWeight() + configuration.fontWeightAdjustment));
            return Typeface.create(typeface, weight, typeface.isItalic());
        }
        return null;
    }
}
