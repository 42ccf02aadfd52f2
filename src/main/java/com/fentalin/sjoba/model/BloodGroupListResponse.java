/*
 * Decoded JSON reply with a list of blood-group entries, a boolean Status and an ErrMsg text. Gson
 * matches each field by the exact, case-sensitive key in its annotation.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BloodGroupListResponse {
    @SerializedName("ErrMsg")
    private String ErrMsg;
    /**
     * Null when the key is absent, rather than an empty list.
     */
    @SerializedName("BloodGroupL")
    private List<BloodResponse> bloodGroupL;
    @SerializedName("Status")
    private boolean status;

    public List<BloodResponse> getBloodGroupL() {
        return bloodGroupL;
    }

    public void setBloodGroupL(List<BloodResponse> bloodGroupL) {
        this.bloodGroupL = bloodGroupL;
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
