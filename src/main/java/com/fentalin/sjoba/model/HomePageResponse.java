/*
 * Gson form of the home page reply: a status string and the image URLs read from the "image_url"
 * key.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("image_url")
    private List<String> imageUrl;

    public String getStatus() {
        return status;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }
}
