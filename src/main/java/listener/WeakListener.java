package listener;

import java.lang.ref.WeakReference;

/** Stands in for a listener without keeping it alive. */
public final class WeakListener implements Listener {
    public final WeakReference reference;

    public WeakListener(Listener listener) {
        this.reference = new WeakReference<>(listener);
    }
}
