/*
 * Decoded JSON reply holding the city list under the key CityL, plus a boolean Status and an
 * ErrMsg text.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityListResponse {
    /**
     * The Java field name differs from the JSON key. The annotation, not the field name, decides
     * what Gson reads, so renaming the field is harmless but changing the key is not.
     */
    @SerializedName("CityL")
    private List<CityResponse> cityResponse;
    @SerializedName("Status")
    private boolean status;
    @SerializedName("ErrMsg")
    private String ErrMsg;

    public List<CityResponse> getCityResponse() {
        return cityResponse;
    }

    public void setCityResponse(List<CityResponse> cityResponse) {
        this.cityResponse = cityResponse;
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
