/*
 * Builds the home screen: a three-column menu grid of names from a string array and nine
 * drawables, an auto-cycling image slider filled from the server, and two social links that open
 * outside the app. onCreateView inflates the layout; init looks up the views, starts the slider
 * request when connected, then sets up the grid and the title, and onClicks wires the links. The
 * asynchronous reply stores the URL list in images, handleSlider adds one slide per URL, and
 * auto-cycling starts after a short delay. A slider tap finds the tapped URL's index in images and
 * opens the slideshow dialog there, and onDestroyView stops the cycling.
 */
package com.fentalin.sjoba.views.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.google.android.material.snackbar.Snackbar;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.Utils.SpacesItemDecoration;
import com.fentalin.sjoba.api.RetrofitClient;
import com.fentalin.sjoba.api.WebAPiClientEndPoints;
import com.fentalin.sjoba.model.HomePageResponse;
import com.fentalin.sjoba.receiver.ConnectionReceiver;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.adapter.MenuMainAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HomeFragment extends Fragment implements BaseSliderView.OnSliderClickListener,ViewPagerEx.OnPageChangeListener {

    private View view;
    ArrayList<String> menuListItemName;
    /**
     * Nine drawable ids, passed to MenuMainAdapter together with the names from
     * R.array.menuListItemNameArray.
     */
    ArrayList<Integer> menuListItemImages = new ArrayList<>(Arrays.asList(R.drawable.aboutus,
            R.drawable.theteam, R.drawable.newsletter, R.drawable.gallery,R.drawable.events, R.drawable.career,
            R.drawable.contribute, R.drawable.directory,R.drawable.sjobamemorabilia));
     private RecyclerView recyclerView;
    private SliderLayout sliderHome;
    /**
     * URLs shown in the slider; replaced as a whole by the server reply and searched by
     * onSliderClick.
     */
    ArrayList<String> images ;
    /**
     * Index of the tapped slide, starting at 0; it keeps its previous value when no URL matches.
     */
    private int selectedPos = 0 ;
    private ImageView fblink;
    private ImageView instalink;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        init();
        onClicks();
        return view;
    }

    private void init() {
        recyclerView = view.findViewById(R.id.recyclerView);
        sliderHome = view.findViewById(R.id.slider_home);
        fblink =  view.findViewById(R.id.fblink);
        instalink =  view.findViewById(R.id.instalink);
        // Starts empty, so onSliderClick sees size 0 until a reply arrives.
        images = new ArrayList<>();
        menuListItemName = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.menuListItemNameArray)));

        // With no connection only a snackbar is shown; the grid and title are still set up below,
        // and the slider stays empty.
        if (ConnectionReceiver.isConnected()) {
            getSliderData();
        } else {
            String message = getResources().getString(R.string.dialog_message_no_internet);
            showSnackAlert(recyclerView, message);
        }
        setRecyclerView();
        setToolBar();
    }
    private void showSnackAlert(View v, String msz) {
        Snackbar snackbar = Snackbar
                .make(getActivity().findViewById(android.R.id.content), msz, Snackbar.LENGTH_SHORT);

        // Changing background and message text color
        ViewGroup group = (ViewGroup) snackbar.getView();
        group.setBackgroundColor(Color.RED);
        TextView textView = group.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        snackbar.show();
    }

    private void setToolBar() {
        (MainActivity.getInstance()).tvstatusbartitle.setText("Alumni Club");
    }

    /**
     * Adds one slide per URL in images, in list order, then sets Accordion transitions, a centred
     * bottom indicator and a duration of 4000 ms on the slider.
     */
    private void handleSlider() {

        for (String name : images) {
            // Each slide loads its image from the URL, scales it to fit, and sends its tap to this
            // fragment.
            DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
            textSliderView
                    .image(name)
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            // keep the image URL so a click can find its position
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", name);

            sliderHome.addSlider(textSliderView);
        }
        sliderHome.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderHome.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderHome.setDuration(4000);
    }

    private void setRecyclerView() {
        // Three columns for the menu grid.
        RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(mLayoutManager1);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        MenuMainAdapter menuMainAdapter = new MenuMainAdapter(getActivity(), getActivity(), menuListItemName, menuListItemImages,fragmentManager);
        // mNoOfColumns holds the pixel size of R.dimen.spacing, which is handed to
        // SpacesItemDecoration.
        int mNoOfColumns = getResources().getDimensionPixelSize(R.dimen.spacing);
        recyclerView.addItemDecoration(new SpacesItemDecoration(mNoOfColumns));
        recyclerView.setAdapter(menuMainAdapter);
    }

    private void onClicks() {

        instalink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Uri uri = Uri.parse("https://instagram.com/example.alumni?utm_medium=copy_link");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                // Limiting the intent to the Instagram package makes startActivity throw
                // ActivityNotFoundException when that app is absent, and the catch then opens the
                // same link with a plain view intent.
                likeIng.setPackage("com.instagram.android");

                // fall back to the browser when the Instagram app is missing
                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://instagram.com/example.alumni?utm_medium=copy_link")));
                }
            }
        });

        fblink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // A plain view intent with no package, so the system picks any app that handles
                // the link.
                Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/example.alumni/?ref=share"));
                startActivity(facebookIntent);


            }
        });
    }

    // Opens the link in the Facebook app when it is installed and enabled
    public static Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        // A NameNotFoundException, or an installed but disabled app, keeps the plain web URI; only
        // an installed, enabled app gets the URL wrapped in its facewebmodal scheme.
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    private void getSliderData() {
        Singleton.getinstance().showProgressDialog("Fetching Slider Data...",getActivity());
        RetrofitClient retrofitClient = new RetrofitClient();
        Retrofit retrofit = retrofitClient.retrofit();
        WebAPiClientEndPoints endPoints = retrofit.create(WebAPiClientEndPoints.class);
        Call<HomePageResponse> call = endPoints.getHomePage();
        call.enqueue(new Callback<HomePageResponse>() {
            @Override
            public void onResponse(Call<HomePageResponse> call, Response<HomePageResponse> response) {
                // The user has left the screen: there is nothing to show the reply on.
                if (Singleton.getinstance().isViewGone(HomeFragment.this)) {
                    return;
                }
                if(response.body()!=null){

                    Singleton.getinstance().closeProgressDialog();
                    if(response.body().getStatus().equalsIgnoreCase("true")){

                        Log.d("response123>>>","Entered");
                        // The reply's list replaces images directly, so slide order and click
                        // indices follow the server's order.
                        images = (ArrayList<String>) response.body().getImageUrl();

                        handleSlider();
                        // Auto-cycling is posted to the main looper to start 300 ms after the
                        // slides are added.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sliderHome.startAutoCycle();

                            }
                        }, 300);
                    }
                }else
                {
                    // A null body, from a non-2xx status or an empty reply, shows a short toast
                    // and leaves the slider empty.
                    Singleton.getinstance().closeProgressDialog();
                    Toast.makeText(getActivity(),"No Images Available",Toast.LENGTH_SHORT).show();
                }

            }
            @Override
            public void onFailure(Call<HomePageResponse> call, Throwable t)
            {
                Singleton.getinstance().closeProgressDialog();
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

        Log.d("25April: ", "Pos : "+slider.getBundle());
        // Scans every URL without stopping, comparing ignoring case, so with duplicates the last
        // match wins; for example, images [a, b, a] and a tap on either a gives position 2.
        for (int i = 0;i < (images.size());i++)
        {
            if(images.get(i).equalsIgnoreCase(slider.getBundle().getString("extra"))){
                selectedPos = i;
                Log.d("25April: ", "Pos : "+selectedPos);
            }
        }

        // Opens the dialog only when images is non-empty, passing the whole list and the found
        // index under "images" and "position".
        if(images.size()>0){
            Bundle bundle = new Bundle();
            bundle.putSerializable("images", images);
            bundle.putInt("position",selectedPos);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

            SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
            newFragment.setArguments(bundle);
            newFragment.show(transaction, "slideshow");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The slider's timer would otherwise keep cycling the gone view.
        sliderHome.stopAutoCycle();
    }

    /**
     * The ViewPagerEx page callbacks are no-ops, and nothing in this class registers it for them.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
