/*
 * Gson form of the news and events reply: a status string, a message and the NewsEventsData items,
 * each left null when its key is missing.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsEventsResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<NewsEventsData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<NewsEventsData> getData() {
        return data;
    }
}
