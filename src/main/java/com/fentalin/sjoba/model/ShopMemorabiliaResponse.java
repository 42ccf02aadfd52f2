/*
 * Gson form of the memorabilia reply. ShopMemorabiliaFragment lists data only when status is
 * "true", and otherwise shows message on its no-data panel.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShopMemorabiliaResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private List<ShopMemorabiliaListData> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ShopMemorabiliaListData> getData() {
        return data;
    }
}
