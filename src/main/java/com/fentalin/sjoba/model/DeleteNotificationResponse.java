/*
 * Gson form of the delete reply, holding only its status string.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

public class DeleteNotificationResponse {

    @SerializedName("status")
    private String status;

    public String getStatus() {
        return status;
    }
}
