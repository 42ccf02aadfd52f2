/*
 * Builds the list screen in onCreateView, then either queues one Volley request or shows the
 * offline panel. The reply is passed through Html.fromHtml and parsed with Gson, then goes to
 * setData. setData either sets an adapter or shows the no-data text in that same panel. Retry and
 * back both work through the activity's fragment manager; the title bar text is set on entry and
 * reset on back.
 */
package com.fentalin.sjoba.views.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.AppController;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.interfaces.Iconstant;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.model.ShopMemorabiliaListData;
import com.fentalin.sjoba.model.ShopMemorabiliaResponse;
import com.fentalin.sjoba.receiver.ConnectionReceiver;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.adapter.ShopMemorabiliaAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Fetches the memorabilia on sale and lists them. An item opens EventsDetailFragment, from which it
 * can be paid for. When there is no connection, no data or an error status, it shows a panel
 * instead.
 */
public class ShopMemorabiliaFragment extends Fragment implements OnBackPressedListener {

    /**
     * The list and the two panels are looked up once in onCreateView; after that, only their
     * visibility is switched between visible and gone.
     */
    private RecyclerView recyclerViewNoticeBoard;
    private LinearLayout noticeBoardDataLayout, noIntenetConnectedLayout;
    private ImageView noInternetImage;
    private TextView noDataText;
    private Button retryBtn;
    private RelativeLayout rlmain;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_events_fragment, container, false);
        recyclerViewNoticeBoard = view.findViewById(R.id.recyclerViewNoticeBoard);
        noticeBoardDataLayout = view.findViewById(R.id.noticeBoardDataLayout);
        noIntenetConnectedLayout = view.findViewById(R.id.noIntenetConnectedLayout);
        noInternetImage = view.findViewById(R.id.noInternetImage);
        noDataText = view.findViewById(R.id.noDataText);
        retryBtn = view.findViewById(R.id.retryBtn);
        rlmain = view.findViewById(R.id.rlmain);
        // Retry swaps in a fresh instance, so the connection check and the fetch run again from
        // the start.
        retryBtn.setOnClickListener(v -> getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_main, new ShopMemorabiliaFragment()).commit());
        recyclerViewNoticeBoard.setLayoutManager(new LinearLayoutManager(getActivity()));
        MainActivity.getInstance().tvstatusbartitle.setText(getResources().getString(R.string.shopmemorabilia));

        // With no connection, the request is never queued and the offline panel takes the place of
        // the data layout.
        if (ConnectionReceiver.isConnected()) {
            getItems();
        } else {
            showSnackAlert(getResources().getString(R.string.dialog_message_no_internet));
            noticeBoardDataLayout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void getItems() {
        Singleton.getinstance().showProgressDialog("Fetching Memorabilia...", getActivity());
        // The three-argument StringRequest sends a GET. It goes through AppController's shared
        // queue, whose stack passes the URL through RetrofitClient.onServer.
        StringRequest request = new StringRequest(Iconstant.CLUB_BASE_URL + "shop_memorabilia.php", result -> {
            Singleton.getinstance().closeProgressDialog();
            try {
                // The reply is run through Html.fromHtml and trimmed before parsing. This drops
                // markup, turns HTML entities back into characters and removes surrounding
                // whitespace.
                String jsonStr = Html.fromHtml(result).toString().trim();
                setData(new Gson().fromJson(jsonStr, ShopMemorabiliaResponse.class));
                // The slide-up animation and the visibility change come after setData. If parsing
                // or setData throws, the stack trace is printed and rlmain keeps its earlier
                // visibility.
                rlmain.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up));
                rlmain.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // On a network or server error, only a snack is shown and the panels are left as they
            // were.
            showSnackAlert("Something went wrong! Please try again.");
            Singleton.getinstance().closeProgressDialog();
        });
        AppController.getInstance().addToRequestQueue(request);
    }

    /**
     * Only a status of exactly "true" with at least one item shows the list; otherwise the panel
     * shows the server's message or the no-data text.
     */
    private void setData(ShopMemorabiliaResponse resp) {
        if (resp.getStatus().equals("true") && resp.getData() != null && !resp.getData().isEmpty()) {
            // The items are copied into a new ArrayList for the adapter, which also receives the
            // activity and its fragment manager.
            recyclerViewNoticeBoard.setAdapter(new ShopMemorabiliaAdapter(getActivity(), getActivity(),
                    new ArrayList<ShopMemorabiliaListData>(resp.getData()), getActivity().getSupportFragmentManager()));
        } else {
            // The offline panel is reused for the no-data case, with its image and retry button
            // hidden and only the text shown.
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            noticeBoardDataLayout.setVisibility(View.GONE);
            noInternetImage.setVisibility(View.GONE);
            retryBtn.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
            // A null message keeps whatever text noDataText already holds.
            if (resp.getMessage() != null) {
                noDataText.setText(resp.getMessage());
            }
        }
    }

    private void showSnackAlert(String message) {
        Singleton.getinstance().showSnackAlert(getActivity(), getActivity().findViewById(android.R.id.content), message);
    }

    @Override
    public void onBackPressed() {
        // Restores the "Sjoba" title before popping, since this screen replaced it on entry.
        MainActivity.getInstance().tvstatusbartitle.setText("Sjoba");
        getActivity().getSupportFragmentManager().popBackStack();
    }
}
