package media.events;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final DispatchTarget owner;

    public DispatchRunnable(DispatchTarget dispatchTarget, int i) {
        this.kind = i;
        this.owner = dispatchTarget;
    }

    // Kind 0 releases the target; any other kind hands it to its queue unless it is already released.
    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        DispatchTarget dispatchTarget = this.owner;
        switch (i) {
            case 0:
                dispatchTarget.release();
                return;
            default:
                // A released target is skipped, so a dispatch that runs after release does
                // nothing.
                if (dispatchTarget.released) {
                    return;
                }
                DispatchQueue dispatchQueue = dispatchTarget.queue;
                // A null queue throws NullPointerException here, before dispatch is reached.
                dispatchQueue.getClass();
                dispatchQueue.dispatch(dispatchTarget);
                return;
        }
    }
}
