package l9;

import android.content.ActivityNotFoundException;
import android.content.Intent;

/** Starts an intent, and does nothing when no activity can take it. */
public final class t_2 {
    public static void U(a5.f_2 starter, Intent intent) {
        try {
            starter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
