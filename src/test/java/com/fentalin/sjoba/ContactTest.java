/*
 * Checks the Contact Us screen, its map, and the route drawn from the member's location, all fed
 * by the local club server. openContactUs opens the screen from the drawer and waits for its list.
 * openMap builds on it and moves to the map screen, and mapOf waits for a MapView's GoogleMap. The
 * main field is set by openContactUs, or directly in the offline test, and read by every later
 * step. Location tests set the permission and the GPS provider through Robolectric shadows before
 * tapping the navigate icon.
 */
package com.fentalin.sjoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.fragments.ContactUsFragment;
import com.fentalin.sjoba.views.fragments.MapFragment;
import com.fentalin.sjoba.views.fragments.StoreBranchMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactTest extends AppTestSupport {

    /**
     * Set by openContactUs, or directly by the offline test.
     */
    private MainActivity main;

    private RecyclerView openContactUs() {
        main = mainScreen(new Intent());
        // contactus is a drawer entry, and tapping it puts ContactUsFragment in the main
        // container.
        main.findViewById(R.id.contactus).performClick();
        RecyclerView contacts = ((ContactUsFragment) shown(main)).getView().findViewById(R.id.rvcontactus);
        // Only the presence of an adapter is awaited. The tests check item counts themselves.
        waitUntil(() -> contacts.getAdapter() != null);
        return contacts;
    }

    private View openMap() {
        openContactUs();
        shown(main).getView().findViewById(R.id.opneMap).performClick();
        assertTrue(shown(main) instanceof MapFragment);
        return shown(main).getView();
    }

    private GoogleMap mapOf(View screen) {
        // A one-element array lets the callback store the map, because a lambda can only capture
        // effectively final locals. waitUntil idles the main looper so the callback gets to run.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) screen.findViewById(R.id.contactMapView)).getMapAsync(googleMap -> map[0] = googleMap);
        waitUntil(() -> map[0] != null);
        return map[0];
    }

    private LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    @Test
    public void contactEntriesCanBeWrittenToAndCalled() {
        RecyclerView contacts = openContactUs();
        assertEquals(2, contacts.getAdapter().getItemCount());
        // Row 1's email field opens a mailto intent. getNextStartedActivity takes started intents
        // one at a time, so each assertion sees the intent from the tap just before it.
        clickRow(contacts, 1, R.id.tvemail1);
        assertEquals(Uri.parse("mailto:tickets@association.example"), shadowOf(main).getNextStartedActivity().getData());
        // The call permission is granted before the phone icon is tapped, and the tap then starts
        // an intent with the tel URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        clickRow(contacts, 0, R.id.ivphone);
        assertEquals(Uri.parse("tel:+911725550100"), shadowOf(main).getNextStartedActivity().getData());
        // tvemail sits on the screen itself, outside the list, and carries the general contact
        // address.
        shown(main).getView().findViewById(R.id.tvemail).performClick();
        assertEquals(Uri.parse("mailto:contact@association.example"), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void theRouteRunsFromTheMembersLocationToTheSchool() {
        View map = openMap();
        // The first marker on the contact map is titled "ALUMNI".
        assertEquals("ALUMNI", mapOf(map).getMarkers().get(0).getTitle());

        // The permission and an enabled GPS provider are set before the tap; the two tests below
        // show the map screen staying in place without them. The last known fix at 30.70, 76.70
        // becomes the route's start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.70);
        here.setLongitude(76.70);
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        map.findViewById(R.id.navigateIcon).performClick();
        assertTrue(shown(main) instanceof StoreBranchMapFragment);

        GoogleMap route = mapOf(shown(main).getView());
        // The route arrives asynchronously, so the test waits for its single polyline. It is
        // expected to have 11 points, a first marker at the member's latitude, and a second marker
        // whose title ends with the distance "(11.3 km)".
        waitUntil(() -> route.getPolylines().size() == 1);
        assertEquals(11, route.getPolylines().get(0).getPoints().size());
        assertEquals(30.70, route.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertTrue(route.getMarkers().get(1).getTitle(), route.getMarkers().get(1).getTitle().endsWith("(11.3 km)"));
    }

    @Test
    public void withoutPermissionTheRouteAsksForIt() {
        View map = openMap();
        map.findViewById(R.id.navigateIcon).performClick();
        // With no permission granted, the tap requests fine location and the map screen stays in
        // place.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(shown(main) instanceof MapFragment);
    }

    @Test
    public void withLocationOffTheRouteAsksToTurnItOn() {
        View map = openMap();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        map.findViewById(R.id.navigateIcon).performClick();
        // The title is read through AppCompat's alertTitle id. text returns "" when the view is
        // absent, so a missing title fails the comparison without throwing.
        assertEquals(main.getString(R.string.gps_enable), text(latestDialog(), androidx.appcompat.R.id.alertTitle));
        assertTrue(shown(main) instanceof MapFragment);
    }

    @Test
    public void offlineContactUsSaysThereIsNoData() {
        main = mainScreen(new Intent());
        // Going offline only after the main screen is built lets its startup requests succeed;
        // only Contact Us meets the missing network.
        offline();
        main.findViewById(R.id.contactus).performClick();
        View screen = shown(main).getView();
        assertEquals(View.GONE, screen.findViewById(R.id.llmainlayout).getVisibility());
        // isShown also requires every ancestor to be visible, so the empty-state text has to be on
        // screen, not merely marked visible.
        assertTrue(screen.findViewById(R.id.noDataText).isShown());
    }

    @Test
    public void aRecycledContactRowShowsOnlyItsOwnNumbers() {
        RecyclerView contacts = openContactUs();
        waitUntil(() -> contacts.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = contacts.findViewHolderForAdapterPosition(0);
        // Binding entry 0's holder to entry 1 checks that the second number field is hidden and
        // emptied, not left holding entry 0's value.
        contacts.getAdapter().bindViewHolder(row, 1);
        TextView second = row.itemView.findViewById(R.id.tvphonecall1);
        assertEquals(View.GONE, second.getVisibility());
        assertEquals("", second.getText().toString());
    }
}
