package com.fentalin.sjoba;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.views.activities.MainActivity;

import com.fentalin.sjoba.clubserver.ClubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/**
 * Each test gets its own local club server, and the app's "sjoba.server" setting points at it.
 */
public abstract class AppTestSupport {

    protected ClubServer server;

    @Before
    public void startServer() throws IOException {
        server = ClubServer.start();
        System.setProperty("sjoba.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("sjoba.server");
        server.stop();
    }

    /** A member who has signed in: what PhoneAuthenticateActivity saves. */
    protected static void signedIn() {
        Context app = RuntimeEnvironment.getApplication();
        Singleton.getinstance().saveValue(app, "LOGGEDIN", "yes");
        Singleton.getinstance().saveValue(app, "userid", "1");
        Singleton.getinstance().saveValue(app, "memcode", "SJ1001");
        Singleton.getinstance().saveValue(app, "name", "Asha Verma");
        Singleton.getinstance().saveValue(app, "mememail", "asha@members.example");
    }

    /** The device loses its network, as ConnectionReceiver sees it. */
    protected static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    protected static MainActivity mainScreen(Intent intent) {
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The screen on top of the main container. */
    protected static Fragment shown(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_main);
    }

    /** Runs the main looper until the condition holds; replies arrive on other threads. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting");
    }

    /** What the club server answers on a path, read outside the app. */
    protected String get(String pathAndQuery) throws IOException {
        try (InputStream in = new URL(server.url() + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Whether Singleton's progress dialog is on screen. */
    protected static boolean busy() {
        return ShadowDialog.getShownDialogs().stream()
                .anyMatch(dialog -> dialog.isShowing() && dialog.findViewById(R.id.tvprogresstitle) != null);
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of a view in the dialog; "" while the dialog has no such view. */
    protected static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** A finger tap on a row, for lists that read touches rather than clicks. */
    protected static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the activity's window shows this text, a snackbar's say. */
    protected static boolean showsText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Taps a row of a list shown in a dialog or screen, once it is laid out. */
    protected static void clickRow(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
