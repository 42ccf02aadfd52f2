/*
 * Gson form of the offers reply: a status string and the OffersEventsData list, read through the
 * getm-prefixed getters.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OffersResponse {

    @SerializedName("status")
    private String mStatus;

    @SerializedName("data")
    private List<OffersEventsData> mData;

    public String getmStatus() {
        return mStatus;
    }

    public List<OffersEventsData> getmData() {
        return mData;
    }
}
