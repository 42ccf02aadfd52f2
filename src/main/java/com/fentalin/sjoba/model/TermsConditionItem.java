/*
 * Holds one terms row as two read-only texts from the keys LTC and RTC, each null when its key is
 * absent.
 */
package com.fentalin.sjoba.model;

import com.google.gson.annotations.SerializedName;

public class TermsConditionItem {

	@SerializedName("LTC")
	private String lTC;

	@SerializedName("RTC")
	private String rTC;

	public String getRTC(){
		return rTC;
	}

	public String getLTC(){
		return lTC;
	}
}
