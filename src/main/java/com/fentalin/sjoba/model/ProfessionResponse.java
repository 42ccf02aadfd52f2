/*
 * Pairs a numeric profession code with its description, read by Gson from ProfessionCode and
 * ProfessionDesc or set by the constructor.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

public class ProfessionResponse {

    @SerializedName("ProfessionCode")
    private int ProfessionCode;

    @SerializedName("ProfessionDesc")
    private String ProfessionDesc;

    public String getProfessionDesc() {
        return ProfessionDesc;
    }

    public void setProfessionDesc(String professionDesc) {
        ProfessionDesc = professionDesc;
    }

    public int getProfessionCode() {
        return ProfessionCode;
    }

    public void setProfessionCode(int professionCode) {
        ProfessionCode = professionCode;
    }

    /**
     * Takes the description first, then the code. Gson can still create instances without calling
     * it, and then the fields come only from the JSON.
     */
    public ProfessionResponse(String professionDesc, int professionCode) {
        ProfessionDesc = professionDesc;
        ProfessionCode = professionCode;
    }

}
