/*
 * Lazily splits a character sequence at delimiter matches and yields each piece as a String
 * through the Iterator interface. computeNext finds the next piece and caches it. consumeNext
 * hands it out and resets the state so the next hasNext searches again, which means repeated
 * hasNext calls never skip a piece. Delimiters come from the subclass's strategy matcher. The
 * splitter's trimmer strips matching characters from both ends of each piece. limit caps the
 * number of pieces, with the last one taking the rest of the input.
 */
package text.matcher;

import java.util.Iterator;
import java.util.NoSuchElementException;

import codes.CodeTable;

import matching.CharMatcher;

public abstract class SplitIterator implements Iterator {
    public final CharMatcher delimiter;
    /**
     * Pieces still allowed. It drops by one per piece until it reaches 1, and the next piece then
     * absorbs the rest of the input.
     */
    public int limit;
    /**
     * Position the next search starts from. It becomes -1 once the end of the input has been
     * consumed.
     */
    public int offset = 0;
    public String nextValue;
    /**
     * Raw states used here: 2 before a search, 4 while searching, 1 once a piece is cached and 3
     * after the input is exhausted. CodeTable.toValue maps the raw state to the code tested in
     * computeNext.
     */
    public int state = 2;
    /**
     * Set false by the constructor, so empty pieces are returned rather than skipped.
     */
    public final boolean trimResults;
    public final CharSequence toSplit;

    public SplitIterator(Splitter splitter, CharSequence toSplit) {
        this.delimiter = splitter.trimmer;
        this.trimResults = false;
        this.limit = splitter.limit;
        this.toSplit = toSplit;
    }

    /**
     * Returns true when a piece is ready in nextValue and false at the end of input. The two code
     * checks below return without searching.
     */
    public final boolean computeNext() {
        int currentState = this.state;
        boolean found = false;
        if (currentState == 4) {
            throw new IllegalStateException();
        }
        int ordinal = CodeTable.toValue(currentState);
        if (ordinal == 0) {
            return true;
        }
        if (ordinal == 2) {
            return found;
        }
        // The state is marked busy before searching. An exception midway leaves it at 4, and later
        // calls then throw IllegalStateException.
        this.state = 4;
        int start = this.offset;
        String result;
        while (true) {
            int searchFrom = this.offset;
            if (searchFrom == -1) {
                this.state = 3;
                result = null;
                break;
            }
            DelimitedSplitIterator delimitedSplitIterator = (DelimitedSplitIterator) this;
            // Finds the next delimiter from searchFrom. When there is none, the piece runs to the
            // end and offset becomes -1, so the following call ends iteration.
            int indexIn = ((CharMatcher) delimitedSplitIterator.strategy.target).indexIn(searchFrom, delimitedSplitIterator.toSplit);
            CharSequence charSequence = this.toSplit;
            if (indexIn == -1) {
                indexIn = charSequence.length();
                this.offset = -1;
            } else {
                this.offset = indexIn + 1;
            }
            int nextOffset = this.offset;
            // Guards against a search that did not move offset past start. offset is bumped by one
            // and capped at the end so the loop always moves forward.
            if (nextOffset == start) {
                int advancedOffset = nextOffset + 1;
                this.offset = advancedOffset;
                if (advancedOffset > charSequence.length()) {
                    this.offset = -1;
                }
                continue;
            }
            CharMatcher charMatcher;
            while (true) {
                charMatcher = this.delimiter;
                // Trims leading and then trailing characters the trimmer matches. Example with ','
                // delimiters on "a,b": the first pass gives "a" (start 0, end 1, offset 2), the
                // second gives "b" (start 2, end 3, offset -1).
                if (start >= indexIn || !charMatcher.matches(charSequence.charAt(start))) {
                    break;
                }
                start++;
            }
            while (indexIn > start && charMatcher.matches(charSequence.charAt(indexIn - 1))) {
                indexIn--;
            }
            if (this.trimResults && start == indexIn) {
                start = this.offset;
                continue;
            }
            // Example with limit 2 on "a,b,c": the first piece "a" lowers limit to 1, so the
            // second piece becomes "b,c".
            int remainingLimit = this.limit;
            if (remainingLimit == 1) {
                // last allowed piece takes the rest of the input
                indexIn = charSequence.length();
                this.offset = -1;
                while (indexIn > start && charMatcher.matches(charSequence.charAt(indexIn - 1))) {
                    indexIn--;
                }
            } else {
                this.limit = remainingLimit - 1;
            }
            result = charSequence.subSequence(start, indexIn).toString();
            break;
        }
        // At end of input nextValue is null and found stays false. A later call still returns
        // false, because offset stays -1.
        this.nextValue = result;
        if (this.state != 3) {
            this.state = 1;
            found = true;
        }
        return found;
    }

    /**
     * Throws NoSuchElementException when nothing is left. It resets the state to 2 and clears
     * nextValue, so each piece is handed out once.
     */
    public final Object consumeNext() {
        if (!computeNext()) {
            throw new NoSuchElementException();
        }
        this.state = 2;
        String str = this.nextValue;
        this.nextValue = null;
        return str;
    }

    public final void rejectRemove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return computeNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return consumeNext();
    }

    /**
     * remove is unsupported: rejectRemove always throws UnsupportedOperationException.
     */
    @Override // java.util.Iterator
    public final void remove() {
        rejectRemove();
        throw null;
    }
}
