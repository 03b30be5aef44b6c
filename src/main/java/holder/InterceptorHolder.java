package holder;

/** Holds the player's interceptors. */
public final class InterceptorHolder {
}
