/*
 * Shows the details of one entry from the Bundle arguments: title, description, date, rate and a
 * list of image URLs. The date decides the amount layout. An empty date shows the rate alone in
 * tvamount; any other date shows the event block with date and rate. The same URL list feeds an
 * auto-scrolling slider and a two-column grid, and a tap in either opens SlideshowDialogFragment
 * at the tapped image. Back pops the fragment back stack at once.
 */
package com.fentalin.sjoba.views.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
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
import android.widget.RelativeLayout;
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

/**
 * Also the click listener for each slide, so onSliderClick receives the tapped slide.
 */
public class MyOrdersDetailFragment extends Fragment implements OnBackPressedListener,
        BaseSliderView.OnSliderClickListener {
    private View view;
    private TextView tvtitle, tvdate, tvtitletop;
    private TextView tvpaynow;
    private TextView description;
    /**
     * These default to empty strings, so missing arguments leave the views blank; an empty valDate
     * selects the plain-amount layout.
     */
    private String valDescription = "";
    private String valTitle = "";
    private String valDate = "";
    private String valRate = "";
    private String valStatus = "";
    private String valEventType = "";
    private LinearLayout llmain;
    private RelativeLayout rlevent;
    private TextView tvamountevent, tvamount;
    private SliderLayout sliderHome;
    /**
     * Replaced by the "Image" argument when there is one; otherwise it stays an empty list, which
     * the slider and grid code iterate.
     */
    ArrayList<String> images = null;
    /**
     * Each URL wrapped in an Image through setMedium.
     */
    ArrayList<Image> finalimagesArrayList;

    private RecyclerView rvgalleryimages;
    private GalleryGridAdapter adapter;
    /**
     * Keeps its last value when no slide URL matches, starting at 0.
     */
    private int selectedPos = 0;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news_letter_detail, container, false);
        init();
        return view;
    }

    private void setToolBar() {
        MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.myordersdetail));

    }

    private void init() {
        rlevent = view.findViewById(R.id.rlevent);
        tvamountevent = view.findViewById(R.id.tvamountevent);
        tvamount = view.findViewById(R.id.tvamount);
        llmain = view.findViewById(R.id.llmain);
        rvgalleryimages = view.findViewById(R.id.rvgalleryimages);
        tvtitle = view.findViewById(R.id.tvtitle);
        tvdate = view.findViewById(R.id.tvdate);
        tvpaynow = view.findViewById(R.id.tvpaynow);
        // Pay-now is hidden for every entry.
        tvpaynow.setVisibility(View.GONE);
        tvtitletop = view.findViewById(R.id.tvtitletop);
        description = view.findViewById(R.id.description);
        Bundle args = getArguments();
        images = new ArrayList<>();
        finalimagesArrayList = new ArrayList<>();
        sliderHome = view.findViewById(R.id.slider_home);
        if (args != null) {
            valDescription = args.getString("Desc", "");
            valTitle = args.getString("Title", "");
            valDate = args.getString("Date", "");
            valEventType = args.getString("EventType", "");
            valRate = args.getString("Rate", "");
            valStatus = args.getString("Status", "");
            // Only a non-null list replaces the empty default, so images is never null past this
            // point.
            if (args.getStringArrayList("Image") != null) {
                images = args.getStringArrayList("Image");
            }
        }
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                Image image = new Image();
                image.setMedium(images.get(i));
                finalimagesArrayList.add(image);
            }
        }
        // String.valueOf on the parsed HTML keeps only the plain text, dropping any styling spans.
        CharSequence sequence = Html.fromHtml(valDescription);
        Spanned spanned = getFormattedLabelText(String.valueOf(sequence));
        description.setText(spanned);
        tvtitle.setText(valTitle);
        tvtitletop.setText(valTitle);
        // Example: Date "" and Rate "250" put the rs string followed by "250" in tvamount and hide
        // the date and the event block.
        if (valDate.isEmpty()) {
            tvamount.setText(getResources().getString(R.string.rs) + valRate);
            tvdate.setVisibility(View.GONE);
            tvamount.setVisibility(View.VISIBLE);
            rlevent.setVisibility(View.GONE);
        } else {
            tvdate.setText(valDate);
            tvamountevent.setText(getResources().getString(R.string.rs) + valRate);
            tvamount.setVisibility(View.GONE);
            rlevent.setVisibility(View.VISIBLE);
        }
        // The toolbar title, animation, slider and grid are set up last, after the text fields are
        // filled.
        setToolBar();
        animateLayout();
        handleSlider();
        setGalleryGrid();
    }
    /**
     * Appends one newline (the second %s is empty) and puts a normal-alignment span over the whole
     * string. For example, "Hi" becomes "Hi\n", with a span from 0 to 3.
     */
    private Spanned getFormattedLabelText(String value) {
        String original = String.format("%s\n%s", value, "");
        int firstLineEndIndex = original.length();
        int secondLineStartIndex = value.length();

        Spannable spannable = new SpannableStringBuilder(original);
        spannable.setSpan(
                new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL),
                0,
                firstLineEndIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }
    private void setGalleryGrid() {

        // Two columns over the raw URL list, not the Image wrappers.
        rvgalleryimages.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new GalleryGridAdapter(getActivity(), images);
        rvgalleryimages.setAdapter(adapter);
        // A tap opens the slideshow with the full list at the tapped position; a long press does
        // nothing.
        rvgalleryimages.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getActivity(), rvgalleryimages, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Bundle bundle = new Bundle();
                // An ArrayList is Serializable, so the whole URL list travels in the bundle.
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
    /**
     * Adds one slide per URL and stores that URL under "extra" so that onSliderClick can map a
     * slide back to its index. It then sets the accordion transition, a centred bottom indicator
     * and a 4000 ms duration.
     */
    private void handleSlider() {
        for (String url : images) {
            DefaultSliderView defaultSliderView = new DefaultSliderView(getActivity());
            defaultSliderView.image(url)
                    .setScaleType(BaseSliderView.ScaleType.CenterInside)
                    .setOnSliderClickListener(this);

            //add your extra information
            defaultSliderView.bundle(new Bundle());
            defaultSliderView.getBundle()
                    .putString("extra", url);

            sliderHome.addSlider(defaultSliderView);
        }


        sliderHome.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderHome.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderHome.setCustomAnimation(new DescriptionAnimation());
        sliderHome.setDuration(4000);
    }
    private void animateLayout() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        llmain.startAnimation(animation);
        llmain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Pops synchronously, so the previous fragment is back before this call returns.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).equalsIgnoreCase(slider.getBundle()
                    .getString("extra"))) {
                selectedPos = i;
                Log.d("25April: ", "Pos : " + i);
            }
        }
        // With no images there is nothing to show, so no slideshow is opened.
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
