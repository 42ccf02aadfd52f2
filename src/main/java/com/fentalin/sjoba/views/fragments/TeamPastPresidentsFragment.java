/*
 * Shows a two-tab team screen whose lower area holds one child fragment in notiContainer. The
 * first tab shows TheTeamFragment and the second shows PastPresidents. The chosen tab lives in the
 * static notiType, which handleClickOfTab reads both to colour the tabs and to pick the child.
 * onCreateView sets notiType from the arguments, loads the child, then wires the taps, the toolbar
 * title and the slide-in. Back leaves for HomeFragment.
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

public class TeamPastPresidentsFragment extends Fragment implements OnBackPressedListener {

    private LinearLayout generalTab, blastTab, llmaincareeroffers;
    private TextView generalText, blastText;
    /**
     * Static, so every instance shares it and it outlives the fragment: a new instance opened
     * without arguments starts on the tab last chosen. 1 selects the first tab and any other value
     * selects the second.
     */
    public static int notiType = 1;
    String userId = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teampresident, container, false);
        generalText = view.findViewById(R.id.generalText);
        blastText = view.findViewById(R.id.blastText);
        blastTab = view.findViewById(R.id.blastTab);
        generalTab = view.findViewById(R.id.generalTab);
        llmaincareeroffers = view.findViewById(R.id.llmaincareeroffers);


        if (getArguments() != null) {
            // Bundle.getInt gives 0 when "SelectedTab" is absent, and 0 is not 1, so such a bundle
            // opens the second tab.
            notiType = getArguments().getInt("SelectedTab");
        }
        // Styles the tabs and shows the first child fragment before any click listener exists.
        handleClickOfTab();

        onClicks();
        setToolBar();
        animateLayout();
        return view;
    }

    /**
     * Plays bottom_up on the tab container and makes it visible.
     */
    private void animateLayout() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        llmaincareeroffers.startAnimation(animation);
        llmaincareeroffers.setVisibility(View.VISIBLE);

    }

    private void setToolBar() {
        // Needs MainActivity.getInstance() to return the live activity, since its title view is
        // written directly.
        MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.team));
    }

    private void onClicks() {
        // Each tap sets notiType before calling handleClickOfTab, because that method reads it to
        // choose the colours and the child.
        generalTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notiType = 1;
                handleClickOfTab();
            }

        });

        blastTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notiType = 2;
                handleClickOfTab();
            }

        });

    }

    /**
     * Colours the chosen tab and shows its child fragment in place of the last one, including on
     * repeat taps on the same tab.
     */
    private void handleClickOfTab() {

        // Only 1 takes this branch; 2, 0 or any other value falls to the else branch.
        if (notiType == 1) {
            generalText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            blastText.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBlue));
            generalTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_selected_roundleft));
            blastTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_unselected_rightcorner));
            goToFragment();
        } else {
            generalText.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorBlue));
            blastText.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            blastTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_selected_roundright));
            generalTab.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.tab_unselected_leftcorner));
            goToFragmentPast();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void goToFragment() {
        // Logs the tab that led to this child.
        Log.i("CheckNotiTypeCO", String.valueOf(notiType));
        Fragment about = new TheTeamFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // replace leaves exactly one child in notiContainer, however often the tabs are tapped.
        fragmentTransaction.replace(R.id.notiContainer, about);
        fragmentTransaction.commit();
    }

    /**
     * Same steps as goToFragment, with PastPresidents as the child.
     */
    private void goToFragmentPast() {
        Log.i("CheckNotiTypeCO", String.valueOf(notiType));
        Fragment pastpresidents = new PastPresidents();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.notiContainer, pastpresidents);
        fragmentTransaction.commit();
    }


    @Override
    public void onBackPressed() {
        // Replaces the whole main container with a new HomeFragment instead of popping, so the
        // back stack is not used here.
        HomeFragment fragment = new HomeFragment();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).commit();
    }

}
