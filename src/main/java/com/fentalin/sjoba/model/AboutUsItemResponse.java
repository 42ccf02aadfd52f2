package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

/**
 * One About entry's image. image_type "1" to "4" names the entry it belongs to.
 */
public class AboutUsItemResponse {

    @SerializedName("image_type")
    private String image_type;

    @SerializedName("image_url")
    private String image_url;

    public String getImage_type() {
        return image_type;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
