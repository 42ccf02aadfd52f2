/*
 * Opens a payment page in a WebView. On view creation, getData gathers the amount, event id and
 * title from the fragment arguments, and the member's details from values stored through
 * Singleton. hitApi then URL-encodes them into a query string and loads that URL. While a page
 * loads, a loader layout is shown, and load errors appear as toasts. With no connection the
 * WebView is hidden and the offline layout is shown instead. Retry rebuilds the fragment with the
 * same arguments, and back pops the stack immediately.
 */
package com.fentalin.sjoba.views.fragments;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.receiver.ConnectionReceiver;

public class PayNowFragment extends Fragment implements OnBackPressedListener {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.noInternetImage)
    ImageView noInternetImage;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.retryBtn)
    Button retryBtn;
    @BindView(R.id.noIntenetConnectedLayout)
    LinearLayout noIntenetConnectedLayout;
    @BindView(R.id.loaderWebView)
    LinearLayout loaderWebView;
    Unbinder unbinder;
    /**
     * amount, zip and merchant_param1 start as empty strings; the others stay null until getData
     * reads them, and zip is never given another value.
     */
    String amount = "", memCode, memberName, email, mobile, address, city, state, country, zip = "", merchant_param1 = "";
    ProgressDialog dialog;
    /**
     * cominFrom decides merchant_param1, while itemorEventName and eventId go out as
     * member_category and merchant_param3.
     */
    String cominFrom = "", itemorEventName = "", eventId = "";
    boolean doublepress = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_pay_now, container, false);
        unbinder = ButterKnife.bind(this, view);
        getData();
        return view;
    }

    /**
     * Needs arguments on the fragment: getArguments returning null would make the first getString
     * call throw.
     */
    private void getData() {
        Bundle bundle = getArguments();
        if (bundle.getString("ShopMemo", "") != null)
            cominFrom = bundle.getString("ComingFrom", "");
        // The comparison ignores case, so a ComingFrom of "shopmemo" also sends merchant_param1
        // "2"; every other value, including the empty default, sends "1".
        if (cominFrom.equalsIgnoreCase("ShopMemo")) {
            merchant_param1 = "2";
        } else
            merchant_param1 = "1";
        if (bundle.getString("Rate", "") != null)
            amount = bundle.getString("Rate", "");
        eventId = bundle.getString("EventId", "");
        itemorEventName = bundle.getString("Title", "");
        // Member details come from values stored earlier under these keys; a key with nothing
        // stored yields whatever Singleton.getValue returns for it.
        mobile = Singleton.getinstance().getValue(getActivity(), "VERIFIEDPHONENUMBER");
        memCode = Singleton.getinstance().getValue(getActivity(), "memcode");
        memberName = Singleton.getinstance().getValue(getActivity(), "name");
        email = Singleton.getinstance().getValue(getActivity(), "mememail");
        city = Singleton.getinstance().getValue(getActivity(), "city");
        state = Singleton.getinstance().getValue(getActivity(), "state");
        country = Singleton.getinstance().getValue(getActivity(), "country");
        address = Singleton.getinstance().getValue(getActivity(), "address");
        // Runs from onCreateView after ButterKnife.bind, so the WebView and layouts used by hitApi
        // are already assigned.
        hitApi();
    }

    private void hitApi() {
        if (ConnectionReceiver.isConnected()) {
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            // Each value is passed through Uri.encode so spaces and reserved characters cannot
            // break the query; for example a name "A & B" becomes "A%20%26%20B".
            String s = "https://admin.example/ccavenue/paynew.php" + "?amount=" + Uri.encode(amount) + "&billing_name=" + Uri.encode(memberName) + "&billing_address=" + Uri.encode(address) + "&billing_city=" + Uri.encode(city) + "&billing_state=" + Uri.encode(state) + "&billing_zip=" + Uri.encode(zip) + "&billing_country=" + Uri.encode(country) + "&" + "billing_tel=" + Uri.encode(mobile) + "&billing_email=" + Uri.encode(email) + "&" + "member_id=" + Uri.encode(memCode) + "&member_name=" + Uri.encode(memberName) + "&member_category=" + Uri.encode(itemorEventName) + "&merchant_param1=" + Uri.encode(merchant_param1) + "&merchant_param3=" + Uri.encode(eventId);
            // This client replaces the plain one set above; its callbacks check for null because
            // unbind may clear the loader and WebView fields before a page event arrives.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    // The WebView's error text is shown as-is in a short toast.
                    Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    if (loaderWebView != null)
                        loaderWebView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (loaderWebView != null)
                        loaderWebView.setVisibility(View.GONE);
                    if (webView != null) {
                        webView.getUrl();
                    }
                }
            });
            // Trimming drops stray whitespace at either end of the URL, which could come from the
            // stored values placed first or last in the query.
            webView.loadUrl(s.trim());

        } else {
            // When offline, no page load is started; the user sees the snackbar and the offline
            // layout with its retry button.
            showSnackAlert(webView, getString(R.string.dialog_message_no_internet));
            webView.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // popBackStackImmediate pops the stack at once instead of queueing the pop.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which the WebViewClient callbacks guard against with their null
        // checks.
        unbinder.unbind();
    }

    //To show Errors By Using Snackbar
    private void showSnackAlert(View v, String strErrorMsg) {
        // The snackbar is anchored on the activity's content root, so the view passed in as v does
        // not change where it appears.
        final Snackbar snakbar = Snackbar.make((getActivity().findViewById(android.R.id.content)), strErrorMsg, Snackbar.LENGTH_SHORT);
        ViewGroup group = (ViewGroup) snakbar.getView();
        group.setBackgroundColor(Color.RED);
        TextView textview = group.findViewById(R.id.snackbar_text);
        textview.setTextColor(Color.WHITE);
        snakbar.show();
    }

    @OnClick(R.id.retryBtn)
    public void onViewClicked() {
        // The new instance needs the same payment arguments, getData() reads them
        PayNowFragment fragment = new PayNowFragment();
        fragment.setArguments(getArguments());
        // The old instance is replaced rather than stacked, so back from the new one does not
        // return to the failed page.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, fragment)
                .commit();
    }
}
