package media.events;

/** Takes the targets a DispatchRunnable hands on. */
public interface DispatchQueue {
    void dispatch(DispatchTarget target);
}
