package app.eq;

/** EQ preset by its mode number: below 6 a preset of the headset, 6 the user's own gains. */
public enum EqPreset {
    NATURE(0), LOW(1), PERSON(2), CUSTOM1(6);

    public final int value;

    EqPreset(int value) {
        this.value = value;
    }

    /** NATURE for a mode that is no known preset. */
    public static EqPreset fromMode(int mode) {
        for (EqPreset preset : values()) {
            if (preset.value == mode) {
                return preset;
            }
        }
        return NATURE;
    }
}
