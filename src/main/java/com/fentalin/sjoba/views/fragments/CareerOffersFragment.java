/*
 * Shows a two-tab Career/Offers screen whose lower half is a CareerFragment chosen by the static
 * notiType: 1 picks the first (general) tab, and any other value picks the second. onCreateView
 * reads the "SelectedTab" argument, paints the tabs and swaps in the child before it wires the tab
 * clicks, so a child is on screen from the start. Each tab tap sets notiType, repaints both tabs
 * and replaces the child. The child gets the same value as its own "SelectedTab" argument, and the
 * value is also saved through Singleton under "tabselected". Back opens a new HomeFragment rather
 * than popping.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.views.activities.MainActivity;

public class CareerOffersFragment extends Fragment implements OnBackPressedListener {
    private TextView generalText, blastText;
    private LinearLayout blastTab, generalTab, llmaincareeroffers;
    /**
     * Static, so the last tab chosen outlives this fragment: a later instance opened without
     * arguments starts on that tab, not on 1. Any value other than 1 paints the second tab as
     * selected.
     */
    public static int notiType = 1;
    String userId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.notification_careeroffers_layout, container, false);
        generalText = view.findViewById(R.id.generalText);
        blastText = view.findViewById(R.id.blastText);
        blastTab = view.findViewById(R.id.blastTab);
        generalTab = view.findViewById(R.id.generalTab);
        llmaincareeroffers = view.findViewById(R.id.llmaincareeroffers);

        // Without arguments the previous static value is kept. With arguments that lack
        // "SelectedTab", getInt yields 0, which takes the second-tab branch.
        if (getArguments() != null) {
            notiType = getArguments().getInt("SelectedTab");
        }

        // Runs before onClicks so the child fragment matches notiType as soon as the view exists,
        // with no tap needed.
        handleClickOfTab();

        onClicks();
        setToolBar();
        animateLayout();

        return view;
    }

    /**
     * Slides the main layout in with the bottom_up animation and makes it visible.
     */
    private void animateLayout() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        llmaincareeroffers.startAnimation(animation);
        llmaincareeroffers.setVisibility(View.VISIBLE);
    }

    private void setToolBar() {
        // Writes into the title view held by the running MainActivity instance, which other
        // screens also set.
        MainActivity.getInstance().tvstatusbartitle.setText("Career/Offers");
    }

    private void onClicks() {

        generalTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notiType = 1;
                handleClickOfTab();
            }
        });

        blastTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notiType = 2;
                handleClickOfTab();
            }
        });

    }

    /**
     * Every call shows a new CareerFragment in place of the last, including on a tap on the tab
     * that is already selected.
     */
    private void handleClickOfTab() {
        // Example: notiType 2 takes the else branch. The second label turns white on the
        // right-rounded selected shape, and the first turns blue on the unselected left shape.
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
        goToFragment();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void goToFragment() {
        Log.i("CheckNotiTypeCO", String.valueOf(notiType));

        Fragment career = new CareerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SelectedTab", notiType);
        // Stored as text, e.g. notiType 2 saves "2", for later reads of the choice through
        // Singleton.
        Singleton.getinstance().saveValue(getActivity(), "tabselected", String.valueOf(notiType));
        career.setArguments(bundle);

        // The child manager ties the CareerFragment to this fragment, so the child goes away when
        // this one does.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace leaves exactly one child in notiContainer, however often the tabs are tapped.
        fragmentTransaction.replace(R.id.notiContainer, career);
        // commit is asynchronous: the swap is carried out on a later pass of the main thread.
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Back does not pop the stack. It replaces the whole main container with a new
        // HomeFragment.
        HomeFragment homeFragment = new HomeFragment();
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, homeFragment).commit();
    }
}
