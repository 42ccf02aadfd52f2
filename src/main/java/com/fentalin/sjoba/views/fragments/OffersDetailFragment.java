/*
 * Shows one offer's details passed in as arguments: title, HTML description, start and end dates
 * and a list of image URLs. init reads the arguments and fills the text views. It then builds an
 * image slider and a two-column image grid from the same URL list. Tapping a slide or a grid cell
 * opens SlideshowDialogFragment over the activity with the full list and the tapped index. Back
 * replaces this screen with a new CareerOffersFragment, restoring its tab from
 * CareerOffersFragment.notiType.
 */
package com.fentalin.sjoba.views.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.model.Image;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.adapter.GalleryAdapter;
import com.fentalin.sjoba.views.adapter.GalleryGridAdapter;

import java.util.ArrayList;

public class OffersDetailFragment extends Fragment implements OnBackPressedListener, BaseSliderView.OnSliderClickListener {
    private View view;
    private LinearLayout llmain;
    private TextView tvtitle, tvstartdate, tvenddate, tvpaynow, tvtitletop, description;
    private String valTitle = "", valDescription = "", valStartDate = "", valDate = "";
    private RecyclerView rvgalleryimages;
    private GalleryGridAdapter adapter;
    private SliderLayout sliderHome;
    private int selectedPos = 0;
    /**
     * Image URLs from the "Image" argument. It stays an empty list when the arguments or that key
     * are missing, so the slider, the grid and the click handlers never see null.
     */
    ArrayList<String> images = null;
    ArrayList<Image> finalimagesArrayList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_offersdetail, container, false);
        init();
        return view;
    }

    private void setToolBar() {
        MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.offerdetail));
    }

    private void init() {
        llmain = view.findViewById(R.id.llmain);
        rvgalleryimages = view.findViewById(R.id.rvgalleryimages);
        tvtitle = view.findViewById(R.id.tvtitle);
        tvstartdate = view.findViewById(R.id.tvstartdate);
        tvenddate = view.findViewById(R.id.tvenddate);
        tvpaynow = view.findViewById(R.id.tvpaynow);
        tvtitletop = view.findViewById(R.id.tvtitletop);
        description = view.findViewById(R.id.description);
        Bundle bundle = getArguments();
        images = new ArrayList<>();
        finalimagesArrayList = new ArrayList<>();
        sliderHome = view.findViewById(R.id.slider_home);
        if (bundle != null) {
            valDescription = bundle.getString("Desc", "");
            valTitle = bundle.getString("Title", "");
            valStartDate = bundle.getString("SDate", "");
            valDate = bundle.getString("EDate", "");
            if (bundle.getStringArrayList("Image") != null) {
                images = bundle.getStringArrayList("Image");
            }
        }
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                Image image = new Image();
                image.setMedium(images.get(i));
                finalimagesArrayList.add(image);
            }
        }
        // fromHtml turns the markup into styled text, and String.valueOf then keeps only its
        // characters. Tags and entities are gone, and bold, links and any other spans are dropped
        // too.
        Spanned title = Html.fromHtml(valDescription);
        description.setText(getFormattedLabelText(String.valueOf(title)));
        tvtitle.setText(valTitle);
        tvtitletop.setText(valTitle);
        tvstartdate.setText(valStartDate);
        tvenddate.setText(valDate);
        setToolBar();
        animateLayout();
        handleSlider();
        setGalleryGrid();
    }

    /**
     * Appends a newline to the text and covers the whole result with a normal alignment span. For
     * "Sale", the builder holds "Sale\n" of length 5, and the span runs from 0 to 5.
     */
    private Spanned getFormattedLabelText(String toTrim) {
        String text = String.format("%s\n%s", toTrim, "");
        int plainTextLength = text.length();
        int trimmedTextLength = toTrim.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        final Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
        ssb.setSpan(new AlignmentSpan.Standard(alignment), 0, plainTextLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private void setGalleryGrid() {
        // The grid has two columns, and its adapter gets the same raw URL list that the slideshow
        // dialog receives.
        rvgalleryimages.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new GalleryGridAdapter(getActivity(), images);
        rvgalleryimages.setAdapter(adapter);
        // Clicks are caught by a touch listener on the RecyclerView, and the tapped position is
        // passed to the dialog as its starting index.
        rvgalleryimages.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getActivity(), rvgalleryimages, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("images", images);
                bundle.putInt("position", position);
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                newFragment.setArguments(bundle);
                newFragment.show(ft, "slideshow");
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    private void handleSlider() {
        // Adds one DefaultSliderView per URL, in list order. Each slide's bundle keeps its URL
        // under "extra" so onSliderClick can map the slide back to an index.
        for (String image : images) {
            DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
            textSliderView
                    .image(image)
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", image);
            sliderHome.addSlider(textSliderView);
        }
        sliderHome.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderHome.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderHome.setCustomAnimation(new DescriptionAnimation());
        sliderHome.setDuration(4000);
    }

    private void animateLayout() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        llmain.startAnimation(anim);
        llmain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The new CareerOffersFragment gets the static CareerOffersFragment.notiType as its
        // "SelectedTab" argument. The main container is replaced, not popped.
        Fragment fragment = new CareerOffersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SelectedTab", CareerOffersFragment.notiType);
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).commit();
        Log.d("SelectedTabOD", String.valueOf(CareerOffersFragment.notiType));
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // Finds the tapped slide's index by URL, ignoring case. With duplicates the last match
        // wins: for [a, b, a], tapping either a slide gives 2. If nothing matches, selectedPos
        // keeps its previous value, which starts at 0.
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).equalsIgnoreCase(slider.getBundle().getString("extra"))) {
                selectedPos = i;
                Log.d("25April: ", "Pos : " + i);
            }
        }

        // Opens the dialog only when there is at least one URL.
        if (images.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("images", images);
            bundle.putInt("position", selectedPos);
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
            newFragment.setArguments(bundle);
            newFragment.show(ft, "slideshow");
        }
    }
}
