package codec;

/** Scores a decoder when the decoders are sorted: higher comes first. */
public interface CodecFilter {
    int rankCodec(Object codecInfo);
}
