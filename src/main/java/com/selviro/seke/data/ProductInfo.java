/*
 * Describes one product through public string fields and a list of image strings, each of them
 * read through a getter.
 */
package com.selviro.seke.data;

import java.util.List;

public class ProductInfo {
    public String pid;
    public String cateId;
    public String name;
    /**
     * Holds several image strings for each product rather than a single one.
     */
    public List<String> image;
    public String instructionsPage;

    public String getPid() {
        return pid;
    }

    public String getCateId() {
        return cateId;
    }

    public String getName() {
        return name;
    }

    public List<String> getImage() {
        return image;
    }

    public String getInstructionsPage() {
        return instructionsPage;
    }
}
