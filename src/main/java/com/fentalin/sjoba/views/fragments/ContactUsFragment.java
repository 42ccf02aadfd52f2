/*
 * Shows the contact-us screen: a list of contacts fetched from the server, plus tappable e-mail
 * and phone fields and a map shortcut. onCreateView binds the retry button, then init finds the
 * views, sets the title and wires the clicks. Only when ConnectionReceiver reports a connection
 * does init start the request; offline, it hides the main layout and shows noDataText. The
 * Retrofit callback fills contactUsItems, hands them to ContactUsAdapter and slides the layout in.
 * Phone taps go through the CALL_PHONE check, and phonenumber carries the tapped number across to
 * onRequestPermissionsResult when the user must first be asked.
 */
package com.fentalin.sjoba.views.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.api.RetrofitClient;
import com.fentalin.sjoba.api.WebAPiClientEndPoints;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.model.ContactUsItem;
import com.fentalin.sjoba.model.ContactUsResponse;
import com.fentalin.sjoba.receiver.ConnectionReceiver;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.adapter.ContactUsAdapter;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsFragment extends Fragment implements OnBackPressedListener {
    private View view;
    private TextView noDataText;
    private RecyclerView rvcontactus;
    private ArrayList<ContactUsItem> contactUsItems;
    private ImageView openMap;
    private LinearLayout llmainlayout;
    private TextView tvemail;
    private TextView tvphonecall;
    private TextView mailingphoneone;
    private TextView mailingphonetwo;
    private TextView mailingphonethree;
    /**
     * Last number passed to isPermissionGranted, which onRequestPermissionsResult dials once the
     * grant arrives. It stays empty until a phone field is tapped, and a later tap overwrites it.
     */
    private String phonenumber = "";
    private String name = "";
    Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_contactus_fragment, container, false);
        // Wires onViewClicked to retryBtn through ContactUsFragment_ViewBinding.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        noDataText = view.findViewById(R.id.noDataText);
        rvcontactus = view.findViewById(R.id.rvcontactus);
        openMap = view.findViewById(R.id.opneMap);
        llmainlayout = view.findViewById(R.id.llmainlayout);
        tvemail = view.findViewById(R.id.tvemail);
        tvphonecall = view.findViewById(R.id.tvphonecall);
        mailingphoneone = view.findViewById(R.id.mailingphoneone);
        mailingphonetwo = view.findViewById(R.id.mailingphonetwo);
        mailingphonethree = view.findViewById(R.id.mailingphonethree);

        setToolbar();
        onClicks();
        // Offline, no request is made; the retry button rebuilds the fragment so the connection is
        // checked again.
        if (ConnectionReceiver.isConnected()) {
            getContactusDetailData();
        } else {
            llmainlayout.setVisibility(View.GONE);
            noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The map icon opens the school's map. The club's e-mail and phone numbers in the header are
     * tapped to write or call.
     */
    private void onClicks() {
        openMap.setOnClickListener(v -> getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_main, new MapFragment()).commit());
        tvemail.setOnClickListener(v -> composeEmail());
        for (TextView phone : new TextView[]{tvphonecall, mailingphoneone, mailingphonetwo, mailingphonethree}) {
            phone.setOnClickListener(v -> {
                // The number dialed is whatever text the tapped view shows, trimmed. If permission
                // must first be asked, the call is placed from onRequestPermissionsResult instead
                // of here.
                String number = phone.getText().toString().trim();
                if (isPermissionGranted(number)) {
                    makeCall(number);
                }
            });
        }
    }

    private void getContactusDetailData() {
        Singleton.getinstance().showProgressDialog("Fetching Contact us details...", getActivity());

        RetrofitClient mRetrofitClient = new RetrofitClient();
        WebAPiClientEndPoints mRestApiClientEndPoints = mRetrofitClient.retrofit().create(WebAPiClientEndPoints.class);
        Call<ContactUsResponse> getuserDetailCall = mRestApiClientEndPoints.getContactusDetail();
        // Retrofit runs the request off the main thread and delivers these callbacks on it, so
        // they can touch views directly.
        getuserDetailCall.enqueue(new Callback<ContactUsResponse>() {
            @Override
            public void onResponse(Call<ContactUsResponse> call, Response<ContactUsResponse> response) {
                // The user has left the screen: there is nothing to show the reply on.
                if (Singleton.getinstance().isViewGone(ContactUsFragment.this)) {
                    return;
                }
                // A null body covers non-2xx replies, which Retrofit delivers here rather than to
                // onFailure; those show noDataText.
                if (response.body() != null) {
                    Singleton.getinstance().closeProgressDialog();
                    // Only a status of "true", in any letter case, fills the list. Any other
                    // status closes the dialog and shows no list.
                    if (response.body().getmStatus().equalsIgnoreCase("true")) {
                        // A fresh list is built for each reply, so a repeated call never appends
                        // to old items.
                        contactUsItems = new ArrayList<>();
                        contactUsItems.clear();
                        contactUsItems.addAll(response.body().getData());
                        Log.d("Response123:", String.valueOf(contactUsItems.size()));
                        setAdapter();
                    }
                } else {
                    Singleton.getinstance().closeProgressDialog();
                    Log.d("Response123:", "elseeee");
                    noDataText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ContactUsResponse> call, Throwable t) {
                // Network or parsing failure: the dialog is closed and the error logged, and
                // nothing else changes on screen.
                Singleton.getinstance().closeProgressDialog();
                Log.d("Response123:", String.valueOf(t.getMessage()));
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Builds a new adapter over contactUsItems each time, passing this fragment to it, then
     * reveals the layout.
     */
    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvcontactus.setLayoutManager(layoutManager);
        ContactUsAdapter contactUsAdapter = new ContactUsAdapter(getActivity(), contactUsItems, ContactUsFragment.this);
        rvcontactus.setAdapter(contactUsAdapter);
        animateLayout();
    }

    private void animateLayout() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        llmainlayout.startAnimation(animation);
        llmainlayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when the call may be placed now. Otherwise it asks for CALL_PHONE with request
     * code 1 and returns false, which leaves the call to onRequestPermissionsResult. The number is
     * stored first for that reason.
     */
    public boolean isPermissionGranted(String phone) {
        phonenumber = phone;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Objects.requireNonNull(getActivity()).checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {
                Log.v("TAG", "Permission is revoked");
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults means the request was interrupted. In that case, as on a
                // denial, no call is placed.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!phonenumber.isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phonenumber));
                        startActivity(intent);
                    }
                }

                break;


        }
    }

    private void makeCall(String contactNo) {
        // ACTION_CALL dials straight away with no confirmation screen, which is why it needs
        // CALL_PHONE granted.
        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contactNo));
        startActivity(phoneIntent);
    }

    private void composeEmail() {
        // ACTION_SENDTO with a mailto: URI offers only apps that handle e-mail.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:contact@association.example"));
        startActivity(intent);
    }

    private void setToolbar() {
        MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.contactus));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onBackPressed() {
        // Restores the default title before popping, since setToolbar replaced it.
        MainActivity.getInstance().tvstatusbartitle.setText("Sjoba");
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.retryBtn)
    public void onViewClicked() {
        // Retry swaps in a new instance, so init runs again and rechecks the connection. The
        // transaction is not added to the back stack.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new ContactUsFragment()).commit();
    }

}
