/*
 * Gson form of the state list reply, whose keys are capitalised: the StateResponse list under
 * "State" and a boolean under "Status".
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StateListResponse {

    @SerializedName("State")
    private List<StateResponse> stateList;

    @SerializedName("Status")
    private boolean status;

    public List<StateResponse> getStateList() {
        return stateList;
    }

    public boolean isStatus() {
        return status;
    }
}
