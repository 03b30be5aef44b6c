/*
 * A common response whose data field carries the music list.
 */
package com.selviro.seke.data;

public class MusicListResponse extends CommonResponse {
    public MusicListData data;

    public MusicListData getData() {
        return data;
    }
}
