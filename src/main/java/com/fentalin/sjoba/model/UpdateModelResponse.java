/*
 * Gson form of an update reply, holding only the boolean "Status".
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

public class UpdateModelResponse {

    @SerializedName("Status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
