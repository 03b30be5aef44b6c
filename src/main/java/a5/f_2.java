package a5;

import android.content.Context;

/** Starts intents from a Context (the second argument, a fragment, is not used here). */
public final class f_2 {
    public final Context context;

    public f_2(Context context, Object fragment) {
        this.context = context;
    }
}
