/*
 * One city entry from JSON: description text and an integer code, with the code left at 0 when its
 * key is missing.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

public class CityResponse {
    @SerializedName("CityDesc")
    private String CityDesc;
    @SerializedName("CityCode")
    private int CityCode;

    public String getCityDesc() {
        return CityDesc;
    }

    public void setCityDesc(String cityDesc) {
        CityDesc = cityDesc;
    }

    public int getCityCode() {
        return CityCode;
    }

    public void setCityCode(int cityCode) {
        CityCode = cityCode;
    }

    /**
     * Only for entries built in code; Gson skips it when decoding because there is no no-argument
     * constructor.
     */
    public CityResponse(String cityDesc, int cityCode) {
        CityDesc = cityDesc;
        CityCode = cityCode;
    }
}
