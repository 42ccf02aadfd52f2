/*
 * Lists the current member's orders, fetched by Retrofit for the member code that Singleton stores
 * under "memcode". init sets up the animation, toolbar and list layout, then calls the API when a
 * connection exists, or shows a red snackbar and the no-internet layout when it doesn't. The reply
 * shows the orders in MyOrdersAdapter, shows the no-data text, or shows the server message in an
 * alert, and it is ignored if the view is already gone. Retry rebuilds the fragment and runs the
 * check again, and back resets the toolbar title and pops the back stack.
 */
package com.fentalin.sjoba.views.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.api.RetrofitClient;
import com.fentalin.sjoba.api.WebAPiClientEndPoints;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.model.MyOrdersListData;
import com.fentalin.sjoba.model.MyOrdersResponse;
import com.fentalin.sjoba.receiver.ConnectionReceiver;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.adapter.MyOrdersAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrdersFragment extends Fragment implements OnBackPressedListener {
    Unbinder unbinder;
    /**
     * Created anew in each init, so a rebuilt view does not add the orders to an old list.
     */
    ArrayList<MyOrdersListData> newsDataArrayList;
    Context context;
    /**
     * Taken from the "position" argument, with 0 when there are no arguments.
     */
    int selectedTab = 0;
    @BindView(R.id.retryBtn)
    Button retryBtn;
    @BindView(R.id.noIntenetConnectedLayout)
    LinearLayout noIntenetConnectedLayout;
    @BindView(R.id.recyclerViewNoticeBoard)
    RecyclerView recyclerViewNoticeBoard;
    @BindView(R.id.noticeBoardDataLayout)
    LinearLayout noticeBoardDataLayout;
    @BindView(R.id.noDataText)
    TextView noDataText;
    @BindView(R.id.noInternetImage)
    ImageView noInternetImage;
    private RelativeLayout rlmain;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_events_fragment, container, false);
        // Kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, v);
        // Found by hand because rlmain has no @BindView.
        rlmain = v.findViewById(R.id.rlmain);
        init();
        return v;
    }

    private void showAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        rlmain.startAnimation(animation);
        rlmain.setVisibility(View.VISIBLE);
    }

    private void init() {
        newsDataArrayList = new ArrayList<>();
        showAnimation();
        setToolBar();
        // The layout manager is set now; the adapter only arrives when the API replies.
        setRecyclerView();
        if (getArguments() != null) {
            selectedTab = getArguments().getInt("position");
        }
        // Connectivity is checked once. Offline, no request is made, and retryBtn is the only way
        // to try again.
        if (ConnectionReceiver.isConnected())
            getMyOrdersApi(Singleton.getinstance().getValue(getActivity(), "memcode"));
        else {
            showSnackAlert(getActivity().findViewById(android.R.id.content), getResources().getString(R.string.dialog_message_no_internet));
            noticeBoardDataLayout.setVisibility(View.GONE);
            noIntenetConnectedLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewNoticeBoard.setLayoutManager(layoutManager);
    }

    private void setToolBar() {
        MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.myorders));
    }

    private void getMyOrdersApi(String memberCode){
        Log.d("Memcode", memberCode);
        // Opens the progress dialog before the asynchronous call; the callbacks below close it.
        Singleton.getinstance().showProgressDialog("Fetching My Orders...", getActivity());
        WebAPiClientEndPoints objget = new RetrofitClient().retrofit().create(WebAPiClientEndPoints.class);
        Call<MyOrdersResponse> listCall = objget.getMyOrdersDetails(memberCode);
        // Retrofit on Android runs these callbacks on the main thread, so they can touch the
        // views.
        listCall.enqueue(new Callback<MyOrdersResponse>() {
            @Override
            public void onResponse(Call<MyOrdersResponse> call, Response<MyOrdersResponse> response) {
                // The user has left the screen: there is nothing to show the reply on.
                if (Singleton.getinstance().isViewGone(MyOrdersFragment.this)) {
                    return;
                }
                // The body is null for an unsuccessful HTTP reply or an empty one; that case only
                // closes the dialog.
                MyOrdersResponse myOrdersResponse = response.body();
                if (myOrdersResponse != null) {
                    Singleton.getinstance().closeProgressDialog();
                    if(myOrdersResponse.isStatus()){
                        // A null data list shows the no-data text and hides the main layout.
                        if(myOrdersResponse.getData() != null){
                            newsDataArrayList.addAll(response.body().getData());
                            // The activity's support FragmentManager, which the adapter receives.
                            FragmentManager childFragmentManager = getActivity().getSupportFragmentManager();

                            MyOrdersAdapter myOrdersAdapter = new MyOrdersAdapter(getActivity(), getActivity(), newsDataArrayList, childFragmentManager);
                            recyclerViewNoticeBoard.setAdapter(myOrdersAdapter);
                        }else{
                            noDataText.setVisibility(View.VISIBLE);
                            rlmain.setVisibility(View.GONE);
                        }
                    }
                    else{
                        // A false status shows the server's message in an alert.
                        Singleton.getinstance().closeProgressDialog();
                        Singleton.getinstance().showAlertDialog(getActivity(),response.body().getMessage());
                    }

                } else {
                    Singleton.getinstance().closeProgressDialog();
                }

            }

            @Override
            public void onFailure(Call<MyOrdersResponse> call, Throwable t) {
                // On a network or parsing failure the dialog closes and the error is only logged;
                // the views stay as they were.
                Singleton.getinstance().closeProgressDialog();
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Always attaches to the activity's content view, with a red background and white text found
     * through snackbar_text.
     */
    private void showSnackAlert(View view, String msg) {
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT);
        ViewGroup group = (ViewGroup) snackbar.getView();
        group.setBackgroundColor(Color.RED);
        TextView textView = group.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        snackbar.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife-bound views once the view is torn down.
        unbinder.unbind();
    }

    @OnClick(R.id.retryBtn)
    public void onViewClicked() {
        // A new instance has no arguments, so selectedTab goes back to 0 while the connectivity
        // check and the fetch run again.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new MyOrdersFragment()).commit();
    }

    @Override
    public void onBackPressed() {
        // Puts back the literal "Alumni" title and queues a back-stack pop, which runs later and
        // not at once.
        MainActivity.getInstance().tvstatusbartitle.setText("Alumni");
        getActivity().getSupportFragmentManager().popBackStack();
    }

}
