/*
 * Gson form of the orders reply: a boolean status, a message and the MyOrdersListData entries.
 * Unlike the string statuses in most other replies, status here is read as a JSON boolean.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyOrdersResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<MyOrdersListData> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<MyOrdersListData> getData() {
        return data;
    }
}
