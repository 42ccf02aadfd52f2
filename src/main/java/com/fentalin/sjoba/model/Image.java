package com.fentalin.sjoba.model;

import java.io.Serializable;

/**
 * One image of a detail screen's gallery, by its URL.
 */
public class Image implements Serializable {

    private String medium;

    public void setMedium(String medium) {
        this.medium = medium;
    }
}
