package range;

/** One end of a range. */
public final class Bound {
    public double value;
}
