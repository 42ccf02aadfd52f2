/*
 * Shared string constants: base URLs for the app's web services, the payment page and the Google
 * Maps API, plus key names for intent extras and stored values. Implementing classes and static
 * references read the same values, so renaming a key breaks any writer and reader that must agree
 * on it.
 */
package com.fentalin.sjoba.interfaces;

public interface Iconstant {
    String CLUB_BASE_URL="https://admin-portal.example/web/";
    String CLUB_BASE_URL_TWO="https://api-server.example/SERVICES/APPSERVICEUSERS.ASMX/";
    String LOGGEDIN = "LOGGEDIN";
    String USERID="userid";
    String CODE="code";
    /**
     * MyFirebaseMessagingService stores the notification id in its MainActivity intents under this
     * key.
     */
    String NOTIFICATION_ID = "Notificationid";
    String INTENT_NOTIFICATION_DATA = "notificationData";
    String BADGECOUNT="badgecount";

    String NewsArrayList="newsarraylist";
    String TabSelected= "tabselected";
    String VERIFIEDPHONENUMBER ="VERIFIEDPHONENUMBER" ;
    String PHONENUMBER ="PHONENUMBER" ;
    String MEMCODE ="memcode" ;
    String MEMNAME ="name" ;
    String MEMEMAIL ="mememail" ;
    String MEMADDRESS ="address" ;
    String MEMCOUNTRY ="country" ;
    String MEMCITY ="city" ;
    String MEMSTATE ="state" ;
    String Balance ="Balance" ;
    String MEMBER_LOGIN_BASE_URL="https://203.0.113.10:5050/DSOISERVICE/SERVICES/clubserviceusers.asmx/";
    /**
     * Ends with "?", so query parameters are appended directly after it.
     */
    String PAYMENT_GATEWAY_URL="https://admin-portal.example/ccavenue/paynew.php?";
    String GOOGLE_API_URL = "https://maps.googleapis.com/";
    String DRIVING="driving";


}
