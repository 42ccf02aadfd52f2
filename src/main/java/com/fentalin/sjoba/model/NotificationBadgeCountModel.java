/*
 * The badge reply: a status string and an int count, which Gson leaves at 0 when the key is
 * absent.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

public class NotificationBadgeCountModel {

    @SerializedName("status")
    private String status;

    @SerializedName("count")
    private int count;

    public String getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }
}
