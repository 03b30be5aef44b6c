package mapping;

/** Maps one long value to another. */
public interface LongMapper {
    long identityLong(long value);
}
