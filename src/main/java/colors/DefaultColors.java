package colors;

/**
 * Colour defaults holder; ProgressButton reads DEFAULT before resolving its own colours.
 */
public final class DefaultColors {
    public static Object DEFAULT;
}
