/*
 * Builds the about screen: a two-column grid of tiles labelled from the aboutClubItemNameArray
 * resource, with images from the aboutUsDetail endpoint, plus a header that opens AboutUsFragment.
 * onCreateView inflates the layout, binds the retry button and schedules a measurement of ll_list.
 * It then calls init() to set the title and find the views, and getAboutUsImageDetail() to start
 * the request. The asynchronous reply fills facilitiesListItemImages, and setRecyclerView() hands
 * both lists and cellHeight to AboutClubAdapter. init() must build facilitiesItemList before the
 * reply arrives, because the reply pads the image list to that list's size.
 */
package com.fentalin.sjoba.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.api.RetrofitClient;
import com.fentalin.sjoba.api.WebAPiClientEndPoints;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.model.AboutUsItemResponse;
import com.fentalin.sjoba.model.AboutUsListResponse;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.adapter.AboutClubAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutClubFragment extends Fragment implements OnBackPressedListener {
    /**
     * Set in onAttach; the header click handler reads the screen title string through it.
     */
    Context context;
    RecyclerView recyclerViewFacilities;
    /**
     * Tile labels from R.array.aboutClubItemNameArray; its size decides how far the image list is
     * padded.
     */
    ArrayList<String> facilitiesItemList;
    private View view;
    private RelativeLayout aboutuslayout;
    private LinearLayout layoutmain;
    private ScrollView scrollview;
    private LinearLayout ll_list;
    /**
     * cellHeight is half of ll_list's measured height and stays 0 until the posted runnable has
     * run after layout.
     */
    private int cellHeight = 0, height = 0;
    /**
     * Slots 0 to 3 receive the images whose image_type is "1" to "4".
     */
    private ArrayList<AboutUsItemResponse> facilitiesListItemImages = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_aboutclub, container, false);
        // Wires the @OnClick retry handler through AboutClubFragment_ViewBinding.
        ButterKnife.bind(this, view);
        ll_list = view.findViewById(R.id.ll_list);
        // post() defers the read until after the first layout pass, when getHeight() returns the
        // real size; for example, a list 900 pixels high gives cellHeight 450.
        ll_list.post(new Runnable() {
            @Override
            public void run() {
                height = ll_list.getHeight();
                cellHeight = height / 2;
                Log.d("cellHeight>>Calculated", String.valueOf(cellHeight));
                Log.d("cellHeight>>height", String.valueOf(height));
            }
        });
        // Created before the request is sent, so the response callback always has a list to clear
        // and fill.
        facilitiesListItemImages = new ArrayList<>();
        init();
        getAboutUsImageDetail();
        return view;
    }


    /**
     * Shows a progress dialog, then enqueues the aboutUsDetail call through Retrofit; the callback
     * runs later, and every branch except the early return closes the dialog.
     */
    private void getAboutUsImageDetail() {
        Singleton.getinstance().showProgressDialog("Fetching Images...", getActivity());
        RetrofitClient retrofitClient = new RetrofitClient();
        WebAPiClientEndPoints clientEndPoints = retrofitClient.retrofit().create(WebAPiClientEndPoints.class);
        Call<AboutUsListResponse> call = clientEndPoints.aboutUsDetail();
        call.enqueue(new Callback<AboutUsListResponse>() {
            @Override
            public void onResponse(Call<AboutUsListResponse> call, Response<AboutUsListResponse> response) {
                // The user has left the screen: there is nothing to show the reply on.
                if (Singleton.getinstance().isViewGone(AboutClubFragment.this)) {
                    return;
                }
                if (response.body() != null) {
                    Singleton.getinstance().closeProgressDialog();
                    // When status is false or data is null, the grid is not built and the screen
                    // keeps only the header.
                    if (response.body().isStatus()) {
                        facilitiesListItemImages.clear();
                        if (response.body().getData() != null) {
                            // The list is first filled with the raw data, and then up to one entry
                            // per tile, so that set(index) below has slots to overwrite. A tile
                            // left without an image shows the logo placeholder.
                            facilitiesListItemImages.addAll(response.body().getData());
                            while (facilitiesListItemImages.size() < facilitiesItemList.size())
                                facilitiesListItemImages.add(new AboutUsItemResponse());
                            // Each item of type "1" to "4" replaces slot 0 to 3 with a new item
                            // carrying only its URL, and a later item of the same type wins. For
                            // example, data [A type "2", B type "4"] with four labels gives [A,
                            // A', empty, B'] after addAll, padding and the loop, so slot 0 keeps
                            // the raw A.
                            for (int i=0;i<response.body().getData().size();i++){
                                if (response.body().getData().get(i).getImage_type().equalsIgnoreCase("1")){
                                    AboutUsItemResponse model=new AboutUsItemResponse();
                                    model.setImage_url(response.body().getData().get(i).getImage_url());
                                    facilitiesListItemImages.set(0,model);
                                }else if (response.body().getData().get(i).getImage_type().equalsIgnoreCase("2")){
                                    AboutUsItemResponse model=new AboutUsItemResponse();
                                    model.setImage_url(response.body().getData().get(i).getImage_url());
                                    facilitiesListItemImages.set(1,model);
                                }else if (response.body().getData().get(i).getImage_type().equalsIgnoreCase("3")){
                                    AboutUsItemResponse model=new AboutUsItemResponse();
                                    model.setImage_url(response.body().getData().get(i).getImage_url());
                                    facilitiesListItemImages.set(2,model);
                                }else if (response.body().getData().get(i).getImage_type().equalsIgnoreCase("4")){
                                    AboutUsItemResponse model=new AboutUsItemResponse();
                                    model.setImage_url(response.body().getData().get(i).getImage_url());
                                    facilitiesListItemImages.set(3,model);
                                }
                            }
                            // A new adapter is built for each successful reply rather than
                            // updating an existing one.
                            setRecyclerView();
                        }
                    }
                } else {
                    Singleton.getinstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<AboutUsListResponse> call, Throwable t) {
                // On a network or parse failure, only the dialog is closed and the message is
                // logged; the grid stays empty.
                Singleton.getinstance().closeProgressDialog();
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Must run after inflate, since each lookup reads view, and before the reply is handled, since
     * the reply pads against facilitiesItemList.
     */
    private void init() {
        setToolbar();
        recyclerViewFacilities = view.findViewById(R.id.recyclerViewFacilities);
        scrollview = view.findViewById(R.id.scrollview);
        aboutuslayout = view.findViewById(R.id.aboutuslayout);
        layoutmain = view.findViewById(R.id.layoutmain);
        showAnimation();
        facilitiesItemList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.aboutClubItemNameArray)));
        onClicks();
    }

    private void onClicks() {
        // Opens AboutUsFragment with the ApiMethod and Screentitle arguments that it reads in its
        // init(); addToBackStack lets its onBackPressed pop back to this screen.
        aboutuslayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Fragment fragment = new AboutUsFragment();
                Bundle b = new Bundle();
                b.putString("ApiMethod", "president.php");
                b.putString("Screentitle", context.getResources().getString(R.string.aboutus));
                fragment.setArguments(b);
                fragmentManager.beginTransaction().replace(R.id.container_main, fragment).addToBackStack("AboutUsFragment").commit();
            }
        });
    }


    private void setRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerViewFacilities.setLayoutManager(gridLayoutManager);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        AboutClubAdapter adapter = new AboutClubAdapter(getActivity(), fragmentManager, facilitiesItemList, facilitiesListItemImages, cellHeight);
        recyclerViewFacilities.setAdapter(adapter);
    }


    private void showAnimation() {
        Animation animationnn = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        layoutmain.startAnimation(animationnn);
        layoutmain.setVisibility(View.VISIBLE);
    }

    private void setToolbar() {
        MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.aboutus));
    }

    /**
     * Restores the default toolbar title that setToolbar replaced, then pops the top back-stack
     * entry.
     */
    @Override
    public void onBackPressed() {
        MainActivity.getInstance().tvstatusbartitle.setText("Sjoba");
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * This click is wired through AboutClubFragment_ViewBinding by ButterKnife.bind, not through
     * onClicks().
     */
    @OnClick(R.id.retryBtn)
    public void onViewClicked() {
        // Replaces this screen with a fresh instance without adding to the back stack, so the
        // layout, measurement and fetch all run again.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id
                .container_main,
                new AboutClubFragment()).commit();
    }
}
