/*
 * Opens the notification tabs from the main screen's bell and checks the list, read marks, the
 * unread badge, the detail dialog, deletion, the offer countdown and the blast tab. The helpers
 * share the main field: openNotifications builds the activity and taps the bell, list reaches
 * through the tab fragment's child container to the recycler view and waits for its adapter, and
 * openDetail taps a row and waits for a dialog that carries a title. list and badge must only run
 * after main is set.
 */
package com.fentalin.sjoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.fragments.NotificationListFragment;
import com.fentalin.sjoba.views.fragments.NotificationTabFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppTestSupport {

    private MainActivity main;

    private RecyclerView openNotifications() {
        main = mainScreen(new Intent());
        main.findViewById(R.id.ivnotification).performClick();
        return list();
    }

    private RecyclerView list() {
        NotificationTabFragment tabs = (NotificationTabFragment) shown(main);
        // The list lives in a child fragment inside notiContainer, so it is found through the tab
        // fragment's child manager, not the activity's.
        Fragment child = tabs.getChildFragmentManager().findFragmentById(R.id.notiContainer);
        RecyclerView list = child.getView().findViewById(R.id.notificationRecyclerView);
        waitUntil(() -> list.getAdapter() != null);
        return list;
    }

    private String badge() {
        TextView badge = main.findViewById(R.id.notification_count);
        // Returns the word hidden for INVISIBLE and GONE alike, so one string comparison covers
        // both a count and no badge.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "hidden";
    }

    private Dialog openDetail(RecyclerView list, int row) {
        clickRow(list, row, R.id.bottomLayout);
        // Waits for the title view as well as the dialog, so the returned dialog already has its
        // content to read.
        waitUntil(() -> latestDialog() != null && latestDialog().findViewById(R.id.titleTV) != null);
        return latestDialog();
    }

    @Test
    public void readingAndDeletingNotifications() {
        RecyclerView list = openNotifications();
        // The badge starts at 3 while two rows are listed; opening row 0 must drop it to 2,
        // showing that opening marks a notification read.
        waitUntil(() -> badge().equals("3"));
        assertEquals(2, list.getAdapter().getItemCount());

        Dialog detail = openDetail(list, 0);
        assertEquals("Annual meet", text(detail, R.id.titleTV));
        waitUntil(() -> badge().equals("2"));
        detail.findViewById(R.id.iv_cross).performClick();
        // After closing the dialog, row 0 must show its read mark, so the list reflects the new
        // read state.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null
                && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivread).getVisibility() == View.VISIBLE);

        // Trash asks for confirmation: no keeps both rows, yes removes one and lowers the badge to
        // 1.
        clickRow(list, 1, R.id.ll_trash);
        latestDialog().findViewById(R.id.no_btn).performClick();
        assertEquals(2, list.getAdapter().getItemCount());
        clickRow(list, 1, R.id.ll_trash);
        latestDialog().findViewById(R.id.yes_btn).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        waitUntil(() -> badge().equals("1"));
    }

    @Test
    public void aBlastVideoAndAnOffersCountdown() {
        RecyclerView list = openNotifications();
        Dialog offer = openDetail(list, 1);
        TextView countdown = offer.findViewById(R.id.durationTV);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // Advances the looper two seconds so a ticking countdown has updated; the pattern expects
        // a leading minus, a day count, then three two-digit fields.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("-\\d+D:\\d\\d:\\d\\d:\\d\\d"));
        offer.findViewById(R.id.iv_cross).performClick();

        NotificationTabFragment tabs = (NotificationTabFragment) shown(main);
        // The blast tab replaces the child fragment, so list is called again to fetch the new
        // recycler view.
        tabs.getView().findViewById(R.id.blastTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView blasts = list();
        assertEquals(1, blasts.getAdapter().getItemCount());
        Dialog video = openDetail(blasts, 0);
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_layout).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.bgImage).getVisibility());
    }

    @Test
    public void theBadgeHidesWhenEverythingIsRead() throws Exception {
        // Marks all three notifications read on the server before the app starts, so the badge
        // must come up hidden.
        for (String id : new String[]{"41", "42", "43"}) {
            get("/web/read_notification.php?notification_id=" + id + "&user_id=1");
        }
        main = mainScreen(new Intent());
        waitUntil(() -> shown(main) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil(() -> badge().equals("hidden"));
        main.findViewById(R.id.ivnotification).performClick();
        RecyclerView list = list();
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Gives later background work time to rewrite the badge; it must still read hidden once
        // the list is open.
        Thread.sleep(300);
        assertEquals("hidden", badge());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivread).getVisibility());
    }

    @Test
    public void aRecycledRowStopsTheCountdownItShowed() {
        RecyclerView list = openNotifications();
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        TextView countdown = row.itemView.findViewById(R.id.durationTV);
        // Rebinds row 1's holder to position 0, as recycling would; its countdown text must then
        // stay fixed for two seconds, so the earlier timer no longer writes into this view.
        list.getAdapter().bindViewHolder(row, 0);
        String shown = countdown.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, countdown.getText().toString());
    }

    @Test
    public void offlineATappedNotificationLeavesNoSpinner() {
        RecyclerView list = openNotifications();
        waitUntil(() -> !busy());
        // Going offline only after loading is done makes the tap's own request the one that meets
        // no connection; it must not leave a spinner up.
        offline();
        clickRow(list, 0, R.id.bottomLayout);
        assertFalse(busy());
    }
}
