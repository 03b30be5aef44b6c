package app.key;

/**
 * An earbud's key, by the key number the headset uses. The order matters: ordinal 0 is the left
 * ear and 1 the right; ALL stands for a number that names neither.
 */
public enum KeySide {
    LEFT(1), RIGHT(2), ALL(0);

    public static final KeySide[] VALUES = values();

    public final int code;

    KeySide(int code) {
        this.code = code;
    }
}
