/*
 * Wraps a notification list reply: a status string and a "data" array whose elements Gson turns
 * into NotificationDataItem objects; the list is null when the key is absent.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationListResponse{

	@SerializedName("data")
	private List<NotificationDataItem> data;

	@SerializedName("status")
	private String status;

	public List<NotificationDataItem> getData(){
		return data;
	}

	public String getStatus(){
		return status;
	}
}
