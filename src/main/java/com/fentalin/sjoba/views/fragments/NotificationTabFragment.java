/*
 * Shows a two-tab notification screen whose lower area holds a NotificationListFragment for the
 * selected tab, and asks the server for the unread badge count each time the view is created.
 * onCreateView binds the views and applies any tab type and notification id passed in arguments.
 * It then starts the badge request and wires the tab clicks. Each tab change restyles both tabs,
 * replays the slide-up animation and swaps in a fresh list fragment through the child fragment
 * manager. The badge count is saved under "badgecount" and handed to the host activity, which must
 * implement UpdateBadgeListener.
 */
package com.fentalin.sjoba.views.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.api.RetrofitClient;
import com.fentalin.sjoba.api.WebAPiClientEndPoints;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.interfaces.UpdateBadgeListener;
import com.fentalin.sjoba.model.NotificationBadgeCountModel;
import com.fentalin.sjoba.views.activities.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NotificationTabFragment extends Fragment implements OnBackPressedListener {
    private TextView generalText, blastText;
    private LinearLayout blastTab, generalTab, llmainnoti;
    /**
     * Selected tab: 1 means general. Any other value, including the 0 that getInt returns when the
     * key is absent, styles and requests the blast tab.
     */
    int notiType;
    String notiId = "";
    String userId = "";
    /**
     * Counts the badge requests this instance has made, retries included. onFailure reads it to
     * cap the retries.
     */
    private int badgeNotiCount = 0;
    UpdateBadgeListener updateBadgeListener;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.notification_tab_layout, container, false);
        generalText = v.findViewById(R.id.generalText);
        blastText = v.findViewById(R.id.blastText);
        blastTab = v.findViewById(R.id.blastTab);
        llmainnoti = v.findViewById(R.id.llmainnoti);
        generalTab = v.findViewById(R.id.generalTab);
        // The cast throws ClassCastException if the host activity does not implement
        // UpdateBadgeListener, so any activity hosting this fragment needs that interface.
        updateBadgeListener = (UpdateBadgeListener) getActivity();
        // Without arguments no tab is styled and no list fragment is added until the user taps a
        // tab.
        if (getArguments() != null) {
            notiType = getArguments().getInt("NOTITYPE");
            notiId = getArguments().getString("Notificationid");
            Log.d(">>>Tab", notiType + notiId);
            handleClickOfTab();
        }
        userId = Singleton.getinstance().getValue(getActivity(), "userid");
        getNotificationBadgeCount(userId);
        // Setting a listener, even an empty one, makes the layout clickable, so touches on it are
        // consumed here instead of reaching views behind it.
        llmainnoti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        onClicks();
        setToolBar();
        return v;
    }

    private void setToolBar() {
        MainActivity.getInstance().tvstatusbartitle.setText("Notification");
    }

    private void onClicks() {
        generalTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the id means the id from the arguments reaches only the first list
                // shown; every manual tab switch sends an empty id.
                notiType = 1;
                notiId = "";
                handleClickOfTab();
            }
        });
        blastTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notiType = 2;
                notiId = "";
                handleClickOfTab();
            }
        });
    }

    /**
     * Restyles both tabs so that exactly one has the selected drawable, then replaces the child
     * list. Calling it again for the already selected tab still builds a new list fragment.
     */
    private void handleClickOfTab() {
        if (notiType == 1) {
            generalText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            blastText.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBlue));
            generalTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_selected_roundleft));
            blastTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_unselected_rightcorner));
        } else {
            generalText.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBlue));
            blastText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            blastTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_selected_roundright));
            generalTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_unselected_leftcorner));
        }
        showAnimation();
        goToFragment();
    }

    private void showAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        llmainnoti.startAnimation(animation);
        llmainnoti.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getNotificationBadgeCount(final String userId) {
        badgeNotiCount++;
        RetrofitClient retrofitClient = new RetrofitClient();
        Retrofit retrofit = retrofitClient.retrofit();
        WebAPiClientEndPoints apiService = retrofit.create(WebAPiClientEndPoints.class);
        Call<NotificationBadgeCountModel> call = apiService.getNotiBadgeCount(userId);
        call.enqueue(new Callback<NotificationBadgeCountModel>() {
            @Override
            public void onResponse(Call<NotificationBadgeCountModel> call, Response<NotificationBadgeCountModel> response) {
                // The user has left the screen: there is nothing to show the count on.
                if (Singleton.getinstance().isViewGone(NotificationTabFragment.this)) {
                    return;
                }
                if (response.body() != null) {
                    Singleton.getinstance().closeProgressDialog();
                    // The status is compared ignoring case, so "TRUE" also counts. Any other value
                    // leaves the stored count and the badge unchanged.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        String countVal = String.valueOf(response.body().getCount());
                        Singleton.getinstance().saveValue(getActivity(), "badgecount", String.valueOf(response.body().getCount()));
                        updateBadgeListener.handleBadgeCount(response.body().getCount());
                    }
                } else {
                    Singleton.getinstance().closeProgressDialog();
                    Log.d("Issue>>>", "getRoyalClubNotifications error");
                }
            }

            @Override
            public void onFailure(Call<NotificationBadgeCountModel> call, Throwable t) {
                Log.d("Issue>>>", "getRoyalClubNotifications onFailure" + t.getMessage());
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
                // badgeNotiCount is incremented at the start of every call. Failures at counts 1,
                // 2 and 3 therefore retry, and the failure at count 4 falls through to the toast,
                // so at most four requests are sent per instance.
                if (badgeNotiCount <= 3) {
                    getNotificationBadgeCount(userId);
                } else {
                    // After the user has left the screen there is nothing to show it on.
                    if (isAdded())
                        Toast.makeText(getActivity(), "Socket Time out. Please try again.", Toast.LENGTH_SHORT).show();
                    Singleton.getinstance().closeProgressDialog();
                }
            }
        });
    }

    /**
     * Each call commits a replace on notiContainer in this fragment's child manager, so the
     * previous list is discarded. No back stack entry is added, so the tabs are not stepped
     * through on back.
     */
    private void goToFragment() {
        Log.i("TAG", "goToFragment: " + notiType);
        Fragment myFragment = new NotificationListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("NOTITYPE", notiType);
        bundle.putString("NOTIFICATIONID", notiId);
        myFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction =
                getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.notiContainer, myFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Returns home by replacing the main container rather than popping, so nothing is removed
        // from the activity's back stack.
        HomeFragment fragment = new HomeFragment();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).commit();
    }
}
