package services;

/** Marks the service connections that BindingHelper unbinds directly, without a stored wrapper. */
public interface DirectUnbindConnection {
}
