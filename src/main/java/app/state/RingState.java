package app.state;

/** Find-device sound of the headset: ringing or not. */
public enum RingState {
    NORMAL, RINGING
}
