/*
 * Maps a seek time to stream positions using two parallel arrays: ascending sample times and their
 * byte positions. The constructor fixes the arrays and adds a leading (0, 0) entry when the first
 * time is above zero. getSeekPoints then binary-searches for the entry at or before the time and
 * the entry after it.
 */
package app.media.extractor;

import com.google.android.exoplayer2.extractor.SeekPoint;

public final class IndexSeekMap implements SeekMap {

    public final boolean seekable;
    public final long[] positions;
    public final long[] timesUs;
    public final long durationUs;

    public IndexSeekMap(long durationUs, long[] positions, long[] timesUs) {
        // Throws IllegalArgumentException when the arrays differ in length, since each index pairs
        // one time with one position.
        com.google.android.exoplayer2.util.Assertions.checkArgument(positions.length == timesUs.length);
        int length = timesUs.length;
        this.seekable = length > 0;
        if (!this.seekable || timesUs[0] <= 0) {
            this.positions = positions;
            this.timesUs = timesUs;
        } else {
            // Prepend a (0, 0) entry when the first time is positive.
            int extendedLength = length + 1;
            // New long arrays start all zero, so slot 0 becomes the (0, 0) entry with no explicit
            // write, and the inputs shift one place right.
            this.positions = new long[extendedLength];
            this.timesUs = new long[extendedLength];
            System.arraycopy(positions, 0, this.positions, 1, length);
            System.arraycopy(timesUs, 0, this.timesUs, 1, length);
        }
        this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
        return seekable;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        if (!seekable) {
            return new SeekPoints(SeekPoint.START, SeekPoint.START);
        }
        // Floor search returns the last entry at or below timeUs, or 0 when timeUs precedes all
        // entries. Example: times 0, 1000, 2000 and timeUs 1500 give index 1, so the points are
        // 1000 and 2000.
        int index = com.google.android.exoplayer2.util.Util.binarySearchFloor(timesUs, timeUs, true, true);
        long indexTimeUs = timesUs[index];
        SeekPoint seekPoint = new SeekPoint(indexTimeUs, positions[index]);
        if (indexTimeUs == timeUs || index == timesUs.length - 1) {
            return new SeekPoints(seekPoint, seekPoint);
        } else {
            SeekPoint nextSeekPoint = new SeekPoint(timesUs[index + 1], positions[index + 1]);
            return new SeekPoints(seekPoint, nextSeekPoint);
        }
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

}
