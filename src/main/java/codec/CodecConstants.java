package codec;

import java.util.regex.Pattern;

/** The codec profile pattern (a number, after an optional non-digit prefix). */
public final class CodecConstants {
    public static final Pattern pattern = Pattern.compile("^\\D?(\\d+)$");
}
