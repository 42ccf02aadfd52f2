/*
 * Shows the team page: an HTML description in a WebView above a grid of members. When the view is
 * created and a connection exists, it fetches the team JSON with Volley behind a progress dialog;
 * without one it only swaps in the no-internet layout. The reply is turned into plain text,
 * cached, parsed with Gson into TheTeamResponse and handed to setData, which fills the WebView and
 * the adapter and slides rlmain in. ButterKnife binds the annotated views in onCreateView and
 * unbinds them in onDestroyView. Retry puts a fresh instance in the main container, which runs the
 * whole check and fetch again.
 */
package com.fentalin.sjoba.views.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.AppController;
import com.fentalin.sjoba.Utils.ItemDecorationColumns;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.Utils.Utility;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.model.TheTeamResponse;
import com.fentalin.sjoba.receiver.ConnectionReceiver;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.adapter.TheTeamAdapter;

public class TheTeamFragment extends Fragment implements OnBackPressedListener {


    /**
     * The bound views are set in onCreateView and set to null by unbind in onDestroyView, so code
     * running after that must not touch them.
     */
    @BindView(R.id.recyclerViewBoardManagement)
    RecyclerView recyclerViewBoardManagement;
    @BindView(R.id.boardManagementDescription)
    WebView boardManagementDescription;
    @BindView(R.id.boardandManageDataLayout)
    LinearLayout boardandManageDataLayout;
    @BindView(R.id.noIntenetConnectedLayout)
    LinearLayout noIntenetConnectedLayout;
    @BindView(R.id.header_cover_image)
    TextView headerCoverImage;
    @BindView(R.id.noInternetImage)
    ImageView noInternetImage;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.retryBtn)
    Button retryBtn;

    Unbinder unbinder;
    /**
     * Kept from onAttach for the cache reads and writes, which run later in Volley callbacks.
     */
    private Context context;
    /**
     * Found by hand rather than bound; showAnimation is what makes it visible.
     */
    private RelativeLayout rlmain;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_theteam_fragment, container, false);
        // Binding must come first, since setRecyclerView and the request below use the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);

        setToolbar();
        setRecyclerView();
        rlmain = view.findViewById(R.id.rlmain);

        // Connectivity is checked once, here; offline, no request is made and the cache is not
        // read.
        if (ConnectionReceiver.isConnected()) {
            jsonBoardManagement(true);
        } else {
            boardandManageDataLayout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void setRecyclerView() {
        // The grid's column count comes from Utility, while the decoration takes its spacing from
        // a dimension and its column count from an integer resource.
        int mNoOfColumns = Utility.calculateNoOfColumns(getActivity());
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), mNoOfColumns);
        recyclerViewBoardManagement.setLayoutManager(mLayoutManager);
        recyclerViewBoardManagement.addItemDecoration(new ItemDecorationColumns(getResources().getDimensionPixelSize(R.dimen.photos_list_spacing), getResources().getInteger(R.integer.photo_list_preview_columns)));
        recyclerViewBoardManagement.setNestedScrollingEnabled(false);
    }

    private void setToolbar() {
        MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.theteam));
    }


    void jsonBoardManagement(boolean show) {
        // Only the call in onCreateView exists here, and it passes true.
        if (show) {
            Singleton.getinstance().showProgressDialog("Fetching Team Details...", getActivity());
        }


        // The one-argument StringRequest constructor sends a GET to this fixed address.
        final String url = "https://api.example/web/member_infolist.php";
        Log.d("abouturl", url);

        StringRequest stringRequest = new StringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // The user has left the screen: there is nothing to show the reply on.
                        if (Singleton.getinstance().isViewGone(TheTeamFragment.this)) {
                            return;
                        }
                        Log.e("res", s);
                        // Html.fromHtml drops tags and decodes entities, then trim cuts
                        // surrounding whitespace. The result is what gets cached and parsed.
                        String plain_text = Html.fromHtml(s).toString().trim();
                        Log.e("plain_text", plain_text);

                        // Cache the response so it can be shown later without a connection
                        Singleton.getinstance().saveValue(context, Singleton.Keys.BOARDMANAGEMENTDATA.name(), plain_text);
                        // The cache is written before the status is checked, so a failed reply
                        // replaces it too. It stays null when Gson throws or the text is empty.
                        TheTeamResponse mboardAndManagementData = null;
                        try {
                            mboardAndManagementData = new Gson().fromJson(plain_text, TheTeamResponse.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // Success means the status string equals "true", ignoring case. Any other
                        // value, or a body that is not such JSON, shows only the no-data text,
                        // with retry hidden.
                        if (mboardAndManagementData != null && "true".equalsIgnoreCase(mboardAndManagementData.getStatus())) {
                            // setData checks the status again, so this call always takes its first
                            // branch.
                            setData(mboardAndManagementData);

                        } else {
                            noIntenetConnectedLayout.setVisibility(View.GONE);
                            boardandManageDataLayout.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            noInternetImage.setVisibility(View.GONE);
                            retryBtn.setVisibility(View.GONE);
                        }
                        // Closed after the screen is updated in either branch.
                        Singleton.getinstance().closeProgressDialog();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Closed before the isAdded check, so the dialog goes away even when the user has
                // left.
                Singleton.getinstance().closeProgressDialog();
                // After the user has left the screen there is nothing to show it on.
                if (isAdded())
                    showSnackAlert(getActivity().findViewById(android.R.id.content),
                        getResources().getString(R.string.dialog_message_internet_err));

            }
        });
        // Each attempt waits up to 5000 ms; the retry count and backoff multiplier are Volley's
        // defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Volley delivers both callbacks on the main thread, so they may touch views.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    /**
     * With status "true" it renders the reply. Otherwise it reads the cached text: empty or null
     * shows a snackbar, anything else is parsed and passed back into this method.
     */
    private void setData(TheTeamResponse mboardAndManagementData) {
        Log.i("TAG", "BoardAndManagementResponse: " + mboardAndManagementData.getStatus());
        // Any exception, such as a null status or null data, is only logged and leaves the screen
        // as it was.
        try {
            Log.e("mresponse", mboardAndManagementData.toString());
            if (mboardAndManagementData.getStatus().equalsIgnoreCase("true")) {

                // The %s is replaced by the description, giving justified black text.
                String data = "<html><body style=text-align:justify;color:black>%s</body></html>";
                String pishedData;
                // Parsing to a Spanned and back with Html.toHtml rewrites the description as the
                // markup that Html.toHtml produces.
                Spanned uri = Html.fromHtml(mboardAndManagementData.getData());
                String html = Html.toHtml(uri);
                pishedData = String.format(data, html);
                // A transparent background lets the layout background show behind the text.
                boardManagementDescription.setBackgroundColor(Color.TRANSPARENT);
                boardManagementDescription.getSettings().setJavaScriptEnabled(true);
                boardManagementDescription.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                // A null base URL and a UTF-8 charset, so non-ASCII text in the description shows
                // correctly.
                boardManagementDescription.loadDataWithBaseURL(null, pishedData, "text/html; charset=utf-8", "UTF-8", null);
                // A new adapter over the members list is built on each call.
                TheTeamAdapter boardAndManagementAdapter = new TheTeamAdapter(getActivity(), mboardAndManagementData.getMembers());
                recyclerViewBoardManagement.setAdapter(boardAndManagementAdapter);
                showAnimation();

            } else {

                // Fall back to the cached response
                String boardManagementlocalData = Singleton.getinstance().getValue(context, Singleton.Keys.BOARDMANAGEMENTDATA.name());
                // TextUtils.isEmpty treats null and "" alike, so a missing cache entry also ends
                // in the snackbar.
                if (TextUtils.isEmpty(boardManagementlocalData)) {
                    showSnackAlert(recyclerViewBoardManagement, getResources().getString(R.string.dialog_message_internet_err));
                } else {
                    TheTeamResponse mboardAndManagementData1 = new Gson().fromJson(boardManagementlocalData, TheTeamResponse.class);
                    setData(mboardAndManagementData1);
                }
            }
        } catch (Exception e) {
            Log.i("TAG", "BoardAndManagementResponseee: " + e);
            e.printStackTrace();
        }

    }

    /**
     * Plays bottom_up on rlmain and makes it visible once the data is in place.
     */
    private void showAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        rlmain.startAnimation(animation);
        rlmain.setVisibility(View.VISIBLE);
    }


    @Override
    public void onBackPressed() {
        // Sets the title to "Alumni" and pops the activity's back stack.
        MainActivity.getInstance().tvstatusbartitle.setText("Alumni");
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws IllegalStateException, so this must run once per bind.
        unbinder.unbind();
    }

    private void showSnackAlert(View mainLayout, String message) {
        // The snackbar is attached to the activity's content view and styled with a red background
        // and white text.
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.RED);
        // snackbar_text is the message view inside the Material snackbar.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }


    @OnClick(R.id.retryBtn)
    public void onViewClicked() {
        // A new instance replaces the main container rather than refetching in place, and nothing
        // is added to the back stack.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        TheTeamFragment boardCommitteeFragment = new TheTeamFragment();
        fragmentManager.beginTransaction().replace(R.id.container_main, boardCommitteeFragment).commit();
    }
}
