/*
 * Callback that passes a notification id to delete together with an integer status.
 */
package com.fentalin.sjoba.interfaces;

public interface DeleteNotificationListener {
    void deleteNoti(String NotificationId, int status);
}
