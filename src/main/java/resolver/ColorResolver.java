/*
 * Turns a color resource id into its packed color int through ContextCompat.
 */
package resolver;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorResolver {
    public static int resolve(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
