/*
 * Shared helper, reached through getinstance(), that backs screens with preference storage,
 * dialogs, keyboard and snackbar helpers, an image slider setup, date formatting, connectivity
 * checks and fragment transactions. Stored values go to one of two private preference files: the
 * "mypref" file used by saveValue, getValue and clearPrefrences, or the non-clearable file that
 * holds the token and the authenticated number. The progress dialog is kept in a field, so a
 * showProgressDialog call must be paired with closeProgressDialog (or isViewGone) before another
 * one can appear. Most UI helpers swallow their exceptions and return quietly.
 */
package com.fentalin.sjoba.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.google.android.material.snackbar.Snackbar;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.interfaces.Iconstant;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Singleton implements Iconstant {

    /**
     * Created once when the class loads; every caller of getinstance() shares this object, so its
     * fields act as app-wide state.
     */
    static Singleton singleton = new Singleton();
    /**
     * Reassigned by every save or get call to whichever preference file that call used, so its
     * value between calls says nothing reliable.
     */
    public SharedPreferences preferences;

    public SharedPreferences.Editor editor;
    public int countrycheck = 0, statecheck = 0, citycheck = 0;
    public int badgecount;
    /**
     * Name of the clearable preference file; clearPrefrences empties it while the token and
     * authenticated number survive elsewhere.
     */
    public String mypreference = "mypref";

    // Preference file that survives clearPrefrences()
    public String NONCLEARPREFERENCE = "nonclearable";
    public int selectTab =0;
    /**
     * Non-null means a progress dialog is held; showProgressDialog does nothing while it is set,
     * and closeProgressDialog nulls it.
     */
    private Dialog progressDialog;
    private Dialog alertDialog;

    public static Singleton getinstance() {
        return singleton;
    }

    /**
     * Drops every double quote and backslash, turns each space into %20, then trims; since spaces
     * are already encoded, trim only strips other whitespace such as newlines, e.g. "\"a
     * b.jpg\"\n" becomes a%20b.jpg.
     */
    public String getImageUrlInCurrectFormat(String url) {
        String c = url
                .replace("\"", "")
                .replace("\\", "")
                .replaceAll(" ", "%20").trim();
        return c;
    }

    /**
     * True only when an active network exists and reports a connected link; this does not test
     * whether a server is reachable.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        return isConnected;
    }

    public void saveToken(Context context, String token) {

        // The token lives in the non-clearable file, so clearPrefrences() keeps it.
        preferences = context.getSharedPreferences(NONCLEARPREFERENCE, Context.MODE_PRIVATE);
        editor = preferences.edit();
        // save the values in the editor using "put"
        editor.putString("TOKEN", token);
        // commit() writes synchronously, so a getToken call right after sees the new value.
        editor.commit();
    }

    public String getToken(Context context) {
        // At first create an object of shared preference
        preferences = context.getSharedPreferences(NONCLEARPREFERENCE, Context.MODE_PRIVATE);
        // retrieve it by "get"
        return preferences.getString("TOKEN", "");
    }

    public void saveAuthenticatedNumber(Context context, String number) {

        preferences = context.getSharedPreferences(NONCLEARPREFERENCE, Context.MODE_PRIVATE);
        editor = preferences.edit();
        // save the values in the editor using "put"
        editor.putString("AUTHENTICATEDNUMBER", number);
        editor.commit();
    }

    public String getAuthenticatedNumber(Context context) {
        // At first create an object of shared preference
        preferences = context.getSharedPreferences(NONCLEARPREFERENCE, Context.MODE_PRIVATE);
        // retrieve it by "get"
        return preferences.getString("AUTHENTICATEDNUMBER", "");
    }

    //    Enum for use key as per need.................
    public enum Keys {
        BEARERMEMBERDATA, FOUNDERMEMBERSDATA, BOARDMANAGEMENTDATA, HISTORYADATA,
        SPORTSCATEGORYDAT, BANQUETSCATEGORYDAT, ACCOUNTSTATEMENTDATA,
        ACCOUNTBALANCEDATA, MEMBERLOGINKEY, MEMCODE, MEMBERPROFILEDATA,
        CONTACTUSDATA, USER_ID, MAINSLIDERIMAGES, ENTERTAINMENTDATA, ABOUTFACILITIES,MEMBERSHIPDATA,
        ABOUTCLUBDATA
    }

    public void dialog_internetconnection(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Internet Connection Failed")
                .setMessage("Internet is not available")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shows the logout view only when a non-empty "MemCode" is stored in the given preferences; a
     * missing key counts as empty and hides it.
     */
    public void logout_chek(SharedPreferences sp, View pro_logout) {

        String mem_code = sp.getString("MemCode", "");

        if (mem_code.equals("")) {

            pro_logout.setVisibility(View.GONE);
        } else {
            pro_logout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Asks the package manager for every MAIN/LAUNCHER activity, returns the name of the first
     * whose package equals this app's package (case-insensitively), or null when none matches.
     */
    public static String getLauncherClassName(Context context) {

        PackageManager pm = context.getPackageManager();

        //create the intent with default start activity for your application
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        //all applications which are supporting given intent
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String startActivityName = resolveInfo.activityInfo.applicationInfo.packageName;
            if (startActivityName.equalsIgnoreCase(context.getPackageName())) {
                return resolveInfo.activityInfo.name;
            }
        }

        return null;
    }

    /**
     * Builds and shows a non-cancelable dialog only when none is held; a second call before
     * closing neither shows a new one nor updates the message.
     */
    public void showProgressDialog(String msg, Context context) {
        try {
            if (progressDialog == null) {
                progressDialog = new Dialog(context);
                progressDialog.setContentView(R.layout.layout_progressdialog);
                progressDialog.setTitle("Custom Dialog");
                progressDialog.setCancelable(false);

                TextView tvleft = progressDialog.findViewById(R.id.tvprogresstitle);
                tvleft.setText(msg);

                if (context != null) {
                    progressDialog.show();
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Builds a new dialog on every call and overwrites alertDialog. The later setCancelable(false)
     * wins, so the dialog closes only through its own btncancel.
     */
    public void showAlertDialog(Context context, String msg) {
        try {
            alertDialog = new Dialog(context);
            // Captured so the button dismisses the dialog it belongs to, even after a later call
            // has replaced the alertDialog field.
            final Dialog shown = alertDialog;
            alertDialog.setContentView(R.layout.layout_alertcommondialog);
            alertDialog.setCancelable(true);

            TextView tvleft = alertDialog.findViewById(R.id.title);
            Button btncancel = alertDialog.findViewById(R.id.btncancel);

            tvleft.setText(msg);
            btncancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shown.dismiss();
                }
            });

            alertDialog.setCancelable(false);
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * The finally block nulls the field even when dismiss throws, so the next showProgressDialog
     * can build a fresh dialog.
     */
    public void closeProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            progressDialog = null;
        }
    }

    /**
     * True once the fragment's view is gone, as when the user left the screen before a reply came.
     * The progress dialog that waited for that reply is closed then.
     */
    public boolean isViewGone(Fragment fragment) {
        // A fragment with a view is still on screen, so the dialog is left open.
        if (fragment.getView() != null) {
            return false;
        }
        closeProgressDialog();
        return true;
    }

    /**
     * Runs a one-packet ping to google.com as a child process and blocks until it exits; true only
     * for exit code 0, and destroy() runs even if waitFor is interrupted.
     */
    public boolean isConnected() throws InterruptedException, IOException {
        String command = "ping -c 1 google.com";
        Process ping = Runtime.getRuntime().exec(command);
        try {
            return (ping.waitFor() == 0);
        } finally {
            ping.destroy();
        }
    }

    // ----------------------------------------------------------------
//                Save values preference
// ----------------------------------------------------------------
    public void saveValue(Context context, String key, String value) {
        // Writes into "mypref", so clearPrefrences later removes every key stored here.
        preferences = context.getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        editor = preferences.edit();
        // save the values in the editor using "put"
        editor.putString(key, value);
        editor.commit();
    }

    // ---------------------------------------------------------------
    //	 				Get values from preference
    // ---------------------------------------------------------------
    public String getValue(Context context, String key) {
        // At first create an object of shared preference
        preferences = context.getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        // retrieve it by "get"
        return preferences.getString(key, "");
    }

    /**
     * Adds one slide per URL in list order, each scaled to fit, with a do-nothing click listener
     * and the URL kept under "extra" in its bundle; an empty list adds no slides but the
     * indicator, animation and 4000 ms duration are still set.
     */
    public void initSlider(Context context, SliderLayout sliderShow, List<String> imgList) {
        for (int i = 0; i < imgList.size(); i++) {
            DefaultSliderView textSliderView = new DefaultSliderView(context);
            // initialize a SliderLayout
            textSliderView.image(imgList.get(i)).setScaleType(BaseSliderView.ScaleType.Fit);
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                }

            });

            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", imgList.get(i));
            sliderShow.addSlider(textSliderView);
        }

        sliderShow.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderShow.setCustomAnimation(new DescriptionAnimation());
        sliderShow.setDuration(4000);

    }

    //    Converts "yyyy-MM-dd HH:mm:ss" to "dd MMM, yyyy hh:mm a"; null if unparsable
    public String parseDateToddMMyyyy(Context context, String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "dd MMM, yyyy hh:mm a";
        // New formatters on each call; month names and AM/PM follow the device's default locale.
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date2 = null;

        String str = null;

        try {
            date2 = inputFormat.parse(time);
            str = outputFormat.format(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    //    Use to clear preference
    public void clearPrefrences(Context context) {
        // Only the "mypref" file is emptied; values in the non-clearable file are kept.
        preferences = context.getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();

    }


    /**
     * Does nothing for a null view; hideKeyboard below instead relies on catching the resulting
     * exception.
     */
    public void hideSoftKeyboard(Context context, View view) {

        if (view != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    public void showSnackAlert(Context context, ViewGroup layout, String string) {
        // Short-lived snackbar with a red background and white text, looked up through the
        // snackbar's own text view id.
        Snackbar snackbar = Snackbar.make(layout, string, Snackbar.LENGTH_SHORT);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.RED);
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    public void hideKeyboard(Context context, View paramView) {
        try {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(paramView.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Checks only the GPS provider; any exception while reading it leaves the result false.
     */
    public boolean locationEnabled(Activity activity) {
        LocationManager locationManager;
        boolean gps_enabled = false;

        try {
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }


        if (gps_enabled) {
            return true;
        } else {

            return false;
        }

    }


    /**
     * Adds the new fragment over container_main rather than replacing it, so the current fragment
     * stays underneath and Back removes the added one.
     */
    public void replaceFragmentWithAnimBT(FragmentActivity activity, Fragment newFragment){
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.anim_in_test, R.anim.anim_out_test);
        transaction.add(R.id.container_main, newFragment, "Detail");
        transaction.addToBackStack(null);
        transaction.commit();
    }



    // Top to bottom fragment animation
    public void replaceFragmentWithAnimTB(FragmentActivity activity, Fragment newFragment){
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_in_down, R.anim.slide_out_up);
        transaction.replace(R.id.container_main, newFragment, "Detail");
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the transaction run even after the activity saved its
        // state, at the cost of losing it if that state is restored.
        transaction.commitAllowingStateLoss();
        }

}
