/*
 * Shows the detail screen for one event or one shop memorabilia item, filled entirely from the
 * fragment's argument Bundle. onCreateView inflates the layout and calls init. init reads the
 * arguments, chooses the mode, fills the text views, then runs the slide-in animation, the image
 * slider, the two-column gallery grid and the pay button handler, in that order. The images list
 * read from the arguments feeds both the slider and the grid, and tapping either one opens a
 * SlideshowDialogFragment at the chosen index. The pay button forwards the title, rate, id and
 * mode to PayNowFragment.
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

public class EventsDetailFragment extends Fragment implements BaseSliderView.OnSliderClickListener, OnBackPressedListener {
    private View view;
    private SliderLayout sliderHome;
    private TextView tvtitle, tvdate, tvpaynow, tvtitletop, description;
    private LinearLayout llmain;
    /**
     * These argument-backed strings all start empty, so a missing Bundle leaves them blank rather
     * than null. init sets eventOrMemorabilia to "ShopMemo" or "Events", and the pay button sends
     * it to PayNowFragment as ComingFrom.
     */
    private String valTitle = "", valDescription = "", eventsId = "", eventOrMemorabilia = "",
            valEventType = "", valDate = "", valRate = "", valStatus = "";
    private RecyclerView rvgalleryimages;
    private GalleryGridAdapter adapter;
    ArrayList<Image> finalimagesArrayList;
    /**
     * init sets this to a new empty list and replaces it only with a non-null "Image" argument, so
     * handleSlider, setGalleryGrid and onSliderClick iterate it without a null check.
     */
    ArrayList<String> images = null;
    private String cominFrom = "";
    /**
     * Index handed to the slideshow on a slider tap; it keeps its previous value when the tapped
     * page matches no entry.
     */
    private int selectedPos = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_news_letter_detail, container, false);
        // init needs the inflated view first, since every lookup inside it goes through this
        // field.
        init();
        return view;
    }

    private void init() {
        llmain = view.findViewById(R.id.llmain);
        rvgalleryimages = view.findViewById(R.id.rvgalleryimages);
        tvtitle = view.findViewById(R.id.tvtitle);
        tvdate = view.findViewById(R.id.tvdate);
        tvpaynow = view.findViewById(R.id.tvpaynow);
        tvtitletop = view.findViewById(R.id.tvtitletop);
        description = view.findViewById(R.id.description);

        // The Bundle is null when the fragment was created without arguments; then every value
        // stays empty and the screen falls into the events mode with no images.
        Bundle b = getArguments();
        images = new ArrayList<String>();
        finalimagesArrayList = new ArrayList<>();
        sliderHome = view.findViewById(R.id.slider_home);

        if (b != null) {
            valDescription = b.getString("Desc", "");
            valTitle = b.getString("Title", "");
            valDate = b.getString("Date", "");
            if (b.getString("EventType", "") != null) {
                valEventType = b.getString("EventType", "");
            }
            valRate = b.getString("Rate", "");
            eventsId = b.getString("EventId", "");
            valStatus = b.getString("Status", "");
            if (b.getStringArrayList("Image") != null) {
                images = b.getStringArrayList("Image");
            }
        }

        if (b != null && b.getString("ShopMemo", "") != null) {
            cominFrom = b.getString("ComingFrom", "");
        }
        // A non-empty ComingFrom selects the memorabilia mode, where the button reads Buy Now and
        // tvdate shows the rate with a rupee icon. Otherwise the events mode shows the date with a
        // calendar icon and a Book Now label; for Rate "500" that label is "Book Now (" plus the
        // rs string plus "500)".
        if (!cominFrom.isEmpty()) {
            eventOrMemorabilia = "ShopMemo";
            MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.shopmemorabilia));
            tvpaynow.setText("Buy Now (" + getActivity().getResources().getString(R.string.rs) + valRate + ")");
            tvdate.setText(valRate);
            tvdate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rupee, 0, 0, 0);
        } else {
            eventOrMemorabilia = "Events";
            MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.eventdetail));
            tvpaynow.setText("Book Now (" + getActivity().getResources().getString(R.string.rs) + valRate + ")");

            // Event type "1" hides the booking button, so such an event cannot be booked from
            // here; an empty or any other type keeps the button visible.
            if (!valEventType.isEmpty()) {
                if (valEventType.equalsIgnoreCase("1")) {
                    tvpaynow.setVisibility(View.GONE);
                }
            }
            tvdate.setText(valDate);
            tvdate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.calendar, 0, 0, 0);
        }
        // Each URL is wrapped in an Image with only its medium value set; the grid and slider
        // below are built from the raw string list, not from this one.
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                Image im = new Image();
                im.setMedium(images.get(i));
                finalimagesArrayList.add(im);
            }

        }

        // Html.fromHtml removes the markup and String.valueOf drops its styling spans, so
        // "<b>Hi</b>" becomes plain "Hi", shown as "Hi\n" after getFormattedLabelText.
        Spanned htmltext = Html.fromHtml(valDescription);
        description.setText(getFormattedLabelText(String.valueOf(htmltext)));
        tvtitle.setText(valTitle);
        tvtitletop.setText(valTitle);

        // These four calls rely on the views and the images list set above, so they must stay at
        // the end of init.
        animateLayout();
        handleSlider();
        setGalleryGrid();
        onClicks();
    }

    /**
     * Appends a newline and spans the whole text with ALIGN_NORMAL. For
     * example, "abc" becomes "abc\n", with length 4 and the span covering 0..4.
     */
    private Spanned getFormattedLabelText(String normalTxt) {
        String finalTxt = String.format("%s\n%s", normalTxt, "");
        int endIndex = finalTxt.length();
        SpannableStringBuilder finalString = new SpannableStringBuilder(finalTxt);
        final AlignmentSpan.Standard alignmentSpan = new AlignmentSpan.Standard(
                Layout.Alignment.ALIGN_NORMAL);
        finalString.setSpan(alignmentSpan, 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return finalString;
    }

    private void onClicks() {
        tvpaynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PayNowFragment learns the mode from ComingFrom, which carries eventOrMemorabilia
                // as decided in init.
                Fragment fragment = new PayNowFragment();
                Bundle bundle = new Bundle();
                bundle.putString("ComingFrom", eventOrMemorabilia);
                bundle.putString("Title", valTitle);
                bundle.putString("Rate", valRate);
                bundle.putString("EventId", eventsId);
                fragment.setArguments(bundle);
                // The replace in container_main adds a back-stack entry, so the back key returns
                // to this detail screen.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment).
                        addToBackStack("EventsDetailFragment").commit();
            }
        });

    }

    private void setGalleryGrid() {
        // Two columns; each cell comes from GalleryGridAdapter over the same URL strings the
        // slider uses.
        rvgalleryimages.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new GalleryGridAdapter(getActivity(), images);
        rvgalleryimages.setAdapter(adapter);

        rvgalleryimages.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getActivity(), rvgalleryimages, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                Bundle bundle = new Bundle();
                // The dialog gets the whole list plus the tapped index, so it can start at that
                // image and page through the rest.
                bundle.putSerializable("images", images);
                bundle.putInt("position", position);

                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                newFragment.setArguments(bundle);
                newFragment.show(ft, "slideshow");

            }

            // Long presses are received but do nothing.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    private void handleSlider() {


        // One slider page per image URL, in list order; an empty list leaves the slider with no
        // pages.
        for (String s : images) {
            final DefaultSliderView textSliderView = new DefaultSliderView(getActivity());


            textSliderView
                    .image(s)
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);


            // Each page stores its own URL under "extra", which onSliderClick reads back to find
            // the page's index in images.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", s);

            sliderHome.addSlider(textSliderView);

        }

        sliderHome.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderHome.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderHome.setCustomAnimation(new DescriptionAnimation());
        sliderHome.setDuration(4000);
    }

    /**
     * The bottom_up animation is started on llmain and the layout is made visible in the same
     * call.
     */
    private void animateLayout() {
        Animation animSlideUp = AnimationUtils.loadAnimation(getActivity(),
                R.anim.bottom_up);
        llmain.startAnimation(animSlideUp);
        llmain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Pops synchronously, so the previous screen is restored before this method returns.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

        // The loop does not stop at the first match. With images ["a.jpg", "A.JPG"] and "a.jpg"
        // tapped, both entries match case-insensitively and selectedPos ends as 1.
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).equalsIgnoreCase(slider.getBundle().getString("extra"))) {
                selectedPos = i;
                Log.d("25April: ", "Pos : " + i);
            }
        }

        // An empty list opens no slideshow.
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
