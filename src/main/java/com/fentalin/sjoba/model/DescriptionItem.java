/*
 * Read-only Gson target for two string fields keyed RDC and LDC; with no setters, only
 * deserialization fills them.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

public class DescriptionItem {
    @SerializedName("RDC")
    private String rDC;

    @SerializedName("LDC")
    private String lDC;

    public String getRDC() {
        return rDC;
    }

    public String getLDC() {
        return lDC;
    }
}
