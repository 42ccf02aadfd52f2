/*
 * Loads the offers list from a web endpoint with Volley and shows it in a RecyclerView, or
 * switches to a no-internet or no-data layout. init sets up the list and the title, and fetches
 * only when ConnectionReceiver reports a connection. The response text is HTML-decoded and parsed
 * with Gson into OffersResponse, then copied item by item into OffersEventsData for OffersAdapter.
 * Views are bound with ButterKnife in onCreateView and unbound in onDestroyView, so they are
 * usable only between those two calls. Retry rebuilds the whole fragment, and back pops the
 * activity's back stack.
 */
package com.fentalin.sjoba.views.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.AppController;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.model.OffersEventsData;
import com.fentalin.sjoba.model.OffersResponse;
import com.fentalin.sjoba.receiver.ConnectionReceiver;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.adapter.OffersAdapter;

import java.util.ArrayList;

public class OffersFragment extends Fragment implements OnBackPressedListener {
    Context context;
    ArrayList<OffersEventsData> newsDataArrayList;
    ArrayList<OffersEventsData> eventsDataArrayList;
    private RelativeLayout rlmain;
    @BindView(R.id.retryBtn)
    Button retryBtn;
    @BindView(R.id.noInternetImage)
    ImageView noInternetImage;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.noIntenetConnectedLayout)
    LinearLayout noIntenetConnectedLayout;
    @BindView(R.id.recyclerViewNoticeBoard)
    RecyclerView recyclerViewNoticeBoard;
    @BindView(R.id.noticeBoardDataLayout)
    LinearLayout noticeBoardDataLayout;
    Unbinder unbinder;
    /**
     * Tab index from the "position" argument, passed unchanged to OffersAdapter. It is 0 when the
     * argument is absent, as after a retry, which creates the fragment with no arguments.
     */
    int selectedTab = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_events_fragment, container, false);
        // Binding must come before init, because init sets the layout manager on the bound
        // RecyclerView.
        unbinder = ButterKnife.bind(this, v);
        init();
        // rlmain is assigned after init has started the request. It is still set in time, because
        // Volley posts its callback to the main thread, and the callback cannot run until
        // onCreateView has returned.
        rlmain = v.findViewById(R.id.rlmain);
        return v;
    }

    private void init() {
        setRecyclerView();
        newsDataArrayList = new ArrayList<>();
        eventsDataArrayList = new ArrayList<>();
        setToolBar();
        if (getArguments() != null) {
            selectedTab = getArguments().getInt("position");
        }
        // When offline the request is never sent: the list area is hidden and the no-internet
        // layout is shown instead.
        if (ConnectionReceiver.isConnected()) {
            jsonNews(true);
        } else {
            showSnackAlert(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.dialog_message_no_internet));
            noticeBoardDataLayout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setToolBar() {
        MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.offers));
    }

    private void setData(OffersResponse response) {
        try {
            String status = response.getmStatus();
            Log.d("status", status);
            // This is an exact, case-sensitive match on "true". Anything else, including "TRUE",
            // shows the no-data state.
            if (status.equals("true")) {
                // Clearing first keeps a repeated call from appending duplicates to the list.
                newsDataArrayList.clear();
                eventsDataArrayList.clear();
                for (int i = 0; i < response.getmData().size(); i++) {
                    OffersEventsData offersEventsData = new OffersEventsData();
                    offersEventsData.setOfferCode(response.getmData().get(i).getOfferCode());
                    offersEventsData.setOfferName(response.getmData().get(i).getOfferName());
                    offersEventsData.setOfferDescription(response.getmData().get(i).getOfferDescription());
                    offersEventsData.setOfferStartDate(response.getmData().get(i).getOfferStartDate());
                    offersEventsData.setOfferEndDate(response.getmData().get(i).getOfferEndDate());
                    offersEventsData.setOfferImages(response.getmData().get(i).getOfferImages());
                    newsDataArrayList.add(offersEventsData);
                }
                // An empty list and a non-true status both reuse the no-internet layout, showing
                // its no-data text and hiding its image and retry button.
                if (newsDataArrayList.size() == 0) {
                    noIntenetConnectedLayout.setVisibility(View.VISIBLE);
                    noticeBoardDataLayout.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    noInternetImage.setVisibility(View.GONE);
                    retryBtn.setVisibility(View.GONE);
                } else {
                    final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    recyclerViewNoticeBoard.setAdapter(new OffersAdapter(getActivity(), getActivity(), newsDataArrayList, fragmentManager, selectedTab));
                }
            } else {
                noIntenetConnectedLayout.setVisibility(View.VISIBLE);
                noticeBoardDataLayout.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
                noInternetImage.setVisibility(View.GONE);
                retryBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * isShowProgress controls only whether the progress dialog opens. Every response path closes
     * the dialog, including a parse failure.
     */
    void jsonNews(boolean isShowProgress) {
        if (isShowProgress) {
            Singleton.getinstance().showProgressDialog("Fetching Offers...", getActivity());
        }
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://offers-admin.example/web/offers.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("res", response);
                // fromHtml decodes entities and drops tags, and trim then removes surrounding
                // whitespace. The resulting text must be JSON matching OffersResponse.
                String regex2 = (Html.fromHtml(response)).toString().trim();
                try {
                    Gson gson = new Gson();
                    OffersResponse response1 = gson.fromJson(regex2, OffersResponse.class);
                    setData(response1);
                    // The dialog is closed only after setData, so it stays up while the adapter is
                    // built. animateLayout then reveals rlmain with the slide-up animation.
                    Singleton.getinstance().closeProgressDialog();
                    animateLayout();
                } catch (Exception e) {
                    Singleton.getinstance().closeProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network errors show a snack but leave the current layouts unchanged.
                // After the user has left the screen there is nothing to show it on.
                if (isAdded())
                    showSnackAlert(getActivity().findViewById(android.R.id.content), "Something went wrong! Please try again.");
                Singleton.getinstance().closeProgressDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    private void animateLayout() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        rlmain.startAnimation(anim);
        rlmain.setVisibility(View.VISIBLE);
    }

    public void setRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewNoticeBoard.setLayoutManager(layoutManager);
    }

    /**
     * Anchors the snack on the activity's content view and styles it red with white text.
     */
    private void showSnackAlert(View view, String message) {
        Snackbar snack = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        View snakeView = snack.getView();
        snakeView.setBackgroundColor(Color.RED);
        TextView tv = snakeView.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        snack.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound fields, so they are null from here on.
        unbinder.unbind();
    }

    @OnClick(R.id.retryBtn)
    public void onViewClicked() {
        // Replaces this screen with a fresh instance, which reruns the connectivity check and the
        // fetch. Because the new instance has no arguments, selectedTab resets to 0.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new OffersFragment()).commit();
    }

    @Override
    public void onBackPressed() {
        // Resets the shared toolbar title before popping, because the screen underneath does not
        // set it again here.
        MainActivity.getInstance().tvstatusbartitle.setText("Alumni Club");
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
