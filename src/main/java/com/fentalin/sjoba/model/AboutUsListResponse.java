/*
 * Gson form of the About list reply: a boolean status and the AboutUsItemResponse entries. data
 * stays null when its key is absent.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AboutUsListResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private List<AboutUsItemResponse> data;

    public boolean isStatus() {
        return status;
    }

    public List<AboutUsItemResponse> getData() {
        return data;
    }
}
