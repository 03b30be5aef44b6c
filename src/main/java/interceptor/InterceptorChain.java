package interceptor;

import java.util.ArrayList;
import java.util.List;

import store.InterceptorStore;

/** The configured play interceptors, and the store of those in force. */
public final class InterceptorChain {
    public final InterceptorStore store = new InterceptorStore();
    public final List interceptors = new ArrayList();
}
