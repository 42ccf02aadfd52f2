/*
 * Walks through the member directory screen: chained pickers for place and batch, a search, and
 * the actions on a member it finds. openDirectory opens the screen from the drawer and stores main
 * and the screen's root view. field and search read from that view, so openDirectory must run
 * first. Each picker opens a dialog whose list is tapped through clickRow. The state picker
 * refuses to open until a country is chosen, and picker lists arrive asynchronously from the local
 * club server.
 */
package com.fentalin.sjoba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.fragments.DirectoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DirectoryTest extends AppTestSupport {

    /**
     * Both are set by openDirectory; screen is DirectoryFragment's root view.
     */
    private MainActivity main;
    private View screen;

    private void openDirectory() {
        main = mainScreen(new Intent());
        main.findViewById(R.id.directory).performClick();
        screen = ((DirectoryFragment) shown(main)).getView();
    }

    private EditText field(int id) {
        return screen.findViewById(id);
    }

    /** Opens a picker, waits for its list and taps the row. */
    private void pick(int field, String heading, int row) {
        field(field).performClick();
        // The heading check is needed because latestDialog keeps returning the previous picker
        // until the new one shows. Without it the wait could accept the old dialog and tap the
        // wrong list.
        waitUntil(() -> latestDialog().isShowing() && text(latestDialog(), R.id.tvheading).equals(heading)
                && ((RecyclerView) latestDialog().findViewById(R.id.rvItems)).getAdapter().getItemCount() > 0);
        clickRow(latestDialog().findViewById(R.id.rvItems), row, R.id.text_view1);
    }

    private RecyclerView search() {
        screen.findViewById(R.id.btnsearch).performClick();
        RecyclerView results = screen.findViewById(R.id.rvDirectoryDetail);
        // The wait ends on either an adapter or the no-data layout, so after an empty search the
        // returned list may still have no adapter.
        waitUntil(() -> results.getAdapter() != null || screen.findViewById(R.id.llnodata).getVisibility() == View.VISIBLE);
        return results;
    }

    @Test
    public void searchingByPlaceAndBatchFindsTheMemberToCallWriteOrMessage() {
        openDirectory();
        pick(R.id.etcountry, "Select a Country", 0);
        // Index 1 of the state list is expected to be "Haryana", and index 0 of its cities
        // "Panchkula".
        pick(R.id.etstate, "Select a State", 1);
        assertEquals("Haryana", field(R.id.etstate).getText().toString());
        pick(R.id.etcity, "Select a City", 0);
        assertEquals("Panchkula", field(R.id.etcity).getText().toString());
        // The blood group field is filled asynchronously, so the test waits for it before moving
        // to the batch picker.
        waitUntil(() -> field(R.id.etbloodgroup).getText().length() > 0);

        field(R.id.etbatch).performClick();
        ((EditText) latestDialog().findViewById(R.id.etSearch)).setText("200");
        RecyclerView batches = latestDialog().findViewById(R.id.rvItems);
        assertEquals(1, batches.getAdapter().getItemCount());
        clickRow(batches, 0, R.id.text_view1);
        assertEquals("2005", field(R.id.etbatch).getText().toString());

        RecyclerView results = search();
        assertEquals(1, results.getAdapter().getItemCount());
        // The message icon opens a web link that carries the found member's number.
        clickRow(results, 0, R.id.tvwhatsapp);
        View row = results.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ravi Kapoor", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals(Uri.parse("https://api.whatsapp.com/send?phone=9876500002"), shadowOf(main).getNextStartedActivity().getData());
        row.findViewById(R.id.ivemail).performClick();
        assertEquals(Uri.parse("mailto:ravi@members.example"), shadowOf(main).getNextStartedActivity().getData());

        // The first call tap only requests CALL_PHONE. After the grant, a second tap starts an
        // ACTION_CALL intent for the same number.
        row.findViewById(R.id.ivphonecall).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row.findViewById(R.id.ivphonecall).performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:9876500002"), call.getData());
    }

    @Test
    public void aSearchThatMatchesNobodySaysSo() {
        openDirectory();
        // A name that matches no member must bring up the no-data layout and its message.
        field(R.id.etname).setText("Nobody");
        search();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llnodata).getVisibility());
        assertEquals("No records found.", ((TextView) screen.findViewById(R.id.tvnodata)).getText().toString());
    }

    @Test
    public void theStatePickerWaitsForACountry() {
        openDirectory();
        field(R.id.etstate).performClick();
        assertEquals("Please select Country first", ShadowToast.getTextOfLatestToast());

        // Counting toasts proves the second tap raises a new toast, rather than the earlier one
        // still being the latest. This shows the check still applies after a search.
        search();
        int toasts = ShadowToast.shownToastCount();
        field(R.id.etstate).performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Please select Country first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedProfessionStaysWhenTheCityListReloads() {
        openDirectory();
        pick(R.id.etcountry, "Select a Country", 0);
        pick(R.id.etstate, "Select a State", 1);
        pick(R.id.etcity, "Select a City", 0);
        // Waiting for the progress dialog to close lets the city pick's request finish before the
        // profession picker opens.
        waitUntil(() -> !busy());
        pick(R.id.etprofession, "Select a Profession", 1);
        // Picking the city again reloads the lists. The profession chosen at row 1, "Doctor", must
        // survive that reload.
        pick(R.id.etcity, "Select a City", 0);
        waitUntil(() -> !busy());
        assertEquals("Doctor", field(R.id.etprofession).getText().toString());
    }

    @Test
    public void aStateWithNoCitiesLeavesNoSpinner() {
        openDirectory();
        pick(R.id.etcountry, "Select a Country", 0);
        // State index 2, "Goa", has no cities. The final wait fails if tapping the city field
        // leaves the progress dialog showing for more than ten seconds.
        pick(R.id.etstate, "Select a State", 2);
        assertEquals("Goa", field(R.id.etstate).getText().toString());
        field(R.id.etcity).performClick();
        waitUntil(() -> !busy());
    }
}
