/*
 * Decoded JSON reply with lowercase keys: a status string, a single data string and an image list
 * of strings.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntertainmentResponse {
    @SerializedName("status")
    private String mStatus;

    @SerializedName("data")
    private String mData;

    /**
     * Null when the image key is absent; Gson reads each element as a plain string.
     */
    @SerializedName("image")
    private List<String> mImage;

    /**
     * These accessors drop the m prefix of the field names, unlike ContactUsResponse, which keeps
     * it in its status accessors.
     */
    public String getData() {
        return mData;
    }

    public void setData(String mData) {
        this.mData = mData;
    }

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
