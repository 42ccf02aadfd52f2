/*
 * Gson form of the careers reply: a status string and a list of CareerDetailData, both null when
 * their keys are absent.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CareerResponse {

    @SerializedName("status")
    private String mStatus;

    @SerializedName("data")
    private List<CareerDetailData> mData;

    public String getmStatus() {
        return mStatus;
    }

    public List<CareerDetailData> getmData() {
        return mData;
    }
}
