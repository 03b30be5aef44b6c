package app.crash;

/** Configuration handed to the block monitor; the monitor reads none of it. */
public final class StackConfig {
}
