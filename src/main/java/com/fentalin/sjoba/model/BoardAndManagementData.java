/*
 * One team member as Gson reads it from the team reply: name, position, batch and images, each a
 * plain string that stays null when its key is missing.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

public class BoardAndManagementData {

    @SerializedName("name")
    private String name;

    @SerializedName("position")
    private String position;

    @SerializedName("batch")
    private String batch;

    @SerializedName("images")
    private String images;

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getBatch() {
        return batch;
    }

    public String getImages() {
        return images;
    }
}
