package app.key;

/**
 * What a key gesture does, by the function code the headset uses. The order matters:
 * KeySettingActivity.getKeyActionName names each constant by its ordinal.
 */
public enum KeyFunction {
    NONE(0), PLAY_OR_PAUSE(1), PREVIOUS_SONG(2), NEXT_SONG(3), VOICE_ASSISTANT(4), INCREASE_VOLUME(5), DECREASE_VOLUME(6);

    public static final KeyFunction[] VALUES = values();

    public final int code;

    KeyFunction(int code) {
        this.code = code;
    }
}
