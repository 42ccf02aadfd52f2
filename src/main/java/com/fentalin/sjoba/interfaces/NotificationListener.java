/*
 * Click callbacks that open a notification's detail or video view, each given the notification's
 * data string and id.
 */
package com.fentalin.sjoba.interfaces;

public interface NotificationListener {
    void onClickNotificationToShowDetail(String notificationData, String notificationId);
    void onClickNotificationToShowVideo(String notificationData, String notificationId);
}
