package listeners;

/** Told, per listener, which flags one round of events raised. */
public interface FlagsConsumer {
    void accept(Object listener, Flags flags);
}
