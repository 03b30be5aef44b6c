package com.selviro.seke.data;

/** One row of the white-noise list: its picture and its name. */
public interface MusicListItem {
    String getImage();

    String getName();
}
