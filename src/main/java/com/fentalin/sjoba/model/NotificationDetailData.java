/*
 * Holds the full detail of one notification as parsed by Gson from the keys in each
 * @SerializedName, including lists of TermsConditionItem rows and DescriptionItem entries. Apart
 * from setAttachmentype, it is read-only. Every other field keeps what the JSON held, or null for
 * absent keys.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationDetailData{

	@SerializedName("notification_type")
	private String notificationType;

	@SerializedName("msg")
	private String msg;

	@SerializedName("subject")
	private String subject;

	@SerializedName("icon")
	private String icon;

	@SerializedName("sent_on")
	private String sentOn;

	@SerializedName("filename")
	private List<String> filename;

	@SerializedName("id")
	private String id;

	@SerializedName("status")
	private String status;

	@SerializedName("header1")
	private String header1;

	@SerializedName("title1")
	private String title1;

	@SerializedName("title3")
	private String title3;



	@SerializedName("start_time")
	private String startTime;

	@SerializedName("end_time")
	private String endTime;

	/**
	 * The key has a capital A and is matched exactly; setAttachmentype is the only setter in this
	 * class.
	 */
	@SerializedName("Attachmentype")
	private String Attachmentype;

	/**
	 * Read as a String here, so compare it as text, unlike the int type field in
	 * NotificationDataItem.
	 */
	@SerializedName("type")
	private String  type;

	@SerializedName("current_date_time")
	private String currentDateTime;

	/**
	 * The key "TermsCondition" is capitalised; each array element becomes one TermsConditionItem
	 * holding its LTC and RTC texts.
	 */
	@SerializedName("TermsCondition")
	private List<TermsConditionItem> termsCondition;

	/**
	 * Null when the response omits "Descriptions"; getDescriptions returns this list itself.
	 */
	@SerializedName("Descriptions")
	private List<DescriptionItem> descriptions;

	public List<DescriptionItem> getDescriptions() {
		return descriptions;
	}

	public String getAttachmentype() {
		return Attachmentype;
	}

	public void setAttachmentype(String attachmentype) {
		Attachmentype = attachmentype;
	}

	public String getNotificationType(){
		return notificationType;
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

	public String getEndTime(){
		return endTime;
	}

	public String getTitle1(){
		return title1;
	}

	public String getHeader1(){
		return header1;
	}

	public String getTitle3(){ return title3;}

	public String getType(){
		return type;
	}

	public String getSentOn(){
		return sentOn;
	}

	public String getStartTime(){
		return startTime;
	}

	public List<String> getFilename(){
		return filename;
	}

	public List<TermsConditionItem> getTermsCondition(){
		return termsCondition;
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
