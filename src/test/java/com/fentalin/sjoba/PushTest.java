/*
 * Feeds data messages into MyFirebaseMessagingService and checks the system notification it posts
 * and the intent behind it, then opens MainActivity with such intents or tray extras to see it
 * land on the notification tabs. postedIntent is the shared path: it builds a message, delivers it
 * to a service set up by Robolectric, looks up the posted notification by its numeric id and
 * returns the saved intent of its content PendingIntent. The token test checks storage in
 * Singleton and that a receive broadcast starts the service.
 */
package com.fentalin.sjoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.firebase.MyFirebaseMessagingService;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.fragments.NotificationTabFragment;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTestSupport {

    /**
     * id is also the notification's id on the manager, so it must parse as an int; icon is left
     * out of the message when null.
     */
    private Intent postedIntent(String id, String tag, String icon) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("club")
                .addData("notify_id", id).addData("title", "Annual meet").addData("body", "This Saturday")
                .addData("type", "2").addData("tag", tag);
        if (icon != null) {
            message.addData("icon", icon);
        }
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(message.build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Looked up by the notify_id value, so the service is expected to post under that number.
        Notification posted = shadowOf(manager).getNotification(Integer.parseInt(id));
        assertNotNull(posted);
        assertEquals("Annual meet", shadowOf(posted).getContentTitle().toString());
        return shadowOf(posted.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushOpensItsNotificationOnTheMainScreen() {
        Intent open = postedIntent("42", "image", "[{server}/images/icon.png]");
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // notify_id comes back as the string extra Notificationid, and type, sent as text, arrives
        // as an int extra.
        assertEquals("42", open.getStringExtra("Notificationid"));
        assertEquals(2, open.getIntExtra("type", 0));
        MainActivity main = mainScreen(open);
        assertTrue(shown(main) instanceof NotificationTabFragment);
        // The intent must open the detail dialog for notification 42 over the tabs; its title
        // comes from the server, not from the push title.
        waitUntil(() -> latestDialog() != null && latestDialog().findViewById(R.id.titleTV) != null);
        assertEquals("Club dinner", text(latestDialog(), R.id.titleTV));
    }

    @Test
    public void aPushWithoutAnIconStillOpensTheMainScreen() {
        Intent open = postedIntent("41", "text", null);
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("41", open.getStringExtra("Notificationid"));
    }

    @Test
    public void notificationExtrasFromTheSystemTrayOpenTheTabs() {
        // Either tray key must give the same arguments: the id under Notificationid and NOTITYPE
        // 1.
        for (String key : new String[]{"notification_id", "notify_id"}) {
            Bundle extras = new Bundle();
            extras.putString(key, "41");
            MainActivity main = mainScreen(new Intent().putExtras(extras));
            NotificationTabFragment tabs = (NotificationTabFragment) shown(main);
            assertEquals("41", tabs.getArguments().getString("Notificationid"));
            assertEquals(1, tabs.getArguments().getInt("NOTITYPE"));
        }
    }

    @Test
    public void aNewTokenIsSentAtRegistration() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-7");
        assertEquals("token-7", Singleton.getinstance().getToken(RuntimeEnvironment.getApplication()));
        // A receive broadcast is expected to lead to a start of the messaging service; idling the
        // looper delivers it before the started-service queue is read.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE"), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyFirebaseMessagingService.class.getName(), started.getComponent().getClassName());
    }
}
