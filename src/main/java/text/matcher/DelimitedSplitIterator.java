/*
 * A SplitIterator that also carries the strategy. The base class casts the strategy's target to a
 * CharMatcher and uses it to find split points.
 */
package text.matcher;

import app.media.extractor.MultiCallback;

public final class DelimitedSplitIterator extends SplitIterator {
    public final MultiCallback strategy;

    public DelimitedSplitIterator(MultiCallback strategy, Splitter splitter, CharSequence toSplit) {
        super(splitter, toSplit);
        this.strategy = strategy;
    }
}
