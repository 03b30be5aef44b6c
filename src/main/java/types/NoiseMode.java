package types;

/** Noise control of the headset, by the mode number the headset uses. */
public enum NoiseMode {
    OFF(0), ANC(1), PASS(2);

    public final int value;

    NoiseMode(int value) {
        this.value = value;
    }
}
