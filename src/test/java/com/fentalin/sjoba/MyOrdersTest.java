/*
 * Drives the main screen's my-orders entry under Robolectric and checks what the orders list shows
 * for the signed-in member, for a member with no orders, and after the activity is recreated while
 * orders load. Each test gets the current fragment through the inherited shown helper, so the
 * assertions depend on the row order the server returns and on the member code kept in Singleton.
 */
package com.fentalin.sjoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.fragments.MyOrdersDetailFragment;
import com.fentalin.sjoba.views.fragments.MyOrdersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends AppTestSupport {

    @Test
    public void theMembersOrdersOpenTheirDetails() {
        MainActivity main = mainScreen(new Intent());
        main.findViewById(R.id.myorders).performClick();
        RecyclerView orders = ((MyOrdersFragment) shown(main)).getView().findViewById(R.id.recyclerViewNoticeBoard);
        // The list has no adapter until loading ends, so counting rows before this wait would fail
        // on null.
        waitUntil(() -> orders.getAdapter() != null);
        assertEquals(2, orders.getAdapter().getItemCount());
        // Row 1 is the second order; its title and price on the detail screen show that the tapped
        // position reaches the detail fragment.
        clickRow(orders, 1, R.id.llmainlayout);
        MyOrdersDetailFragment detail = (MyOrdersDetailFragment) shown(main);
        assertEquals("Club mug", ((TextView) detail.getView().findViewById(R.id.tvtitle)).getText().toString());
        assertEquals("Rs. 250", ((TextView) detail.getView().findViewById(R.id.tvamountevent)).getText().toString());
    }

    @Test
    public void aMemberWithNoOrdersIsToldSo() {
        MainActivity main = mainScreen(new Intent());
        // Saved before the tap so the orders request made on the tap uses this member code, for
        // which nothing comes back.
        Singleton.getinstance().saveValue(main, "memcode", "SJ1002");
        main.findViewById(R.id.myorders).performClick();
        View orders = shown(main).getView();
        waitUntil(() -> orders.findViewById(R.id.rlmain).getVisibility() == View.GONE);
        TextView noData = orders.findViewById(R.id.noDataText);
        assertTrue(noData.isShown());
        assertEquals("No data found", noData.getText().toString());
    }

    @Test
    public void turningTheScreenWhileOrdersLoadLeavesNoSpinner() throws Exception {
        signedIn();
        // Built through a controller instead of mainScreen so the activity can be recreated while
        // the request may still be running.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        screen.get().findViewById(R.id.myorders).performClick();
        screen.get().getSupportFragmentManager().executePendingTransactions();
        screen.recreate();
        // Real time lets the background request finish, then idling runs its callbacks; no busy
        // indicator may remain, whichever instance got the response.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(busy());
    }
}
