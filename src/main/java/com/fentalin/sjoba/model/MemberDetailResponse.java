/*
 * Gson target for one member's full record read from JSON, with a boolean Status and an ErrMsg
 * text beside the member's personal, contact, address, schooling and family fields. Batch, city,
 * state, country, blood group and profession names, and the ActName field, each come paired with
 * an integer code, so a caller can show the text and send back the code. Missing keys leave
 * strings null, codes 0 and Status false. Dates and years stay as unparsed strings, and every
 * accessor simply reads or replaces its field with no checks.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

public class MemberDetailResponse {
    /**
     * A missing Status key also reads as false, so false alone cannot tell a failed lookup from an
     * incomplete reply.
     */
    @SerializedName("Status")
    private boolean status;

    /**
     * These two accessors sit above the field declarations; Java allows this, and Gson maps the
     * fields wherever they appear in the class.
     */
    public int getProfessionCode() {
        return ProfessionCode;
    }

    public void setProfessionCode(int professionCode) {
        ProfessionCode = professionCode;
    }

    public String getBirthDate() {
        return BirthDate;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    /**
     * Holds the server's message text as sent; nothing in this class ties it to the value of
     * Status.
     */
    @SerializedName("ErrMsg")
    private String ErrMsg;
    /**
     * The member code is a string while every other code here is an int, so comparisons on it need
     * equals.
     */
    @SerializedName("MemCode")
    private String MemCode;
    @SerializedName("MemberTitle")
    private String MemberTitle;
    @SerializedName("BatchName")
    private String BatchName;
    /**
     * Each int code is filled from a JSON number. A missing key leaves 0, which looks the same as
     * a real code of 0.
     */
    @SerializedName("BatchCode")
    private int BatchCode;
    @SerializedName("MemberName")
    private String MemberName;
    /**
     * ActName pairs with ActCode further down; both are copied exactly as sent.
     */
    @SerializedName("ActName")
    private String ActName;
    @SerializedName("MobileNo")
    private String MobileNo;
    @SerializedName("PhoneNo")
    private String PhoneNo;
    @SerializedName("Address1")
    private String Address1;
    @SerializedName("Address2")
    private String Address2;
    @SerializedName("Location")
    private String Location;
    @SerializedName("CityName")
    private String CityName;
    /**
     * CityName and CityCode, StateName and StateCode, and CountryName and CountryCode are likewise
     * separate fields with independent setters.
     */
    @SerializedName("CityCode")
    private int CityCode;
    @SerializedName("StateName")
    private String StateName;
    @SerializedName("StateCode")
    private int StateCode;
    @SerializedName("CountryName")
    private String CountryName;
    @SerializedName("CountryCode")
    private int CountryCode;
    /**
     * Identity numbers such as PanNo and AadharNo are held as strings, not numbers, so their text
     * is kept as sent.
     */
    @SerializedName("PanNo")
    private String PanNo;
    /**
     * Dates stay unparsed text; this class does no format check.
     */
    @SerializedName("AnvDate")
    private String AnvDate;
    @SerializedName("BirthDate")
    private String BirthDate;

    @SerializedName("AadharNo")
    private String AadharNo;
    /**
     * Years and classes are strings too, so numeric ordering or arithmetic on them needs explicit
     * parsing.
     */
    @SerializedName("PassOutYear")
    private String PassOutYear;
    @SerializedName("JoiningYear")
    private String JoiningYear;
    @SerializedName("JoiningClass")
    private String JoiningClass;
    @SerializedName("PassOutClass")
    private String PassOutClass;
    @SerializedName("FatherName")
    private String FatherName;
    @SerializedName("SpouseName")
    private String SpouseName;
    @SerializedName("ActCode")
    private int ActCode;
    /**
     * An int flag from the server that this class does not interpret; a missing key gives 0.
     */
    @SerializedName("PromptForUpdate")
    private int PromptForUpdate;
    /**
     * Description and code arrive together, but their setters change them independently, so code
     * that updates one must update the other to keep them in step.
     */
    @SerializedName("BloodGroupDesc")
    private String BloodGroupDesc;
    @SerializedName("BloodGroupCode")
    private int BloodGroupCode;
    @SerializedName("Email")
    private String Email;
    @SerializedName("Profession")
    private String Profession;
    @SerializedName("ProfessionCode")
    private int ProfessionCode;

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

    public String getMemCode() {
        return MemCode;
    }

    public void setMemCode(String memCode) {
        MemCode = memCode;
    }

    public String getMemberTitle() {
        return MemberTitle;
    }

    public void setMemberTitle(String memberTitle) {
        MemberTitle = memberTitle;
    }

    public String getBatchName() {
        return BatchName;
    }

    public void setBatchName(String batchName) {
        BatchName = batchName;
    }

    public int getBatchCode() {
        return BatchCode;
    }

    public void setBatchCode(int batchCode) {
        BatchCode = batchCode;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getActName() {
        return ActName;
    }

    public void setActName(String actName) {
        ActName = actName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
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

    public int getCityCode() {
        return CityCode;
    }

    public void setCityCode(int cityCode) {
        CityCode = cityCode;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public int getStateCode() {
        return StateCode;
    }

    public void setStateCode(int stateCode) {
        StateCode = stateCode;
    }

    public String getCountryName() {
        return CountryName;
    }

    public void setCountryName(String countryName) {
        CountryName = countryName;
    }

    public int getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(int countryCode) {
        CountryCode = countryCode;
    }

    public String getPanNo() {
        return PanNo;
    }

    public void setPanNo(String panNo) {
        PanNo = panNo;
    }

    public String getAnvDate() {
        return AnvDate;
    }

    public void setAnvDate(String anvDate) {
        AnvDate = anvDate;
    }

    public String getAadharNo() {
        return AadharNo;
    }

    public void setAadharNo(String aadharNo) {
        AadharNo = aadharNo;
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

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getSpouseName() {
        return SpouseName;
    }

    public void setSpouseName(String spouseName) {
        SpouseName = spouseName;
    }

    public int getActCode() {
        return ActCode;
    }

    public void setActCode(int actCode) {
        ActCode = actCode;
    }

    public int getPromptForUpdate() {
        return PromptForUpdate;
    }

    public void setPromptForUpdate(int promptForUpdate) {
        PromptForUpdate = promptForUpdate;
    }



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
     * Profession text; its matching code is read through getProfessionCode at the top of the
     * class.
     */
    public String getProfession() {
        return Profession;
    }

    public void setProfession(String profession) {
        Profession = profession;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }
}
