/*
 * Drives the signed-in main screen through the home menu into each club page and checks what the
 * local club server's replies turn into on screen. Each test starts at openFromHome, which taps a
 * menu row and hands back the root view of the screen that replaced home. loaded then blocks until
 * a list has data, and slideshowCount reads the image viewer's position label. The main field is
 * shared by these helpers and the tests, so openFromHome must run before slideshowCount or any
 * other use of main. Several tests stop the server first to check how a failed request is shown.
 */
package com.fentalin.sjoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.fragments.AboutUsFragment;
import com.fentalin.sjoba.views.fragments.HomeFragment;
import com.fentalin.sjoba.views.fragments.NewsLetterDetailFragment;
import com.fentalin.sjoba.views.fragments.PastPresidents;
import com.fentalin.sjoba.views.fragments.SlideshowDialogFragment;
import com.fentalin.sjoba.views.fragments.TheTeamFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About the club, the team, the newsletter and the gallery, each opened from the home menu. */
@RunWith(RobolectricTestRunner.class)
public class ClubPagesTest extends AppTestSupport {

    /**
     * Set by openFromHome; null until it has run.
     */
    private MainActivity main;

    /**
     * Menu rows are 0-based. In the home menu order that MainShellTest checks, 0 opens the about
     * page, 1 the team, 2 the newsletter and 3 the gallery. Passing 0 as the view id clicks the
     * whole row.
     */
    private View openFromHome(int entry) {
        main = mainScreen(new Intent());
        HomeFragment home = (HomeFragment) shown(main);
        clickRow(home.getView().findViewById(R.id.recyclerView), entry, 0);
        return shown(main).getView();
    }

    /**
     * Waits for an adapter with at least one item. A screen whose reply is empty, or never
     * arrives, fails after waitUntil's ten seconds instead of passing on an empty list.
     */
    private RecyclerView loaded(View screen, int id) {
        RecyclerView list = screen.findViewById(id);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * The viewer is found by its "slideshow" tag. If no viewer is open, the assertion fails with a
     * clear message instead of getView throwing.
     */
    private String slideshowCount() {
        SlideshowDialogFragment slideshow = (SlideshowDialogFragment) main.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertNotNull(slideshow);
        return ((TextView) slideshow.getView().findViewById(R.id.lbl_count)).getText().toString();
    }

    @Test
    public void anAboutEntryOpensItsPage() {
        RecyclerView entries = loaded(openFromHome(0), R.id.recyclerViewFacilities);
        assertEquals(4, entries.getAdapter().getItemCount());
        // Row 1 of the four is the principal's message. Its string becomes the toolbar title, and
        // its HTML is loaded into the web view.
        clickRow(entries, 1, 0);
        AboutUsFragment page = (AboutUsFragment) shown(main);
        assertEquals(main.getString(R.string.principalmessage), ((TextView) main.findViewById(R.id.tvstatusbartitle)).getText().toString());
        WebView text = page.getView().findViewById(R.id.historyDescription);
        // The HTML is loaded only after the reply comes in, so the test waits for the first
        // loadDataWithBaseURL before reading it.
        waitUntil(() -> shadowOf(text).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(text).getLastLoadDataWithBaseURL().data.contains("A message from the principal to all alumni."));
        // The loader image must end up hidden. If it stays visible, this wait times out and the
        // test fails.
        waitUntil(() -> page.getView().findViewById(R.id.ivloader).getVisibility() == View.GONE);
    }

    @Test
    public void eachAboutTileShowsItsLabel() {
        RecyclerView entries = loaded(openFromHome(0), R.id.recyclerViewFacilities);
        for (int i = 0; i < entries.getAdapter().getItemCount(); i++) {
            View tile = entries.findViewHolderForAdapterPosition(i).itemView;
            // A tile at least as tall as the bottom edge of its heading shows the whole label and
            // does not clip it.
            assertTrue(tile.getHeight() >= tile.findViewById(R.id.about_club_heading).getBottom());
        }
    }

    @Test
    public void aPageWithNothingYetSaysSo() {
        RecyclerView entries = loaded(openFromHome(0), R.id.recyclerViewFacilities);
        // Row 2's page gets no content, so the empty-state text must show and the about layout
        // must be hidden.
        clickRow(entries, 2, 0);
        View page = shown(main).getView();
        waitUntil(() -> page.findViewById(R.id.noDataText).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.llaboutonly).getVisibility());
    }

    @Test
    public void theTeamAndThePastPresidentsShowTheirGrids() {
        View tabs = openFromHome(1);
        // The tabbed screen hosts its tabs in the notiContainer child container, and the team tab
        // comes up first.
        Fragment team = shown(main).getChildFragmentManager().findFragmentById(R.id.notiContainer);
        assertTrue(team instanceof TheTeamFragment);
        RecyclerView members = loaded(team.getView(), R.id.recyclerViewBoardManagement);
        assertEquals(3, members.getAdapter().getItemCount());
        clickRow(members, 0, 0);
        View first = members.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("President", ((TextView) first.findViewById(R.id.text_Post)).getText().toString());

        // blastTab swaps the child screen for the past presidents, which are expected to list two
        // entries.
        tabs.findViewById(R.id.blastTab).performClick();
        Fragment past = shown(main).getChildFragmentManager().findFragmentById(R.id.notiContainer);
        assertTrue(past instanceof PastPresidents);
        assertEquals(2, loaded(past.getView(), R.id.recyclerViewBoardManagement).getAdapter().getItemCount());
    }

    @Test
    public void aNewsletterOpensWithItsImages() {
        RecyclerView news = loaded(openFromHome(2), R.id.recyclerViewNoticeBoard);
        assertEquals(2, news.getAdapter().getItemCount());
        // The click goes to llmainlayout inside the row, not to the row view itself.
        clickRow(news, 0, R.id.llmainlayout);
        NewsLetterDetailFragment detail = (NewsLetterDetailFragment) shown(main);
        assertEquals("Alumni newsletter, spring", ((TextView) detail.getView().findViewById(R.id.tvtitle)).getText().toString());
        RecyclerView images = loaded(detail.getView(), R.id.rvgalleryimages);
        assertEquals(3, images.getAdapter().getItemCount());
        // The image grid reacts to touches, so tapRow sends a down and up pair. Index 2 is the
        // third image, and the viewer's label is 1-based, which gives "3 of 3".
        tapRow(images, 2);
        assertEquals("3 of 3", slideshowCount());
    }

    @Test
    public void theGalleryOpensTheSlideshowAtTheTappedImage() {
        RecyclerView gallery = loaded(openFromHome(3), R.id.recyclerViewGallery);
        assertEquals(6, gallery.getAdapter().getItemCount());
        // Index 1 of six images becomes the label "2 of 6".
        tapRow(gallery, 1);
        assertEquals("2 of 6", slideshowCount());
    }

    @Test
    public void aFailedRequestIsShownInASnackbar() {
        // Stopping the server before the newsletter opens makes its list request fail.
        server.stop();
        View screen = openFromHome(2);
        waitUntil(() -> showsText(main, "Something went wrong! Please try again."));
        assertEquals(View.VISIBLE, screen.getVisibility());
    }

    @Test
    public void aFailedAboutPageClosesItsProgressDialog() {
        // The list loads while the server is up. The server is stopped afterwards, so only the
        // page request behind aboutuslayout fails.
        loaded(openFromHome(0), R.id.recyclerViewFacilities);
        server.stop();
        main.findViewById(R.id.aboutuslayout).performClick();
        waitUntil(() -> showsText(main, main.getString(R.string.dialog_message_internet_err)));
        // After that failure, Singleton's progress dialog must no longer be showing.
        assertFalse(busy());
    }

    @Test
    public void tappingTheTeamTabsLeavesOneScreenUnderThem() {
        View tabs = openFromHome(1);
        tabs.findViewById(R.id.blastTab).performClick();
        tabs.findViewById(R.id.generalTab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching to the other tab and back must leave exactly one child fragment in the tab
        // container.
        assertEquals(1, shown(main).getChildFragmentManager().getFragments().size());
    }

    @Test
    public void aRecycledTeamRowShowsOnlyItsOwnMembersPost() {
        openFromHome(1).findViewById(R.id.generalTab).performClick();
        Fragment team = shown(main).getChildFragmentManager().findFragmentById(R.id.notiContainer);
        RecyclerView members = loaded(team.getView(), R.id.recyclerViewBoardManagement);
        waitUntil(() -> members.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = members.findViewHolderForAdapterPosition(0);
        // Rebinding one holder to different positions checks that each bind sets visibility again.
        // Position 2 hides the post field and position 1 shows it. A state left over from an
        // earlier bind fails one of the two checks.
        members.getAdapter().bindViewHolder(row, 2);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.text_Post).getVisibility());
        members.getAdapter().bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.text_Post).getVisibility());
    }
}
