/*
 * Gson target for one career record read from JSON. Every value is kept as a string, including the
 * id, the status and both date fields, so no parsing or validation happens here. Any key absent
 * from the reply leaves its field null, and callers that need numbers or dates must convert the
 * strings themselves.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

public class CareerDetailData {

/**
 * Unlike the integer codes in the other models, this identifier is a string, so comparisons need
 * equals rather than ==.
 */
@SerializedName("id")
private String id;
@SerializedName("JobTitle")
private String JobTitle;
@SerializedName("JobDescription")
private String JobDescription;

@SerializedName("ContactPerson")
private String ContactPerson;

@SerializedName("CompanyDetail")
private String CompanyDetail;

@SerializedName("SalaryRange")
private String SalaryRange;

@SerializedName("Image")
private String Image;
/**
 * Kept as raw text, unlike the boolean Status of the list replies, so checks on it compare
 * strings.
 */
@SerializedName("Status")
private String Status;
/**
 * Both date fields are unparsed text in whatever form the server sends.
 */
@SerializedName("UpdatedDate")
private String UpdatedDate;
@SerializedName("CreatedOn")
private String CreatedOn;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String jobDescription) {
        JobDescription = jobDescription;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getCompanyDetail() {
        return CompanyDetail;
    }

    public void setCompanyDetail(String companyDetail) {
        CompanyDetail = companyDetail;
    }

    public String getSalaryRange() {
        return SalaryRange;
    }

    public void setSalaryRange(String salaryRange) {
        SalaryRange = salaryRange;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }
}
