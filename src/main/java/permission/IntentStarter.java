package permission;

import android.content.Context;

/** Starts intents from a Context (the second argument, a fragment, is not used here). */
public final class IntentStarter {
    public final Context context;

    public IntentStarter(Context context, Object fragment) {
        this.context = context;
    }
}
