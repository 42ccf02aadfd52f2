/*
 * Wraps a notification detail reply: a status string plus one NotificationDetailData read from the
 * "data" key, which is null when that key is missing.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

public class NotificationDetailResponse{

	@SerializedName("data")
	private NotificationDetailData data;

	@SerializedName("status")
	private String status;

	public NotificationDetailData getData(){
		return data;
	}

	public String getStatus(){
		return status;
	}
}
