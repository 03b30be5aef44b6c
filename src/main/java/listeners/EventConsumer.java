package listeners;

/** One event handed to one listener. */
public interface EventConsumer {
    void accept(Object listener);
}
