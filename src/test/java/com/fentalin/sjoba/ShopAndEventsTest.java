/*
 * Walks from the home grid into events, career and offers, contribute and the shop, and checks
 * list contents, detail screens and the query the payment page loads. Helpers share the main
 * field: openFromHome builds the screen and taps a home tile by position, childList and loaded
 * wait for a non-empty noticeboard list, row scrolls to a position and reads one text view, and
 * payFor checks the pay label and returns the WebView's last loaded URL. Tiles 4, 5 and 6 lead to
 * events, career and contribute.
 */
package com.fentalin.sjoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.fragments.CareerDetailFragment;
import com.fentalin.sjoba.views.fragments.ContributeSjobaFragment;
import com.fentalin.sjoba.views.fragments.EventsDetailFragment;
import com.fentalin.sjoba.views.fragments.HomeFragment;
import com.fentalin.sjoba.views.fragments.OffersDetailFragment;
import com.fentalin.sjoba.views.fragments.PayNowFragment;
import com.fentalin.sjoba.views.fragments.UpcomingPastFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Events with pay now, career and offers, contribute and shop memorabilia. */
@RunWith(RobolectricTestRunner.class)
public class ShopAndEventsTest extends AppTestSupport {

    private MainActivity main;

    private View openFromHome(int entry) {
        main = mainScreen(new Intent());
        // Tiles are picked by adapter position, so reordering the home grid changes which screen
        // each test opens.
        clickRow(((HomeFragment) shown(main)).getView().findViewById(R.id.recyclerView), entry, 0);
        return shown(main).getView();
    }

    private RecyclerView childList() {
        // Tab screens host their list in a child fragment in notiContainer, found through the
        // shown fragment's child manager.
        Fragment child = shown(main).getChildFragmentManager().findFragmentById(R.id.notiContainer);
        return loaded(child.getView());
    }

    private RecyclerView loaded(View screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerViewNoticeBoard);
        // Waits for at least one item as well as an adapter so callers can read row 0 at once; an
        // empty response ends in the wait's failure.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private String row(RecyclerView list, int position, int id) {
        // A holder exists only for laid-out rows, so a far position stays null without the scroll.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Taps pay on the detail screen and returns the page the payment screen loads. */
    private String payFor(String button) {
        TextView pay = shown(main).getView().findViewById(R.id.tvpaynow);
        assertEquals(button, pay.getText().toString());
        pay.performClick();
        PayNowFragment payNow = (PayNowFragment) shown(main);
        return shadowOf((WebView) payNow.getView().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void aPaidEventIsBookedWithTheMembersDetails() {
        openFromHome(4);
        RecyclerView upcoming = childList();
        assertEquals(2, upcoming.getAdapter().getItemCount());
        clickRow(upcoming, 0, R.id.llmainlayout);
        assertTrue(shown(main) instanceof EventsDetailFragment);
        // The paid event must send amount 500, the signed-in member's name and code, the event
        // title as member_category, and merchant params 1 and 71.
        Uri page = Uri.parse(payFor("Book Now (Rs. 500)"));
        assertEquals("500", page.getQueryParameter("amount"));
        assertEquals("Asha Verma", page.getQueryParameter("billing_name"));
        assertEquals("SJ1001", page.getQueryParameter("member_id"));
        assertEquals("Annual meet", page.getQueryParameter("member_category"));
        assertEquals("1", page.getQueryParameter("merchant_param1"));
        assertEquals("71", page.getQueryParameter("merchant_param3"));
        // Booking must write no log line under the hitApi>>> tag.
        assertTrue(ShadowLog.getLogsForTag("hitApi>>>").isEmpty());
    }

    @Test
    public void aFreeEventWithoutImagesShowsTheLogoAndNoPayButton() {
        View tabs = openFromHome(4);
        RecyclerView upcoming = childList();
        ImageView image = upcoming.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_champ);
        // With no event image, the row must still show the bitmap made from the logo drawable.
        assertEquals(R.drawable.logosjoba, shadowOf(((BitmapDrawable) image.getDrawable())).getCreatedFromResId());
        assertTrue(image.isShown());
        clickRow(upcoming, 1, R.id.llmainlayout);
        assertEquals(View.GONE, shown(main).getView().findViewById(R.id.tvpaynow).getVisibility());

        // Back returns to the tabs view captured earlier, whose blast tab then switches the child
        // list to past events.
        main.onBackPressed();
        tabs.findViewById(R.id.blastTab).performClick();
        RecyclerView past = childList();
        assertEquals("Winter dinner", row(past, 0, R.id.name));
    }

    @Test
    public void aShopItemIsBoughtThroughTheSamePaymentPage() {
        main = mainScreen(new Intent());
        main.findViewById(R.id.offers).performClick();
        RecyclerView items = loaded(shown(main).getView());
        assertEquals("Club mug", row(items, 0, R.id.name));
        assertEquals("250", row(items, 0, R.id.price));
        clickRow(items, 0, R.id.llmainlayout);
        // The shop goes through the same pay flow; only the label and merchant params 2 and 81
        // differ from an event.
        Uri page = Uri.parse(payFor("Buy Now (Rs. 250)"));
        assertEquals("2", page.getQueryParameter("merchant_param1"));
        assertEquals("81", page.getQueryParameter("merchant_param3"));
    }

    @Test
    public void careerPostsAndOffersOpenTheirDetails() {
        View tabs = openFromHome(5);
        RecyclerView posts = childList();
        assertEquals("Site engineer", row(posts, 0, R.id.name));
        clickRow(posts, 0, R.id.cardview);
        CareerDetailFragment post = (CareerDetailFragment) shown(main);
        assertEquals("Site engineer", ((TextView) post.getView().findViewById(R.id.tvtitle)).getText().toString());
        // CALL_PHONE is granted before the tap so the call intent starts directly and carries the
        // tel URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        post.getView().findViewById(R.id.tvcontactperson).performClick();
        assertEquals(Uri.parse("tel:+911725550120"), shadowOf(main).getNextStartedActivity().getData());

        // A fresh main screen is built because the career detail is still shown; tile 5's blast
        // tab leads to offers.
        main = mainScreen(new Intent());
        clickRow(((HomeFragment) shown(main)).getView().findViewById(R.id.recyclerView), 5, 0);
        shown(main).getView().findViewById(R.id.blastTab).performClick();
        RecyclerView offers = childList();
        assertEquals("Hotel stay", row(offers, 0, R.id.name));
        clickRow(offers, 0, R.id.llmainlayout);
        OffersDetailFragment offer = (OffersDetailFragment) shown(main);
        assertEquals("Hotel stay", ((TextView) offer.getView().findViewById(R.id.tvtitle)).getText().toString());
    }

    @Test
    public void contributeShowsTheFundPage() {
        View screen = openFromHome(6);
        assertTrue(shown(main) instanceof ContributeSjobaFragment);
        assertEquals("https://association.example/contribute-fund.aspx",
                shadowOf((WebView) screen.findViewById(R.id.historyDescription)).getLastLoadedUrl());
    }

    @Test
    public void aFailedRequestIsShownInASnackbar() {
        // Stopping the server before loading makes the events request fail, which must surface as
        // the snackbar text.
        server.stop();
        openFromHome(4);
        waitUntil(() -> showsText(main, "Something went wrong! Please try again."));
    }

    @Test
    public void offlineThePaymentPageShowsTheNoInternetPanel() {
        openFromHome(4);
        clickRow(childList(), 0, R.id.llmainlayout);
        // Going offline after the detail opens but before pay makes the payment screen show its
        // no-internet panel and hide the WebView.
        offline();
        shown(main).getView().findViewById(R.id.tvpaynow).performClick();
        View payNow = shown(main).getView();
        assertEquals(View.VISIBLE, payNow.findViewById(R.id.noIntenetConnectedLayout).getVisibility());
        assertEquals(View.GONE, payNow.findViewById(R.id.webView).getVisibility());
    }

    @Test
    public void retryOnPastEventsLoadsPastEvents() {
        View tabs = openFromHome(4);
        childList();
        // The current network is kept so it can be restored after the offline tab switch.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        offline();
        tabs.findViewById(R.id.blastTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View past = shown(main).getChildFragmentManager().findFragmentById(R.id.notiContainer).getView();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With the network back, retry must fill the past list found under the shown fragment's
        // view.
        past.findViewById(R.id.retryBtn).performClick();
        assertEquals("Winter dinner", row(loaded(shown(main).getView()), 0, R.id.name));
    }

    @Test
    public void eventsOpenedOnThePastTabShowPastEvents() {
        main = mainScreen(new Intent());
        // Added directly with SelectedTab 2 instead of tapping a tab; it must open on past events
        // and draw the blast label in white.
        UpcomingPastFragment events = new UpcomingPastFragment();
        Bundle args = new Bundle();
        args.putInt("SelectedTab", 2);
        events.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().add(R.id.container_main, events).commit();
        assertEquals("Winter dinner", row(childList(), 0, R.id.name));
        assertEquals(main.getColor(R.color.white), ((TextView) events.getView().findViewById(R.id.blastText)).getCurrentTextColor());
    }
}
