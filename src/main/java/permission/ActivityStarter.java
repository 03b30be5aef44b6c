package permission;

import android.content.ActivityNotFoundException;
import android.content.Intent;

/** Starts an intent, and does nothing when no activity can take it. */
public final class ActivityStarter {
    public static void startActivity(IntentStarter starter, Intent intent) {
        try {
            starter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
