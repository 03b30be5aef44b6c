/*
 * Scales dp or sp by the display density and rounds to whole pixels by adding 0.5 before
 * truncating: 10 dp at density 2.75 is 27.5 + 0.5, which gives 28.
 */
package com.selviro.lib.util;

import android.content.Context;

public class DisplayUtil {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
