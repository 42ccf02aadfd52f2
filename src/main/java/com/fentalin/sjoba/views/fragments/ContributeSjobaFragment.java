/*
 * Shows the contribute page. When online, a WebView loads a web page with JavaScript on; when
 * offline, the section holding the WebView is hidden. ButterKnife binds the WebView and its
 * container in init before either is touched, and onDestroyView releases those bindings through
 * the kept Unbinder. The title is set to "Contribute Sjoba" on entry and back to "Sjoba" on back,
 * which pops this screen.
 */
package com.fentalin.sjoba.views.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.receiver.ConnectionReceiver;
import com.fentalin.sjoba.views.activities.MainActivity;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class ContributeSjobaFragment extends Fragment implements OnBackPressedListener {
    private View view;
    private ScrollView scrollview;
    private LinearLayout lltwo;
    public GifImageView ivloader;
    ArrayList<String> images;
    private ImageView profileimage;
    @BindView(R.id.historyDescription)
    WebView historyDescription;
    Unbinder unbinder;
    Context context;
    @BindView(R.id.llaboutonly)
    LinearLayout llaboutonly;
    private RelativeLayout rlmain;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.contributesjoba, container, false);
        init();

        return view;
    }

    private void init() {
        // Must run first: historyDescription and llaboutonly stay null until this binds them.
        unbinder = ButterKnife.bind(this, view);
        images = new ArrayList<>();
        profileimage = view.findViewById(R.id.profileimage);
        scrollview = view.findViewById(R.id.scrollview);
        lltwo = view.findViewById(R.id.lltwo);
        ivloader = view.findViewById(R.id.ivloader);
        rlmain = view.findViewById(R.id.rlmain);
        setToolbar();
        if (ConnectionReceiver.isConnected()) {
            // A transparent background lets the layout behind show through the page.
            historyDescription.setBackgroundColor(Color.TRANSPARENT);
            historyDescription.getSettings().setJavaScriptEnabled(true);

            historyDescription.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            historyDescription.loadUrl("https://association.example/contribute-fund.aspx");
            historyDescription.getSettings().setJavaScriptEnabled(true);
            // Without a WebChromeClient, JavaScript dialogs and progress callbacks from the page
            // are not handled.
            historyDescription.setWebChromeClient(new WebChromeClient());
            historyDescription.setWebViewClient(new myWebViewClient());
            historyDescription.loadUrl("https://association.example/contribute-fund.aspx");
            historyDescription.setVisibility(View.VISIBLE);
        } else {
            // Offline hides the whole section around the WebView, so no page is requested.
            llaboutonly.setVisibility(View.GONE);
        }
    }

    /**
     * Slides rlmain up with the bottom_up animation and makes it visible.
     */
    private void showAnimation() {
        Animation animationFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        rlmain.startAnimation(animationFadeIn);
        rlmain.setVisibility(View.VISIBLE);
    }


    private void setToolbar() {
        MainActivity.getInstance().tvstatusbartitle.setText("Contribute Sjoba");

    }


    @Override
    public void onBackPressed() {
        // Resets the title that setToolbar set before leaving.
        MainActivity.getInstance().tvstatusbartitle.setText("Sjoba");
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the two fields bound in init, so the fragment no longer holds the WebView after
        // its view is gone.
        unbinder.unbind();
    }
}
