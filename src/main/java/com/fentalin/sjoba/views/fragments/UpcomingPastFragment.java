/*
 * Shows an events screen with Upcoming and Past tabs, reusing the team tab layout. Both tabs put
 * an EventsFragment in notiContainer; they differ only in the "EVENTETYPE" argument, "1" or "2".
 * The static notiType picks the tab colours, while the instance field eventType is what the child
 * receives. The first child is loaded before the tap listeners, toolbar title and slide-in are set
 * up. Back leaves for HomeFragment.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.views.activities.MainActivity;

public class UpcomingPastFragment extends Fragment implements OnBackPressedListener {
    private LinearLayout generalTab, blastTab, llmaincareeroffers;
    private TextView generalText, blastText;
    /**
     * Static and shared by every instance; only handleClickOfTab reads it, to pick the colours.
     */
    public static int notiType = 1;
    String userId = "";
    /**
     * "1" for upcoming events, "2" for past ones, set with notiType from the arguments or a tab tap.
     */
    private String eventType = "1";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teampresident, container, false);
        generalText = view.findViewById(R.id.generalText);
        blastText = view.findViewById(R.id.blastText);
        blastTab = view.findViewById(R.id.blastTab);
        generalTab = view.findViewById(R.id.generalTab);
        llmaincareeroffers = view.findViewById(R.id.llmaincareeroffers);


        // A tab passed in the arguments picks both the tab colours and the events shown. Without
        // one, Upcoming loads, as the layout shows it selected.
        if (getArguments() != null) {
            // A missing key gives 0. That styles the Past tab and passes "0" as the event type. A
            // value of 2 styles Past and passes "2".
            notiType = getArguments().getInt("SelectedTab");
            eventType = String.valueOf(notiType);
            handleClickOfTab();
        } else {
            goToFragment();
        }
        // The labels are written after the first load, replacing the layout's text whichever tab
        // is chosen.
        generalText.setText("Upcoming");
        blastText.setText("Past");

        onClicks();
        setToolBar();
        animateLayout();
        return view;
    }

    private void animateLayout() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        llmaincareeroffers.startAnimation(animation);
        llmaincareeroffers.setVisibility(View.VISIBLE);
    }

    private void setToolBar() {
        MainActivity.getInstance().tvstatusbartitle.setText("Events");
    }

    private void onClicks() {
        generalTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are set before handleClickOfTab: the styling reads notiType and
                // goToFragment reads eventType.
                notiType = 1;
                eventType = "1";
                handleClickOfTab();
            }

        });

        blastTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notiType = 2;
                eventType = "2";
                handleClickOfTab();
            }

        });

    }

    /**
     * Colours the chosen tab, then always reloads the child, even on a repeat tap of the same tab.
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
        // Runs for both tabs, since the only difference between them is eventType.
        goToFragment();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds a new EventsFragment with the current eventType each time; replace leaves a single
     * child in notiContainer.
     */
    private void goToFragment() {
        Log.i("TAG", "goToFragment: " + notiType);
        Fragment notification = new EventsFragment();
        Bundle args = new Bundle();
        args.putString("EVENTETYPE", eventType);
        notification.setArguments(args);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.notiContainer, notification);
        fragmentTransaction.commit();
    }


    @Override
    public void onBackPressed() {
        // Replaces the main container with a new HomeFragment instead of popping the back stack.
        HomeFragment fragment = new HomeFragment();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).commit();
    }

}
