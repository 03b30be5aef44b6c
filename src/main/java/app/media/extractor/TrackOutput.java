package app.media.extractor;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.TrackOutput.CryptoData;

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
    int readSampleData(com.google.android.exoplayer2.upstream.DataReader input, int length, boolean allowEndOfInput)
            throws java.io.IOException;

    /**
     * Appends sample data from an array.
     *
     * @param data The data to append.
     * @param length The length to append.
     */
    void appendSampleData(com.google.android.exoplayer2.util.ParsableByteArray data, int length);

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
