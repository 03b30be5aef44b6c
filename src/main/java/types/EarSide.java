package types;

/** Which earbud a find-device command is for. */
public enum EarSide {
    LEFT
}
