/*
 * Holds one memorabilia shop item parsed by Gson: id, name, description, an image list, a price
 * and a creation date. Every scalar value, price included, stays a raw String, so formatting and
 * arithmetic are left to callers.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShopMemorabiliaListData {

    @SerializedName("id")
    private String id;

    @SerializedName("Itemname")
    private String Itemname;

    @SerializedName("ItemDescription")
    private String ItemDescription;

    /**
     * List of image entries, null if "ItemImage" is missing; getItemImage returns this list
     * itself.
     */
    @SerializedName("ItemImage")
    private ArrayList<String> ItemImage;

    /**
     * Price as text from the server; parse it before doing any maths, and expect null when it is
     * absent.
     */
    @SerializedName("ItemPrice")
    private String ItemPrice;

    @SerializedName("CreatedOn")
    private String CreatedOn;


    public String getItemname() {
        return Itemname;
    }

    public void setItemname(String itemname) {
        Itemname = itemname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<String> getItemImage() {
        return ItemImage;
    }

    public void setItemImage(ArrayList<String> itemImage) {
        ItemImage = itemImage;
    }

    public String getItemDescription() {
        return ItemDescription;
    }

    public void setItemDescription(String itemDescription) {
        ItemDescription = itemDescription;
    }

    public String getItemPrice() {
        return ItemPrice;
    }

    public void setItemPrice(String itemPrice) {
        ItemPrice = itemPrice;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }


}
