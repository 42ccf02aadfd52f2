/*
 * Retrofit service interface listing the app's GET endpoints, each path resolved against the base
 * URL of the Retrofit instance that creates it. Most methods return a Call that the caller runs
 * with execute or enqueue, and every parameter is sent as a URL query value. Two naming styles
 * appear, SJ_-prefixed member-data resources and .php scripts for content, notifications and
 * registration. The directions method returns an RxJava Observable instead, so the Retrofit
 * instance serving it needs an RxJava call adapter.
 */
package com.fentalin.sjoba.api;

import com.fentalin.sjoba.model.AboutUsListResponse;
import com.fentalin.sjoba.model.BatchListResponse;
import com.fentalin.sjoba.model.BloodGroupListResponse;
import com.fentalin.sjoba.model.CityListResponse;
import com.fentalin.sjoba.model.ContactUsResponse;
import com.fentalin.sjoba.model.CountryListResponse;
import com.fentalin.sjoba.model.DeleteNotificationResponse;
import com.fentalin.sjoba.model.EntertainmentResponse;
import com.fentalin.sjoba.model.GalleryResponse;
import com.fentalin.sjoba.model.HomePageResponse;
import com.fentalin.sjoba.model.MapModel;
import com.fentalin.sjoba.model.MemberDetailResponse;
import com.fentalin.sjoba.model.MemberSearchModelResponse;
import com.fentalin.sjoba.model.MyOrdersResponse;
import com.fentalin.sjoba.model.NotificationBadgeCountModel;
import com.fentalin.sjoba.model.NotificationDetailResponse;
import com.fentalin.sjoba.model.NotificationListResponse;
import com.fentalin.sjoba.model.ProfessionListResponse;
import com.fentalin.sjoba.model.ReadNotificationModel;
import com.fentalin.sjoba.model.RegisterResponse;
import com.fentalin.sjoba.model.StateListResponse;
import com.fentalin.sjoba.model.UpdateModelResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WebAPiClientEndPoints {



    /**
     * Looks a member up by mobile number sent as "mobileno".
     */
    @GET("SJ_MemberDetails")
    Call<MemberDetailResponse> getMemberDetail(@Query("mobileno") String mobileNo);

    @GET("SJ_BloodGroupList")
    Call<BloodGroupListResponse> getBloodGroupList();

    @GET("SJ_ProfessionList")
    Call<ProfessionListResponse> getProfessionList();

    @GET("SJ_BatchList")
    Call<BatchListResponse> getBatchArrayList();

    /**
     * A GET that carries every profile field in the query string; Retrofit leaves out any String
     * argument passed as null, while int codes are always sent.
     */
    @GET("SJ_UpdateMemberDetails")
    Call<UpdateModelResponse> updateProfile(@Query("ActCode") int ActCode,
                                            @Query("Address1") String Address1,
                                            @Query("Address2") String Address2,
                                            @Query("CountryCode") int CountryCode,
                                            @Query("StateCode") int StateCode,
                                            @Query("CityCode") int CityCode,
                                            @Query("ProfessionCode") int ProfessionCode,
                                            @Query("BirthDate") String BirthDate,
                                            @Query("Email") String Email,
                                            @Query("BloodGroupCode") int BloodGroupCode);

    @GET("SJ_CountryList")
    Call<CountryListResponse> getCountryList();

    /**
     * Country, state and city lists chain: a country code picks states, a state code picks cities.
     */
    @GET("SJ_StateListFromCountry")
    Call<StateListResponse> getStateList(@Query("CountryCode") int CountryCode);

    @GET("SJ_CityListFromState")
    Call<CityListResponse> getCityListWithStateCode(@Query("StateCode") int StateCode);

    /**
     * All int filters are always sent, as primitives cannot be null; a null MemberName is dropped
     * from the query.
     */
    @GET("SJ_SearchMemberDetails")
    Call<MemberSearchModelResponse> memberSearch(@Query("CityCode") int CityCode,
                                                 @Query("MemberName") String MemberName,
                                                 @Query("CountryCode") int CountryCode,
                                                 @Query("StateCode") int StateCode,
                                                 @Query("ProfessionCode") int ProfessionCode,
                                                 @Query("BatchCode") int BatchCode,
                                                 @Query("BloodGroupCode") int BloodGroupCode);

    @GET("contactus.php")
    Call<ContactUsResponse> getContactusDetail();

    @GET("homepagenew.php")
    Call<HomePageResponse> getHomePage();

    @GET("payment_list.php")
    Call<MyOrdersResponse> getMyOrdersDetails(@Query("mem_id") String code);

    /**
     * Normal and blast notifications share one response type but come from different scripts; both
     * take the user id and a timezone string.
     */
    @GET("normalnotification.php")
    Call<NotificationListResponse> getAllNoti(@Query("id") String userId, @Query("timezone") String timeZone);

    @GET("blast_notification.php")
    Call<NotificationListResponse> getBlastNoti(@Query("id") String userId, @Query("timezone") String timeZone);

    @GET("notification_detail_new.php")
    Call<NotificationDetailResponse> getNotiDetails(@Query("notification_id") String notificationId, @Query("timezone") String timeZone);

    /**
     * Marks one notification as read for the given user; deleteNotification below sends the same
     * id as "notify_id".
     */
    @GET("read_notification.php")
    Call<ReadNotificationModel> readNoti(@Query("notification_id") String notificationId, @Query("user_id") String userId);

    @GET("remove_notification.php")
    Call<DeleteNotificationResponse> deleteNotification(@Query("notify_id") String notificationId, @Query("user_id") String userId);

    /**
     * Badge count for the user, read from the script named for iOS.
     */
    @GET("ios_badge_count.php")
    Call<NotificationBadgeCountModel> getNotiBadgeCount(@Query("user_id") String userId);

    //    ------------------------------ About us -------------------------------
    @GET("aboutus_images.php")
    Call<AboutUsListResponse> aboutUsDetail();

    @GET("history_club.php")
    Call<EntertainmentResponse> getAboutUsData();

//    ---------------------------- Gallery ----------------
   @GET("web_gallery.php")
    Call<GalleryResponse> getGalleryResponse();

//    -------------------------- Registration ---------------
    @GET("register.php")
    Call<RegisterResponse> register(@Query("phone_number") String phone_number,
                                    @Query("device_id") String device_id,
                                    @Query("android_id") String android_id,
                                    @Query("member_code") String member_code,
                                    @Query("member_status") String member_status,
                                    @Query("category") String category,
                                    @Query("emailid") String emailid,
                                    @Query("name") String name
    );



    //------------------------------ Directions API ---------------
    @GET("maps/api/directions/json")
    Observable<MapModel> getDirection(@Query("origin") String origin,
                                      @Query("destination") String dest,
                                      @Query("sensor") boolean sensor,
                                      @Query("mode") String mode,
                                      @Query("key") String key);


}
