/*
 * Shows a team page made of an HTML description in a WebView and a grid of members. When a
 * connection exists, onCreateView starts a Volley request right away. Otherwise it shows only the
 * offline layout. The reply is turned from HTML into plain text, cached under BOARDMANAGEMENTDATA,
 * and parsed with Gson into a TheTeamResponse. If the status is "true", setData fills the WebView
 * and the adapter and slides the content in. If not, the no-data text is shown. Callbacks that
 * arrive after the view is gone are dropped, the retry button swaps in a fresh instance, and back
 * resets the shared toolbar title before popping the stack.
 */
package com.fentalin.sjoba.views.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

public class PastPresidents extends Fragment implements OnBackPressedListener {

    @BindView(R.id.boardManagementDescription)
    WebView boardManagementDescription;
    @BindView(R.id.recyclerViewBoardManagement)
    RecyclerView recyclerViewBoardManagement;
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
     * Captured in onAttach so the response callback and setData can reach the preference store
     * without calling getActivity.
     */
    private Context context;
    /**
     * Looked up by hand rather than bound; it stays in whatever state the layout gives it until
     * showAnimation makes it visible.
     */
    private RelativeLayout rlmain;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_theteam_fragment, container, false);
        unbinder = ButterKnife.bind(this, v);
        setToolbar();
        setRecyclerView();
        rlmain = v.findViewById(R.id.rlmain);
        // The connectivity check happens once, at view creation; later connection changes do
        // nothing until retry rebuilds the fragment.
        if (ConnectionReceiver.isConnected()) {
            jsonBoardManagement(true);
        } else {
            boardandManageDataLayout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }
        return v;
    }

    private void setRecyclerView() {
        // The grid's span count comes from Utility, while the spacing decoration takes its column
        // count from a resource integer, so the two come from separate sources.
        int mNoOfColumns = Utility.calculateNoOfColumns(getActivity());
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), mNoOfColumns);
        recyclerViewBoardManagement.setLayoutManager(mLayoutManager);
        recyclerViewBoardManagement.addItemDecoration(new ItemDecorationColumns(getResources().getDimensionPixelSize(R.dimen.photos_list_spacing), getResources().getInteger(R.integer.photo_list_preview_columns)));
        // With nested scrolling off, the grid does not take scroll gestures itself and scrolls
        // with whatever contains it.
        recyclerViewBoardManagement.setNestedScrollingEnabled(false);
    }

    private void setToolbar() {
        MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.theteam));
    }

    /**
     * isLoading only decides whether the progress dialog is shown; the request is sent either way.
     */
    void jsonBoardManagement(boolean isLoading) {
        if (isLoading) {
            Singleton.getinstance().showProgressDialog("Fetching Team Details...", getActivity());
        }
        String PASTPRESIDENTSUBSURI = "https://admin.example/web/past_president.php";
        Log.d("abouturl", PASTPRESIDENTSUBSURI);
        StringRequest stringRequest = new StringRequest(PASTPRESIDENTSUBSURI,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The user has left the screen: there is nothing to show the reply on.
                        if (Singleton.getinstance().isViewGone(PastPresidents.this)) {
                            return;
                        }
                        Log.e("res", response);
                        // Html.fromHtml strips tags and unescapes entities, so a JSON body that
                        // arrives wrapped in markup becomes parseable text; for example
                        // "&quot;status&quot;" becomes "\"status\"".
                        String plain_text = Html.fromHtml(response).toString().trim();
                        Log.e("plain_text", plain_text);
                        // The text is cached before it is parsed or its status checked, so a reply
                        // with a non-"true" status also replaces the stored copy.
                        Singleton.getinstance().saveValue(context, Singleton.Keys.BOARDMANAGEMENTDATA.name(), plain_text);
                        TheTeamResponse theTeamResponse = new Gson().fromJson(plain_text, TheTeamResponse.class);
                        // The status string is compared ignoring case, so "TRUE" and "True" both
                        // count as success.
                        if (theTeamResponse.getStatus().equalsIgnoreCase("true")) {
                            setData(theTeamResponse);
                        } else {
                            noIntenetConnectedLayout.setVisibility(View.GONE);
                            boardandManageDataLayout.setVisibility(View.GONE);
                            noDataText.setVisibility(View.VISIBLE);
                            noInternetImage.setVisibility(View.GONE);
                            retryBtn.setVisibility(View.GONE);
                        }
                        // The dialog is closed only after rendering, so it covers the time spent
                        // building the WebView and adapter.
                        Singleton.getinstance().closeProgressDialog();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed before the isAdded check so it never stays open when the
                // user has left the screen.
                Singleton.getinstance().closeProgressDialog();
                // On a network error only a snackbar is shown, if the user is still on the screen.
                // The layouts keep their current visibility.
                if (isAdded())
                    showSnackAlert(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.dialog_message_internet_err));
            }
        });
        // Sets a 5 second timeout per attempt and keeps Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request joins the app-wide queue, and its listeners run later on the main thread,
        // which is why both callbacks check the fragment's state first.
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * On a "true" status this renders the reply. On any other status it falls back to the cached
     * reply from BOARDMANAGEMENTDATA: with nothing cached it shows a snackbar, otherwise it parses
     * the cache and calls itself with the result.
     */
    private void setData(TheTeamResponse theTeamResponse) {
        Log.i("TAG", "BoardAndManagementResponse: " + theTeamResponse.getStatus());
        try {
            Log.e("mresponse", theTeamResponse.toString());
            if (theTeamResponse.getStatus().equalsIgnoreCase("true")) {
                // The fromHtml/toHtml round trip turns the server's HTML into Android's own
                // markup, which is then wrapped in a body styled with justified black text.
                String mVimeoUrl = "<html><body style=text-align:justify;color:black>" + Html.toHtml(Html.fromHtml(theTeamResponse.getData())) + "</body></html>";
                boardManagementDescription.setBackgroundColor(Color.TRANSPARENT);
                boardManagementDescription.getSettings().setJavaScriptEnabled(true);
                boardManagementDescription.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                // With a null base URL, relative links and resources in the description have
                // nothing to resolve against.
                boardManagementDescription.loadDataWithBaseURL(null, mVimeoUrl, "text/html; charset=utf-8", "UTF-8", null);
                TheTeamAdapter mBoardManagement = new TheTeamAdapter(getActivity(), theTeamResponse.getMembers());
                recyclerViewBoardManagement.setAdapter(mBoardManagement);
                // The content container only becomes visible here, so until a successful reply the
                // layout decides what is seen.
                showAnimation();
            } else {
                String boardManagementResponse = Singleton.getinstance().getValue(context, Singleton.Keys.BOARDMANAGEMENTDATA.name());
                if (TextUtils.isEmpty(boardManagementResponse))
                    showSnackAlert(recyclerViewBoardManagement, getResources().getString(R.string.dialog_message_internet_err));
                else {
                    theTeamResponse = new Gson().fromJson(boardManagementResponse, TheTeamResponse.class);
                    setData(theTeamResponse);
                }
            }
        } catch (Exception e) {
            // Any exception while rendering is logged and swallowed, so the screen keeps its
            // previous state.
            Log.i("TAG", "BoardAndManagementResponseee: " + e);
            e.printStackTrace();
        }
    }

    private void showAnimation() {
        Animation animSlideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        rlmain.startAnimation(animSlideUp);
        rlmain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The title is reset before popping because this fragment set the activity's shared
        // toolbar title in setToolbar.
        MainActivity.getInstance().tvstatusbartitle.setText("Sjoba");
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why the response callback first checks
        // isViewGone before touching them.
        unbinder.unbind();
    }

    //To show Errors By Using Snackbar
    private void showSnackAlert(View v, String strErrorMsg) {
        // The snackbar is always anchored on the activity's content root, so the view passed in as
        // v has no effect on where it appears.
        final Snackbar snakbar = Snackbar.make((getActivity().findViewById(android.R.id.content)), strErrorMsg, Snackbar.LENGTH_SHORT);
        ViewGroup group = (ViewGroup) snakbar.getView();
        group.setBackgroundColor(Color.RED);
        TextView textview = group.findViewById(R.id.snackbar_text);
        textview.setTextColor(Color.WHITE);
        snakbar.show();
    }

    @OnClick(R.id.retryBtn)
    public void onViewClicked() {
        // The replacement is not added to the back stack, and the new instance repeats the
        // connectivity check and the fetch from onCreateView.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new PastPresidents())
                .commit();
    }
}
