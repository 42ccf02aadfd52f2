/*
 * Forwards an incoming broadcast to MyFirebaseMessagingService. It first logs the top activity of
 * the most recent task. It then points the same intent's component at that service and starts it
 * with startWakefulService, which holds a wake lock while the service launches. Finally it reports
 * RESULT_OK back to the broadcast sender.
 */
package com.fentalin.sjoba.firebase;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.widget.TextView;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class FcmBroadcastReceiver extends WakefulBroadcastReceiver {
    LayerDrawable badgeView;
    Context context;
    private TextView txtViewCount;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getRunningTasks can throw, or return an empty list so that get(0) fails; any
            // exception is only printed, so the handoff to the service below still runs.
            Log.e("activityhhh", String.valueOf(((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(new ComponentName(context.getPackageName(), MyFirebaseMessagingService.class.getName()))));
        setResultCode(Activity.RESULT_OK);
        this.context = context;
    }
}
