package manager;

import player.service.ActivityTracker;
import player.service.PlayerHolder;

/**
 * The activities alive now, under the name the language switch uses: the one ActivityTracker the
 * app keeps (PlayerHolder's).
 */
public abstract class ActivityStack {

    public static final ActivityTracker instance = PlayerHolder.activityTracker;
}
