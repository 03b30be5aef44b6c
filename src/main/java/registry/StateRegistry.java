package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import interceptor.InterceptorChain;

/** The player's shared state: listeners under each screen's tag, pending requests, play interceptors. */
public final class StateRegistry {
    public final Map tagMap = new HashMap();
    public final List pending = new ArrayList();
    public final InterceptorChain interceptors = new InterceptorChain();
}
