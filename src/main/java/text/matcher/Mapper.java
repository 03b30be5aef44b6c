/*
 * A function-style interface: apply maps one object to another, and both argument and result may
 * be null.
 */
package text.matcher;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public interface Mapper {
    @Override
    boolean equals(@NullableDecl Object obj);

    @NullableDecl
    Object apply(@NullableDecl Object obj);
}
