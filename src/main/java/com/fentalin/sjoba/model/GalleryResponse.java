/*
 * Gson form of the gallery reply: a status string and the image URLs listed under the "image" key.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GalleryResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("image")
    private List<String> image;

    public String getStatus() {
        return status;
    }

    public List<String> getImage() {
        return image;
    }
}
