/*
 * Drives PhoneAuthenticateActivity and UserDetailActivity through sign-in by phone code and
 * profile completion, checking what Singleton stores, which activity starts next and which dialogs
 * appear. enterNumber builds the sign-in activity, types the number and submits, and must run
 * before code, submitCode and saved, which all read the signIn field. The tests expect the code
 * field to be filled once a known number is submitted, profile lookups keyed by
 * VERIFIEDPHONENUMBER, and the server to keep what a submitted profile sends.
 */
package com.fentalin.sjoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.activities.PhoneAuthenticateActivity;
import com.fentalin.sjoba.views.activities.UserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestSupport {

    private PhoneAuthenticateActivity signIn;

    private void enterNumber(String number) {
        signIn = Robolectric.buildActivity(PhoneAuthenticateActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.et_phone)).setText(number);
        signIn.findViewById(R.id.submitBtn).performClick();
        // Runs the submit's posted work before the test reads the code field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText code() {
        return signIn.findViewById(R.id.otpET);
    }

    private void submitCode() {
        signIn.findViewById(R.id.otpSubmitBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String saved(String key) {
        return Singleton.getinstance().getValue(signIn, key);
    }

    private static String alertMessage() {
        // Reads the newest AlertDialog, where number and short-code errors appear.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void aKnownMemberSignsInWithTheSentCode() {
        enterNumber("9876500001");
        // A known number gets a six-digit code written into the field, so submitting it unchanged
        // must sign in.
        assertEquals(6, code().getText().length());
        submitCode();
        // Sign-in counts as done once userid is stored; the other saved values are read after
        // that.
        waitUntil(() -> !saved("userid").isEmpty());
        assertEquals("SJ1001", saved("memcode"));
        assertEquals("Asha Verma", saved("name"));
        assertEquals("asha@members.example", saved("mememail"));
        assertEquals("1", saved("userid"));
        waitUntil(signIn::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNumberIsCheckedBeforeACodeIsSent() {
        // An empty number and a five-digit one give different messages, both before any code is
        // sent.
        enterNumber("");
        assertEquals(signIn.getString(R.string.phonenoisreq), alertMessage());
        ((EditText) signIn.findViewById(R.id.et_phone)).setText("12345");
        signIn.findViewById(R.id.submitBtn).performClick();
        assertEquals(signIn.getString(R.string.phonenumberisnotincorrectformat), alertMessage());
    }

    @Test
    public void aShortOrWrongCodeDoesNotSignInButAResentOneDoes() {
        enterNumber("9876500001");
        code().setText("123");
        submitCode();
        // A three-digit code is refused with an alert before any check of its value.
        assertEquals("Enter valid code", alertMessage());
        String sent = code().getText().toString();
        // Picks a six-digit code sure to differ from the one sent, so it is rejected with the
        // Invalid code text.
        code().setText(sent.equals("000000") ? "111111" : "000000");
        submitCode();
        ArrayList<View> shown = new ArrayList<>();
        waitUntil(() -> {
            // Searches the whole window for the text, since the message has no known view id.
            signIn.getWindow().getDecorView().findViewsWithText(shown, "Invalid code entered...", View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty();
        });
        assertTrue(saved("userid").isEmpty());

        // Resend must fill a new six-digit code, which then signs in.
        signIn.findViewById(R.id.resendOtpBtn1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, code().getText().length());
        submitCode();
        waitUntil(() -> !saved("userid").isEmpty());
    }

    @Test
    public void anUnknownNumberIsAskedToWriteToTheClub() {
        enterNumber("9876599999");
        submitCode();
        // An unknown number ends in a dialog with a contact button; tapping it starts a chooser
        // whose inner intent is a send to the club's address.
        waitUntil(() -> latestDialog() != null && latestDialog().findViewById(R.id.btncontactAdmin) != null);
        latestDialog().findViewById(R.id.btncontactAdmin).performClick();
        Intent chooser = shadowOf(signIn).getNextStartedActivity();
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("contact@members.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void aMemberAskedToUpdateFillsTheProfileFirst() throws Exception {
        // This member is flagged for update, so sign-in finishes into UserDetailActivity instead
        // of MainActivity.
        enterNumber("9876500002");
        submitCode();
        waitUntil(signIn::isFinishing);
        Intent next = shadowOf(signIn).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());

        // Reusing the started intent gives the profile screen the same extras as in the app.
        UserDetailActivity profile = Robolectric.buildActivity(UserDetailActivity.class, next).setup().get();
        EditText country = profile.findViewById(R.id.etcountry);
        EditText state = profile.findViewById(R.id.etstate);
        EditText city = profile.findViewById(R.id.etcity);
        // The blood group is filled from the loaded member details, so waiting on it means the
        // form is ready to read.
        waitUntil(() -> "B+".contentEquals(((EditText) profile.findViewById(R.id.etbloodgroup)).getText()));
        assertEquals("SJ1002", ((EditText) profile.findViewById(R.id.etid)).getText().toString());
        assertEquals("India", country.getText().toString());

        country.performClick();
        // Picking another country clears the state, and the state list then holds the new
        // country's single entry.
        clickRow(latestDialog().findViewById(R.id.rvItems), 1, R.id.text_view1);
        assertEquals("Canada", country.getText().toString());
        assertEquals("", state.getText().toString());

        state.performClick();
        waitUntil(() -> latestDialog().isShowing() && latestDialog().findViewById(R.id.rvItems) != null
                && text(latestDialog(), R.id.tvheading).equals("Select a State"));
        RecyclerView states = latestDialog().findViewById(R.id.rvItems);
        assertEquals(1, states.getAdapter().getItemCount());
        clickRow(states, 0, R.id.text_view1);
        assertEquals("Ontario", state.getText().toString());

        city.performClick();
        waitUntil(() -> latestDialog().isShowing() && text(latestDialog(), R.id.tvheading).equals("Select a City"));
        clickRow(latestDialog().findViewById(R.id.rvItems), 0, R.id.text_view1);
        assertEquals("Toronto", city.getText().toString());

        profile.findViewById(R.id.etdob).performClick();
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        // onDateSet months are zero-based, so 5 is shown as Jun.
        shadowOf(date).getOnDateSetListenerCallback().onDateSet(date.getDatePicker(), 1988, 5, 12);
        assertEquals("12 Jun 1988", ((EditText) profile.findViewById(R.id.etdob)).getText().toString());

        profile.findViewById(R.id.btnsubmit).performClick();
        waitUntil(profile::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // Reads the member back from the server to check the submit sent city 211, state 21, the
        // birth date text and a cleared update prompt.
        String member = get("/SERVICES/APPSERVICEUSERS.ASMX/SJ_MemberDetails?mobileno=9876500002");
        assertTrue(member, member.contains("\"CityCode\":211") && member.contains("\"StateCode\":21")
                && member.contains("\"BirthDate\":\"12 Jun 1988\"") && member.contains("\"PromptForUpdate\":0"));
    }

    @Test
    public void theProfileFormNamesTheFirstEmptyField() {
        // The profile screen loads the member by this stored number; the address is then emptied
        // so it is the first empty field the submit names.
        Singleton.getinstance().saveValue(RuntimeEnvironment.getApplication(), "VERIFIEDPHONENUMBER", "9876500001");
        UserDetailActivity profile = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent().putExtra("ComingFrom", "Main")).setup().get();
        waitUntil(() -> "A+".contentEquals(((EditText) profile.findViewById(R.id.etbloodgroup)).getText()));
        ((EditText) profile.findViewById(R.id.etaddress)).setText("");
        profile.findViewById(R.id.btnsubmit).performClick();
        Dialog alert = latestDialog();
        assertEquals("Address is required.", text(alert, R.id.title));
    }

    @Test
    public void theOldFixedNumberAndCodeNeedTheSentCodeLikeAnyOther() {
        // No number was submitted, so no code was sent; a number and code entered directly must be
        // refused and store no verified number.
        signIn = Robolectric.buildActivity(PhoneAuthenticateActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.et_phone)).setText("5550100100");
        code().setText("654311");
        submitCode();
        waitUntil(() -> showsText(signIn, "Invalid code entered..."));
        assertTrue(saved("VERIFIEDPHONENUMBER").isEmpty());
    }

    @Test
    public void aProfileWithNoMemberBehindItIsNotSent() {
        Singleton.getinstance().saveValue(RuntimeEnvironment.getApplication(), "VERIFIEDPHONENUMBER", "9876599999");
        UserDetailActivity profile = Robolectric.buildActivity(UserDetailActivity.class,
                new Intent().putExtra("ComingFrom", "Main")).setup().get();
        // The form fills even without a member; with every field set, the submit must stop on the
        // missing member rather than on an empty field.
        waitUntil(() -> ((EditText) profile.findViewById(R.id.etbloodgroup)).getText().length() > 0 && !busy());
        for (int id : new int[]{R.id.etaddress, R.id.etcountry, R.id.etstate, R.id.etcity, R.id.etdob, R.id.etemail}) {
            ((EditText) profile.findViewById(id)).setText("Filled");
        }
        profile.findViewById(R.id.btnsubmit).performClick();
        assertEquals("Member details not found.", text(latestDialog(), R.id.title));
    }

    @Test
    public void theBirthDatePickerOpensOnTheSavedDateInAnyLanguage() {
        Locale language = Locale.getDefault();
        // A French default locale checks that the saved birth date is read correctly under other
        // month names; it is restored in finally so later tests keep the default.
        Locale.setDefault(Locale.FRANCE);
        try {
            Singleton.getinstance().saveValue(RuntimeEnvironment.getApplication(), "VERIFIEDPHONENUMBER", "9876500001");
            UserDetailActivity profile = Robolectric.buildActivity(UserDetailActivity.class,
                    new Intent().putExtra("ComingFrom", "Main")).setup().get();
            waitUntil(() -> "A+".contentEquals(((EditText) profile.findViewById(R.id.etbloodgroup)).getText()));
            profile.findViewById(R.id.etdob).performClick();
            DatePicker picker = ((DatePickerDialog) latestDialog()).getDatePicker();
            assertEquals(1978, picker.getYear());
            // DatePicker months are zero-based, so the picker must open on 5 March 1978.
            assertEquals(2, picker.getMonth());
            assertEquals(5, picker.getDayOfMonth());
        } finally {
            Locale.setDefault(language);
        }
    }
}
