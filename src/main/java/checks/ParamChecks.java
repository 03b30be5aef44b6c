package checks;

/** Null check on a method parameter, as Kotlin-compiled code does it. */
public final class ParamChecks {
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
