package text.matcher;

import app.media.extractor.MultiCallback;

public final class DelimitedSplitIterator extends SplitIterator {
    public final MultiCallback strategy;

    public DelimitedSplitIterator(MultiCallback multiCallback, Splitter splitter, CharSequence charSequence) {
        super(splitter, charSequence);
        this.strategy = multiCallback;
    }
}
