/*
 * Lists newsletter items fetched from a web service. onCreateView binds the views with
 * ButterKnife, then init sets up the list and the toolbar title. If the device is connected, init
 * starts the fetch; if not, it shows a red snackbar and the no-connection layout. The response
 * text is HTML-decoded, parsed with Gson and given to setData, which either fills a
 * NewsLetterAdapter or shows a "no data" state. The retry button swaps in a fresh instance of this
 * fragment, which runs the whole sequence again.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.AppController;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.model.NewsEventsData;
import com.fentalin.sjoba.model.NewsEventsResponse;
import com.fentalin.sjoba.receiver.ConnectionReceiver;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.adapter.NewsLetterAdapter;

import java.util.ArrayList;

public class NewsLetterFragment extends Fragment implements OnBackPressedListener {

    /**
     * The bound fields are set by the binding made in onCreateView and set back to null when it is
     * unbound.
     */
    @BindView(R.id.recyclerViewNoticeBoard)
    RecyclerView recyclerViewNoticeBoard;

    @BindView(R.id.noticeBoardDataLayout)
    LinearLayout noticeBoardDataLayout;

    @BindView(R.id.noIntenetConnectedLayout)
    LinearLayout noIntenetConnectedLayout;

    @BindView(R.id.noInternetImage)
    ImageView noInternetImage;

    @BindView(R.id.noDataText)
    TextView noDataText;

    @BindView(R.id.retryBtn)
    Button retryBtn;

    /**
     * Items shown by the adapter. It is cleared on each successful response, so a repeat fetch
     * does not append duplicates.
     */
    ArrayList<NewsEventsData> newsDataArrayList;
    ArrayList<NewsEventsData> eventsDataArrayList;

    Context context;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    private RelativeLayout rlmain;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.layout_events_fragment, container, false);
        // Binding must come before init, because init and setRecyclerView use the bound views.
        unbinder = ButterKnife.bind(this, root);
        rlmain = root.findViewById(R.id.rlmain);
        init();
        return root;
    }


    private void showAnimation() {

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        rlmain.startAnimation(animation);
        rlmain.setVisibility(View.VISIBLE);
    }

    int selectedTab = 0;

    private void init() {
        // The layout manager is set before any data arrives, so the adapter can be attached later
        // in setData.
        setRecyclerView();
        newsDataArrayList = new ArrayList<>();
        eventsDataArrayList = new ArrayList<>();

        showAnimation();
        setToolBar();

        if (getArguments() != null) {
            selectedTab = getArguments().getInt("position");
        }

        if (ConnectionReceiver.isConnected()) {
            jsonNews(true);

        } else {
            // The offline path swaps the list layout for the no-connection layout and starts no
            // request.
            showSnackAlert(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.dialog_message_no_internet));
            noticeBoardDataLayout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }

    }

    private void setToolBar() {
        MainActivity.getInstance().tvstatusbartitle.setText(
                getActivity().getResources().getString(R.string.newsletter));
    }

    private void setData(NewsEventsResponse newsEventsResponse) {
        try {
            String status = newsEventsResponse.getStatus();
            Log.d("status", status);
            // Only the exact string "true" counts as success. A null status, or null data, throws
            // and is caught below, which leaves the layouts as they were.
            if (status.equals("true")) {
                newsDataArrayList.clear();
                eventsDataArrayList.clear();
                // Eight fields of each response item are copied into a fresh object; the
                // response's own items are not kept.
                for (int i = 0; i < newsEventsResponse.getData().size(); i++) {
                    NewsEventsData data = new NewsEventsData();
                    data.setType(newsEventsResponse.getData().get(i).getType());
                    data.setDescription(newsEventsResponse.getData().get(i).getDescription());
                    data.setEventDate(newsEventsResponse.getData().get(i).getEventDate());
                    data.setEventRate(newsEventsResponse.getData().get(i).getEventRate());
                    data.setEventStatus(newsEventsResponse.getData().get(i).getEventStatus());
                    data.setEventType(newsEventsResponse.getData().get(i).getEventType());
                    data.setImage(newsEventsResponse.getData().get(i).getImage());
                    data.setName(newsEventsResponse.getData().get(i).getName());
                    newsDataArrayList.add(data);
                }

                // An empty result reuses the no-connection layout but shows only the text, hiding
                // the image and the retry button.
                if (newsDataArrayList.size() == 0) {
                    noIntenetConnectedLayout.setVisibility(View.VISIBLE);
                    noticeBoardDataLayout.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    noInternetImage.setVisibility(View.GONE);
                    retryBtn.setVisibility(View.GONE);
                } else {

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

                    // A new adapter is made on each successful fetch. The activity is passed as
                    // both of its first two arguments, and the fragment manager as the last.
                    recyclerViewNoticeBoard.setAdapter(
                            new NewsLetterAdapter(getActivity(),
                                    getActivity(),
                                    newsDataArrayList, fragmentManager));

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
     * With showProgess false no dialog is opened, but both callbacks still call
     * closeProgressDialog.
     */
    void jsonNews(boolean showProgess) {

        if (showProgess) {
            Singleton.getinstance().showProgressDialog("Fetching News...", getActivity());
        }
        // A StringRequest built from only a URL and two listeners sends a GET.
        StringRequest postRequest = new StringRequest(
                "https://api.example/web/news.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("res", response);
                        // Decoding HTML entities and trimming lets a body such as
                        // {&quot;status&quot;:&quot;true&quot;} parse as {"status":"true"}; any
                        // tags in the body are stripped too.
                        response = Html.fromHtml(response).toString().trim();
                        try {
                            NewsEventsResponse newsEventsResponse = new Gson().fromJson(response, NewsEventsResponse.class);
                            setData(newsEventsResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This runs after the try, so the dialog closes even when parsing or
                        // setData fails.
                        Singleton.getinstance().closeProgressDialog();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // After the user has left the screen there is nothing to show it on.
                        if (isAdded())
                            showSnackAlert(getActivity().findViewById(android.R.id.content), "Something went wrong! Please try again.");
                        Singleton.getinstance().closeProgressDialog();
                    }
                }
        );
        // The callbacks run after this method returns, possibly after the user has left this
        // screen.
        AppController.getInstance().addToRequestQueue(postRequest);
    }

    public void setRecyclerView() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewNoticeBoard.setLayoutManager(mLayoutManager);
    }

    private void showSnackAlert(View view, String message) {
        // The snackbar is always anchored on the activity's content view, with a red background
        // and white text.
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        View snackView = snackbar.getView();
        snackView.setBackgroundColor(Color.RED);
        TextView textView = snackView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone; any later use of them would hit null.
        unbinder.unbind();
    }


    @OnClick(R.id.retryBtn)
    public void onViewClicked() {
        // Replaces the current fragment with a new instance, so the connectivity check and fetch
        // run again; the swap is not added to the back stack.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_main, new NewsLetterFragment()).commit();
    }


    @Override
    public void onBackPressed() {
        // Resets the toolbar title to a fixed string. popBackStack is asynchronous, so the pop
        // happens after this call returns.
        MainActivity.getInstance().tvstatusbartitle.setText("Sjoba");
        getActivity().getSupportFragmentManager().popBackStack();
    }

}
