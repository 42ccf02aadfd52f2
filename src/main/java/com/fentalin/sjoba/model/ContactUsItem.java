/*
 * One contact entry as Gson reads it: a contact name, a name, a phone number, two further contact
 * numbers and three email strings, each mapped from the JSON key of the same spelling.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

public class ContactUsItem {

    /**
     * Only getters exist, so the fields are fixed after parsing; any key missing from the reply
     * leaves its field null.
     */
    @SerializedName("contact_name")
    private String contact_name;

    @SerializedName("name")
    private String name;

    @SerializedName("phone_number")
    private String phone_number;

    @SerializedName("contact1")
    private String contact1;

    @SerializedName("contact2")
    private String contact2;

    @SerializedName("email")
    private String email;

    @SerializedName("email1")
    private String email1;

    @SerializedName("email2")
    private String email2;

    public String getContact_name() {
        return contact_name;
    }

    public String getName() {
        return name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getContact1() {
        return contact1;
    }

    public String getContact2() {
        return contact2;
    }

    public String getEmail() {
        return email;
    }

    public String getEmail1() {
        return email1;
    }

    public String getEmail2() {
        return email2;
    }
}
