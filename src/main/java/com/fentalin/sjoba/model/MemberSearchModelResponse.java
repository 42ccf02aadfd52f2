/*
 * Decoded search reply holding a list of MemberResponse entries under MemberList, plus a boolean
 * Status and an ErrMsg text. It is Serializable like its entries, so the whole result can go
 * through Java serialization.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MemberSearchModelResponse implements Serializable {
    /**
     * Declared as ArrayList rather than List, so the field's own type is serializable; it is null
     * if the key is absent.
     */
    @SerializedName("MemberList")
    private ArrayList<MemberResponse> MemberList;

    @SerializedName("Status")
    private boolean status;

    @SerializedName("ErrMsg")
    private String ErrMsg;

    public ArrayList<MemberResponse> getMemberList() {
        return MemberList;
    }

    public void setMemberList(ArrayList<MemberResponse> memberList) {
        MemberList = memberList;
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
