package stats;

/** Decoder counters of a renderer. */
public final class CounterSet {
}
