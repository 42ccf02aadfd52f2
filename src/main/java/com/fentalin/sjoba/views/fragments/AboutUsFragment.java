/*
 * Shows one text page built from the HTML body and first image of a JSON reply, fetched with
 * Volley from the endpoint named in the ApiMethod argument. init() binds views through
 * ButterKnife, reads ApiMethod and Screentitle, sets the toolbar title and, when connected, calls
 * jsonEntertainment. The reply is unescaped from HTML and parsed with Gson into
 * EntertainmentResponse. It is then passed to setData, which renders the text in the WebView,
 * loads the first image with Glide and plays the entry animation. weblink and title must be set
 * before jsonEntertainment runs, since the URL and the progress text use them.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.AppController;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.model.EntertainmentResponse;
import com.fentalin.sjoba.receiver.ConnectionReceiver;
import com.fentalin.sjoba.views.activities.MainActivity;

import java.util.ArrayList;

public class AboutUsFragment extends Fragment implements OnBackPressedListener {
    Context context;
    @BindView(R.id.header_cover_image)
    TextView headerCoverImage;
    @BindView(R.id.historyDescription)
    WebView historyDescription;
    Unbinder unbinder;
    ArrayList<String> images;
    private View view;
    private ImageView profileimage;
    /**
     * Both are read from arguments set by the opener, such as AboutClubFragment passing
     * "president.php".
     */
    private String weblink = "", title = "";
    private ScrollView scrollview;
    private RelativeLayout rlmain;
    private LinearLayout lltwo;
    @BindView(R.id.llaboutonly)
    LinearLayout llaboutonly;
    @BindView(R.id.noDataText)
    TextView noDataText;
    private ImageView ivloader;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_aboutus, container, false);
        init();
        return view;
    }

    private void init() {
        unbinder= ButterKnife.bind(this,view);
        images=new ArrayList<>();
        profileimage = view.findViewById(R.id.profileimage);
        ivloader = view.findViewById(R.id.ivloader);
        scrollview = view.findViewById(R.id.scrollview);
        lltwo = view.findViewById(R.id.lltwo);
        rlmain = view.findViewById(R.id.rlmain);
        // Without arguments the toolbar keeps whatever title it already had.
        if (getArguments() != null) {
            weblink = getArguments().getString("ApiMethod");
            title = getArguments().getString("Screentitle");
            setToolbar();
        }
        // When offline, no request is made; the content block is only hidden and no message is
        // shown.
        if (ConnectionReceiver.isConnected()) {
            jsonEntertainment(true);
        } else {
            llaboutonly.setVisibility(View.GONE);
        }
    }

    private void showAnimation() {
        Animation animationnn = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        rlmain.startAnimation(animationnn);
        rlmain.setVisibility(View.VISIBLE);
    }


    private void setToolbar() {
        MainActivity.getInstance().tvstatusbartitle.setText(title);
    }

    @Override
    public void onBackPressed() {
        MainActivity.getInstance().tvstatusbartitle.setText("Sjoba");
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * loader decides whether a progress dialog is shown; init always passes true.
     */
    void jsonEntertainment(boolean loader) {
        if (loader) {
            Singleton.getinstance().showProgressDialog("Fetching " + title, getActivity());
        }

        // The endpoint is the fixed base URL followed by weblink.
        String api_key = "https://appadmin.example/web/" + weblink;
        Log.d("abouturl>>>",api_key);
        StringRequest jsonObjReq = new StringRequest(api_key, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Singleton.getinstance().closeProgressDialog();
                Log.e("res", response);
                // Html.fromHtml unescapes entities and drops tags around the JSON before Gson
                // parses the plain text.
                String plain_text = Html.fromHtml(response).toString().trim();
                Log.e("plain_text", plain_text);
                EntertainmentResponse mresponse = new Gson().fromJson(plain_text, EntertainmentResponse.class);
                // status is a string compared case-insensitively with "true"; any other value
                // hides both content blocks and shows noDataText.
                if (mresponse.getStatus().equalsIgnoreCase("true")) {
                    setData(mresponse);
                }
                else {
                    Singleton.getinstance().closeProgressDialog();
                    lltwo.setVisibility(View.GONE);
                    llaboutonly.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Singleton.getinstance().closeProgressDialog();
                // After the user has left the screen there is nothing to show it on.
                if (isAdded())
                    showSnackAlert(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.dialog_message_internet_err));
            }
        });

        // Each attempt times out after 5 seconds, with Volley's default retry count and backoff
        // multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq);
    }

    /**
     * On a "true" status, renders the page. Otherwise it rebuilds the page from the JSON saved
     * under the HISTORYADATA key, if any is stored.
     */
    private void setData(EntertainmentResponse mresponse) {
        Log.i("TAG", "DrinkAndDine: " + mresponse.getStatus());
        Log.i("TAG", "DrinkAndDine: " + mresponse.getImage());
        try {
            Log.e("mresponse", mresponse.toString());
            if (mresponse.getStatus().equalsIgnoreCase("true")) {
                // The data field goes through a fromHtml/toHtml round trip and is wrapped in a
                // body styled black and justified; with a null base URL it is rendered as UTF-8.
                String data = "<html><body style=text-align:justify;color:black>" + Html.toHtml(Html.fromHtml(mresponse.getData())) + "</body></html>";
                // Transparent, so the layout's own background shows behind the text.
                historyDescription.setBackgroundColor(Color.TRANSPARENT);
                historyDescription.getSettings().setJavaScriptEnabled(true);
                historyDescription.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                historyDescription.loadDataWithBaseURL(null, data, "text/html; charset=utf-8", "UTF-8", null);
                images.clear();
                for (int i=0;i< mresponse.getImage().size();i++){
                    Log.i("TAG", "drinkAndDineImage1111: " + mresponse.getImage().get(i));
                    String imageUrl = new String();
                    // Quotes and backslashes are removed and spaces become %20 so Glide gets a
                    // usable URL; for example, a quoted a b.jpg becomes a%20b.jpg.
                    imageUrl = mresponse.getImage().get(i).trim().replace("\"", "").replace("\\", "");
                    imageUrl = imageUrl.replaceAll(" ", "%20");
                    images.add(imageUrl);
                }

                // Only the first image is shown; with no images the loader icon stays visible.
                if (images.size()>0){
                    Glide.with(context).load(images.get(0)).into(profileimage);
                    ivloader.setVisibility(View.GONE);
                }



                showAnimation();

            } else {
                String dashJson = Singleton.getinstance().getValue(context, Singleton.Keys.HISTORYADATA.name());
                if(!TextUtils.isEmpty(dashJson)){
                    EntertainmentResponse mresponse1 = new Gson().fromJson(dashJson, EntertainmentResponse.class);
                    setData(mresponse1);
                }
            }


        }catch (Exception e){

            Log.i("TAG", "drinkAndDineImage1111ee: " + e);
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @BindView fields; a second call would throw, as the binding class checks.
        unbinder.unbind();
    }

    private void showSnackAlert(View view2, String msg) {


        // Shown on the activity's content view with a red background and white text to mark an
        // error.
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(Color.RED);
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }
}
