/*
 * A full-screen dialog whose ViewPager shows the "images" URLs through MyViewPagerAdapter. A page
 * listener and one initial call keep the "n of total" counter in step with the page on screen.
 */
package com.fentalin.sjoba.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.views.adapter.MyViewPagerAdapter;

import java.util.ArrayList;

/**
 * Full-screen slideshow of the "images" URL list, opened at "position". The counter shows which
 * image is on screen.
 */
public class SlideshowDialogFragment extends DialogFragment {

    private ArrayList<String> images;
    private TextView lblCount;

    /**
     * The caller sets the arguments afterwards. They must hold an ArrayList<String> under "images"
     * and an int under "position" before the view is created.
     */
    public static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it applies when the dialog is built, giving a
        // black, untitled, full-screen window.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_slider, container, false);
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        lblCount = view.findViewById(R.id.lbl_count);
        images = (ArrayList<String>) getArguments().getSerializable("images");
        int selectedPosition = getArguments().getInt("position");

        viewPager.setAdapter(new MyViewPagerAdapter(getActivity(), images));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                displayMetaInfo(position);
            }
        });
        // Jumps to the page without animation. The explicit displayMetaInfo call covers the first
        // page, since no page change fires when the position is already 0.
        viewPager.setCurrentItem(selectedPosition, false);
        displayMetaInfo(selectedPosition);
        return view;
    }

    private void displayMetaInfo(int position) {
        // Counts from one, so position 2 in a list of 5 shows "3 of 5".
        lblCount.setText((position + 1) + " of " + images.size());
    }
}
