/*
 * Wraps a profession list reply: a success flag, an error message and the list of
 * ProfessionResponse entries.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfessionListResponse {

    /**
     * A boolean under the key "Status"; when the key is missing the field stays false, so isStatus
     * returns false.
     */
    @SerializedName("Status")
    private boolean status;

    @SerializedName("ErrMsg")
    private String ErrMsg;

    /**
     * Null when "ProfessionL" is absent, so check it before iterating.
     */
    @SerializedName("ProfessionL")
    private List<ProfessionResponse> ProfessionL;

    public List<ProfessionResponse> getProfessionL() {
        return ProfessionL;
    }

    public void setProfessionL(List<ProfessionResponse> professionList) {
        ProfessionL = professionList;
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
