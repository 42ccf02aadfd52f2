/*
 * Decoded JSON reply with a status text and a data list; Gson builds each list element as a
 * ContactUsItem.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactUsResponse {
    /**
     * The key is lowercase status, unlike Status elsewhere, and its value is kept as a string.
     */
    @SerializedName("status")
    private String mStatus;

    @SerializedName("data")
    private List<ContactUsItem> data;

    public List<ContactUsItem> getData() {
        return data;
    }

    public void setData(List<ContactUsItem> data) {
        this.data = data;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }
}
