package com.fentalin.sjoba.model;

/**
 * The read_notification.php reply: its status and the member's unread count, as the badge reply.
 */
public class ReadNotificationModel extends NotificationBadgeCountModel {
}
