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

    public Splitter(MultiCallback multiCallback) {
        NoneCharMatcher noneCharMatcher = NoneCharMatcher.NONE;
        this.strategy = multiCallback;
        this.trimmer = noneCharMatcher;
        this.limit = Integer.MAX_VALUE;
    }

    public final List split(CharSequence charSequence) {
        charSequence.getClass();
        MultiCallback multiCallback = this.strategy;
        multiCallback.getClass();
        SplitIterator delimitedSplitIterator = new DelimitedSplitIterator(multiCallback, this, charSequence);
        ArrayList arrayList = new ArrayList();
        while (delimitedSplitIterator.computeNext()) {
            arrayList.add(delimitedSplitIterator.consumeNext());
        }
        return Collections.unmodifiableList(arrayList);
    }
}
