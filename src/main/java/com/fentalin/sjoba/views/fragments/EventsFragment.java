/*
 * Lists events of one type, fetched from a web service with Volley and shown in a RecyclerView
 * through EventsAdapter. onCreateView binds the ButterKnife fields, then init sets up the list,
 * reads the event type from the arguments, and either starts the fetch or shows the offline panel.
 * The response is stripped of HTML, parsed by Gson into a NewsEventsResponse and passed to
 * setData. setData either fills the list or turns the offline panel into a no-data message. The
 * retry button rebuilds the fragment, and onDestroyView releases the bindings.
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

import androidx.annotation.Nullable;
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
import com.fentalin.sjoba.views.adapter.EventsAdapter;

import java.util.ArrayList;

public class EventsFragment extends Fragment implements OnBackPressedListener {


    Unbinder unbinder;
    ArrayList<NewsEventsData> newsDataArrayList;
    Context context;
    @BindView(R.id.retryBtn)
    Button retryBtn;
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
    private RelativeLayout rlmain;

    /**
     * Appended as it stands to the request URL as the eventtype query value.
     */
    private String eventsType = "";

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        this.context = context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_events_fragment, container, false);
        // Binding must come before init, because setRecyclerView and the offline branch use the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        init();
        // rlmain is looked up after init, but that is early enough, because animateLayout only
        // runs later from the Volley response callback.
        rlmain = view.findViewById(R.id.rlmain);
        return view;
    }

    private void init() {
        setRecyclerView();
        newsDataArrayList = new ArrayList<>();
        setToolBar();

        if (getArguments() != null) {

            // The key is "EVENTETYPE", spelled as here; callers must put the type under the same
            // key.
            eventsType = getArguments().getString("EVENTETYPE");
        }

        // When offline, no request is sent; the user sees a snackbar and the panel that holds the
        // retry button.
        if (ConnectionReceiver.isConnected()) {
            jsonNews(true);
        } else {
            showSnackAlert(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.dialog_message_no_internet));
            noticeBoardDataLayout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }
    }

    private void setToolBar() {
        MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.events));
    }

    private void setData(NewsEventsResponse resp) {

        try {

            String status = resp.getStatus();
            String msg = resp.getMessage();

            Log.d("status", status);
            // Only the exact string "true" counts as success; any other status shows the server's
            // message in noDataText.
            if (status.equals("true")) {


                // Clearing first stops entries from an earlier response on this instance from
                // being repeated.
                newsDataArrayList.clear();

                for (int i = 0; i < resp.getData().size(); i++) {
                    // Each item is copied field by field into a new NewsEventsData, so only these
                    // nine fields reach the adapter.
                    NewsEventsData newEventData = new NewsEventsData();
                    newEventData.setId(resp.getData().get(i).getId());
                    newEventData.setType(resp.getData().get(i).getType());
                    newEventData.setDescription(resp.getData().get(i).getDescription());
                    newEventData.setEventDate(resp.getData().get(i).getEventDate());
                    newEventData.setEventRate(resp.getData().get(i).getEventRate());
                    newEventData.setEventStatus(resp.getData().get(i).getEventStatus());
                    newEventData.setImage(resp.getData().get(i).getImage());
                    newEventData.setName(resp.getData().get(i).getName());
                    newEventData.setEventType(resp.getData().get(i).getEventType());
                    newsDataArrayList.add(newEventData);

                }


                // The offline panel doubles as the empty-state panel: its image and retry button
                // are hidden and only the text stays.
                if (newsDataArrayList.size() == 0) {
                    noIntenetConnectedLayout.setVisibility(View.VISIBLE);
                    noticeBoardDataLayout.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    noInternetImage.setVisibility(View.GONE);
                    retryBtn.setVisibility(View.GONE);
                } else {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    // A new adapter is set on every successful load rather than updating an
                    // existing one.
                    recyclerViewNoticeBoard.setAdapter(new EventsAdapter(getActivity(), getActivity(), newsDataArrayList, fragmentManager));
                }
            } else {
                noIntenetConnectedLayout.setVisibility(View.VISIBLE);
                noticeBoardDataLayout.setVisibility(View.GONE);
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText(msg);
                noInternetImage.setVisibility(View.GONE);
                retryBtn.setVisibility(View.GONE);
            }


        } catch (Exception i) {
            // Any exception here, such as from a null status or data list, is only printed and
            // leaves the panels as they were.
            i.printStackTrace();
        }
    }

    /*
       Method to get the json data from server
    */
    void jsonNews(boolean isshow) {
        // isshow controls only the progress dialog; the fetch runs either way.
        if (isshow) {

            Singleton.getinstance().showProgressDialog("Fetching Events...", getActivity());
        }
        String newsurl = "https://admin.events-portal.example/web/events.php?eventtype=" + eventsType;


        Log.d("http", newsurl);

        StringRequest stringRequest = new StringRequest(newsurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {

                Log.e("res", result);

                //Converting HTML response to string using HTML parser.
                String jsonStr = Html.fromHtml(result).toString().trim();

                try {
                    // Html.fromHtml strips any markup around the JSON text before it is trimmed
                    // and handed to Gson.
                    Gson gson = new Gson();
                    NewsEventsResponse resp = gson.fromJson(jsonStr, NewsEventsResponse.class);
                    // setData catches its own exceptions, so the dialog is closed and the layout
                    // animated even when no data could be shown.
                    setData(resp);
                    Singleton.getinstance().closeProgressDialog();
                    animateLayout();
                } catch (Exception e) {
                    // On a parse failure the dialog is closed but animateLayout is skipped, so
                    // rlmain keeps whatever visibility the layout gave it.
                    Singleton.getinstance().closeProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the dialog is closed and the panels are left as they were.
                // After the user has left the screen there is nothing to show it on.
                if (isAdded())
                    showSnackAlert(getActivity().findViewById(android.R.id.content), "Something went wrong! Please try again.");
                // The dialog is closed whether or not the snackbar was shown.
                Singleton.getinstance().closeProgressDialog();
            }
        });
        // Add the request to the RequestQueue.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    private void animateLayout() {
        Animation animSlideUp = AnimationUtils.loadAnimation(getActivity(),
                R.anim.bottom_up);
        rlmain.startAnimation(animSlideUp);

        rlmain.setVisibility(View.VISIBLE);
    }

    public void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Must run after ButterKnife.bind, since recyclerViewNoticeBoard stays null until then.
        recyclerViewNoticeBoard.setLayoutManager(layoutManager);
    }


    private void showSnackAlert(View view, String message) {

        // The snackbar is anchored to the activity's content view and lasts the short duration.
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);

        ViewGroup group = (ViewGroup) snackbar.getView();
        //set the color to your view
        group.setBackgroundColor(Color.RED);
        //change the text color
        TextView text = group.findViewById(R.id.snackbar_text);
        text.setTextColor(Color.WHITE);

        snackbar.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.retryBtn)
    public void onViewClicked() {
        // Replaces this screen with a fresh instance of the same event type, which re-runs the
        // connectivity check and the fetch. The transaction is not added to the back stack.
        EventsFragment retry = new EventsFragment();
        retry.setArguments(getArguments());
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, retry).commit();
    }

    @Override
    public void onBackPressed() {
        // The toolbar title is reset before popping, and popBackStack is queued rather than run at
        // once.
        MainActivity.getInstance().tvstatusbartitle.setText("Sjoba");
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
