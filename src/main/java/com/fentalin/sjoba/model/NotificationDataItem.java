/*
 * Holds one entry of a notification list as parsed by Gson, with each field filled from the key in
 * its @SerializedName. Most values stay raw Strings, is_read and the time fields included, so
 * callers compare and parse them; type alone is an int. Setters exist only for type, read state,
 * message, subject, icon, id, attachment type and front image. Those fields can therefore be
 * changed after parsing, while the others keep the values from the JSON.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationDataItem{

	@SerializedName("sent_on")
	private String sentOn;

	@SerializedName("user_id")
	private String userId;

	@SerializedName("status")
	private String status;

	/**
	 * Read as an int: a missing key leaves 0, and a non-numeric value makes Gson fail the whole
	 * parse rather than just this field.
	 */
	@SerializedName("type")
	private int type;

	/**
	 * Read state as the raw String from the server; setIs_read changes only this object.
	 */
	@SerializedName("is_read")
	private String is_read;

	@SerializedName("msg")
	private String msg;

	@SerializedName("subject")
	private String subject;

	@SerializedName("noti_type")
	private String notiType;

	@SerializedName("icon")
	private String icon;

	/**
	 * List of file names, null when the key is absent; getFilename hands back this same list.
	 */
	@SerializedName("filename")
	private List<String> filename;

	@SerializedName("id")
	private String id;

	@SerializedName("title1")
	private String title1;

	@SerializedName("title2")
	private String title2;
	@SerializedName("title3")
	private String title3;

	@SerializedName("start_time")
	private String start_time;

	@SerializedName("end_time")
	private String end_time;

	/**
	 * The key is "Attachmentype" with a capital A; Gson matches case exactly, so "attachmentype"
	 * would not fill it.
	 */
	@SerializedName("Attachmentype")
	private String Attachmentype;

	@SerializedName("thumbnail")
	private String thumbnail;

	@SerializedName("front_image")
	private String front_image;

	@SerializedName("current_date_time")
	private String currentDateTime;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getIs_read() {
		return is_read;
	}

	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getAttachmentype() {
		return Attachmentype;
	}

	public void setAttachmentype(String attachmentype) {
		Attachmentype = attachmentype;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getFront_image() {
		return front_image;
	}

	public void setFront_image(String front_image) {
		this.front_image = front_image;
	}

	public String getMsg(){
		return msg;
	}

	public String getSubject(){
		return subject;
	}

	public String getIcon(){
		return icon;
	}


	public String getTitle3() {
		return title3;
	}

	public String getSentOn(){
		return sentOn;
	}

	public String getTitle2() {
		return title2;
	}

	public List<String> getFilename(){
		return filename;
	}

	public String getTitle1(){
		return title1;
	}

	public String getUserId(){
		return userId;
	}

	public String getNotiType(){
		return notiType;
	}

	public String getId(){
		return id;
	}

	public String getStatus(){
		return status;
	}

	public String getCurrentDateTime(){
		return currentDateTime;
	}

}
