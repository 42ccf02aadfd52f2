/*
 * Maps a newsletter reply parsed by Gson: a status string, a data string and a list of image
 * strings, each taken from the key in its @SerializedName.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsLetterResponse {

    @SerializedName("data")
    private String mData;

    @SerializedName("image")
    private List<String> mImage;

    @SerializedName("status")
    private String mStatus;

    public String getData() {
        return mData;
    }

    public void setData(String mData) {
        this.mData = mData;
    }

    /**
     * Returns the stored list, which is null when the reply had no "image" key.
     */
    public List<String> getImage() {
        return mImage;
    }

    public void setImage(List<String> mImage) {
        this.mImage = mImage;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

}
