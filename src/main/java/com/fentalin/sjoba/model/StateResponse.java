/*
 * Pairs a numeric state code with its description, filled by Gson from StateCode and StateDesc or
 * set by the constructor.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

public class StateResponse {

    @SerializedName("StateCode")
    private int StateCode;

    @SerializedName("StateDesc")
    private String StateDesc;

    public String getStateDesc() {
        return StateDesc;
    }

    public void setStateDesc(String stateDesc) {
        StateDesc = stateDesc;
    }

    public int getStateCode() {
        return StateCode;
    }

    public void setStateCode(int stateCode) {
        StateCode = stateCode;
    }

    /**
     * Takes the description first, then the code, the reverse of the field order.
     */
    public StateResponse(String stateDesc, int stateCode) {
        StateDesc = stateDesc;
        StateCode = stateCode;
    }
}
