/*
 * A no-argument factory interface: get returns an object on demand.
 */
package text.matcher;

public interface Supplier {
    Object get();
}
