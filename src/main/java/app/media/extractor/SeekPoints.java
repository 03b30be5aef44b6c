package app.media.extractor;

import com.google.android.exoplayer2.extractor.SeekPoint;

/** Holds a pair of adjacent points in the seek map. */
public final class SeekPoints {

    /** The first point in the pair. */
    public final SeekPoint first;
    /**
     * The second point in the pair. Equal to {@code first} if one point is being used to represent an
     * exact seek position.
     */
    public final SeekPoint second;

    public SeekPoints(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SeekPoints other = (SeekPoints) obj;
        // Equal only when both points match in order, consistent with hashCode.
        return first.equals(other.first) && second.equals(other.second);
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints one point when both are equal, as "[p]". Otherwise it prints "[p, q]".
        return "[" + first + (first.equals(second) ? "" : ", " + second) + "]";
    }

}
