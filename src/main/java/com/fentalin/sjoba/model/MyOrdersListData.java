/*
 * Holds one purchase row from an orders list, filled by Gson from the keys in each
 * @SerializedName, with a nested EventProductInfo for the bought item. Every value is kept as the
 * raw String from the response, amount and dates included, with no parsing or checks. A key
 * missing from the JSON leaves its field null. The setters only overwrite fields, so the class
 * keeps no rules of its own.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyOrdersListData {
    @SerializedName("id")
    private String id;
    @SerializedName("mem_id")
    private String mem_id;
    @SerializedName("type")
    private String type;
    @SerializedName("type_id")
    private String type_id;
    @SerializedName("name")
    private String name;
    /**
     * Kept as the text sent by the server, so a caller must turn it into a number and handle null
     * or non-numeric text before doing any arithmetic.
     */
    @SerializedName("amount")
    private String amount;
    /**
     * Raw date text as received; no format is assumed or checked here.
     */
    @SerializedName("purchased_on")
    private String purchased_on;
    @SerializedName("transactid")
    private String transactid;
    private EventProductInfo event_product_info;


    public String getPurchased_on() {
        return purchased_on;
    }

    public void setPurchased_on(String purchased_on) {
        this.purchased_on = purchased_on;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMem_id() {
        return mem_id;
    }

    public void setMem_id(String mem_id) {
        this.mem_id = mem_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    public String getTransactid() {
        return transactid;
    }

    public void setTransactid(String transactid) {
        this.transactid = transactid;
    }

    /**
     * Returns null when the response had no event_product_info object.
     */
    public EventProductInfo getEvent_product_info() {
        return event_product_info;
    }

    public void setEvent_product_info(EventProductInfo event_product_info) {
        this.event_product_info = event_product_info;
    }

    /**
     * Nested detail of an ordered item, holding both Event... keys and Job... keys in one class; a
     * response fills only the keys it sends, and the rest stay null.
     */
    public static class EventProductInfo {
        @SerializedName("id")
        private String id;
        @SerializedName("type")
        private String type;
        @SerializedName("name")
        private String name;
        @SerializedName("description")
        private String description;
        /**
         * Filled from the lowercase key "image"; Gson matches keys case-sensitively, so this list
         * and Image below are separate fields read from different keys.
         */
        @SerializedName("image")
        private ArrayList<String> mImage;
        @SerializedName("published_on")
        private String published_on;
        @SerializedName("EventDate")
        private String EventDate;
        @SerializedName("EventType")
        private String EventType;
        @SerializedName("EventRate")
        private String EventRate;
        @SerializedName("EventStatus")
        private String EventStatus;
        @SerializedName("image_title")
        private String image_title;
        /**
         * Filled from the capitalised key "Image", independently of mImage.
         */
        @SerializedName("Image")
        private ArrayList<String> Image;
        @SerializedName("Status")
        private String Status;
        @SerializedName("JobDescription")
        private String JobDescription;
        @SerializedName("JobTitle")
        private String JobTitle;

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

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        /**
         * Returns the list from the "Image" key, not from "image", which getmImage returns; this
         * is the stored list itself, so a caller's changes show in this object.
         */
        public ArrayList<String> getImage() {
            return Image;
        }

        public void setImage(ArrayList<String> image) {
            Image = image;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Returns the list read from the lowercase "image" key; it is null when only "Image" was
         * sent.
         */
        public ArrayList<String> getmImage() {
            return mImage;
        }

        public void setmImage(ArrayList<String> mImage) {
            this.mImage = mImage;
        }

        public String getPublished_on() {
            return published_on;
        }

        public void setPublished_on(String published_on) {
            this.published_on = published_on;
        }

        public String getEventDate() {
            return EventDate;
        }

        public void setEventDate(String eventDate) {
            EventDate = eventDate;
        }

        public String getEventType() {
            return EventType;
        }

        public void setEventType(String eventType) {
            EventType = eventType;
        }

        public String getEventRate() {
            return EventRate;
        }

        public void setEventRate(String eventRate) {
            EventRate = eventRate;
        }

        public String getEventStatus() {
            return EventStatus;
        }

        public void setEventStatus(String eventStatus) {
            EventStatus = eventStatus;
        }

        public String getImage_title() {
            return image_title;
        }

        public void setImage_title(String image_title) {
            this.image_title = image_title;
        }
    }
}
