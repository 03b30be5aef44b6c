package app.key;

/**
 * A key gesture, by the action code the headset uses. The order matters: ordinals 1 to 4 are one,
 * two and three clicks and the long press.
 */
public enum KeyAction {
    NONE(0), CLICK(1), DOUBLE_CLICK(2), TRIPLE_HIT(3), LONG_PRESS(4);

    public static final KeyAction[] VALUES = values();

    public final int code;

    KeyAction(int code) {
        this.code = code;
    }
}
