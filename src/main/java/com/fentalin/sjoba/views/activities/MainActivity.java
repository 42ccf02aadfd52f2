/*
 * Hosts the main screen: a drawer, a toolbar with a drawer toggle, and a fragment container,
 * container_main, whose drawer entries each stack a fragment on the back stack. onCreate binds
 * views, click handlers and toggles in a fixed order. It then fetches the notification badge count
 * through Retrofit. Last, it uses the launch intent extras to open a notification fragment, or it
 * sends the user to phone authentication when no user id is stored. The badge view is fed both by
 * that network call and by the UpdateBadgeListener callback, and a static reference to the live
 * instance backs getInstance.
 */
package com.fentalin.sjoba.views.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.api.RetrofitClient;
import com.fentalin.sjoba.api.WebAPiClientEndPoints;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.interfaces.UpdateBadgeListener;
import com.fentalin.sjoba.model.NotificationBadgeCountModel;
import com.fentalin.sjoba.receiver.ConnectionReceiver;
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
import com.fentalin.sjoba.views.fragments.TeamPastPresidentsFragment;
import com.fentalin.sjoba.views.fragments.UpcomingPastFragment;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements UpdateBadgeListener so other components can push a new badge number into the toolbar
 * counter.
 */
public class MainActivity extends AppCompatActivity implements UpdateBadgeListener{
    private ImageView ivnotification, iveditprofile;
    private Toolbar toolbar;
    DrawerLayout drawerLayout;
    private ImageView qrcode;
    /**
     * Static handle to the most recently initialised instance, assigned in init and returned by
     * getInstance; nothing in this class clears it.
     */
    public static MainActivity mainActivityFirst;
    private ActionBarDrawerToggle drawerToggle;
    private DrawerLayout mDrawer;
    /**
     * Set on the first back press while HomeFragment is shown and cleared by a delayed runnable
     * two seconds later; a back press while it is true finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private String name, email;
    private TextView tvname, tvemail, contactus, offers, directory, contributesjoba, career,aboutus,events,
            gallery_drawer,theteam,newsletter,tvhome,myorders;
    private ImageView qrCodePic,content_hamburger,icon_app;
    public TextView tvstatusbartitle;
    private TextView notificationCount;
    public NavigationView navigation;
    /**
     * Counts badge-count requests made by this instance: every call, retries included, increments
     * it, and nothing here resets it, so it bounds the retries for the activity's whole lifetime.
     */
    private int badgeNotiCount = 0;
    String userId = "";
    String badge = "";
    int badgeCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucency is cleared and system bar background drawing is enabled because
        // setStatusBarColor has no visible effect without both.
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlue));
        // The layout must be inflated before init, because its findViewById calls would otherwise
        // return null.
        setContentView(R.layout.activity_main);
        // init assigns drawerLayout and loads HomeFragment into container_main, and
        // setUpNavigationView depends on drawerLayout, so init must run first.
        init();
        onClicks();
        setUpNavigationView();
        // The toolbar and mDrawer must both be assigned before setupDrawerToggle, because the
        // toggle is built from those two fields.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mDrawer = findViewById(R.id.drawer_layout);
        drawerToggle = setupDrawerToggle();
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerToggle.syncState();
        // Stored user id; the badge request below runs only when it is non-empty.
        userId = Singleton.getinstance().getValue(MainActivity.this, "userid");
        mDrawer.addDrawerListener(drawerToggle);
        handleButtonClicks();

        // With no connection the badge is not fetched and a no-internet toast is shown instead;
        // handleNotifications still runs after either branch.
        if(ConnectionReceiver.isConnected()){
            //Get NotificationBadgeCount
            if(!userId.isEmpty()){
                getNotificationBadgeCount(userId);
            }
        }else{
            Toast.makeText(mainActivityFirst, getResources().getString(R.string.dialog_message_no_internet), Toast.LENGTH_SHORT).show();
        }
        // Runs last so that a notification fragment, when the intent carries one, replaces the
        // HomeFragment that init placed.
        handleNotifications();
    }

    /**
     * Chooses the first screen from the launch intent. With extras and a stored user id, a
     * Notificationid key opens NotificationTabFragment with NOTITYPE taken from the int extra
     * type, or 1 when type is absent or 0. Otherwise a notification_id or notify_id key opens it
     * with NOTITYPE 1. A null or empty user id in either branch starts PhoneAuthenticateActivity
     * and finishes this activity, and extras with none of those keys leave the home fragment in
     * place.
     */
    private void handleNotifications(){
        if (getIntent().getExtras() != null) {
            Log.i("ym,.TAG", "onCreate111: " + getIntent().getExtras().getString("Notificationid"));
            Log.i("NotificationProb", "getExtras");
            Log.d("UserId>>>fetched", Singleton.getinstance().getValue(MainActivity.this, "userid"));
            if (Singleton.getinstance().getValue(MainActivity.this, "userid") != null && !TextUtils.isEmpty(Singleton.getinstance().getValue(MainActivity.this, "userid"))) {
                if (getIntent().getExtras().containsKey("Notificationid")) {
                    int notiType = 1;
                    // getInt with default 0 treats a missing type and an explicit 0 alike, so both
                    // keep notiType at 1; for example, type 3 gives NOTITYPE 3.
                    if (getIntent().getExtras().getInt("type", 0) != 0) {
                        notiType = getIntent().getExtras().getInt("type", 0);
                        Log.d("AnalyzeNoti>>>Receivedtype", String.valueOf(notiType));
                    } else {
                        Log.d("AnalyzeNoti>>>ReceivedMainElse", String.valueOf(1));
                    }
                    Log.i("TAG", "onCreate111: " + getIntent().getExtras().getString("Notificationid"));
                    Fragment fragment = new NotificationTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("NOTITYPE", notiType);
                    bundle.putString("Notificationid", getIntent().getExtras().getString("Notificationid"));
                    fragment.setArguments(bundle);
                    // replace without a back stack entry, so the notification screen takes the
                    // place of the home fragment instead of stacking over it.
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).commit();
                    Log.i("NotificationProb", "getIntent().getExtras().containsKey(\"NOT");
                } else if (getIntent().getExtras().containsKey("notification_id") || getIntent().getExtras().containsKey("notify_id")) {
                    String idsss = "";
                    // notification_id wins when both keys are present, and notify_id is read only
                    // when notification_id is null; for example, an intent with only
                    // notify_id="42" passes Notificationid "42".
                    if(getIntent().getExtras().getString("notification_id")==null){
                        idsss = getIntent().getExtras().getString("notify_id");
                    }else{
                        idsss = getIntent().getExtras().getString("notification_id");
                    }
                    Log.i("TAG", "onCreate123: " + idsss+","+getIntent().getExtras().getString("title")+","+getIntent().getExtras().getString("message"));
                    Fragment fragment = new NotificationTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("NOTITYPE", 1);
                    bundle.putString("Notificationid", idsss);
                    fragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).commit();
                    Log.i("NotificationProb", "else if  getIntent().getExtras().containsKey(\"NOT");
                }
            } else {
                startActivity(new Intent(MainActivity.this, PhoneAuthenticateActivity.class));
                finish();
            }
        } else {
            // Without extras the only action is the login check: a stored user id leaves the
            // screen as init set it up.
            if (Singleton.getinstance().getValue(MainActivity.this, "userid") != null && !TextUtils.isEmpty(Singleton.getinstance().getValue(MainActivity.this, "userid"))) {

            } else {
                startActivity(new Intent(MainActivity.this, PhoneAuthenticateActivity.class));
                finish();
            }
        }
    }


    /**
     * Fetches the notification badge count from the API, retrying on failure.
     */
    private void getNotificationBadgeCount(final String userId) {
        // A progress dialog is shown on every attempt, retries included; it is closed when a
        // response arrives or after the last failed retry.
        Singleton.getinstance().showProgressDialog("Fetching Badge Count...", this);
        // The first call makes the counter 1, and onFailure retries while it is at most 3. That
        // allows four requests at most: failures at counts 1, 2 and 3 retry, and a failure at
        // count 4 shows the timeout toast.
        badgeNotiCount++;

        // A new Retrofit service is built per call; enqueue runs the request asynchronously and,
        // on Android, delivers callbacks on the main thread, so views can be updated directly
        // inside them.
        WebAPiClientEndPoints webAPiClientEndPoints = new RetrofitClient().retrofit().create(WebAPiClientEndPoints.class);
        Call<NotificationBadgeCountModel> call = webAPiClientEndPoints.getNotiBadgeCount(userId);
        call.enqueue(new Callback<NotificationBadgeCountModel>() {
            @Override
            public void onResponse(Call<NotificationBadgeCountModel> call, Response<NotificationBadgeCountModel> response) {
                // A non-null body closes the dialog, but the count is applied only when status
                // equals "true" ignoring case; any other status leaves the badge unchanged.
                if (response.body() != null) {
                    Singleton.getinstance().closeProgressDialog();
                    if(response.body().getStatus().equalsIgnoreCase("true")){
                        Log.i("NotificationTab", "setNotificationBadgeCount: " + response.body().getCount());
                        // The count is saved as a string under badgecount and shown at once; the
                        // int passed to setBadgeCount is parsed back from its string form.
                        Singleton.getinstance().saveValue(MainActivity.this, "badgecount", String.valueOf(response.body().getCount()));
                        setBadgeCount(Integer.parseInt(String.valueOf(response.body().getCount())));
                    }
                    /** Error Handling In API Call. */
                }else{
                    Singleton.getinstance().closeProgressDialog();
                    Log.d("Issue>>>", "getRoyalClubNotifications error");
                }
            }
            @Override
            public void onFailure(Call<NotificationBadgeCountModel> call, Throwable t) {

                /** Error Handling In API Call. */
                Log.d("Issue>>>", "getRoyalClubNotifications onFailure" + t.getMessage());
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
                // Each retry passes the same userId and increments badgeNotiCount again before
                // enqueuing a new request.
                if (badgeNotiCount <= 3) {
                    getNotificationBadgeCount(userId);
                } else {
                    Toast.makeText(MainActivity.this, "Socket Time out. Please try again.", Toast.LENGTH_SHORT).show();
                    Singleton.getinstance().closeProgressDialog();
                }
            }
        });
    }

    /**
     * Shows the count in notification_count when it is above zero and hides the view for zero or
     * negative values; for example, 5 shows "5" and 0 hides it. Nothing happens if the layout has
     * no such view.
     */
    private void setBadgeCount(int count){
        if(notificationCount!=null){
            if(count>0){
                Log.i("count12212","Visisble");
                notificationCount.setVisibility(View.VISIBLE);
                notificationCount.setText(String.valueOf(count));
            }else{
                Log.i("count12212","GONE");
                notificationCount.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Wires the toolbar bell, the edit-profile icon and each drawer text view. Every fragment
     * entry uses add plus addToBackStack, so the new fragment is stacked over the current one in
     * container_main and a back stack pop reveals the one below. Each handler then closes the
     * drawer.
     */
    private void handleButtonClicks() {

        ivnotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new NotificationTabFragment();
                Bundle bundle = new Bundle();
                // The bell always opens the notification tabs with NOTITYPE 1 and no
                // Notificationid argument.
                bundle.putInt("NOTITYPE", 1);
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().add(R.id.container_main, fragment).addToBackStack("NotificationTabFragment").commit();
                mDrawer.closeDrawers();
            }
        });
        aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutClubFragment fragment = new AboutClubFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.container_main, fragment).addToBackStack("AboutClubFragment").commit();
                mDrawer.closeDrawers();
            }
        });
        tvhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment fragment = new HomeFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.container_main, fragment).addToBackStack("AboutClubFragment").commit();
                mDrawer.closeDrawers();
            }
        });
        theteam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamPastPresidentsFragment fragment = new TeamPastPresidentsFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.container_main, fragment).addToBackStack("AboutClubFragment").commit();
                mDrawer.closeDrawers();
            }
        });
        newsletter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsLetterFragment fragment = new NewsLetterFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.container_main, fragment).addToBackStack("AboutClubFragment").commit();
                mDrawer.closeDrawers();
            }
        });
        gallery_drawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalleryFragment fragment = new GalleryFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.container_main, fragment).addToBackStack("AboutClubFragment").commit();
                mDrawer.closeDrawers();
            }
        });
        events.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpcomingPastFragment fragment = new UpcomingPastFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.container_main, fragment).addToBackStack("AboutClubFragment").commit();
                mDrawer.closeDrawers();
            }
        });
        career.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new CareerOffersFragment();
                Bundle bundle = new Bundle();
                // Career opens CareerOffersFragment with the SelectedTab argument set to 1.
                bundle.putInt("SelectedTab", 1);
                fragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().add(R.id.container_main, fragment).addToBackStack("AboutClubFragment").commit();
                mDrawer.closeDrawers();
            }
        });
        contributesjoba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContributeSjobaFragment fragment = new ContributeSjobaFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.container_main, fragment).addToBackStack("AboutClubFragment").commit();
                mDrawer.closeDrawers();
            }
        });
        iveditprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit profile leaves this activity: UserDetailActivity is started with
                // ComingFrom=Main, and the drawer is closed behind it.
                Intent intent = new Intent(MainActivity.this, UserDetailActivity.class);
                intent.putExtra("ComingFrom", "Main");
                startActivity(intent);
                mDrawer.closeDrawers();
            }
        });
        directory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DirectoryFragment fragment = new DirectoryFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.container_main, fragment).addToBackStack("AboutClubFragment").commit();
                mDrawer.closeDrawers();
            }
        });
        offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopMemorabiliaFragment fragment = new ShopMemorabiliaFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.container_main, fragment).addToBackStack("ShopMemorabiliaFragment").commit();
                mDrawer.closeDrawers();
            }
        });
        contactus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUsFragment fragment = new ContactUsFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.container_main, fragment).addToBackStack("ContactUsFragment").commit();
                mDrawer.closeDrawers();
            }
        });
        myorders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyOrdersFragment fragment = new MyOrdersFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.container_main, fragment).addToBackStack("MyOrdersFragment").commit();
                mDrawer.closeDrawers();
            }
        });
    }

    /**
     * The switch has only a default branch, so for any item this builds AboutClubFragment
     * reflectively, replaces the container content without a back stack entry, checks the item,
     * copies its title to the activity title and closes the drawer.
     */
    public void selectDrawerItem(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            default:
                Class fragmentClass;
                Fragment fragment = null;
                fragmentClass = AboutClubFragment.class;
                // newInstance needs a public no-argument constructor; any exception is printed and
                // swallowed.
                try {
                    fragment = (Fragment) fragmentClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).commit();
                menuItem.setChecked(true);
                setTitle(menuItem.getTitle());
                mDrawer.closeDrawers();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home action opens the drawer.
        switch (item.getItemId()) {
            case android.R.id.home:
                mDrawer.openDrawer(GravityCompat.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards configuration changes so the toggle can refresh its drawer indicator.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Ties the drawer to the toolbar's navigation button; mDrawer and toolbar must already be set
     * when this is called.
     */
    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.drawer_open, R.string.drawer_close);
    }

    /**
     * Returns the instance stored by init, or null before any instance has run init.
     */
    public static MainActivity getInstance() {
        return mainActivityFirst;
    }

    /**
     * Reads the cached name and email, marks the session as logged in, records the static instance
     * and binds every view. The home fragment and the drawer header text are set last, once the
     * views exist.
     */
    private void init() {
        name = (Singleton.getinstance().getValue(MainActivity.this, "name"));
        email = (Singleton.getinstance().getValue(MainActivity.this, "mememail"));
        // Writes LOGGEDIN=yes each time the activity is created.
        Singleton.getinstance().saveValue(MainActivity.this, "LOGGEDIN", "yes");
        mainActivityFirst = this;
        myorders = findViewById(R.id.myorders);
        notificationCount = findViewById(R.id.notification_count);
        tvstatusbartitle = findViewById(R.id.tvstatusbartitle);
        ivnotification = findViewById(R.id.ivnotification);
        iveditprofile = findViewById(R.id.iveditprofile);
        contactus = findViewById(R.id.contactus);
        offers = findViewById(R.id.offers);
        directory = findViewById(R.id.directory);
        contributesjoba = findViewById(R.id.contributesjoba);
        events = findViewById(R.id.events);
        career = findViewById(R.id.career);
        gallery_drawer = findViewById(R.id.gallery_drawer);
        newsletter = findViewById(R.id.newsletter);
        theteam = findViewById(R.id.theteam);
        aboutus = findViewById(R.id.aboutus);
        tvhome = findViewById(R.id.tvhome);
        qrcode = findViewById(R.id.qrcode);
        tvemail = findViewById(R.id.tvemail);
        tvname = findViewById(R.id.tvname);
        drawerLayout = findViewById(R.id.drawer_layout);
        content_hamburger = findViewById(R.id.content_hamburger);
        icon_app = findViewById(R.id.icon_app);
        showDefaultHomeFragment();
        setDrawerData();
    }

    private void setDrawerData() {
        tvname.setText(name);
        tvemail.setText(email);
    }

        /**
         * Initial content: replace leaves HomeFragment alone in container_main with no back stack
         * entry, which is the state onBackPressed checks for its exit behaviour.
         */
        private void showDefaultHomeFragment() {
            HomeFragment fragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).commit();
        }

    /**
     * Builds an untitled, full-width, centred dialog that shows the member code as a QR image;
     * tapping its layout dismisses it.
     */
    public void openDialogToShowQRcOde() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_qr_code);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        // qrCodePic must be assigned before generateQRCodeDialog runs, because that method draws
        // into it.
        qrCodePic = dialog.findViewById(R.id.qrCodePic);
        LinearLayout mainQRCodeLayout = dialog.findViewById(R.id.mainQRCodeLayout);

        mainQRCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        try {
            // Encodes the stored memcode value at 150 by 150 pixels; an encoding failure is only
            // printed, and the dialog still shows with an empty image.
            generateQRCodeDialog(Singleton.getinstance().getValue(MainActivity.this,"memcode"), 150);
        } catch (
                WriterException e)

        {
            e.printStackTrace();
        }

        dialog.show();
    }

        /**
         * Renders txt as a size by size QR bitmap into qrCodePic, which must already be bound.
         * Pixels are filled row by row, so the module at column x, row y goes to index y*size+x.
         * For example, with size 150 the array holds 22500 ints and the point x=3, y=2 lands at
         * index 303. setPixels uses size as the stride so each row starts at its own offset.
         */
        public void generateQRCodeDialog(String txt, int size) throws WriterException {
        Map<EncodeHintType, Object> hintMap = new EnumMap<>(EncodeHintType.class);
        // A zero quiet-zone margin lets the code fill the whole bitmap instead of leaving a
        // border.
        hintMap.put(EncodeHintType.MARGIN, 0); /* default = 4 */
        BitMatrix qrcodeMatrix = new MultiFormatWriter().encode(txt, BarcodeFormat.QR_CODE, size, size, hintMap);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            int offset = y * size;
            for (int x = 0; x < size; x++) {
                // Set modules become black and unset ones white; both are fully opaque ARGB
                // values, matching the ARGB_8888 bitmap.
                pixels[offset + x] = qrcodeMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        qrCodePic.setImageBitmap(bitmap);
    }


    /**
     * Header actions: the QR icon opens the member-code dialog, and the app icon replaces the
     * container content with a fresh HomeFragment without a back stack entry.
     */
    private void onClicks() {
        qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogToShowQRcOde();
            }
        });
        icon_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeFragment fragment = new HomeFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).commit();
            }
        });
    }

    private void setUpNavigationView() {
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, null,
                R.string.openDrawer,R.string.closeDrawer);
        toggle.setDrawerIndicatorEnabled(false);
    }

    /**
     * Handles back in three cases. An open drawer is closed. With HomeFragment on top of
     * container_main, a first press arms the exit flag and a second press within two seconds
     * finishes. Otherwise each attached fragment implementing OnBackPressedListener is called;
     * super.onBackPressed is not called here, so any back stack pop is left to those listeners.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container_main);
            // findFragmentById returns the fragment most recently added to the container, so a
            // drawer fragment added over home makes this false even though HomeFragment is still
            // attached.
            if (fragment instanceof HomeFragment) {
                // A second back press within two seconds exits.
                if (doubleBackToExitPressedOnce) {
                    Log.e("countii2", String.valueOf(getSupportFragmentManager().getBackStackEntryCount()));
                    finish();
                    return;
                }
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // A Handler built without a looper posts to the current thread's looper, the main
                // one here, and the flag is cleared after 2000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            } else {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                if (fragments != null) {
                    Log.e("size11", String.valueOf(fragments.size()));
                    // Every attached fragment is notified, not only the visible one, so each
                    // stacked fragment that implements the listener receives the call.
                    for (Fragment frag : fragments) {
                        if (frag instanceof OnBackPressedListener) {
                            ((OnBackPressedListener) frag).onBackPressed();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * UpdateBadgeListener callback: routes an externally supplied count through the same
     * show-or-hide rule as the network result.
     */
    @Override
    public void handleBadgeCount(int count) {
        setBadgeCount(count);
    }

}
