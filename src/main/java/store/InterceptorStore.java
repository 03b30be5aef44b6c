package store;

import java.util.ArrayList;

/** The play interceptors in force. */
public final class InterceptorStore {
    public final ArrayList items = new ArrayList();
}
