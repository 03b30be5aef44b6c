package app.media.extractor;

import com.google.android.exoplayer2.Format;

import java.io.EOFException;
import java.io.InterruptedIOException;

/** Receives the output of a track. */
public interface TrackOutput {

    /**
     * Called with the format of the track.
     *
     * @param format The format.
     */
    void format(Format format);

    /**
     * Reads sample data from an input.
     *
     * @param input The input to read from.
     * @param length The maximum length to read from the input.
     * @param allowEndOfInput Whether reaching the end of the input is allowed.
     */
    int readSampleData(u4.g_2 input, int length, boolean allowEndOfInput)
            throws InterruptedIOException, l2.x_2, EOFException, u4.z_2, v4.c_2;

    /**
     * Appends sample data from an array.
     *
     * @param data The data to append.
     * @param length The length to append.
     */
    void appendSampleData(w4.s_2 data, int length);

    /**
     * Called to indicate the end of a sample.
     *
     * @param timeUs The sample time.
     * @param flags The sample flags.
     * @param size The sample size.
     * @param offset The sample offset.
     * @param cryptoData The encryption data of the sample.
     */
    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

}
