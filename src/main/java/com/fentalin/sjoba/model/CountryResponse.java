/*
 * One country entry from a JSON reply: description text plus an integer code.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

public class CountryResponse {
    @SerializedName("CountryDesc")
    private String CountryDesc;
    @SerializedName("CountryCode")
    private int CountryCode;

    public String getCountryDesc() {
        return CountryDesc;
    }

    public void setCountryDesc(String countryDesc) {
        CountryDesc = countryDesc;
    }

    public int getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(int countryCode) {
        CountryCode = countryCode;
    }

    /**
     * Lets code build an entry directly. When decoding, Gson allocates the object without calling
     * this constructor because no no-argument one exists, so the fields come only from the JSON
     * keys.
     */
    public CountryResponse(String countryDesc, int countryCode) {
        CountryDesc = countryDesc;
        CountryCode = countryCode;
    }
}
