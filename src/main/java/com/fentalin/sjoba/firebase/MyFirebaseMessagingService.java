/*
 * Receives push messages, turns their data payload into a NotificationDataItem and posts a system
 * notification that opens MainActivity. Refreshed tokens are handed to Singleton for saving.
 * onMessageReceived reads notify_id, title, body, type and, for "image" messages, the first icon
 * entry, then calls sendNotification. sendNotification takes one of two builder paths, depending
 * on whether an icon was set. Both paths create channel "notify_001" on Oreo and later before
 * posting. notify_id and type must be integer strings, because both are parsed with
 * Integer.parseInt and nothing catches the failure.
 */
package com.fentalin.sjoba.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.interfaces.Iconstant;
import com.fentalin.sjoba.model.NotificationDataItem;
import com.fentalin.sjoba.views.activities.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private Bitmap image;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Overwritten from getSystemService inside sendNotification before every notify call, so a
     * manager passed to the constructor is not what posts notifications.
     */
    private NotificationManager mNotificationManager;
    private JSONObject object;

    public MyFirebaseMessagingService(NotificationManager mNotificationManager) {
        this.mNotificationManager = mNotificationManager;
    }

    /**
     * Android creates services through the no-argument constructor, so this one is the constructor
     * the framework uses.
     */
    public MyFirebaseMessagingService() {
    }
    /**
     * Set in sendNotification(NotificationDataItem) before the icon branch reads it.
     */
    Uri defaultSoundUri;

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        Log.i("TAG", "onNewToken: "+s);
        // The application context is passed rather than the service, so the save is not tied to
        // this service instance.
        Singleton.getinstance().saveToken(getApplicationContext(),s);
    }



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Build the notification from the data payload and display it.

        Log.i("TAG", "onMessageReceived: "+remoteMessage.getData());
        // Used only to read "tag": getString throws JSONException when the key is absent, and the
        // catch below turns that into "no icon".
        JSONObject jsonObject = new JSONObject(remoteMessage.getData());

        String notify_id = remoteMessage.getData().get("notify_id");
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");
        String type = remoteMessage.getData().get("type");
        Log.d("AnalyzeNoti>>>", type);

        NotificationDataItem notificationData = new NotificationDataItem();
        notificationData.setId(notify_id);
        notificationData.setSubject(title);
        // A missing or non-numeric type makes parseInt throw NumberFormatException here, before
        // any notification is built.
        notificationData.setType(Integer.parseInt(type));
        notificationData.setMsg(body);

        try {
            String tag = jsonObject.getString("tag");
            if (tag.equals("image")) {
                String icon = remoteMessage.getData().get("icon");

                // The icon value is a bracketed, comma-separated list: "[a.png,b.png]" loses its
                // brackets to become "a.png,b.png", then splits into ["a.png", "b.png"]. A value
                // without brackets, such as "a.png", passes through as a single entry.
                String iconReplaceOpenBraces = icon.replace("[", "");
                System.out.println(iconReplaceOpenBraces);

                String iconReplaceClosedBraces = iconReplaceOpenBraces.replace("]", "");
                System.out.println(iconReplaceClosedBraces);

                List<String> iconsList = new ArrayList<String>(Arrays.asList(iconReplaceClosedBraces.split(",")));

                System.out.println(iconsList.toString());

                // Only the first entry is kept; a non-empty icon is what sends sendNotification
                // into its first branch.
                notificationData.setIcon(iconsList.get(0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        sendNotification(notificationData);

    }

    /**
     * Posts a notification with a fixed title under id 0, so each call replaces the previous id-0
     * notification. FLAG_ONE_SHOT lets its tap intent fire only once.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.notiicon)
                .setContentTitle("FCM Message")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Blocks on a network request, so Android rejects it on the main thread. It returns null on
     * IOException, and also returns null when BitmapFactory cannot decode the response body.
     */
    public static Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Both branches use the numeric notify_id as the notification id. A later message with the
     * same id, for example "42", therefore replaces the notification already shown for 42 rather
     * than adding a second one.
     */
    private void sendNotification(NotificationDataItem notificationData) {

        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        int notificationId = Integer.parseInt(notificationData.getId());

        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity reads the notification id under Iconstant.NOTIFICATION_ID and the parsed
        // type under "type".
        intent.putExtra(Iconstant.NOTIFICATION_ID, notificationData.getId());
        intent.putExtra("type", notificationData.getType());
        Log.d("AnalyzeNoti>>>Sending", String.valueOf(notificationData.getType()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Adds MainActivity's declared parent activities beneath it, so Back from the opened
        // screen walks that stack instead of leaving the app.
        stackBuilder.addNextIntentWithParentStack(intent);


        // Using the notification id as request code keeps PendingIntents for different ids
        // distinct. FLAG_UPDATE_CURRENT refreshes the extras when the same id arrives again.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The icon value only chooses this branch; its text is not placed on the notification.
        if (!TextUtils.isEmpty(notificationData.getIcon())) {
            Log.i("TAG", "sendNotification: "+notificationData.getId());

            notificationBuilder =
                    new NotificationCompat.Builder(this,
                            "notify_001")

                            .setContentTitle(notificationData.getSubject())
                            .setContentText(notificationData.getMsg())
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(resultPendingIntent);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                notificationBuilder.setSmallIcon(getNotificationIcon());
            } else {
                notificationBuilder.setSmallIcon(getNotificationIcon());
            }

            // Priority governs heads-up display before Oreo; from Oreo on, the channel's
            // IMPORTANCE_HIGH governs it.
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            mNotificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists does not add a second one, so
                // repeating this on every message is harmless.
                NotificationChannel channel = new NotificationChannel("notify_001",
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channel);
            }

            mNotificationManager.notify(notificationId, notificationBuilder.build());

            FcmBroadcastReceiver.completeWakefulIntent(intent);
        } else {

            // This branch uses a plain activity PendingIntent without a back stack. Its intent
            // carries the notification id but no "type" extra.
            NotificationCompat.Builder bulider = new NotificationCompat.Builder(getApplicationContext(), "notify_001");
            Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
            notificationIntent.putExtra(Iconstant.NOTIFICATION_ID, notificationData.getId());
            int requestCode = Integer.parseInt(notificationData.getId());
            // FLAG_ONE_SHOT lets the tap fire once, and FLAG_UPDATE_CURRENT replaces extras of a
            // pending intent already held under this request code.
            PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), requestCode, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            // BigTextStyle shows the full message when the notification is expanded, with the
            // subject as the expanded title.
            bigText.bigText(notificationData.getMsg());
            bigText.setBigContentTitle(notificationData.getSubject());
            bigText.setSummaryText("Notification");

            bulider.setContentTitle(notificationData.getSubject());
            bulider.setContentIntent(contentIntent);
            bulider.setContentText(notificationData.getMsg());
            // Unlike the icon branch, tapping does not dismiss this notification.
            bulider.setAutoCancel(false);
            bulider.setDefaults(Notification.DEFAULT_ALL);
            // This call replaces the defaults set on the line above, so only the default vibration
            // and sound apply.
            bulider.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
            bulider.setStyle(bigText);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                bulider.setSmallIcon(getNotificationIcon());
            } else {
                bulider.setSmallIcon(getNotificationIcon());

            }

            bulider.setPriority(NotificationCompat.PRIORITY_HIGH);

            mNotificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("notify_001",
                        "Channel human readable title",
                        NotificationManager.IMPORTANCE_HIGH);
                mNotificationManager.createNotificationChannel(channel);
            }

            mNotificationManager.notify(requestCode, bulider.build());

            FcmBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    /**
     * Returns R.drawable.logosjoba on every API level; the version check has no effect on the
     * result.
     */
    private int getNotificationIcon() {
        // The same icon is used on every API level.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
        return R.drawable.logosjoba;
    }

}
