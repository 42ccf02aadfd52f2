/*
 * Runs a member directory search: a form of pickers for country, state, city, profession, batch
 * and blood group, a name box, and a results panel. The country list loads with the view. State
 * and city lists load on tap once their parent is chosen, and a city load also chains the
 * profession, batch and blood group loads. Each picker opens as a dialog kept in one shared field,
 * and a choice arrives through the CountryResultListener methods, which store its code and dismiss
 * the dialog. Search swaps the form for the results panel; back swaps it back or pops the
 * fragment.
 */
package com.fentalin.sjoba.views.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.api.RetrofitClient;
import com.fentalin.sjoba.api.WebAPiClientEndPoints;
import com.fentalin.sjoba.interfaces.CountryResultListener;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.model.BatchListResponse;
import com.fentalin.sjoba.model.BatchResponse;
import com.fentalin.sjoba.model.BloodGroupListResponse;
import com.fentalin.sjoba.model.BloodResponse;
import com.fentalin.sjoba.model.CityListResponse;
import com.fentalin.sjoba.model.CityResponse;
import com.fentalin.sjoba.model.CountryListResponse;
import com.fentalin.sjoba.model.CountryResponse;
import com.fentalin.sjoba.model.MemberResponse;
import com.fentalin.sjoba.model.MemberSearchModelResponse;
import com.fentalin.sjoba.model.ProfessionListResponse;
import com.fentalin.sjoba.model.ProfessionResponse;
import com.fentalin.sjoba.model.StateListResponse;
import com.fentalin.sjoba.model.StateResponse;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.adapter.BatchSearchListAdapter;
import com.fentalin.sjoba.views.adapter.BloodGroupSearchListAdapter;
import com.fentalin.sjoba.views.adapter.CitySearchListAdapter;
import com.fentalin.sjoba.views.adapter.CountrySearchListAdapter;
import com.fentalin.sjoba.views.adapter.DirectoryDetailAdapter;
import com.fentalin.sjoba.views.adapter.ProfessionSearchListAdapter;
import com.fentalin.sjoba.views.adapter.StateSearchListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Each picker adapter and the results adapter is constructed with this fragment. Selections come
 * back through the transferSelected methods, and back presses come through onBackPressed. Chosen
 * codes live in int fields, not in the text boxes, so the text shown and the code sent can differ,
 * as setDataToTextFields shows.
 */
public class DirectoryFragment extends Fragment implements CountryResultListener, OnBackPressedListener {
    /**
     * These lists back the pickers. Each is cleared and refilled on a successful load and is the
     * full source the filter methods search; setFilter only ever receives new filtered lists built
     * from them.
     */
    private List<CityResponse> cityResponseList;
    private List<CountryResponse> countryResponseList;
    private List<StateResponse> stateResponseList;
    private List<ProfessionResponse> professionResponseList;
    private List<BatchResponse> batchResponseList;
    private List<BloodResponse> bloodResponseList;
    private EditText etstate,etcountry,etname,etbloodgroup,etbatch,etprofession,etcity;
    /**
     * Holds whichever picker dialog was opened last. All six show methods overwrite it, and every
     * transferSelected method dismisses it, so a choice closes the most recently opened picker.
     */
    private Dialog countrySearchDialog;
    private LinearLayout linearLayououtside, lldetaildirectory, layoutdirectory;
    private  StateSearchListAdapter stateSearchListAdapter;
    private BloodGroupSearchListAdapter bloodGSearchListAdapter;
    private BatchSearchListAdapter batchSearchListAdapter;
    private Button btnsearch;
    private CitySearchListAdapter citySearchListAdapter;
    /**
     * A negative code means nothing is chosen. stateCode and countryCode start at -1, and the
     * state and city taps refuse to load while their parent is negative. cityCode starts at 0 but
     * becomes -1 whenever the country or state changes. For profession, batch and blood group, 0
     * means none is chosen, which setDataToTextFields checks.
     */
    private int  cityCode=0, stateCode=-1, countryCode=-1,professionCode=0,bloodGroupCode=0,batchCode=0;
    private View view;
    private CountrySearchListAdapter countrySearchListAdapter;
    Unbinder unbinder;
    /**
     * Set in onAttach and used for the Toast messages.
     */
    Context context;
    private  CountrySearchListAdapter adapter;
    private RecyclerView rvDirectoryDetail;
    private LinearLayout llnodata,llrvview;
    private TextView tvnodata;
    private ProfessionSearchListAdapter professionSearchListAdapter;
    /**
     * Null until the first successful search calls setRecyclerView; after each later search a new
     * adapter replaces it.
     */
    DirectoryDetailAdapter directoryDetailAdapter;
    /**
     * Recycler inside the picker dialog now being shown. Each show method reassigns it before its
     * setUpRecyclerView call uses it.
     */
    private RecyclerView rvItems;
    /**
     * phonenumber carries the number from isPermissionGranted to onRequestPermissionsResult across
     * the permission prompt.
     */
    private String phonenumber="",name="";
    /**
     * directoryDetailList starts empty and is replaced by the list from each successful search.
     */
    private ArrayList<MemberResponse> directoryDetailList , memberResponseList;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // view must be assigned before init, which finds every widget in it. onClicks must follow
        // init because its listeners attach to those widgets.
        view = inflater.inflate(R.layout.layout_directory, container, false);
        init();
        onClicks();
        return view;
    }
    /**
     * Creates the empty lists first, so the pickers and filters work on empty lists before any
     * load returns. It then finds the widgets, titles the toolbar, slides the form in and starts
     * the country load. Retrofit delivers the callback later on the main thread, so the
     * result-panel widgets looked up after the call are set before the callback can touch them.
     */
    private void init() {
        cityResponseList = new ArrayList<>();
        stateResponseList = new ArrayList<>();
        countryResponseList = new ArrayList<>();
        professionResponseList = new ArrayList<>();
        batchResponseList = new ArrayList<>();
        bloodResponseList = new ArrayList<>();
        memberResponseList = new ArrayList<>();
        // The ButterKnife binding is kept in unbinder for onDestroyView. The widgets below are
        // still looked up with findViewById.
        unbinder = ButterKnife.bind(this,view);
        etstate = view.findViewById(R.id.etstate);
        etcountry = view.findViewById(R.id.etcountry);
        lldetaildirectory = view.findViewById(R.id.lldetaildirectory);
        linearLayououtside = view.findViewById(R.id.linearLayououtside);
        etname = view.findViewById(R.id.etname);
        etbloodgroup = view.findViewById(R.id.etbloodgroup);
        etbatch = view.findViewById(R.id.etbatch);
        btnsearch = view.findViewById(R.id.btnsearch);
        etprofession = view.findViewById(R.id.etprofession);
        layoutdirectory = view.findViewById(R.id.layoutdirectory);
        etcity = view.findViewById(R.id.etcity);
        setToolbar();
        animateLayout();
        getCountryList();
        rvDirectoryDetail = view.findViewById(R.id.rvDirectoryDetail);
        llnodata = view.findViewById(R.id.llnodata);
        llrvview = view.findViewById(R.id.llrvview);
        tvnodata = view.findViewById(R.id.tvnodata);
        directoryDetailList = new ArrayList<MemberResponse>();

        // Setting a listener, even an empty one, makes the layout clickable. Taps on it are
        // consumed here instead of reaching views underneath.
        linearLayououtside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing
            }
        });
    }



    /**
     * Posts the search and shows the outcome. A true status swaps in the returned member list and
     * shows the results. A false status puts the server's error text, or "No Record Found" when
     * there is none, in the empty panel. A null body only closes the progress dialog and leaves
     * both panels as they were.
     */
    private void searchdata() {
        // Negative codes become 0 for the request only, so the server never sees -1 and the pickers
        // still wait for a choice. For example, a country picked as 5 with no state sends
        // countryCode=5, stateCode=0, cityCode=0.
        int countryCode = this.countryCode, stateCode = this.stateCode, cityCode = this.cityCode;
        if(countryCode<0){
            countryCode = 0;
        }
        if(stateCode<0){
            stateCode = 0;
        }
        if(cityCode<0){
            cityCode = 0;
        }

        // Every callback branch below closes this progress dialog.
        Singleton.getinstance().showProgressDialog("Searching Member Details...", getActivity());
        RetrofitClient retrofitClientLogin = new RetrofitClient();
        Retrofit retrofit = retrofitClientLogin.retrofitTwo();

        WebAPiClientEndPoints api = retrofit.create(WebAPiClientEndPoints.class);
        // The name is trimmed, so a box of spaces sends an empty string. Profession, batch and
        // blood group codes go as stored, with 0 when none was chosen.
        Call<MemberSearchModelResponse> memberSearchModelResponseCall = api.memberSearch(cityCode, etname.getText().toString().trim(),countryCode,
                stateCode, professionCode,batchCode,bloodGroupCode);

        memberSearchModelResponseCall.enqueue(new Callback<MemberSearchModelResponse>() {
            @Override
            public void onResponse(Call<MemberSearchModelResponse> call, Response<MemberSearchModelResponse> response) {
                if (response.body() != null) {
                    Singleton.getinstance().closeProgressDialog();
                    if (response.body().isStatus()) {
                        // The field is replaced, not filled, so setRecyclerView must build a new
                        // adapter over the new list.
                        directoryDetailList = response.body().getMemberList();
                        setRecyclerView();
                        llnodata.setVisibility(View.GONE);
                        llrvview.setVisibility(View.VISIBLE);
                    } else {
                        if(response.body().getErrMsg()!=null){
                            tvnodata.setText(response.body().getErrMsg());
                        }else{
                            tvnodata.setText("No Record Found");
                        }
                        llnodata.setVisibility(View.VISIBLE);
                        llrvview.setVisibility(View.GONE);
                    }
                } else {
                    Singleton.getinstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<MemberSearchModelResponse> call, Throwable t) {
                Singleton.getinstance().closeProgressDialog();
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
            }
        });
    }
    /**
     * Builds a fresh layout manager and adapter on every call, so it runs once after each
     * successful search. The adapter receives the activity, the results and this fragment.
     */
    public void setRecyclerView() {

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity());
        rvDirectoryDetail.setLayoutManager(linearLayoutManager);
        directoryDetailAdapter = new DirectoryDetailAdapter(getActivity(), directoryDetailList,this);
        rvDirectoryDetail.setAdapter(directoryDetailAdapter);
    }

    /**
     * Plays the bottom_up animation on the form while making it visible; only init calls it.
     */
    private void animateLayout() {
        Animation slide_down= AnimationUtils. loadAnimation(getActivity(),R.anim.bottom_up);
        layoutdirectory.startAnimation(slide_down);
        layoutdirectory.setVisibility(View.VISIBLE);
    }


    /**
     * Wires each form field to its picker. Country, profession, batch and blood group open a
     * dialog over lists already in memory. State and city first fetch their list from the server
     * and open the dialog from the response.
     */
    private void onClicks(){
        etcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stateCode is -1 both before any state is chosen and after a country change, so a
                // new country needs a new state before a city list can load.
                if(stateCode<0){
                    Toast.makeText(context,"Please select State first",Toast.LENGTH_SHORT).show();
                }else {
                    getCityList();
                }
            }
        });
        etcountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialogWithCountryList("Select a Country");
            }
        });

        etstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // countryCode stays -1 until a country is chosen, so states are never requested
                // for an unset country.
                if(countryCode<0){
                    Toast.makeText(context,"Please select Country first",Toast.LENGTH_SHORT).show();

                }else {
                    getStateList();
                }

            }
        });

        etprofession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The profession, batch and blood group lists are filled only by the chain that a
                // city load starts. Before one has succeeded, these three dialogs show empty
                // lists.
                showAlertDialogWithProfessionList("Select a Profession");
            }
        });

        etbatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialogWithBatchList("Select a Batch");

            }
        });

        etbloodgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlertDialogWithBloodGroupList("Select a Blood Group");

            }
        });

        btnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search request itself is sent from animateDetailLayout, after the panels
                // swap.
                animateDetailLayout();
            }
        });

    }

    /**
     * Clears earlier results before the new request so they are not shown while it runs. The size
     * check also guards the adapter: the list is non-empty only after a successful search, and by
     * then setRecyclerView has created directoryDetailAdapter.
     */
    private void animateDetailLayout() {
        if(directoryDetailList.size()>0){
            directoryDetailList.clear();
            directoryDetailAdapter.notifyDataSetChanged();
        }
        Animation slide_down= AnimationUtils. loadAnimation(getActivity(),R.anim.bottom_up);
        layoutdirectory.setVisibility(View.GONE);
        lldetaildirectory.startAnimation(slide_down);
        lldetaildirectory.setVisibility(View.VISIBLE);
        searchdata();
        // Switches the toolbar title to the detail title; onBackPressed restores the directory
        // title.
        MainActivity.getInstance().tvstatusbartitle .setText(getActivity().getResources().getString(R.string.directorydetail));
    }



    /**
     * Builds a fresh picker in the shared dialog field. With setCancelable(false), the back key
     * and outside taps do not close it, so it ends only through Cancel or a choice. The search box
     * refilters the batch list after every edit.
     */
    private void showAlertDialogWithBatchList(String title_name) {
        countrySearchDialog = new Dialog(getActivity());
        countrySearchDialog.setContentView(R.layout.layout_countrylist);
        countrySearchDialog.setCancelable(false);

        EditText etSearch = countrySearchDialog.findViewById(R.id.etSearch);
        TextView title = countrySearchDialog.findViewById(R.id.tvheading);
        Button btnCancel = countrySearchDialog.findViewById(R.id.btncancel);
        rvItems = countrySearchDialog.findViewById(R.id.rvItems);

        title.setText(title_name);


        // The adapter must exist before any typing, because filterQueryBatch calls setFilter on
        // batchSearchListAdapter.
        setUpRecyclerViewBatch();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves batchCode and the field text unchanged.
                countrySearchDialog.cancel();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text goes to the filter as typed; only the descriptions are lowercased
                // there.
                String text = s.toString();
                filterQueryBatch(text);
            }
        });

        countrySearchDialog.show();
    }

    /**
     * Same dialog pattern as the batch picker, over bloodResponseList. Opening it overwrites the
     * shared dialog field, replacing the reference to any earlier picker.
     */
    private void showAlertDialogWithBloodGroupList(String title_name) {
        countrySearchDialog = new Dialog(getActivity());
        countrySearchDialog.setContentView(R.layout.layout_countrylist);
        countrySearchDialog.setCancelable(false);

        EditText etSearch = countrySearchDialog.findViewById(R.id.etSearch);
        TextView title = countrySearchDialog.findViewById(R.id.tvheading);
        Button btnCancel = countrySearchDialog.findViewById(R.id.btncancel);
        rvItems = countrySearchDialog.findViewById(R.id.rvItems);

        title.setText(title_name);
        // Creates bloodGSearchListAdapter, which filterQueryBloodGroup needs before the first
        // keystroke.
        setUpRecyclerViewBloodGroup();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countrySearchDialog.cancel();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                filterQueryBloodGroup(text);
            }
        });

        countrySearchDialog.show();
    }

    /**
     * Keeps each blood group whose lowercased description contains the text and hands the new list
     * to the adapter. An empty query matches every entry, so clearing the box restores the full
     * list.
     */
    public void filterQueryBloodGroup(String text) {
        ArrayList<BloodResponse> filteredList = new ArrayList<>();
        for (BloodResponse bloodResponse : bloodResponseList) {
            if (bloodResponse.getBloodGroupDesc().toLowerCase().contains(text)) {
                filteredList.add(bloodResponse);
            }
        }
        bloodGSearchListAdapter.setFilter(filteredList);
    }

    /**
     * Works like the blood group filter over batchResponseList. For example, typing "20" keeps
     * every batch whose description contains "20".
     */
    public void filterQueryBatch(String text) {
        ArrayList<BatchResponse> filteredList = new ArrayList<>();
        for (BatchResponse batchResponse : batchResponseList) {
            if (batchResponse.getBatchDesc().toLowerCase().contains(text)) {
                filteredList.add(batchResponse);
            }
        }
        batchSearchListAdapter.setFilter(filteredList);
    }

    /**
     * Rebuilds the adapter over the full batchResponseList each time the picker opens, so a filter
     * from an earlier dialog does not carry over.
     */
    private void setUpRecyclerViewBatch() {
        rvItems.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(getActivity());
        batchSearchListAdapter = new BatchSearchListAdapter(batchResponseList,this);
        rvItems.setLayoutManager(linearLayoutManagers);
        rvItems.setAdapter(batchSearchListAdapter);
    }

    /**
     * Rebuilds the blood group adapter over the full list at every opening, discarding any earlier
     * filter.
     */
    private void setUpRecyclerViewBloodGroup() {
        rvItems.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(getActivity());
        bloodGSearchListAdapter = new BloodGroupSearchListAdapter(bloodResponseList,this);
        rvItems.setLayoutManager(linearLayoutManagers);
        rvItems.setAdapter(bloodGSearchListAdapter);
    }

    /**
     * Profession picker with the same pattern; its list is filled only by the chain that follows a
     * city load.
     */
    private void showAlertDialogWithProfessionList(String title_name) {
        countrySearchDialog = new Dialog(getActivity());
        countrySearchDialog.setContentView(R.layout.layout_countrylist);
        countrySearchDialog.setCancelable(false);

        EditText etSearch = countrySearchDialog.findViewById(R.id.etSearch);
        TextView title = countrySearchDialog.findViewById(R.id.tvheading);
        Button btnCancel = countrySearchDialog.findViewById(R.id.btncancel);
        rvItems = countrySearchDialog.findViewById(R.id.rvItems);

        title.setText(title_name);
        setUpRecyclerViewProfession();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countrySearchDialog.cancel();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                filterQueryProfession(text);
            }
        });

        countrySearchDialog.show();
    }

    /**
     * Creates professionSearchListAdapter over the full list, the adapter filterQueryProfession
     * updates.
     */
    private void setUpRecyclerViewProfession() {
        rvItems.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(getActivity());
        professionSearchListAdapter = new ProfessionSearchListAdapter(professionResponseList,this);
        rvItems.setLayoutManager(linearLayoutManagers);
        rvItems.setAdapter(professionSearchListAdapter);
    }

    /**
     * Keeps each profession whose lowercased description contains the text; an empty query keeps
     * all of them.
     */
    public void filterQueryProfession(String text) {
        ArrayList<ProfessionResponse> filteredList = new ArrayList<>();
        for (ProfessionResponse professionResponse : professionResponseList) {
            if (professionResponse.getProfessionDesc().toLowerCase().contains(text)) {
                filteredList.add(professionResponse);
            }
        }
        professionSearchListAdapter.setFilter(filteredList);
    }

    /**
     * State picker. Only getStateList's success callback opens it, after stateResponseList has
     * been refilled for the chosen country.
     */
    private void showAlertDialogWithStateList(String title_name) {
        countrySearchDialog = new Dialog(getActivity());
        countrySearchDialog.setContentView(R.layout.layout_countrylist);
        countrySearchDialog.setCancelable(false);

        EditText etSearch = countrySearchDialog.findViewById(R.id.etSearch);
        TextView title = countrySearchDialog.findViewById(R.id.tvheading);
        Button btnCancel = countrySearchDialog.findViewById(R.id.btncancel);
        rvItems = countrySearchDialog.findViewById(R.id.rvItems);

        title.setText(title_name);
        setUpRecyclerViewState();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countrySearchDialog.cancel();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                filterQueryState(text);
            }
        });

        countrySearchDialog.show();
    }

    /**
     * Country picker over the list that init loads once. If that load failed or returned a false
     * status, the list and this dialog stay empty until the view is created again.
     */
    private void showAlertDialogWithCountryList(String title_name) {
        countrySearchDialog = new Dialog(getActivity());
        countrySearchDialog.setContentView(R.layout.layout_countrylist);
        countrySearchDialog.setCancelable(false);

        EditText etSearch = countrySearchDialog.findViewById(R.id.etSearch);
        TextView title = countrySearchDialog.findViewById(R.id.tvheading);
        Button btnCancel = countrySearchDialog.findViewById(R.id.btncancel);
        rvItems = countrySearchDialog.findViewById(R.id.rvItems);

        title.setText(title_name);
        setUpRecyclerViewCountry();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countrySearchDialog.cancel();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                filterQueryCountry(text);
            }
        });

        countrySearchDialog.show();
    }

    /**
     * getCityList's success callback opens it right after starting the profession chain, so the
     * dialog appears while those loads may still be running.
     */
    private void showAlertDialogWithCityList(String title_name) {
        countrySearchDialog = new Dialog(getActivity());
        countrySearchDialog.setContentView(R.layout.layout_countrylist);
        countrySearchDialog.setCancelable(false);

        EditText etSearch = countrySearchDialog.findViewById(R.id.etSearch);
        TextView title = countrySearchDialog.findViewById(R.id.tvheading);
        Button btnCancel = countrySearchDialog.findViewById(R.id.btncancel);
        rvItems = countrySearchDialog.findViewById(R.id.rvItems);

        title.setText(title_name);
        setUpRecyclerViewCity();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countrySearchDialog.cancel();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                filterQueryCity(text);
            }
        });

        countrySearchDialog.show();
    }

    /**
     * Builds the city adapter over the whole cityResponseList for the state last loaded.
     */
    private void setUpRecyclerViewCity() {
        rvItems.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(getActivity());
        citySearchListAdapter = new CitySearchListAdapter(cityResponseList,this);
        rvItems.setLayoutManager(linearLayoutManagers);
        rvItems.setAdapter(citySearchListAdapter);
    }

    /**
     * Builds the country adapter over the whole countryResponseList.
     */
    private void setUpRecyclerViewCountry() {
        rvItems.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(getActivity());
        countrySearchListAdapter = new CountrySearchListAdapter(countryResponseList,this);
        rvItems.setLayoutManager(linearLayoutManagers);
        rvItems.setAdapter(countrySearchListAdapter);
    }

    /**
     * Builds the state adapter over the whole stateResponseList for the chosen country.
     */
    private void setUpRecyclerViewState() {
        rvItems.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(getActivity());
        stateSearchListAdapter = new StateSearchListAdapter(stateResponseList,this);
        rvItems.setLayoutManager(linearLayoutManagers);
        rvItems.setAdapter(stateSearchListAdapter);
    }

    /**
     * Keeps each state whose lowercased description contains the text; an empty query restores the
     * full list.
     */
    public void filterQueryState(String text) {
        ArrayList<StateResponse> filteredList = new ArrayList<>();
        for (StateResponse stateResponse : stateResponseList) {
            if (stateResponse.getStateDesc().toLowerCase().contains(text)) {
                filteredList.add(stateResponse);
            }
        }
        stateSearchListAdapter.setFilter(filteredList);
    }

    /**
     * Same filtering over cityResponseList; for example, "pur" keeps every city whose description
     * contains it.
     */
    public void filterQueryCity(String text) {
        ArrayList<CityResponse> filteredList = new ArrayList<>();
        for (CityResponse cityResponse : cityResponseList) {
            if (cityResponse.getCityDesc().toLowerCase().contains(text)) {
                filteredList.add(cityResponse);
            }
        }
        citySearchListAdapter.setFilter(filteredList);
    }

    /**
     * Same filtering over countryResponseList; for example, "ind" keeps "India".
     */
    public void filterQueryCountry(String text) {
        ArrayList<CountryResponse> filteredList = new ArrayList<>();
        for (CountryResponse countryResponse : countryResponseList) {
            if (countryResponse.getCountryDesc().toLowerCase().contains(text)) {
                filteredList.add(countryResponse);
            }
        }
        countrySearchListAdapter.setFilter(filteredList);
    }

    /**
     * Reads the title view through MainActivity's static instance, so that activity must be alive.
     * The title is reset to the directory string each time the view is created.
     */
    private void setToolbar() {
        MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.directory));

    }

    @Override
    public void onBackPressed() {
        if(lldetaildirectory.getVisibility()==View.VISIBLE) {
            layoutdirectory.setVisibility(View.VISIBLE);
            lldetaildirectory.setVisibility(View.GONE);
            MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.directory));

        }else {
            MainActivity.getInstance().tvstatusbartitle.setText("Sjoba");
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife binding made in init.
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void transferSelectedString(String selectedText,int code) {
        Log.d("SelectedTExt 11", String.valueOf(code));

        etcountry.setText(selectedText);
        countryCode = code;
        countrySearchDialog.dismiss();
        etstate.setText("");
        stateCode =-1;
        etcity.setText("");
        cityCode = -1;

    }

    @Override
    public void transferSelectedState(String selectedText,int stateCode) {
        etstate.setText(selectedText);
        this.stateCode = stateCode;
        countrySearchDialog.dismiss();
        etcity.setText("");
        cityCode = -1;
    }

    @Override
    public void transferSelectedCity(String selectedText,int code) {
        Log.d("SelectedTExt","cityyyyy"+selectedText);

        etcity.setText(selectedText);
        cityCode = code;
        countrySearchDialog.dismiss();
    }

    @Override
    public void transferSelectedProfession(String selectedText, int professionCode) {
        etprofession.setText(selectedText);
        this.professionCode = professionCode;
        countrySearchDialog.dismiss();
    }

    @Override
    public void transferSelectedBloodGroup(String selectedText, int bloodGroupCode) {
        etbloodgroup.setText(selectedText);
        this.bloodGroupCode = bloodGroupCode;
        countrySearchDialog.dismiss();
    }

    @Override
    public void transferSelectedBatch(String selectedText, int batchCode) {
        etbatch.setText(selectedText);
        this.batchCode = batchCode;
        countrySearchDialog.dismiss();
    }



    /**
     * Fetches states for countryCode, which the tap guard keeps non-negative. Each entry is copied
     * into a new StateResponse of description and code, then the picker opens. The progress dialog
     * closes on every outcome, and a false status opens no picker.
     */
    private void getStateList() {
        Singleton.getinstance().showProgressDialog("Fetching State List...", getActivity());
        RetrofitClient retrofitClientLogin = new RetrofitClient();
        Retrofit retrofit = retrofitClientLogin.retrofitTwo();

        WebAPiClientEndPoints api = retrofit.create(WebAPiClientEndPoints.class);
        Call<StateListResponse> stateListResponseCall = api.getStateList(countryCode);

        stateListResponseCall.enqueue(new Callback<StateListResponse>() {
            @Override
            public void onResponse(Call<StateListResponse> call, Response<StateListResponse> response) {
                if (response.body() != null) {
                    Singleton.getinstance().closeProgressDialog();
                    if (response.body().isStatus()) {
                        // Cleared first, so repeated taps do not pile up duplicate entries.
                        stateResponseList.clear();
                        for(int i=0;i<response.body().getStateList().size();i++){
                            stateResponseList.add(new StateResponse(response.body().getStateList().get(i).getStateDesc(),response.body().getStateList().get(i).getStateCode()));
                        }
                        showAlertDialogWithStateList("Select a State");
                    }
                } else {
                    Singleton.getinstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<StateListResponse> call, Throwable t) {
                Singleton.getinstance().closeProgressDialog();
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
            }
        });
    }

    private void getCityList() {
        // This progress dialog is closed only further down the chain: in getBloodGroupList, or by
        // a null body, a false status or a failure in any step.
        Singleton.getinstance().showProgressDialog("Fetching Directory Details...", getActivity());
        RetrofitClient retrofitClientLogin = new RetrofitClient();
        Retrofit retrofit = retrofitClientLogin.retrofitTwo();

        WebAPiClientEndPoints api = retrofit.create(WebAPiClientEndPoints.class);
        // stateCode is non-negative here because the city tap checks it first.
        Call<CityListResponse> cityListResponseCall = api.getCityListWithStateCode(stateCode);

        cityListResponseCall.enqueue(new Callback<CityListResponse>() {
            @Override
            public void onResponse(Call<CityListResponse> call, Response<CityListResponse> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        cityResponseList.clear();

                        for(int i=0;i<response.body().getCityResponse().size();i++){
                            cityResponseList.add(new CityResponse(response.body().getCityResponse().get(i).getCityDesc(),response.body().getCityResponse().get(i).getCityCode()));
                        }
                        // Starts the profession, batch and blood group chain, where each link
                        // starts the next only on a true status. The city picker opens at once
                        // without waiting for the chain.
                        getProfessinList();
                        showAlertDialogWithCityList("Select a City");
                    } else {
                        Singleton.getinstance().closeProgressDialog();
                    }
                } else {
                    Singleton.getinstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CityListResponse> call, Throwable t) {
                Singleton.getinstance().closeProgressDialog();
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * The progress dialog closes on any reply or failure.
     */
    private void getCountryList() {
        Singleton.getinstance().showProgressDialog("Fetching Country List...", getActivity());
        RetrofitClient retrofitClientLogin = new RetrofitClient();
        Retrofit retrofit = retrofitClientLogin.retrofitTwo();

        WebAPiClientEndPoints api = retrofit.create(WebAPiClientEndPoints.class);
        // Takes no parameter, and only init calls it, so the full country list is fetched once per
        // created view.
        Call<CountryListResponse> countryListResponseCall = api.getCountryList();

        countryListResponseCall.enqueue(new Callback<CountryListResponse>() {
            @Override
            public void onResponse(Call<CountryListResponse> call, Response<CountryListResponse> response) {
                // A false status is handled like a null body: the list keeps its old contents,
                // which are empty on the first load.
                if (response.body() != null && response.body().isStatus()) {
                    Singleton.getinstance().closeProgressDialog();
                    countryResponseList.clear();
                    for(int i=0;i<response.body().getCountryResponses().size();i++){
                        countryResponseList.add(new CountryResponse(response.body().getCountryResponses().get(i).getCountryDesc(),response.body().getCountryResponses().get(i).getCountryCode()));
                    }
                } else {
                    Singleton.getinstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<CountryListResponse> call, Throwable t) {
                Singleton.getinstance().closeProgressDialog();
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
            }
        });
    }


    /**
     * Second link of the chain that getCityList starts. It opens no progress dialog of its own and
     * closes the one getCityList opened only when the chain stops here.
     */
    private void getProfessinList() {
        RetrofitClient retrofitClientLogin = new RetrofitClient();
        Retrofit retrofit = retrofitClientLogin.retrofitTwo();

        WebAPiClientEndPoints api = retrofit.create(WebAPiClientEndPoints.class);
        Call<ProfessionListResponse> professionListResponseCall = api.getProfessionList();

        professionListResponseCall.enqueue(new Callback<ProfessionListResponse>() {
            @Override
            public void onResponse(Call<ProfessionListResponse> call, Response<ProfessionListResponse> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        // Cleared before refilling, so each city load replaces the professions
                        // instead of appending them.
                        professionResponseList.clear();

                        for(int i=0;i<response.body().getProfessionL().size();i++){
                            professionResponseList.add(new ProfessionResponse(response.body().getProfessionL().get(i).getProfessionDesc(),response.body().getProfessionL().get(i).getProfessionCode()));
                        }
                        getBatchList();
                    } else {
                        Singleton.getinstance().closeProgressDialog();
                    }
                } else {
                    Singleton.getinstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<ProfessionListResponse> call, Throwable t) {
                Singleton.getinstance().closeProgressDialog();
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Third link. On a true status it refills batchResponseList and starts getBloodGroupList; any
     * other outcome closes the progress dialog and ends the chain.
     */
    private void getBatchList() {
        RetrofitClient retrofitClientLogin = new RetrofitClient();
        Retrofit retrofit = retrofitClientLogin.retrofitTwo();

        WebAPiClientEndPoints api = retrofit.create(WebAPiClientEndPoints.class);
        Call<BatchListResponse> batchListResponseCall = api.getBatchArrayList();

        batchListResponseCall.enqueue(new Callback<BatchListResponse>() {
            @Override
            public void onResponse(Call<BatchListResponse> call, Response<BatchListResponse> response) {
                if (response.body() != null) {
                    if (response.body().isStatus()) {
                        batchResponseList.clear();
                        for(int i=0;i<response.body().getBatchL().size();i++){
                            batchResponseList.add(new BatchResponse(response.body().getBatchL().get(i).getBatchDesc(),response.body().getBatchL().get(i).getBatchCode()));
                        }
                        getBloodGroupList();
                    } else {
                        Singleton.getinstance().closeProgressDialog();
                    }
                } else {
                    Singleton.getinstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<BatchListResponse> call, Throwable t) {
                Singleton.getinstance().closeProgressDialog();
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Last link. It closes the progress dialog for any non-null body, and on a true status it
     * refills the blood group list and fills default field text through setDataToTextFields.
     */
    private void getBloodGroupList() {
        RetrofitClient retrofitClientLogin = new RetrofitClient();
        Retrofit retrofit = retrofitClientLogin.retrofitTwo();

        WebAPiClientEndPoints api = retrofit.create(WebAPiClientEndPoints.class);
        Call<BloodGroupListResponse> bloodGroupListResponseCall = api.getBloodGroupList();

        bloodGroupListResponseCall.enqueue(new Callback<BloodGroupListResponse>() {
            @Override
            public void onResponse(Call<BloodGroupListResponse> call, Response<BloodGroupListResponse> response) {
                if (response.body() != null) {
                    Singleton.getinstance().closeProgressDialog();
                    if (response.body().isStatus()) {
                        bloodResponseList.clear();
                        for(int i=0;i<response.body().getBloodGroupL().size();i++){
                            bloodResponseList.add(new BloodResponse(response.body().getBloodGroupL().get(i).getBloodGroupDesc(),response.body().getBloodGroupL().get(i).getBloodGroupCode()));
                        }
                        setDataToTextFields();
                    }
                } else {
                    Singleton.getinstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<BloodGroupListResponse> call, Throwable t) {
                Singleton.getinstance().closeProgressDialog();
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * A field is filled only when its list is non-empty and nothing was picked in it, so an empty
     * response or a choice leaves the field's previous text in place.
     */
    private void setDataToTextFields() {
        // Only text is set here; professionCode, batchCode and bloodGroupCode stay 0, so the
        // search still sends 0 for each until the user picks one.
        if(professionResponseList.size()>0 && professionCode==0){
            etprofession.setText(professionResponseList.get(0).getProfessionDesc());
        }
        if(batchResponseList.size()>0 && batchCode==0){
            etbatch.setText(batchResponseList.get(0).getBatchDesc());
        }
        if(bloodResponseList.size()>0 && bloodGroupCode==0){
            etbloodgroup.setText(bloodResponseList.get(0).getBloodGroupDesc());
        }

    }

    /**
     * On Android 6.0 and later, CALL_PHONE is a runtime permission and is checked here; earlier
     * versions grant it at install, so true is returned at once. When the permission is missing, a
     * request with code 1 is made and false is returned; onRequestPermissionsResult then dials if
     * the user grants it. A true result places no call in this method.
     */
    public boolean isPermissionGranted(String phone) {
        // Stored before the check, so it is already set whenever the permission result arrives.
        phonenumber = phone;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FragmentActivity activity = getActivity();
            // Throws at once if the fragment is no longer attached to an activity.
            Objects.requireNonNull(activity);
            if (activity.checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG","Permission is granted");
                return true;
            } else {

                Log.v("TAG","Permission is revoked");
                // Fragment.requestPermissions routes the answer to this fragment's
                // onRequestPermissionsResult; 1 is the code that method matches.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        }
        else {
            Log.v("TAG","Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!phonenumber.isEmpty()) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phonenumber));
                        startActivity(callIntent);
                    }
                }
            }
        }
    }

}
