/*
 * Lists either career postings or offers, chosen once in init by the static
 * CareerOffersFragment.notiType: 1 means career, any other value means offers. Each list is
 * fetched with a Volley GET queued on AppController. The response body has its HTML stripped by
 * Html.fromHtml, is parsed by Gson, and is copied into a list that is handed to CareerAdapter or
 * OffersAdapter. A shared progress dialog from Singleton opens before the request and is closed on
 * success, on parse failure and on network error. When offline, a red snackbar appears and the
 * no-internet layout replaces the list; its retry button recreates the fragment.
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.AppController;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.model.CareerDetailData;
import com.fentalin.sjoba.model.CareerResponse;
import com.fentalin.sjoba.model.OffersEventsData;
import com.fentalin.sjoba.model.OffersResponse;
import com.fentalin.sjoba.receiver.ConnectionReceiver;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.adapter.CareerAdapter;
import com.fentalin.sjoba.views.adapter.OffersAdapter;

import java.util.ArrayList;

public class CareerFragment extends Fragment implements OnBackPressedListener {
    @BindView(R.id.retryBtn)
    Button retryBtn;
    @BindView(R.id.recyclerViewNoticeBoard)
    RecyclerView recyclerViewNoticeBoard;
    @BindView(R.id.noticeBoardDataLayout)
    LinearLayout noticeBoardDataLayout;
    @BindView(R.id.noIntenetConnectedLayout)
    LinearLayout noIntenetConnectedLayout;

    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    ArrayList<CareerDetailData> careerResponseArrayList;
    private RelativeLayout rlmain;
    Context context;
    @BindView(R.id.noInternetImage)
    ImageView noInternetImage;
    @BindView(R.id.noDataText)
    TextView noDataText;
    /**
     * A copy of CareerOffersFragment.notiType taken in init. It picks which feed is loaded and is
     * passed on to whichever adapter is built.
     */
    int selectedTab = 0;
    ArrayList<OffersEventsData> offersEventsDataArrayList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_careerfragment_fragment, container, false);
        // Binding has to happen before init(), which touches recyclerViewNoticeBoard and the two
        // layouts.
        unbinder = ButterKnife.bind(this, view);
        rlmain = view.findViewById(R.id.rlmain);
        init();
        return view;

    }

    private void init() {
        // The layout manager is set before any adapter can arrive from a response.
        setRecyclerView();
        // Created before any request is queued, because setData clears and refills this list when
        // the response arrives.
        careerResponseArrayList = new ArrayList<>();
        selectedTab = CareerOffersFragment.notiType;
        Log.i("CheckNotiTypeCF",String.valueOf(CareerOffersFragment.notiType));

        if(selectedTab==1){
            // Connectivity is checked only here. A connection lost while the request is running
            // ends in the error listener instead.
            if (ConnectionReceiver.isConnected()) {
                jsonNews(true);
            } else {
                showSnackAlert(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.dialog_message_no_internet));
                noticeBoardDataLayout.setVisibility(View.GONE);
                noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            }

            MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.career));
        }
        else{

            MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.offers));
            if (ConnectionReceiver.isConnected()) {
                jsonOffers(true);
            } else {
                showSnackAlert(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.dialog_message_no_internet));
                noticeBoardDataLayout.setVisibility(View.GONE);
                noIntenetConnectedLayout.setVisibility(View.VISIBLE);
            }

        }


    }

    /**
     * Copies each item of the parsed career response into a new CareerDetailData, field by field,
     * and shows the list. The status must be exactly the string "true". Any other status, or an
     * empty data list, switches to the message layout. An exception, for example from a null
     * response, status or data list, is printed and leaves the screen as it was.
     */
    private void setData(CareerResponse careerResponse) {

        try {

            String status = careerResponse.getmStatus();
            Log.d("status", status);
            if (status.equals("true")) {

                careerResponseArrayList.clear();
                for (int i = 0; i < careerResponse.getmData().size(); i++) {
                    CareerDetailData careerDetailData = new CareerDetailData();
                    careerDetailData.setJobTitle(careerResponse.getmData().get(i).getJobTitle());
                    careerDetailData.setJobDescription(careerResponse.getmData().get(i).getJobDescription());
                    careerDetailData.setContactPerson(careerResponse.getmData().get(i).getContactPerson());
                    careerDetailData.setCompanyDetail((careerResponse.getmData().get(i).getCompanyDetail()));
                    careerDetailData.setSalaryRange(careerResponse.getmData().get(i).getSalaryRange());
                    careerDetailData.setImage(careerResponse.getmData().get(i).getImage());
                    careerDetailData.setStatus(careerResponse.getmData().get(i).getStatus());
                    careerDetailData.setUpdatedDate(careerResponse.getmData().get(i).getUpdatedDate());
                    careerDetailData.setCreatedOn(careerResponse.getmData().get(i).getCreatedOn());

                    careerResponseArrayList.add(careerDetailData);
                }
                // With no items, the no-internet container is reused as a no-data message: the
                // text is shown, and the offline image and retry button are hidden.
                if (careerResponseArrayList.size() == 0) {
                    noIntenetConnectedLayout.setVisibility(View.VISIBLE);
                    noticeBoardDataLayout.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    noInternetImage.setVisibility(View.GONE);
                    retryBtn.setVisibility(View.GONE);
                } else {

                    // Each call builds a new adapter over the same list instance, passing the
                    // current tab.
                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    recyclerViewNoticeBoard.setAdapter(new CareerAdapter(getActivity(), getActivity(), careerResponseArrayList, manager,selectedTab));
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
     * Queues a GET for the offers feed. isLoaderSet decides whether the progress dialog opens
     * first. Both listeners run later on the main thread, after this method has returned.
     */
    void jsonOffers(boolean isLoaderSet) {
        if (isLoaderSet)
            Singleton.getinstance().showProgressDialog("Fetching Offers Detail...", getActivity());
        StringRequest stringRequest = new StringRequest("https://api.example/web/offers.php", new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                Log.e("res", response);

                // Html.fromHtml followed by trim strips tags and decodes entities around the JSON.
                // For example, a body of "<p>{...}</p>" becomes "{...}" before Gson sees it.
                String news = Html.fromHtml(response).toString().trim();
                try {
                    Gson gson = new Gson();
                    // Gson throws on malformed text, and the catch below only closes the dialog.
                    // An empty body parses to null, which setOffersData then catches itself.
                    OffersResponse careerResponse = gson.fromJson(news, OffersResponse.class);
                    setOffersData(careerResponse);
                    // setOffersData catches its own exceptions, so the dialog is closed here even
                    // when showing the list failed.
                    Singleton.getinstance().closeProgressDialog();
                } catch (Exception e) {
                    Singleton.getinstance().closeProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error shows the red snackbar but does not switch to the no-internet
                // layout.
                // After the user has left the screen there is nothing to show it on.
                if (isAdded())
                    showSnackAlert(getActivity().findViewById(android.R.id.content), "Something went wrong! Please try again.");
                Singleton.getinstance().closeProgressDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Works the same way as setData but for offers: each item is copied into an OffersEventsData,
     * and the list goes to an OffersAdapter. A status other than "true", an empty list or an
     * exception is handled just as in setData.
     */
    private void setOffersData(OffersResponse careerResponse) {

        try {

            String status = careerResponse.getmStatus();
            Log.d("status", status);
            if (status.equals("true")) {

                offersEventsDataArrayList.clear();
                for (int i = 0; i < careerResponse.getmData().size(); i++) {
                    OffersEventsData careerDetailData = new OffersEventsData();
                    careerDetailData.setOfferCode(careerResponse.getmData().get(i).getOfferCode());
                    careerDetailData.setOfferName(careerResponse.getmData().get(i).getOfferName());
                    careerDetailData.setOfferDescription(careerResponse.getmData().get(i).getOfferDescription());
                    careerDetailData.setOfferStartDate(careerResponse.getmData().get(i).getOfferStartDate());
                    careerDetailData.setOfferEndDate(careerResponse.getmData().get(i).getOfferEndDate());
                    careerDetailData.setOfferImages(careerResponse.getmData().get(i).getOfferImages());
                    offersEventsDataArrayList.add(careerDetailData);
                }
                if (offersEventsDataArrayList.size() == 0) {
                    noIntenetConnectedLayout.setVisibility(View.VISIBLE);
                    noticeBoardDataLayout.setVisibility(View.GONE);
                    noDataText.setVisibility(View.VISIBLE);
                    noInternetImage.setVisibility(View.GONE);
                    retryBtn.setVisibility(View.GONE);
                } else {

                    FragmentManager manager = getActivity().getSupportFragmentManager();
                    recyclerViewNoticeBoard.setAdapter(new OffersAdapter(getActivity(), getActivity(), offersEventsDataArrayList, manager,selectedTab));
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
     * The same flow as jsonOffers, for the career feed, ending in setData instead of
     * setOffersData.
     */
    void jsonNews(boolean isLoaderSet) {
        if (isLoaderSet)
            Singleton.getinstance().showProgressDialog("Fetching Career Details...", getActivity());
        StringRequest stringRequest = new StringRequest("https://api.example/web/career.php", new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                Log.e("res", response);

                String news = Html.fromHtml(response).toString().trim();
                try {
                    Gson gson = new Gson();
                    CareerResponse careerResponse = gson.fromJson(news, CareerResponse.class);
                    setData(careerResponse);
                    Singleton.getinstance().closeProgressDialog();
                } catch (Exception e) {
                    Singleton.getinstance().closeProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After the user has left the screen there is nothing to show it on.
                if (isAdded())
                    showSnackAlert(getActivity().findViewById(android.R.id.content), "Something went wrong! Please try again.");
                Singleton.getinstance().closeProgressDialog();
            }
        });
        AppController.getInstance().addToRequestQueue(stringRequest);
    }


    private void animateLayout() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        rlmain.startAnimation(animation);
        rlmain.setVisibility(View.VISIBLE);
    }


    public void setRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewNoticeBoard.setLayoutManager(linearLayoutManager);
    }

    /**
     * Builds a short snackbar on the activity's content view, the same view the callers pass. It
     * colours the snackbar root red and its text white through the library's snackbar_text id.
     * getActivity() must be non-null here, which is why the error listeners check isAdded first.
     */
    private void showSnackAlert(View view, String messageStr) {

        Snackbar snack = Snackbar.make(getActivity().findViewById(android.R.id.content), messageStr, Snackbar.LENGTH_SHORT);
        ViewGroup group = (ViewGroup) snack.getView();
        group.setBackgroundColor(Color.RED);
        TextView textView = group.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snack.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. A second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Retry replaces this fragment with a fresh CareerFragment. The new fragment reads notiType
     * again in init, so it fetches the same feed; no back-stack entry is added.
     */
    @OnClick(R.id.retryBtn)
    public void onViewClicked() {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container_main, new CareerFragment())
                .commit();
    }

    @Override
    public void onBackPressed() {
        // Resets the shared toolbar title before popping the back stack.
        MainActivity.getInstance().tvstatusbartitle.setText("Sjoba");
        getActivity().getSupportFragmentManager().popBackStack();

    }

}
