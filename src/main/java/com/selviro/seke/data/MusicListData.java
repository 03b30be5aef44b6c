/*
 * Holds the recommended music entries as one public list.
 */
package com.selviro.seke.data;

import java.util.List;

public class MusicListData {
    public List<MusicData> recommendList;

    public List<MusicData> getRecommendList() {
        return recommendList;
    }
}
