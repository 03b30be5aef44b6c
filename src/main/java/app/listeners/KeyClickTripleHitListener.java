/*
 * Applies a single-click or triple-hit binding, chosen on a wheel picker, to the connected
 * device's keys. The listener's mode picks the gesture, activity.initState picks the side and the
 * picked position picks the function, and together they form one keyViewModel.setKeyFunction call.
 * The activity's loading dialog is shown before that call, and KeySettingObserver dismisses
 * activity.loadingDialog when fresh UiInfo arrives. initState is written by
 * KeySettingClickListener when the left or right button is tapped.
 */
package app.listeners;

import static app.key.KeyAction.CLICK;
import static app.key.KeyAction.TRIPLE_HIT;
import static app.key.KeyFunction.DECREASE_VOLUME;
import static app.key.KeyFunction.INCREASE_VOLUME;
import static app.key.KeyFunction.NEXT_SONG;
import static app.key.KeyFunction.NONE;
import static app.key.KeyFunction.PLAY_OR_PAUSE;
import static app.key.KeyFunction.PREVIOUS_SONG;
import static app.key.KeyFunction.VOICE_ASSISTANT;
import static app.key.KeySide.LEFT;
import static app.key.KeySide.RIGHT;

import com.selviro.seke.ui.KeySettingActivity;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;

public final class KeyClickTripleHitListener implements OnOptionSelectedListener {
    public final KeySettingActivity activity;
    /**
     * 0 binds the single-click gesture; any other value binds triple-hit, because the switch below
     * handles it in default rather than in a case of its own.
     */
    public final int mode;

    public KeyClickTripleHitListener(KeySettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * position is the picker index, expected 0 to 6 in the order NONE, PLAY_OR_PAUSE,
     * PREVIOUS_SONG, NEXT_SONG, INCREASE_VOLUME, DECREASE_VOLUME, VOICE_ASSISTANT; item is never
     * read, so only the index matters and the picker's option order must match this table.
     */
    @Override
    public void onOptionSelected(int position, Object item) {
        switch (mode) {
            case 0:
                // The loading dialog is shown before the position is checked, so an index outside
                // 0 to 6 still shows it while no setting is sent.
                KeySettingActivity.showLoadingDialog(activity);
                // initState 1 selects the left side; every other value falls to the RIGHT branch.
                if (activity.initState == 1) {
                    switch (position) {
                        case 0:
                            activity.keyViewModel.setKeyFunction(LEFT, CLICK, NONE);
                            break;
                        case 1:
                            activity.keyViewModel.setKeyFunction(LEFT, CLICK, PLAY_OR_PAUSE);
                            break;
                        case 2:
                            activity.keyViewModel.setKeyFunction(LEFT, CLICK, PREVIOUS_SONG);
                            break;
                        case 3:
                            // Example: mode 0, initState 1 and position 3 end here as
                            // setKeyFunction(LEFT, CLICK, NEXT_SONG).
                            activity.keyViewModel.setKeyFunction(LEFT, CLICK, NEXT_SONG);
                            break;
                        case 4:
                            activity.keyViewModel.setKeyFunction(LEFT, CLICK, INCREASE_VOLUME);
                            break;
                        case 5:
                            activity.keyViewModel.setKeyFunction(LEFT, CLICK, DECREASE_VOLUME);
                            break;
                        case 6:
                            activity.keyViewModel.setKeyFunction(LEFT, CLICK, VOICE_ASSISTANT);
                            break;
                    }
                } else {
                    // The right-side table repeats the left one entry for entry; an option added
                    // to one branch must be added to all four tables in this method.
                    switch (position) {
                        case 0:
                            activity.keyViewModel.setKeyFunction(RIGHT, CLICK, NONE);
                            break;
                        case 1:
                            activity.keyViewModel.setKeyFunction(RIGHT, CLICK, PLAY_OR_PAUSE);
                            break;
                        case 2:
                            activity.keyViewModel.setKeyFunction(RIGHT, CLICK, PREVIOUS_SONG);
                            break;
                        case 3:
                            activity.keyViewModel.setKeyFunction(RIGHT, CLICK, NEXT_SONG);
                            break;
                        case 4:
                            activity.keyViewModel.setKeyFunction(RIGHT, CLICK, INCREASE_VOLUME);
                            break;
                        case 5:
                            activity.keyViewModel.setKeyFunction(RIGHT, CLICK, DECREASE_VOLUME);
                            break;
                        case 6:
                            activity.keyViewModel.setKeyFunction(RIGHT, CLICK, VOICE_ASSISTANT);
                            break;
                    }
                }
                break;

            // Triple-hit handling, reached by every mode except 0; the tables are the click ones
            // with TRIPLE_HIT as the action.
            default:
                KeySettingActivity.showLoadingDialog(activity);
                // Same side rule as above: 1 is LEFT, anything else is RIGHT.
                if (activity.initState == 1) {
                    switch (position) {
                        case 0:
                            activity.keyViewModel.setKeyFunction(LEFT, TRIPLE_HIT, NONE);
                            break;
                        case 1:
                            activity.keyViewModel.setKeyFunction(LEFT, TRIPLE_HIT, PLAY_OR_PAUSE);
                            break;
                        case 2:
                            activity.keyViewModel.setKeyFunction(LEFT, TRIPLE_HIT, PREVIOUS_SONG);
                            break;
                        case 3:
                            activity.keyViewModel.setKeyFunction(LEFT, TRIPLE_HIT, NEXT_SONG);
                            break;
                        case 4:
                            activity.keyViewModel.setKeyFunction(LEFT, TRIPLE_HIT, INCREASE_VOLUME);
                            break;
                        case 5:
                            activity.keyViewModel.setKeyFunction(LEFT, TRIPLE_HIT, DECREASE_VOLUME);
                            break;
                        case 6:
                            activity.keyViewModel.setKeyFunction(LEFT, TRIPLE_HIT, VOICE_ASSISTANT);
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            activity.keyViewModel.setKeyFunction(RIGHT, TRIPLE_HIT, NONE);
                            break;
                        case 1:
                            activity.keyViewModel.setKeyFunction(RIGHT, TRIPLE_HIT, PLAY_OR_PAUSE);
                            break;
                        case 2:
                            activity.keyViewModel.setKeyFunction(RIGHT, TRIPLE_HIT, PREVIOUS_SONG);
                            break;
                        case 3:
                            activity.keyViewModel.setKeyFunction(RIGHT, TRIPLE_HIT, NEXT_SONG);
                            break;
                        case 4:
                            activity.keyViewModel.setKeyFunction(RIGHT, TRIPLE_HIT, INCREASE_VOLUME);
                            break;
                        case 5:
                            activity.keyViewModel.setKeyFunction(RIGHT, TRIPLE_HIT, DECREASE_VOLUME);
                            break;
                        case 6:
                            // Example: mode 1, initState 2 and position 6 end here as
                            // setKeyFunction(RIGHT, TRIPLE_HIT, VOICE_ASSISTANT).
                            activity.keyViewModel.setKeyFunction(RIGHT, TRIPLE_HIT, VOICE_ASSISTANT);
                            break;
                    }
                }
                break;
        }
    }
}
