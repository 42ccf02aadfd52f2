/*
 * One batch entry from a JSON reply, pairing description text with an integer code.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

public class BatchResponse {
    @SerializedName("BatchDesc")
    private String BatchDesc;
    @SerializedName("BatchCode")
    private int BatchCode;

    public String getBatchDesc() {
        return BatchDesc;
    }

    public void setBatchDesc(String batchDesc) {
        BatchDesc = batchDesc;
    }

    public int getBatchCode() {
        return BatchCode;
    }

    public void setBatchCode(int batchCode) {
        BatchCode = batchCode;
    }

    /**
     * The class has no no-argument constructor, so Gson creates instances without running this
     * one; it only applies when code builds an entry directly.
     */
    public BatchResponse(String batchDesc, int batchCode) {
        BatchDesc = batchDesc;
        BatchCode = batchCode;
    }
}
