/*
 * Shows one newsletter item built from the fragment's arguments, which hold a title, a date, an
 * HTML description and a list of image URLs. onCreateView inflates the layout and calls init,
 * which reads the arguments, fills the text views, sets the activity's toolbar title, plays an
 * entry animation and then fills an auto-cycling slider and a two-column grid from the same URL
 * list. Tapping a slide or a grid cell opens a SlideshowDialogFragment with the whole list and the
 * index to start at. onDestroyView stops the slider's cycling.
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

import androidx.annotation.Nullable;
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

public class NewsLetterDetailFragment extends Fragment implements OnBackPressedListener, BaseSliderView.OnSliderClickListener {

    /**
     * Root returned by onCreateView; init finds every widget inside it, so init must run after the
     * inflate.
     */
    private View view;
    private LinearLayout llmain;
    private TextView tvtitle, tvtitletop, tvdate, tvpaynow;
    private TextView description;

    private String valTitle = "";
    private String valDescription = "";
    private String valEventType = "";
    private String valDate = "";
    private String valRate = "";
    private String valStatus = "";

    private RecyclerView rvgalleryimages;
    private GalleryGridAdapter adapter;
    /**
     * Image URLs shared by the slider, the grid adapter and both click handlers. It starts null,
     * but init sets it to an empty list before reading the arguments, so it is non-null once init
     * has run.
     */
    ArrayList<String> images = null;
    ArrayList<Image> finalimagesArrayList;
    /**
     * Index handed to the slideshow on a slide click; if no URL matches, it keeps the value from
     * the previous click.
     */
    private int selectedPos = 0;

    private SliderLayout sliderHome;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        view = inflater.inflate(R.layout.fragment_news_letter_detail, container, false);
        init();
        return view;
    }

    private void setToolBar() {
        // Writes into a text view owned by the running MainActivity, reached through its static
        // getInstance.
        MainActivity.getInstance().tvstatusbartitle.setText(
                getActivity().getResources().getString(R.string.newsletterdetail));
    }

    private void init() {
        llmain = view.findViewById(R.id.llmain);
        rvgalleryimages = view.findViewById(R.id.rvgalleryimages);
        tvtitle = view.findViewById(R.id.tvtitle);
        tvdate = view.findViewById(R.id.tvdate);
        tvpaynow = view.findViewById(R.id.tvpaynow);
        tvpaynow.setVisibility(View.GONE);
        tvtitletop = view.findViewById(R.id.tvtitletop);

        description = view.findViewById(R.id.description);

        Bundle bundle = getArguments();
        images = new ArrayList<>();
        finalimagesArrayList = new ArrayList<>();
        sliderHome = view.findViewById(R.id.slider_home);

        if (bundle != null) {
            // Each key defaults to an empty string, so a missing key shows empty text rather than
            // null.
            valDescription = bundle.getString("Desc", "");
            valTitle = bundle.getString("Title", "");
            valDate = bundle.getString("Date", "");
            valEventType = bundle.getString("EventType", "");
            valRate = bundle.getString("Rate", "");
            valStatus = bundle.getString("Status", "");

            // The list is taken only when present; otherwise images stays the empty list made
            // above.
            if (bundle.getStringArrayList("Image") != null) {
                images = bundle.getStringArrayList("Image");
            }
        }

        // Each URL becomes an Image with only its medium size set.
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                Image image = new Image();
                image.setMedium(images.get(i));
                finalimagesArrayList.add(image);
            }
        }

        Spanned spanned;
        // Html.fromHtml turns tags into styling spans, but String.valueOf keeps only the
        // characters, so "<b>Hi</b>" is shown as plain "Hi".
        spanned = Html.fromHtml(valDescription);
        Html.toHtml(spanned);
        description.setText(getFormattedLabelText(String.valueOf(spanned)));

        tvtitle.setText(valTitle);
        tvtitletop.setText(valTitle);
        tvdate.setText(valDate);

        // These run after images is filled because the slider and the grid both read it.
        setToolBar();
        animateLayout();
        handleSlider();
        setGalleryGrid();
    }

    /**
     * The format call appends a line break to the text, so "abc" becomes "abc\n" with a length of
     * 4. One ALIGN_NORMAL span then covers positions 0 to 4, which aligns the whole text to the
     * start side of its layout.
     */
    private Spanned getFormattedLabelText(String s) {
        String descr = s;
        descr = String.format("%s\n%s", descr, "");
        int a = descr.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(descr);
        ssb.setSpan(new AlignmentSpan.Standard(
                Layout.Alignment.ALIGN_NORMAL), 0, a, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }

    private void setGalleryGrid() {
        // Two columns, so five images fill three rows with the last row half full.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvgalleryimages.setLayoutManager(mLayoutManager);
        adapter = new GalleryGridAdapter(getActivity(), images);
        rvgalleryimages.setAdapter(adapter);

        // RecyclerTouchListener turns a tap on the grid into the adapter position of the tapped
        // cell.
        rvgalleryimages.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getActivity(),
                rvgalleryimages, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                Bundle bundle = new Bundle();
                // The slideshow gets the whole list and the tapped index, so it can open at that
                // image and still page through the others.
                bundle.putSerializable("images", images);
                bundle.putInt("position", position);

                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                newFragment.setArguments(bundle);
                // show adds the dialog through ft under the "slideshow" tag and commits the
                // transaction itself.
                newFragment.show(ft, "slideshow");
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    private void handleSlider() {
        for (String url : images) {
            // one slide per image, tagged with its url
            DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
            textSliderView.image(url)
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            // The URL stored under "extra" is how onSliderClick finds the clicked slide's index in
            // images.
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", url);
            sliderHome.addSlider(textSliderView);
        }
        sliderHome.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderHome.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderHome.setCustomAnimation(new DescriptionAnimation());
        // 4000 ms between automatic slide changes.
        sliderHome.setDuration(4000);
    }

    private void animateLayout() {
        Animation anim;
        anim = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        llmain.startAnimation(anim);
        // The view is made visible as the bottom_up animation starts, so it slides in from its
        // first frame.
        llmain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The slider's timer would otherwise keep cycling the gone view.
        sliderHome.stopAutoCycle();
    }

    @Override
    public void onBackPressed() {
        // Pops synchronously, so the previous fragment is back before this call returns.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        // The loop runs over every entry without stopping at a match, and compares while ignoring
        // case. With [a, b, A], a click on the slide for "a" ends with selectedPos 2.
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).equalsIgnoreCase(slider.getBundle().getString("extra"))) {
                selectedPos = i;
                Log.d("25April: ", "Pos : " + i);
            }
        }

        // With no images, a click opens nothing.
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
