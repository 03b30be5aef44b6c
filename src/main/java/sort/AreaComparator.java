package sort;

import app.data.AreaInfo;

import java.util.Comparator;

/**
 * Orders areas for the picker; the case number picks the order. 6: by index letter, then by
 * pinyin, so the letter headers group.
 */
public final class AreaComparator implements Comparator<AreaInfo> {
    public final int type;

    public AreaComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(AreaInfo a, AreaInfo b) {
        int byLetter = a.tag.toUpperCase().compareTo(b.tag.toUpperCase());
        return byLetter != 0 ? byLetter : a.pinyin.compareTo(b.pinyin);
    }
}
