/*
 * Gson form of the team reply: a status string, a data field read as a plain string, and the
 * members as BoardAndManagementData entries.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TheTeamResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("data")
    private String data;

    @SerializedName("members")
    private List<BoardAndManagementData> members;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public List<BoardAndManagementData> getMembers() {
        return members;
    }
}
