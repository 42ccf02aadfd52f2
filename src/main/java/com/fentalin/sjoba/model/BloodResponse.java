/*
 * One blood-group entry from a JSON reply: a description string and an integer code.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

public class BloodResponse {
    @SerializedName("BloodGroupDesc")
    private String BloodGroupDesc;
    /**
     * A missing key leaves this at 0.
     */
    @SerializedName("BloodGroupCode")
    private int BloodGroupCode;

    public String getBloodGroupDesc() {
        return BloodGroupDesc;
    }

    public void setBloodGroupDesc(String bloodGroupDesc) {
        BloodGroupDesc = bloodGroupDesc;
    }

    public int getBloodGroupCode() {
        return BloodGroupCode;
    }

    public void setBloodGroupCode(int bloodGroupCode) {
        BloodGroupCode = bloodGroupCode;
    }

    /**
     * Used for entries built in code; Gson does not call it when decoding, since the class has no
     * no-argument constructor.
     */
    public BloodResponse(String bloodGroupDesc, int bloodGroupCode) {
        BloodGroupDesc = bloodGroupDesc;
        BloodGroupCode = bloodGroupCode;
    }
}
