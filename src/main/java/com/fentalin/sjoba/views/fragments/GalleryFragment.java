/*
 * Shows a two-column grid of gallery image URLs fetched from the server and opens a slideshow
 * dialog at the tapped image. onCreateView inflates the layout, then init binds the views and puts
 * a one-column grid and a touch listener on the list. It then either starts the network request
 * or, when ConnectionReceiver reports no connection, shows the no-connection layout in place of
 * the data layout. The asynchronous reply fills the images field, swaps in a two-column grid and
 * sets a new adapter; the touch listener reads that same field when a cell is tapped. The retry
 * button replaces this fragment with a fresh instance, so the whole sequence runs again.
 */
package com.fentalin.sjoba.views.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.api.RetrofitClient;
import com.fentalin.sjoba.api.WebAPiClientEndPoints;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.model.GalleryResponse;
import com.fentalin.sjoba.model.Image;
import com.fentalin.sjoba.receiver.ConnectionReceiver;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.adapter.GalleryAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GalleryFragment extends Fragment implements OnBackPressedListener {


    /**
     * Inflated root, kept in a field so init can bind against it before onCreateView returns it.
     */
    private View view;
    @BindView(R.id.recyclerViewGallery)
    RecyclerView recyclerViewGallery;
    private GalleryAdapter adapter;
    Context context;
    @BindView(R.id.galleryDataLayout)
    RelativeLayout galleryDataLayout;
    @BindView(R.id.noIntenetConnectedLayout)
    LinearLayout noIntenetConnectedLayout;
    @BindView(R.id.noInternetImage)
    ImageView noInternetImage;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.retryBtn)
    Button retryBtn;
    GalleryResponse mResponseObject;
    /**
     * Filled only by a successful reply; the grid's click handler sends this same list to the
     * slideshow.
     */
    private ArrayList<String> images;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it to clear the bound
     * view fields.
     */
    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.layout_gallery_fragment, container, false);
        init();
        return view;
    }

    private void init() {
        // Binding must come first, since every @BindView field used below is null until this call
        // fills it.
        unbinder = ButterKnife.bind(this, view);
        setRecyclerView();
        // Connectivity is checked once, at view creation; with no connection no request is made
        // and the no-connection layout with its retry button replaces the data layout.
        if (ConnectionReceiver.isConnected()) {
            getGalleryData();
        } else {
            showSnackAlert(recyclerViewGallery, getResources().getString(R.string.dialog_message_no_internet));
            galleryDataLayout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }
        setToolbar();
    }

    private void setToolbar() {
        (MainActivity.getInstance()).tvstatusbartitle.setText(getActivity().getResources().getString(R.string.gallery));
    }

    private void getGalleryData() {
        // Closed again in onResponse after a body or null-body reply is handled, and in onFailure.
        Singleton.getinstance().showProgressDialog("Fetching Images...", getActivity());
        RetrofitClient retrofitClient = new RetrofitClient();
        Retrofit retrofit = retrofitClient.retrofit();
        WebAPiClientEndPoints endPoints = retrofit.create(WebAPiClientEndPoints.class);
        Call<GalleryResponse> call = endPoints.getGalleryResponse();
        // Retrofit runs the request off the main thread and delivers onResponse or onFailure back
        // on it, so the view changes below run on the UI thread.
        call.enqueue(new Callback<GalleryResponse>() {
            @Override
            public void onResponse(Call<GalleryResponse> call, Response<GalleryResponse> response) {
                // The user has left the screen: there is nothing to show the reply on.
                if (Singleton.getinstance().isViewGone(GalleryFragment.this)) {
                    return;
                }

                // A null body covers both a non-2xx HTTP status and an empty reply; that case
                // shows the no-data text and hides the no-connection image and the retry button.
                if (response.body() != null) {
                    Singleton.getinstance().closeProgressDialog();
                    // Success is the status string "true", compared ignoring case; any other
                    // status leaves the grid as it is, but the data layout is still animated in
                    // below.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        Log.d("response123>>>", "Entered");
                        images =  new ArrayList<>();
                        images.clear();
                        // Copies each URL into images in server order; for example, a reply with
                        // three URLs gives a list of size 3 and three grid cells.
                        for (int i = 0; i < response.body().getImage().size(); i++) {
                            Image image = new Image();
                            image.setMedium(response.body().getImage().get(i));
                            images.add(response.body().getImage().get(i));
                        }

                        // Replaces the one-column manager from setRecyclerView with a two-column
                        // grid once data has arrived.
                        recyclerViewGallery.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                        adapter = new GalleryAdapter(getActivity(), images);
                        recyclerViewGallery.setAdapter(adapter);
                    }

                    // Runs for both a "true" and any other status, so the data layout becomes
                    // visible whenever a body came back.
                    showAnimation();
                } else {
                    Singleton.getinstance().closeProgressDialog();
                    noIntenetConnectedLayout.setVisibility(View.VISIBLE);
                    galleryDataLayout.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    noInternetImage.setVisibility(View.GONE);
                    retryBtn.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<GalleryResponse> call, Throwable t) {
                Singleton.getinstance().closeProgressDialog();
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Starts the bottom_up animation on the data layout and then sets it visible, so it appears
     * even when an earlier state left it hidden.
     */
    private void showAnimation(){
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        galleryDataLayout.startAnimation(animation);
        galleryDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The touch listener is attached once, before any data exists; its click handler reads the
     * images field at tap time, so it always sends the latest list.
     */
    public void setRecyclerView() {
        RecyclerView.LayoutManager mLayoutManager1 = new GridLayoutManager(getActivity(), 1);
        recyclerViewGallery.setLayoutManager(mLayoutManager1);
        recyclerViewGallery.setItemAnimator(new DefaultItemAnimator());
        recyclerViewGallery.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getActivity(), recyclerViewGallery, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The keys "images" and "position" are the same pair HomeFragment sends to this
                // dialog; the tapped grid position becomes the slideshow's start index.
                Bundle bundle = new Bundle();
                bundle.putSerializable("images", images);
                bundle.putInt("position", position);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                newFragment.setArguments(bundle);
                // show commits the given transaction itself and tags the dialog "slideshow".
                newFragment.show(transaction, "slideshow");
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; a second unbind on the same handle
        // throws IllegalStateException.
        unbinder.unbind();

    }

    /**
     * Anchors a short snackbar to the activity's content root and recolours it to white text on
     * red; R.id.snackbar_text is the Material library's id for the message view.
     */
    private void showSnackAlert(View v, String message) {
        Snackbar snackbar = Snackbar
                .make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);

        // Changing background and message text color
        ViewGroup group = (ViewGroup) snackbar.getView();
        group.setBackgroundColor(Color.RED);
        TextView textView = group.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        snackbar.show();

    }

    /**
     * Restores the home title before popping, because this fragment set the gallery title when it
     * was created.
     */
    @Override
    public void onBackPressed() {

        (MainActivity.getInstance()).tvstatusbartitle.setText("Alumni Club");
        getActivity().getSupportFragmentManager().popBackStack();

    }

    /**
     * Replaces whatever is in container_main with a new GalleryFragment, so init runs again with a
     * fresh connectivity check; no back stack entry is added.
     */
    @OnClick(R.id.retryBtn)
    public void onViewClicked() {

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.container_main, new GalleryFragment()).commit();

    }
}
