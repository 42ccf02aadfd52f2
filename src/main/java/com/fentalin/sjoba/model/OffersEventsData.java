/*
 * Describes one offer as Gson parses it from capitalised keys such as OfferCode and OfferName,
 * together with its image list and its start and end dates. All values are raw Strings. The dates
 * are neither parsed nor compared here, so callers must check whether an offer is current.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OffersEventsData {

    @SerializedName("OfferCode")
    private String OfferCode;

    /**
     * Image entries as sent; the getter returns this list itself, so a caller's edits change the
     * offer.
     */
    @SerializedName("OfferImages")
    private ArrayList<String> OfferImages;

    @SerializedName("OfferName")
    private String OfferName;

    @SerializedName("OfferDescription")
    private String OfferDescription;

    /**
     * Start date text exactly as received; no format is assumed.
     */
    @SerializedName("OfferStartDate")
    private String OfferStartDate;

    @SerializedName("OfferEndDate")
    private String OfferEndDate;

    public String getOfferCode() {
        return OfferCode;
    }

    public void setOfferCode(String offerCode) {
        OfferCode = offerCode;
    }

    public ArrayList<String> getOfferImages() {
        return OfferImages;
    }

    public void setOfferImages(ArrayList<String> offerImages) {
        OfferImages = offerImages;
    }

    public String getOfferName() {
        return OfferName;
    }

    public void setOfferName(String offerName) {
        OfferName = offerName;
    }

    public String getOfferDescription() {
        return OfferDescription;
    }

    public void setOfferDescription(String offerDescription) {
        OfferDescription = offerDescription;
    }

    public String getOfferStartDate() {
        return OfferStartDate;
    }

    public void setOfferStartDate(String offerStartDate) {
        OfferStartDate = offerStartDate;
    }

    public String getOfferEndDate() {
        return OfferEndDate;
    }

    public void setOfferEndDate(String offerEndDate) {
        OfferEndDate = offerEndDate;
    }
}
