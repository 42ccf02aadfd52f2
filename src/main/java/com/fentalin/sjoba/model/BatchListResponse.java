/*
 * Holds a decoded JSON reply that carries a batch list. Gson fills each field from the key named
 * in its annotation, and callers read Status and ErrMsg alongside the list.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BatchListResponse {
    @SerializedName("ErrMsg")
    private String ErrMsg;
    @SerializedName("BatchL")
    private List<BatchResponse> BatchL;
    @SerializedName("Status")
    private boolean status;

    public List<BatchResponse> getBatchL() {
        return BatchL;
    }

    public void setBatchL(List<BatchResponse> batchL) {
        BatchL = batchL;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }
}
