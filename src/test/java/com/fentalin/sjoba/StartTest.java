/*
 * Checks where the splash screen hands off, going by the login values saved through Singleton:
 * with none it opens sign-in, and with a saved login and user id it opens MainActivity showing
 * HomeFragment. startSplash is the shared step that builds the splash and returns the intent it
 * fired.
 */
package com.fentalin.sjoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;



import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.activities.PhoneAuthenticateActivity;
import com.fentalin.sjoba.views.activities.SplashActivity;
import com.fentalin.sjoba.views.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent startSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Six seconds of main-looper time lets the splash's timed hand-off fire before its started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void withNothingSavedTheSplashOpensSignIn() {
        Intent next = startSplash();
        assertEquals(PhoneAuthenticateActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignedInMemberReachesTheHomeScreen() {
        // Saved before the splash is built, because the splash reads them when it runs.
        Singleton.getinstance().saveValue(RuntimeEnvironment.getApplication(), "LOGGEDIN", "yes");
        Singleton.getinstance().saveValue(RuntimeEnvironment.getApplication(), "userid", "1");
        Intent next = startSplash();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs the tasks already queued on the main looper, such as a posted fragment commit,
        // without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof HomeFragment);
    }
}
