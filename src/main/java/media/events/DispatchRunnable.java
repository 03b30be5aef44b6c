package media.events;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final DispatchTarget owner;

    public DispatchRunnable(DispatchTarget owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    // Kind 0 releases the target; any other kind hands it to its queue unless it is already released.
    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                owner.release();
                return;
            default:
                // A released target is skipped, so a dispatch that runs after release does
                // nothing.
                if (owner.released) {
                    return;
                }
                DispatchQueue dispatchQueue = owner.queue;
                // A null queue throws NullPointerException here, before dispatch is reached.
                dispatchQueue.getClass();
                dispatchQueue.dispatch(owner);
                return;
        }
    }
}
