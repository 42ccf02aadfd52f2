/*
 * Gson maps each field from its JSON key, and the setters let a screen fill in or change an item
 * after parsing.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One news item or event, as the news and events lists carry it.
 */
public class NewsEventsData {

    @SerializedName("id")
    private String id;

    @SerializedName("type")
    private String type;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    /**
     * Declared as an ArrayList rather than a List, so Gson builds that concrete type; getImage
     * returns this same list, not a copy.
     */
    @SerializedName("image")
    private ArrayList<String> image;

    /**
     * The event keys start with a capital letter in the JSON, and Gson matches names by exact
     * case, so these names must keep that spelling.
     */
    @SerializedName("EventDate")
    private String EventDate;

    @SerializedName("EventType")
    private String EventType;

    /**
     * Rate, date, type and status are kept as the strings the server sent; nothing here parses or
     * checks them.
     */
    @SerializedName("EventRate")
    private String EventRate;

    @SerializedName("EventStatus")
    private String EventStatus;

    /**
     * Getters and setters read and write the fields directly with no checks, so a null set here
     * comes back as null.
     */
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

    public ArrayList<String> getImage() {
        return image;
    }

    public void setImage(ArrayList<String> image) {
        this.image = image;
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
}
