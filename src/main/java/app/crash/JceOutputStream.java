/*
 * Encodes values into a growable ByteBuffer as a head (tag and type) followed by a body, and
 * decodes them from the same buffer. Writing and reading share the buffer position, so a stream
 * built over received bytes is read from that position forward. write and read dispatch on the
 * runtime type of a value or prototype, and they recurse for lists, maps and structs. Reading
 * depends on fields being in ascending tag order: skipToTag scans forward only and rewinds over
 * the first head whose tag is larger than the one asked for.
 */
package app.crash;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Writes and reads tag-numbered fields: each value has a head (tag, type) before it. Types: 0 byte,
 * 1 short, 2 int, 3 long, 6/7 string with a 1/4-byte length, 8 map, 9 list, 10/11 struct begin/end,
 * 12 zero, 13 byte array.
 */
public final class JceOutputStream {
    /**
     * The position is both the count of bytes written so far and the next byte to read; ByteCodec
     * copies bytes up to it.
     */
    public ByteBuffer buffer;
    private String encoding = "UTF-8";

    public JceOutputStream(int capacity) {
        this(capacity, 0);
    }

    public JceOutputStream(int capacity, int position) {
        // The buffer always gets at least 128 bytes of capacity, and writing starts at the given
        // offset.
        buffer = ByteBuffer.allocate(Math.max(capacity, 128));
        buffer.position(position);
    }

    public JceOutputStream(byte[] data) {
        this(data, 0);
    }

    public JceOutputStream(byte[] data, int position) {
        // The stream reads and writes the caller's array in place, starting at position.
        buffer = ByteBuffer.wrap(data);
        buffer.position(position);
    }

    /**
     * writeString and readString look this name up with Charset.forName, which throws for an
     * unknown name.
     */
    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Grows the buffer to (capacity + length) * 2 and copies the written prefix. For example,
     * capacity 128, position 126 and length 6 leave 2 bytes remaining, so the buffer becomes 268
     * bytes with position still 126.
     */
    public void reserve(int length) {
        if (buffer.remaining() < length) {
            ByteBuffer grown = ByteBuffer.allocate((buffer.capacity() + length) * 2);
            grown.put(buffer.array(), 0, buffer.position());
            buffer = grown;
        }
    }

    /**
     * For a tag below 15, the tag fills the upper nibble and the type the lower: tag 5 with type 6
     * gives 0x56. Otherwise 0xF0|type is followed by the tag's low byte, so tags 15 to 255
     * round-trip through readHead.
     */
    public void writeHead(byte type, int tag) {
        if (tag < 15) {
            buffer.put((byte) ((tag << 4) | type));
        } else {
            buffer.put((byte) (0xF0 | type));
            buffer.put((byte) tag);
        }
    }

    public void writeByte(byte value, int tag) {
        reserve(3);
        // A zero is written as a head of type 12 with no body; readNumber turns it back into 0.
        if (value == 0) {
            writeHead((byte) 12, tag);
        } else {
            writeHead((byte) 0, tag);
            buffer.put(value);
        }
    }

    /**
     * Uses the smallest form that fits. For example, 100 goes through writeByte as type 0, and 300
     * becomes type 1 with the bytes 0x01 0x2C. reserve(6) covers a two-byte head plus an int.
     */
    public void writeInt(int value, int tag) {
        reserve(6);
        if (value >= Byte.MIN_VALUE && value <= Byte.MAX_VALUE) {
            writeByte((byte) value, tag);
        } else if (value >= Short.MIN_VALUE && value <= Short.MAX_VALUE) {
            writeHead((byte) 1, tag);
            buffer.putShort((short) value);
        } else {
            writeHead((byte) 2, tag);
            buffer.putInt(value);
        }
    }

    /**
     * Unlike the other writers, this takes the tag first. A long that fits an int is written
     * through writeInt, so 5L is stored as type 0; readNumber accepts any integer type, so
     * readLong still reads it back.
     */
    public void writeLong(int tag, long value) {
        reserve(10);
        if (value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE) {
            writeInt((int) value, tag);
        } else {
            writeHead((byte) 3, tag);
            buffer.putLong(value);
        }
    }

    /**
     * A string of up to 255 encoded bytes gets type 6 with a one-byte length, and a longer one
     * gets type 7 with a four-byte length. For example, "abc" at tag 1 gives 0x16 0x03 followed by
     * the three bytes.
     */
    public void writeString(String value, int tag) {
        byte[] bytes = value.getBytes(Charset.forName(encoding));
        reserve(bytes.length + 7);
        if (bytes.length > 255) {
            writeHead((byte) 7, tag);
            buffer.putInt(bytes.length);
        } else {
            writeHead((byte) 6, tag);
            buffer.put((byte) bytes.length);
        }
        buffer.put(bytes);
    }

    public void writeBytes(byte[] value, int tag) {
        reserve(8);
        writeHead((byte) 13, tag);
        // An inner head of tag 0 and type 0 (the single byte 0x00) comes before the length;
        // readBytes and skipField case 13 consume it before reading the count.
        writeHead((byte) 0, 0);
        writeInt(value.length, 0);
        reserve(value.length);
        buffer.put(value);
    }

    public void writeList(int tag, Collection<?> values) {
        reserve(8);
        writeHead((byte) 9, tag);
        // The element count is written as a tag-0 int, and each element follows with tag 0; a null
        // collection is written as an empty one.
        writeInt(values == null ? 0 : values.size(), 0);
        if (values != null) {
            for (Object value : values) {
                write(value, 0);
            }
        }
    }

    public void writeMap(Map<?, ?> values, int tag) {
        reserve(8);
        writeHead((byte) 8, tag);
        // Each entry writes its key with tag 0 and its value with tag 1, the same order readMap
        // reads them in.
        writeInt(values == null ? 0 : values.size(), 0);
        if (values != null) {
            for (Map.Entry<?, ?> entry : values.entrySet()) {
                write(entry.getKey(), 0);
                write(entry.getValue(), 1);
            }
        }
    }

    public void write(Object value, int tag) {
        if (value instanceof Byte) {
            writeByte((Byte) value, tag);
        } else if (value instanceof Boolean) {
            // A Boolean is written as byte 1 or 0, so false is stored as a type-12 head.
            writeByte((byte) ((Boolean) value ? 1 : 0), tag);
        } else if (value instanceof Short || value instanceof Integer) {
            writeInt(((Number) value).intValue(), tag);
        } else if (value instanceof Long) {
            writeLong(tag, (Long) value);
        } else if (value instanceof String) {
            writeString((String) value, tag);
        } else if (value instanceof byte[]) {
            writeBytes((byte[]) value, tag);
        } else if (value instanceof Map) {
            writeMap((Map<?, ?>) value, tag);
        } else if (value instanceof Collection) {
            writeList(tag, (Collection<?>) value);
        } else if (value instanceof JceStruct) {
            // A struct's fields sit between a type-10 head and a type-11 end head; readStruct and
            // skipField case 10 depend on that end head.
            reserve(2);
            writeHead((byte) 10, tag);
            ((JceStruct) value).writeTo(this);
            reserve(2);
            writeHead((byte) 11, 0);
        } else {
            // Any other value throws, including null, since every instanceof check fails for it.
            throw new IllegalArgumentException("write object error: unsupport type. " + value);
        }
    }

    // Reads a head into {tag, type} and returns its length in bytes.
    private int readHead(int[] head) {
        // The upper nibble is the tag and the lower nibble the type; tag nibble 15 means the real
        // tag is in the next byte. The head's length is returned so the caller can step back over
        // it.
        int b = buffer.get() & 0xFF;
        head[1] = b & 0x0F;
        head[0] = b >> 4;
        if (head[0] == 15) {
            head[0] = buffer.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    // Moves to the field with this tag and returns its type, or -1 (position unchanged) when absent.
    private int skipToTag(int tag, boolean required) {
        int[] head = new int[2];
        while (buffer.hasRemaining()) {
            int length = readHead(head);
            // A struct end head, or a tag past the one wanted, means the field is absent.
            // Rewinding leaves that head for the next read. For example, asking for tag 6 over
            // RequestData's fields skips tags 1 and 5 and returns at tag 6.
            if (head[1] == 11 || head[0] > tag) {
                buffer.position(buffer.position() - length);
                break;
            }
            if (head[0] == tag) {
                return head[1];
            }
            skipField(head[1]);
        }
        // Reaching the end of the buffer or a later tag without a match throws only for a required
        // field.
        if (required) {
            throw new IllegalStateException("require field not exist, tag: " + tag);
        }
        return -1;
    }

    private void skipField(int type) {
        int[] head = new int[2];
        // Advances past the body of one field. Types 11 and 12 have no body, so default leaves the
        // position alone.
        switch (type) {
            case 0: buffer.get(); break;
            case 1: buffer.getShort(); break;
            case 2: buffer.getInt(); break;
            case 3: buffer.getLong(); break;
            case 6: buffer.position(buffer.position() + (buffer.get() & 0xFF)); break;
            case 7: buffer.position(buffer.position() + buffer.getInt()); break;
            case 8: case 9: {
                // A map's count is of entries, and each entry is a key field and a value field, so
                // twice as many fields are skipped.
                int count = readInt(0, 0, true) * (type == 8 ? 2 : 1);
                for (int i = 0; i < count; i++) {
                    readHead(head);
                    skipField(head[1]);
                }
                break;
            }
            case 10:
                // Reads nested heads and skips their bodies until the type-11 end head has been
                // consumed.
                do {
                    readHead(head);
                    skipField(head[1]);
                } while (head[1] != 11);
                break;
            case 13:
                readHead(head);
                buffer.position(buffer.position() + readInt(0, 0, true));
                break;
            default: break;
        }
    }

    /**
     * Any integer encoding is accepted whatever the caller's declared type. Bytes, shorts and ints
     * are sign-extended, type 12 is zero, and any other type throws.
     */
    private long readNumber(long fallback, int tag, boolean required) {
        switch (skipToTag(tag, required)) {
            case -1: return fallback;
            case 0: return buffer.get();
            case 1: return buffer.getShort();
            case 2: return buffer.getInt();
            case 3: return buffer.getLong();
            case 12: return 0;
            default: throw new IllegalStateException("type mismatch, tag: " + tag);
        }
    }

    /**
     * The narrowing cast keeps only the low bits if the stored value was wider.
     */
    public byte readByte(byte fallback, int tag, boolean required) {
        return (byte) readNumber(fallback, tag, required);
    }

    public int readInt(int fallback, int tag, boolean required) {
        return (int) readNumber(fallback, tag, required);
    }

    public long readLong(long fallback, int tag, boolean required) {
        return readNumber(fallback, tag, required);
    }

    public String readString(int tag, boolean required) {
        int type = skipToTag(tag, required);
        if (type == -1) {
            return null;
        }
        // Type 6 reads the length as an unsigned byte, so lengths up to 255 are read correctly;
        // any other type reads a four-byte length.
        byte[] bytes = new byte[type == 6 ? buffer.get() & 0xFF : buffer.getInt()];
        buffer.get(bytes);
        return new String(bytes, Charset.forName(encoding));
    }

    public byte[] readBytes(int tag, boolean required) {
        if (skipToTag(tag, required) == -1) {
            return null;
        }
        // Skips the inner head that writeBytes puts before the length.
        readHead(new int[2]);
        byte[] bytes = new byte[readInt(0, 0, true)];
        buffer.get(bytes);
        return bytes;
    }

    public JceStruct readStruct(JceStruct prototype, int tag, boolean required) {
        if (skipToTag(tag, required) == -1) {
            return null;
        }
        try {
            // The prototype serves only for its class, which must have an accessible no-argument
            // constructor; a reflection failure is rethrown as IllegalStateException.
            JceStruct struct = prototype.getClass().newInstance();
            struct.readFrom(this);
            // readFrom stops at the end head without consuming it, so skipping as a struct body
            // passes any unread fields and the end head.
            skipField(10);
            return struct;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Map readMap(Map map, Map prototype, int tag, boolean required) {
        if (skipToTag(tag, required) == -1) {
            // When the field is absent, the map passed in is returned unchanged.
            return map;
        }
        // The prototype must hold at least one entry; its first key and value are the samples for
        // every entry read, and an empty prototype makes next() throw.
        Map.Entry<?, ?> sample = (Map.Entry<?, ?>) prototype.entrySet().iterator().next();
        int count = readInt(0, 0, true);
        for (int i = 0; i < count; i++) {
            Object key = read(0, sample.getKey(), true);
            map.put(key, read(1, sample.getValue(), true));
        }
        return map;
    }

    /** Reads a value of the prototype's type: a map or list prototype holds one sample entry. */
    public Object read(int tag, Object prototype, boolean required) {
        if (prototype instanceof Byte) {
            return readByte((byte) 0, tag, required);
        } else if (prototype instanceof Integer) {
            return readInt(0, tag, required);
        } else if (prototype instanceof Long) {
            return readLong(0, tag, required);
        } else if (prototype instanceof String) {
            return readString(tag, required);
        } else if (prototype instanceof byte[]) {
            return readBytes(tag, required);
        } else if (prototype instanceof Map) {
            return readMap(new java.util.HashMap(), (Map) prototype, tag, required);
        } else if (prototype instanceof List) {
            if (skipToTag(tag, required) == -1) {
                return null;
            }
            List<Object> list = new ArrayList<>();
            int count = readInt(0, 0, true);
            for (int i = 0; i < count; i++) {
                // The prototype list's first element is the sample for every element, so it must
                // not be empty when the count is above zero.
                list.add(read(0, ((List<?>) prototype).get(0), true));
            }
            return list;
        } else if (prototype instanceof JceStruct) {
            return readStruct((JceStruct) prototype, tag, required);
        }
        throw new IllegalArgumentException("read object error: unsupport type. " + prototype);
    }
}
