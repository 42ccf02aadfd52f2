/*
 * Gson target for one entry in a member search result, with all sixteen fields strings read from
 * JSON keys of the same name. It carries display text only, such as batch, city, state, blood
 * group and profession names, and has none of the integer codes or the Status found in the full
 * member record. Implementing Serializable lets instances be written with Java serialization,
 * which works because every field is a String.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MemberResponse implements Serializable {
    /**
     * Any key missing from an entry leaves its field null, so code that shows these values gets
     * null rather than empty text.
     */
    @SerializedName("Address1")
    private String Address1;
    @SerializedName("Address2")
    private String Address2;
    @SerializedName("JoiningClass")
    private String JoiningClass;
    @SerializedName("JoiningYear")
    private String JoiningYear;
    /**
     * Years are stored as text, so sorting on them compares characters: "9" sorts after "10"
     * because '9' is greater than '1'.
     */
    @SerializedName("PassOutYear")
    private String PassOutYear;
    @SerializedName("BatchName")
    private String BatchName;
    @SerializedName("BloodGroupDesc")
    private String BloodGroupDesc;
    @SerializedName("CityName")
    private String CityName;
    /**
     * MemCode is the one identifying field here, and it is text, as in the detail record.
     */
    @SerializedName("MemCode")
    private String MemCode;
    @SerializedName("Email")
    private String Email;
    @SerializedName("Location")
    private String Location;
    @SerializedName("MemberName")
    private String MemberName;
    @SerializedName("MobileNo")
    private String MobileNo;
    @SerializedName("PassOutClass")
    private String PassOutClass;
    @SerializedName("Profession")
    private String Profession;
    @SerializedName("StateName")
    private String StateName;

    /**
     * The accessors follow a different order than the fields; each only reads or replaces a
     * reference, with no trimming or checks.
     */
    public String getMemCode() {
        return MemCode;
    }

    public void setMemCode(String memCode) {
        MemCode = memCode;
    }

    public String getBatchName() {
        return BatchName;
    }

    public void setBatchName(String batchName) {
        BatchName = batchName;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getPassOutYear() {
        return PassOutYear;
    }

    public void setPassOutYear(String passOutYear) {
        PassOutYear = passOutYear;
    }

    public String getJoiningYear() {
        return JoiningYear;
    }

    public void setJoiningYear(String joiningYear) {
        JoiningYear = joiningYear;
    }

    public String getJoiningClass() {
        return JoiningClass;
    }

    public void setJoiningClass(String joiningClass) {
        JoiningClass = joiningClass;
    }

    public String getPassOutClass() {
        return PassOutClass;
    }

    public void setPassOutClass(String passOutClass) {
        PassOutClass = passOutClass;
    }

    public String getBloodGroupDesc() {
        return BloodGroupDesc;
    }

    public void setBloodGroupDesc(String bloodGroupDesc) {
        BloodGroupDesc = bloodGroupDesc;
    }

    public String getProfession() {
        return Profession;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }
}
