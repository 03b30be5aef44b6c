/*
 * Applies a double-click or long-press binding, chosen on a wheel picker, to the connected
 * device's keys. The mode fixed at construction picks the gesture, activity.initState picks the
 * side and the picker index picks the function, and the three meet in a single
 * keyViewModel.setKeyFunction call. Before that call the activity's loading dialog is shown, and
 * KeySettingObserver dismisses activity.loadingDialog once updated UiInfo is delivered. The
 * position tables follow the same order as those in KeyClickTripleHitListener.
 */
package app.listeners;

import static app.key.KeyAction.DOUBLE_CLICK;
import static app.key.KeyAction.LONG_PRESS;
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

public final class KeyDoubleLongPressListener implements OnOptionSelectedListener {
    public final KeySettingActivity activity;
    /**
     * 0 binds double-click; any other value binds long-press through the default branch, so no
     * mode value is rejected.
     */
    public final int mode;

    public KeyDoubleLongPressListener(KeySettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Only position is read; item is ignored. Positions 0 to 6 map, in order, to NONE,
     * PLAY_OR_PAUSE, PREVIOUS_SONG, NEXT_SONG, INCREASE_VOLUME, DECREASE_VOLUME and
     * VOICE_ASSISTANT, so this order has to stay aligned with the options the picker lists.
     */
    @Override
    public void onOptionSelected(int position, Object item) {
        switch (mode) {
            case 0:
                // Shown unconditionally first: a position above 6 or below 0 displays the dialog
                // but sends no setting.
                KeySettingActivity.showLoadingDialog(activity);
                // Left when initState is 1; right for any other value, so the right branch also
                // takes a state set to neither 1 nor 2.
                if (activity.initState == 1) {
                    switch (position) {
                        case 0:
                            activity.keyViewModel.setKeyFunction(LEFT, DOUBLE_CLICK, NONE);
                            break;
                        case 1:
                            activity.keyViewModel.setKeyFunction(LEFT, DOUBLE_CLICK, PLAY_OR_PAUSE);
                            break;
                        case 2:
                            activity.keyViewModel.setKeyFunction(LEFT, DOUBLE_CLICK, PREVIOUS_SONG);
                            break;
                        case 3:
                            // Example: mode 0, initState 1 and position 3 give
                            // setKeyFunction(LEFT, DOUBLE_CLICK, NEXT_SONG).
                            activity.keyViewModel.setKeyFunction(LEFT, DOUBLE_CLICK, NEXT_SONG);
                            break;
                        case 4:
                            activity.keyViewModel.setKeyFunction(LEFT, DOUBLE_CLICK, INCREASE_VOLUME);
                            break;
                        case 5:
                            activity.keyViewModel.setKeyFunction(LEFT, DOUBLE_CLICK, DECREASE_VOLUME);
                            break;
                        case 6:
                            activity.keyViewModel.setKeyFunction(LEFT, DOUBLE_CLICK, VOICE_ASSISTANT);
                            break;
                    }
                } else {
                    // Mirrors the left table with RIGHT; a change to the function list must be
                    // made in all four tables here and in KeyClickTripleHitListener too.
                    switch (position) {
                        case 0:
                            activity.keyViewModel.setKeyFunction(RIGHT, DOUBLE_CLICK, NONE);
                            break;
                        case 1:
                            activity.keyViewModel.setKeyFunction(RIGHT, DOUBLE_CLICK, PLAY_OR_PAUSE);
                            break;
                        case 2:
                            activity.keyViewModel.setKeyFunction(RIGHT, DOUBLE_CLICK, PREVIOUS_SONG);
                            break;
                        case 3:
                            activity.keyViewModel.setKeyFunction(RIGHT, DOUBLE_CLICK, NEXT_SONG);
                            break;
                        case 4:
                            activity.keyViewModel.setKeyFunction(RIGHT, DOUBLE_CLICK, INCREASE_VOLUME);
                            break;
                        case 5:
                            activity.keyViewModel.setKeyFunction(RIGHT, DOUBLE_CLICK, DECREASE_VOLUME);
                            break;
                        case 6:
                            activity.keyViewModel.setKeyFunction(RIGHT, DOUBLE_CLICK, VOICE_ASSISTANT);
                            break;
                    }
                }
                break;

            // Long-press handling for any mode other than 0, with the same side rule and the same
            // position table as the double-click branch.
            default:
                KeySettingActivity.showLoadingDialog(activity);
                if (activity.initState == 1) {
                    switch (position) {
                        case 0:
                            activity.keyViewModel.setKeyFunction(LEFT, LONG_PRESS, NONE);
                            break;
                        case 1:
                            activity.keyViewModel.setKeyFunction(LEFT, LONG_PRESS, PLAY_OR_PAUSE);
                            break;
                        case 2:
                            activity.keyViewModel.setKeyFunction(LEFT, LONG_PRESS, PREVIOUS_SONG);
                            break;
                        case 3:
                            activity.keyViewModel.setKeyFunction(LEFT, LONG_PRESS, NEXT_SONG);
                            break;
                        case 4:
                            // Example: mode 1, initState 1 and position 4 give
                            // setKeyFunction(LEFT, LONG_PRESS, INCREASE_VOLUME).
                            activity.keyViewModel.setKeyFunction(LEFT, LONG_PRESS, INCREASE_VOLUME);
                            break;
                        case 5:
                            activity.keyViewModel.setKeyFunction(LEFT, LONG_PRESS, DECREASE_VOLUME);
                            break;
                        case 6:
                            activity.keyViewModel.setKeyFunction(LEFT, LONG_PRESS, VOICE_ASSISTANT);
                            break;
                    }
                } else {
                    // Right side of the long-press path, entered whenever initState is not 1.
                    switch (position) {
                        case 0:
                            activity.keyViewModel.setKeyFunction(RIGHT, LONG_PRESS, NONE);
                            break;
                        case 1:
                            activity.keyViewModel.setKeyFunction(RIGHT, LONG_PRESS, PLAY_OR_PAUSE);
                            break;
                        case 2:
                            activity.keyViewModel.setKeyFunction(RIGHT, LONG_PRESS, PREVIOUS_SONG);
                            break;
                        case 3:
                            activity.keyViewModel.setKeyFunction(RIGHT, LONG_PRESS, NEXT_SONG);
                            break;
                        case 4:
                            activity.keyViewModel.setKeyFunction(RIGHT, LONG_PRESS, INCREASE_VOLUME);
                            break;
                        case 5:
                            // Example: mode 2, initState 2 and position 5 give
                            // setKeyFunction(RIGHT, LONG_PRESS, DECREASE_VOLUME); any non-zero
                            // mode behaves like 1.
                            activity.keyViewModel.setKeyFunction(RIGHT, LONG_PRESS, DECREASE_VOLUME);
                            break;
                        case 6:
                            activity.keyViewModel.setKeyFunction(RIGHT, LONG_PRESS, VOICE_ASSISTANT);
                            break;
                    }
                }
                break;
        }
    }
}
