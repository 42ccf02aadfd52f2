/*
 * Decoded JSON reply listing countries under the key Country, with a boolean Status and an ErrMsg
 * text. A missing key leaves its field null or false.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryListResponse {
    /**
     * The key is the singular Country even though it holds the whole list; Gson matches it exactly
     * and case-sensitively.
     */
    @SerializedName("Country")
    private List<CountryResponse> countryResponses;
    @SerializedName("Status")
    private boolean status;
    @SerializedName("ErrMsg")
    private String ErrMsg;

    public List<CountryResponse> getCountryResponses() {
        return countryResponses;
    }

    public void setCountryResponses(List<CountryResponse> countryResponses) {
        this.countryResponses = countryResponses;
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
