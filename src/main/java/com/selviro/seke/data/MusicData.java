/*
 * A music entry whose public name, picture and link are read through getters; name and picture
 * satisfy the list-row interface.
 */
package com.selviro.seke.data;

public class MusicData implements MusicListItem {
    public String name;
    public String image;
    public String url;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
