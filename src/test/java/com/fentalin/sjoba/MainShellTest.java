/*
 * Checks the frame around every screen of the signed-in main activity: the drawer and its header,
 * the home menu, the QR code dialog, back handling and alert dialogs. Each test builds
 * MainActivity through mainScreen, so the header and QR code reflect what signedIn saved, such as
 * the member code "SJ1001". Navigation is checked by clicking a view and comparing the class of
 * the fragment in the main container. That fragment is read through shown, which idles the main
 * looper first so pending transactions have run.
 */
package com.fentalin.sjoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.activities.UserDetailActivity;
import com.fentalin.sjoba.views.fragments.AboutClubFragment;
import com.fentalin.sjoba.views.fragments.CareerOffersFragment;
import com.fentalin.sjoba.views.fragments.ContactUsFragment;
import com.fentalin.sjoba.views.fragments.ContributeSjobaFragment;
import com.fentalin.sjoba.views.fragments.DirectoryFragment;
import com.fentalin.sjoba.views.fragments.GalleryFragment;
import com.fentalin.sjoba.views.fragments.HomeFragment;
import com.fentalin.sjoba.views.fragments.MyOrdersFragment;
import com.fentalin.sjoba.views.fragments.NewsLetterFragment;
import com.fentalin.sjoba.views.fragments.NotificationTabFragment;
import com.fentalin.sjoba.views.fragments.ShopMemorabiliaFragment;
import com.fentalin.sjoba.views.fragments.SlideshowDialogFragment;
import com.fentalin.sjoba.views.fragments.TeamPastPresidentsFragment;
import com.fentalin.sjoba.views.fragments.UpcomingPastFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest extends AppTestSupport {

    @Test
    public void theDrawerShowsTheMemberAndOpensEveryScreen() {
        MainActivity main = mainScreen(new Intent());
        // Name and email come from the values signedIn saved.
        assertEquals("Asha Verma", ((TextView) main.findViewById(R.id.tvname)).getText().toString());
        assertEquals("asha@members.example", ((TextView) main.findViewById(R.id.tvemail)).getText().toString());
        TextView badge = main.findViewById(R.id.notification_count);
        // The badge is filled from a server reply, so it only becomes visible later; the expected
        // count is 3.
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());

        // A LinkedHashMap keeps insertion order, so the entries are tapped in the listed order and
        // a failure always points at the same step.
        Map<Integer, Class<? extends Fragment>> entries = new LinkedHashMap<>();
        entries.put(R.id.aboutus, AboutClubFragment.class);
        entries.put(R.id.theteam, TeamPastPresidentsFragment.class);
        entries.put(R.id.newsletter, NewsLetterFragment.class);
        entries.put(R.id.gallery_drawer, GalleryFragment.class);
        entries.put(R.id.events, UpcomingPastFragment.class);
        entries.put(R.id.career, CareerOffersFragment.class);
        entries.put(R.id.contributesjoba, ContributeSjobaFragment.class);
        entries.put(R.id.directory, DirectoryFragment.class);
        entries.put(R.id.offers, ShopMemorabiliaFragment.class);
        entries.put(R.id.myorders, MyOrdersFragment.class);
        entries.put(R.id.contactus, ContactUsFragment.class);
        entries.put(R.id.tvhome, HomeFragment.class);
        entries.put(R.id.ivnotification, NotificationTabFragment.class);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (Map.Entry<Integer, Class<? extends Fragment>> entry : entries.entrySet()) {
            // The drawer is opened without animation before every tap, so each entry is reachable
            // whether or not the previous tap closed it.
            drawer.openDrawer(GravityCompat.START, false);
            main.findViewById(entry.getKey()).performClick();
            assertEquals(entry.getValue(), shown(main).getClass());
        }

        // The edit icon must start UserDetailActivity with the "ComingFrom" extra set to "Main".
        main.findViewById(R.id.iveditprofile).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Main", edit.getStringExtra("ComingFrom"));
    }

    @Test
    public void theQrIconShowsTheMembersCode() throws Exception {
        MainActivity main = mainScreen(new Intent());
        main.findViewById(R.id.qrcode).performClick();
        ImageView qr = latestDialog().findViewById(R.id.qrCodePic);
        Bitmap drawn = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        assertEquals(150, drawn.getWidth());
        // ZXing encodes the same code at the same 150 by 150 size with a zero margin. Each module
        // therefore lands on the same pixels as in the dialog's bitmap when the dialog draws it
        // that way.
        BitMatrix code = new MultiFormatWriter().encode("SJ1001", BarcodeFormat.QR_CODE, 150, 150,
                Collections.singletonMap(EncodeHintType.MARGIN, 0));
        for (int x = 0; x < 150; x++) {
            for (int y = 0; y < 150; y++) {
                // Every set bit must be a black pixel and every clear bit some other colour,
                // checked across all 22,500 pixels.
                assertEquals(code.get(x, y), drawn.getPixel(x, y) == Color.BLACK);
            }
        }
    }

    @Test
    public void backOnHomeExitsOnlyOnASecondPress() {
        MainActivity main = mainScreen(new Intent());
        // The first back press on home only shows a warning toast; the second finishes the
        // activity.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeMenuSliderAndSocialLinks() {
        MainActivity main = mainScreen(new Intent());
        HomeFragment home = (HomeFragment) shown(main);
        RecyclerView menu = home.getView().findViewById(R.id.recyclerView);
        // The nine rows map in order to the screens listed below. The loop keeps clicking through
        // the menu list it found at the start.
        assertEquals(9, menu.getAdapter().getItemCount());
        Class<?>[] screens = {AboutClubFragment.class, TeamPastPresidentsFragment.class, NewsLetterFragment.class,
                GalleryFragment.class, UpcomingPastFragment.class, CareerOffersFragment.class,
                ContributeSjobaFragment.class, DirectoryFragment.class, ShopMemorabiliaFragment.class};
        for (int i = 0; i < screens.length; i++) {
            clickRow(menu, i, 0);
            assertEquals(screens[i], shown(main).getClass());
        }

        SliderLayout slider = home.getView().findViewById(R.id.slider_home);
        // The slider is filled from a server reply, so the test waits until it has a current
        // slide.
        waitUntil(() -> slider.getCurrentSlider() != null);
        String slide = slider.getCurrentSlider().getBundle().getString("extra");
        slider.getCurrentSlider().getView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SlideshowDialogFragment slideshow = (SlideshowDialogFragment) main.getSupportFragmentManager().findFragmentByTag("slideshow");
        assertNotNull(slideshow);
        // The label is 1-based, and the assertion takes the slide's number from the fifth
        // character from the end of its "extra". For an extra of "p2.jpg", of length 6, index 1 is
        // '2', so the label must read "2 of 3".
        assertEquals(slide.charAt(slide.length() - 5) + " of 3", ((TextView) slideshow.getView().findViewById(R.id.lbl_count)).getText().toString());

        // The first social icon must open its profile link, and the second only has to start an
        // ACTION_VIEW intent.
        home.getView().findViewById(R.id.instalink).performClick();
        assertEquals(Uri.parse("https://instagram.com/example.alumni?utm_medium=copy_link"), shadowOf(main).getNextStartedActivity().getData());
        home.getView().findViewById(R.id.fblink).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void eachAlertsButtonClosesThatAlert() {
        MainActivity main = mainScreen(new Intent());
        // Two alerts are stacked. Cancelling the first must close only that one, so each alert's
        // button has to act on its own dialog, not on the latest.
        Singleton.getinstance().showAlertDialog(main, "First");
        Dialog first = latestDialog();
        Singleton.getinstance().showAlertDialog(main, "Second");
        first.findViewById(R.id.btncancel).performClick();
        assertFalse(first.isShowing());
        assertTrue(latestDialog().isShowing());
    }
}
