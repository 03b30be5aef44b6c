package app.crash;

import java.nio.ByteBuffer;

/** Copies the bytes written so far out of a stream buffer. */
public final class ByteCodec {
    public static byte[] toByteArray(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, bytes, 0, bytes.length);
        return bytes;
    }
}
