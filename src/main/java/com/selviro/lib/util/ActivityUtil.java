/*
 * Starts the given activity class with an explicit intent from the context.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.content.Intent;

public class ActivityUtil {
    public static void jump(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
