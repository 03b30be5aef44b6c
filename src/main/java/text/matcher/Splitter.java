/*
 * Splits a character sequence into an unmodifiable list of strings. The strategy's matcher is the
 * delimiter, with no trimming and no piece limit. split runs a DelimitedSplitIterator until it is
 * exhausted. With a ',' matcher as the strategy target, "a,,b" yields ["a", "", "b"], and an empty
 * input yields [""].
 */
package text.matcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.media.extractor.MultiCallback;

import matching.CharMatcher;

public final class Splitter {
    public final int limit;
    public final MultiCallback strategy;
    public final CharMatcher trimmer;

    public Splitter(MultiCallback strategy) {
        this.strategy = strategy;
        this.trimmer = NoneCharMatcher.NONE;
        this.limit = Integer.MAX_VALUE;
    }

    public final List split(CharSequence charSequence) {
        // getClass() makes a null sequence throw NullPointerException before any iterator is
        // built.
        charSequence.getClass();
        MultiCallback multiCallback = this.strategy;
        multiCallback.getClass();
        SplitIterator iterator = new DelimitedSplitIterator(multiCallback, this, charSequence);
        ArrayList pieces = new ArrayList();
        while (iterator.computeNext()) {
            pieces.add(iterator.consumeNext());
        }
        return Collections.unmodifiableList(pieces);
    }
}
