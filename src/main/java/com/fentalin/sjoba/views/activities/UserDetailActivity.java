/*
 * Loads the member record for the phone number stored under "VERIFIEDPHONENUMBER", fills an
 * editable profile form, and sends the edited profile back to the server. Startup is one chain of
 * asynchronous calls: the member lookup leads to the country list whenever a body arrives, the
 * country list leads to the profession list, and the profession list leads to the blood group
 * list, each only on a true status. One progress dialog, opened by the member lookup, stays up
 * across that chain until a step ends it. State and city lists are fetched only when their field
 * is tapped, using the country and state codes held in fields. All five pickers share one Dialog
 * field and one RecyclerView field, and a pick comes back through the CountryResultListener
 * callbacks, which store the chosen code and clear the fields that depend on it.
 */
package com.fentalin.sjoba.views.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.api.RetrofitClient;
import com.fentalin.sjoba.api.WebAPiClientEndPoints;
import com.fentalin.sjoba.interfaces.CountryResultListener;
import com.fentalin.sjoba.model.BloodGroupListResponse;
import com.fentalin.sjoba.model.BloodResponse;
import com.fentalin.sjoba.model.CityListResponse;
import com.fentalin.sjoba.model.CityResponse;
import com.fentalin.sjoba.model.CountryListResponse;
import com.fentalin.sjoba.model.CountryResponse;
import com.fentalin.sjoba.model.MemberDetailResponse;
import com.fentalin.sjoba.model.ProfessionListResponse;
import com.fentalin.sjoba.model.ProfessionResponse;
import com.fentalin.sjoba.model.RegisterResponse;
import com.fentalin.sjoba.model.StateListResponse;
import com.fentalin.sjoba.model.StateResponse;
import com.fentalin.sjoba.model.UpdateModelResponse;
import com.fentalin.sjoba.views.adapter.BloodGroupSearchListAdapter;
import com.fentalin.sjoba.views.adapter.CitySearchListAdapter;
import com.fentalin.sjoba.views.adapter.CountrySearchListAdapter;
import com.fentalin.sjoba.views.adapter.ProfessionSearchListAdapter;
import com.fentalin.sjoba.views.adapter.StateSearchListAdapter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Acts as the listener for every picker adapter, which is why the transferSelected* callbacks
 * below receive all country, state, city, profession and blood group picks; the material date
 * picker callback is implemented but left empty.
 */
public class UserDetailActivity extends AppCompatActivity implements CountryResultListener, DatePickerDialog.OnDateSetListener {

    private EditText etmobilenumber;
    private EditText etaddress;
    private EditText etcity;
    private EditText etprofession;
    private EditText etdob;
    private EditText etemail;
    private EditText etbloodgroup;
    private Button btnsubmit;
    private RecyclerView rvItems;
    private List<CountryResponse> countryResponseList;
    private List<StateResponse> stateResponseList;
    private List<CityResponse> cityResponseList;
    private List<ProfessionResponse> professionResponseList;
    private List<BloodResponse> bloodResponseList;
    private CountrySearchListAdapter adapter;
    private StateSearchListAdapter stateSearchListAdapter;
    private CitySearchListAdapter citySearchListAdapter;
    private ProfessionSearchListAdapter professionSearchListAdapter;
    private BloodGroupSearchListAdapter bloodGSearchListAdapter;
    private EditText etcountry;
    private EditText etid;
    private EditText etstate;
    /**
     * Location and lookup codes sent by updateUserProfile. Country and state start at -1, which
     * the state and city click handlers treat as "not chosen yet" because they test for a value of
     * at least 0; city, profession and blood group start at 0.
     */
    private int cityCode = 0;
    private int stateCode = -1;
    private int countryCode = -1;
    private int professionCode = 0;
    private int bloodGroupCode = 0;
    /**
     * Set only by setDataToEditTexts, so it stays null when the member lookup returns no true
     * status; the text setters then fall back to the first list entry, and updateUserProfile
     * refuses to send.
     */
    private MemberDetailResponse memberDetailResponse;
    /**
     * Holds whichever picker dialog was opened last, because each showAlertDialogWith* call
     * replaces it; the transferSelected* callbacks dismiss the dialog through this field.
     */
    private Dialog countrySearchDialog;
    private DatePickerDialog.OnDateSetListener mDateSetListener;
    /**
     * Keeps the last date picked or parsed, so a later tap on an empty or unparseable date field
     * opens the picker on that date instead of today.
     */
    final Calendar myCalendar = Calendar.getInstance();
    SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
    private Date date;
    private LinearLayout llmainlayout;
    private android.app.DatePickerDialog issueDatedialog;
    private String issueDate = "";
    /**
     * Copied from the launching Intent; only the value "Phone", compared without regard to case,
     * makes a successful update go on to registerUser.
     */
    private String comingF = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        init();
        onClicks();
    }

    private void init(){
        countryResponseList = new ArrayList<>();
        stateResponseList = new ArrayList<>();
        cityResponseList = new ArrayList<>();
        professionResponseList = new ArrayList<>();
        bloodResponseList = new ArrayList<>();
        etmobilenumber = findViewById(R.id.etmobilenumber);
        llmainlayout = findViewById(R.id.llmainlayout);
        btnsubmit = findViewById(R.id.btnsubmit);
        etid = findViewById(R.id.etid);
        etaddress = findViewById(R.id.etaddress);
        etcity = findViewById(R.id.etcity);
        etprofession = findViewById(R.id.etprofession);
        etdob = findViewById(R.id.etdob);
        etemail = findViewById(R.id.etemail);
        etbloodgroup = findViewById(R.id.etbloodgroup);
        etcountry = findViewById(R.id.etcountry);
        etstate = findViewById(R.id.etstate);
        // Reads the extras of the launching Intent, so this screen expects to be started with a
        // "ComingFrom" extra.
        comingF = getIntent().getExtras().getString("ComingFrom");
        // Starts the startup chain. Every later list fill and the final closing of the progress
        // dialog depend on this call.
        getMemberDetailAPi(Singleton.getinstance().getValue(UserDetailActivity.this,"VERIFIEDPHONENUMBER"));
    }

    private void onClicks(){
        // The date field opens the platform date picker, not the material one used by
        // showCalender, and its own listener writes the result back.
        etdob.setOnClickListener(view -> {
            android.app.DatePickerDialog.OnDateSetListener date = new android.app.DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    myCalendar.set(Calendar.YEAR, year);
                    myCalendar.set(Calendar.MONTH, monthOfYear);
                    myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String myFormat = "dd MMM yyyy";
                    // Formats with Locale.US so the English month abbreviation written here is the
                    // one convertInputDateToShowFormat can parse when the field is tapped again.
                    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                    issueDate = sdf.format(myCalendar.getTime());
                    etdob.setText(issueDate);
                }
            };

            // Turns "dd MMM yyyy" into numeric "dd MM yyyy". An empty or unparseable field yields
            // "", which picks the else branch.
            String convertedDate = convertInputDateToShowFormat(etdob.getText().toString().trim());
            if(!convertedDate.isEmpty()){
                // open the picker on the date already entered
                issueDate = etdob.getText().toString().trim();
                // Splits the numeric form. For "05 Mar 2020", the converted "05 03 2020" gives day
                // 5, month 3 and year 2020. Calendar months count from 0, so the picker gets month
                // 2.
                String[] issDate = convertedDate.split(" ");
                int day = Integer.parseInt(issDate[0].toString());
                int month = Integer.parseInt(issDate[1].toString());
                int year = Integer.parseInt(issDate[2].toString());
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, month-1);
                myCalendar.set(Calendar.DAY_OF_MONTH, day);
                issueDatedialog = new android.app.DatePickerDialog(this, date, year, month-1,
                        day);
                // Caps the picker at the current moment so a date of birth can't be set in the
                // future.
                issueDatedialog.getDatePicker().setMaxDate(new Date().getTime());
                issueDatedialog.show();
            }else{
                // Opens on whatever myCalendar holds: the current date on the first tap, otherwise
                // the last date picked.
                issueDatedialog = new android.app.DatePickerDialog(this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                issueDatedialog.getDatePicker().setMaxDate(new Date().getTime());
                issueDatedialog.show();
            }
        });

        etcountry.setOnClickListener(view -> showAlertDialogWithCountryList("Select a Country"));

        // The state list is requested with countryCode, so a country must have come from the
        // member record or a pick first.
        etstate.setOnClickListener(view -> {
            if(countryCode >= 0)
                getStateList();
            else
                Toast.makeText(this,"Please select Country first",Toast.LENGTH_SHORT).show();
        });

        // City needs a state code of at least 0. A country pick resets the state code to -1, so a
        // new state must be chosen before cities can load again.
        etcity.setOnClickListener(view -> {
            if(stateCode >= 0)
                getCityList();
            else
                Toast.makeText(this,"Please select State first",Toast.LENGTH_SHORT).show();
        });

        etprofession.setOnClickListener(view -> showAlertDialogWithProfessionList("Select a Profession"));

        etbloodgroup.setOnClickListener(v -> showAlertDialogWithBloodGroupList("Select a Blood Group"));

        btnsubmit.setOnClickListener(v -> {
            // Checks the fields in form order and stops at the first empty one, so only one alert
            // shows per tap. Blood group and mobile number are not checked.
            if(etaddress.getText().toString().trim().isEmpty()){
                Singleton.getinstance().showAlertDialog(UserDetailActivity.this, "Address is required.");
            }else if(etcountry.getText().toString().trim().isEmpty()) {
                Singleton.getinstance().showAlertDialog(UserDetailActivity.this, "Country is required.");
            }else if(etstate.getText().toString().trim().isEmpty()) {
                Singleton.getinstance().showAlertDialog(UserDetailActivity.this, "State is required.");
            }else if(etcity.getText().toString().trim().isEmpty()){
                Singleton.getinstance().showAlertDialog(UserDetailActivity.this, "City is required.");
            }else if(etprofession.getText().toString().trim().isEmpty()){
                Singleton.getinstance().showAlertDialog(UserDetailActivity.this, "Profession is required.");
            }else if(etdob.getText().toString().trim().isEmpty()){
                Singleton.getinstance().showAlertDialog(UserDetailActivity.this, "Date Of Birth is required.");
            }else if(etemail.getText().toString().trim().isEmpty()){
                Singleton.getinstance().showAlertDialog(UserDetailActivity.this, "Email is required.");
            }else{
                // Stores the location and address text through Singleton before the update call,
                // whether or not the update later succeeds.
                Singleton.getinstance().saveValue(UserDetailActivity.this,"city",etcity.getText().toString().trim());
                Singleton.getinstance().saveValue(UserDetailActivity.this,"state",etstate.getText().toString().trim());
                Singleton.getinstance().saveValue(UserDetailActivity.this,"country",etcountry.getText().toString().trim());
                Singleton.getinstance().saveValue(UserDetailActivity.this,"address",etaddress.getText().toString().trim());
                updateUserProfile();
            }
        });
    }

    /**
     * Called only after a successful profile update when comingF is "Phone". It sends the member
     * code as ID, along with the email, the name, the device's ANDROID_ID and the token held by
     * Singleton.
     */
    private void registerUser(String mobileNumber, String ID, String Email, String name){
        Log.d("MobileNumber:", "GOing : " + mobileNumber);
        RetrofitClient retrofitClient = new RetrofitClient();
        // Uses the client from retrofit(), while every other call in this class uses
        // retrofitTwo().
        Retrofit retrofit = retrofitClient.retrofit();
        WebAPiClientEndPoints getApis = retrofit.create(WebAPiClientEndPoints.class);
        String token = Singleton.getinstance().getToken(UserDetailActivity.this);
        String deviceID = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Call<RegisterResponse> call = getApis.register(mobileNumber, token, deviceID,
                ID, "1", "",Email, name);
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                // The progress dialog left open by updateUserProfile is closed on any body, in
                // both branches.
                if(response.body() != null){
                    Singleton.getinstance().closeProgressDialog();
                    // Here status is a string and is compared with "true" without regard to case.
                    // On success the returned user id is stored, and MainActivity opens with
                    // FLAG_ACTIVITY_CLEAR_TOP before this screen finishes.
                    if(response.body().getStatus().equalsIgnoreCase("true")){
                        Singleton.getinstance().saveValue(UserDetailActivity.this, "userid", String.valueOf(response.body().getUserId()));
                        Log.d("UserId>>>",String.valueOf(response.body().getUserId()));
                        Intent intent = new Intent(UserDetailActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }else{
                        // A refused registration shows the server's message and keeps the user on
                        // this screen.
                        Toast.makeText(UserDetailActivity.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Singleton.getinstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<RegisterResponse> call, Throwable t) {
                Singleton.getinstance().closeProgressDialog();
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Opens the material date picker library's dialog on today, with today as the latest allowed
     * date. The text it writes uses the unpadded day and the full month name. For example, day 5,
     * monthOfYear 2 and year 2020 go through getMonth(3) and become "5 March 2020" in an English
     * locale.
     */
    private void showCalender(){
        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        String date = dayOfMonth+" "+getMonth(monthOfYear+1)+" "+year;
                        etdob.setText(date);
                    }
                },
                now.get(Calendar.YEAR), // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Initial day selection
        );
        dpd.setMaxDate(now);
        dpd.show(getSupportFragmentManager(), "Datepickerdialog");
    }

    /**
     * Takes a 1-based month, so 1 gives the first month name of the default locale. A value below
     * 1 throws ArrayIndexOutOfBoundsException.
     */
    public String getMonth(int month) {
        return new DateFormatSymbols().getMonths()[month-1];
    }

    /**
     * Opens the progress dialog that the whole startup chain shares, and closes it only on failure
     * or an empty body.
     */
    private void getMemberDetailAPi(String mobileNumber) {
        Singleton.getinstance().showProgressDialog("Fetching Member Details...", this);
        RetrofitClient retrofitClient = new RetrofitClient();
        Retrofit retrofit = retrofitClient.retrofitTwo();
        WebAPiClientEndPoints getApis = retrofit.create(WebAPiClientEndPoints.class);
        Call<MemberDetailResponse> call = getApis.getMemberDetail(mobileNumber);
        call.enqueue(new Callback<MemberDetailResponse>() {
            @Override
            public void onResponse(Call<MemberDetailResponse> call, Response<MemberDetailResponse> response) {
                if(response.body() != null){
                    // A false status skips filling the form but still loads the lists.
                    // memberDetailResponse then stays null, and the profession and blood group
                    // fields show the first list entry.
                    if(response.body().isStatus()){
                        Singleton.getinstance().saveValue(UserDetailActivity.this, "memcode", response.body().getMemCode());
                        Singleton.getinstance().saveValue(UserDetailActivity.this, "name", response.body().getMemberName());
                        Singleton.getinstance().saveValue(UserDetailActivity.this, "mememail", response.body().getEmail());
                        setDataToEditTexts(response.body());
                    }
                    getCountryList();
                }else {
                    Singleton.getinstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<MemberDetailResponse> call, Throwable t) {
                Singleton.getinstance().closeProgressDialog();
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Keeps the response for the later text setters and the update call. The state and city codes
     * are taken only when their names are non-empty, so a member with no state leaves stateCode at
     * -1 and blocks the city list. The country code is always taken.
     */
    private void setDataToEditTexts(MemberDetailResponse response){
        memberDetailResponse = response;
        etmobilenumber.setText(response.getMobileNo());
        etid.setText(response.getMemCode());
        etprofession.setText(response.getProfession());
        etdob.setText(response.getBirthDate());
        etemail.setText(response.getEmail());
        etaddress.setText(response.getAddress1());
        etcountry.setText(response.getCountryName());
        if(response.getStateName() != null && !response.getStateName().isEmpty()){
            etstate.setText(response.getStateName());
            stateCode = response.getStateCode();
        }
        if(response.getCityName() != null && !response.getCityName().isEmpty()) {
            etcity.setText(response.getCityName());
            cityCode = response.getCityCode();
        }
        countryCode = response.getCountryCode();
    }

    /**
     * A blood group code of 0 counts as "none". A nonzero code is stored and its description is
     * found by code. If no entry matches, the field keeps its text. With a null response or a 0
     * code the first entry's description is shown, but bloodGroupCode is left as it was.
     */
    private void setBloodGroupTextWithCode(MemberDetailResponse response){
        if(response != null && response.getBloodGroupCode() != 0){
            bloodGroupCode = response.getBloodGroupCode();
            // Scans every entry without stopping, so if codes repeat, the last matching entry's
            // description wins. For example, with codes [1, 3] and member code 3, the second entry
            // is shown.
            for(int i = 0; i < bloodResponseList.size(); i++){
                if(response.getBloodGroupCode() == bloodResponseList.get(i).getBloodGroupCode()){
                    etbloodgroup.setText(bloodResponseList.get(i).getBloodGroupDesc());
                }
            }
        }else if (bloodResponseList.size() > 0){
            etbloodgroup.setText(bloodResponseList.get(0).getBloodGroupDesc());
        }
    }

    /**
     * Same pattern as the blood group setter, applied to the city list and cityCode.
     */
    private void setCityTextWithCode(MemberDetailResponse response){
        if(response != null && response.getCityCode() != 0){
            cityCode = response.getCityCode();
            for(int i = 0; i < cityResponseList.size(); i++){
                if(response.getCityCode() == cityResponseList.get(i).getCityCode()){
                    etcity.setText(cityResponseList.get(i).getCityDesc());
                }
            }
        }else if (cityResponseList.size() > 0){
            etcity.setText(cityResponseList.get(0).getCityDesc());
        }
    }

    /**
     * Same pattern for profession. It runs after the profession list is filled, which overwrites
     * the name set in setDataToEditTexts with the list's description for the same code.
     */
    private void setProfessionTextWithCode(MemberDetailResponse response){
        if(response != null && response.getProfessionCode() != 0){
            professionCode = response.getProfessionCode();
            for(int i = 0; i < professionResponseList.size(); i++){
                if(response.getProfessionCode() == professionResponseList.get(i).getProfessionCode()){
                    etprofession.setText(professionResponseList.get(i).getProfessionDesc());
                }
            }
        }else if (professionResponseList.size() > 0){
            etprofession.setText(professionResponseList.get(0).getProfessionDesc());
        }
    }

    /**
     * Same lookup for states, except that it never stores the code; stateCode changes only in
     * setDataToEditTexts and transferSelectedState.
     */
    private void setStateTextWithCode(MemberDetailResponse response){
        if(response != null && response.getStateCode() != 0){
            for(int i = 0; i < stateResponseList.size(); i++){
                if(response.getStateCode() == stateResponseList.get(i).getStateCode()){
                    etstate.setText(stateResponseList.get(i).getStateDesc());
                }
            }
        }else if (stateResponseList.size() > 0){
            etstate.setText(stateResponseList.get(0).getStateDesc());
        }
    }

    private void getCountryList() {
        RetrofitClient retrofitClient = new RetrofitClient();
        Retrofit retrofit = retrofitClient.retrofitTwo();
        WebAPiClientEndPoints getApis = retrofit.create(WebAPiClientEndPoints.class);
        Call<CountryListResponse> call = getApis.getCountryList();
        call.enqueue(new Callback<CountryListResponse>() {
            @Override
            public void onResponse(Call<CountryListResponse> call, Response<CountryListResponse> response) {
                // Both a false status and a missing body close the progress dialog and end the
                // chain, leaving the profession and blood group lists empty.
                if(response.body() != null){
                    if(response.body().isStatus()){
                        // Rebuilds the list in place rather than replacing it, so an adapter built
                        // over this list sees the new entries; each entry is a new object holding
                        // only the description and the code.
                        countryResponseList.clear();
                        for(int i = 0; i < response.body().getCountryResponses().size(); i++){
                            countryResponseList.add(new CountryResponse(response.body().getCountryResponses().get(i).getCountryDesc(),
                                    response.body().getCountryResponses().get(i).getCountryCode()));
                        }
                        // Moves on to professions while the progress dialog stays open.
                        getProfessinList();
                    }else {
                        Singleton.getinstance().closeProgressDialog();
                    }
                }else {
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
     * Fetched on every tap, so the list always matches the current countryCode. The dialog closes
     * as soon as a body arrives, before the status is checked.
     */
    private void getStateList(){
        Singleton.getinstance().showProgressDialog("Fetching State List...", this);
        RetrofitClient retrofitClient = new RetrofitClient();
        Retrofit retrofit = retrofitClient.retrofitTwo();
        WebAPiClientEndPoints getApis = retrofit.create(WebAPiClientEndPoints.class);
        Call<StateListResponse> call = getApis.getStateList(countryCode);
        call.enqueue(new Callback<StateListResponse>() {
            @Override
            public void onResponse(Call<StateListResponse> call, Response<StateListResponse> response) {
                if(response.body() != null){
                    Singleton.getinstance().closeProgressDialog();
                    // With a false status the dialog is already closed and no picker opens, so the
                    // tap appears to do nothing.
                    if(response.body().isStatus()){
                        stateResponseList.clear();
                        for(int i = 0; i < response.body().getStateList().size(); i++){
                            stateResponseList.add(new StateResponse(response.body().getStateList().get(i).getStateDesc(),
                                    response.body().getStateList().get(i).getStateCode()));
                        }
                        showAlertDialogWithStateList("Select a State");
                    }
                }else {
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

    /**
     * Same on-demand pattern as the state list, keyed by stateCode.
     */
    private void getCityList(){
        Singleton.getinstance().showProgressDialog("Fetching City List...", this);
        RetrofitClient retrofitClient = new RetrofitClient();
        Retrofit retrofit = retrofitClient.retrofitTwo();
        WebAPiClientEndPoints getApis = retrofit.create(WebAPiClientEndPoints.class);
        Call<CityListResponse> call = getApis.getCityListWithStateCode(stateCode);
        call.enqueue(new Callback<CityListResponse>() {
            @Override
            public void onResponse(Call<CityListResponse> call, Response<CityListResponse> response) {
                if(response.body() != null){
                    Singleton.getinstance().closeProgressDialog();
                    if(response.body().isStatus()){
                        cityResponseList.clear();
                        for(int i = 0; i < response.body().getCityResponse().size(); i++){
                            cityResponseList.add(new CityResponse(response.body().getCityResponse().get(i).getCityDesc(),
                                    response.body().getCityResponse().get(i).getCityCode()));
                        }
                        showAlertDialogWithCityList("Select a City");
                    }
                }else {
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
     * The third step of the startup chain; a false status or a missing body closes the progress
     * dialog there.
     */
    private void getProfessinList() {
        RetrofitClient retrofitClient = new RetrofitClient();
        Retrofit retrofit = retrofitClient.retrofitTwo();
        WebAPiClientEndPoints getApis = retrofit.create(WebAPiClientEndPoints.class);
        Call<ProfessionListResponse> call = getApis.getProfessionList();
        call.enqueue(new Callback<ProfessionListResponse>() {
            @Override
            public void onResponse(Call<ProfessionListResponse> call, Response<ProfessionListResponse> response) {
                if(response.body() != null){
                    if(response.body().isStatus()){
                        professionResponseList.clear();
                        for(int i = 0; i < response.body().getProfessionL().size(); i++){
                            professionResponseList.add(new ProfessionResponse(response.body().getProfessionL().get(i).getProfessionDesc(),
                                    response.body().getProfessionL().get(i).getProfessionCode()));
                        }
                        // Starts the blood group request before writing the profession text. The
                        // text setter runs at once, while the blood group call completes later on
                        // its own callback.
                        getBloodGroupList();
                        setProfessionTextWithCode(memberDetailResponse);
                    }else {
                        Singleton.getinstance().closeProgressDialog();
                    }
                }else {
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
     * The last startup step. It closes the progress dialog on any body, so from here the form is
     * interactive.
     */
    private void getBloodGroupList(){
        RetrofitClient retrofitClient = new RetrofitClient();
        Retrofit retrofit = retrofitClient.retrofitTwo();
        WebAPiClientEndPoints getApis = retrofit.create(WebAPiClientEndPoints.class);
        Call<BloodGroupListResponse> call = getApis.getBloodGroupList();
        call.enqueue(new Callback<BloodGroupListResponse>() {
            @Override
            public void onResponse(Call<BloodGroupListResponse> call, Response<BloodGroupListResponse> response) {
                if(response.body() != null){
                    Singleton.getinstance().closeProgressDialog();
                    if(response.body().isStatus()){
                        bloodResponseList.clear();
                        for(int i = 0; i < response.body().getBloodGroupL().size(); i++){
                            bloodResponseList.add(new BloodResponse(response.body().getBloodGroupL().get(i).getBloodGroupDesc(),
                                    response.body().getBloodGroupL().get(i).getBloodGroupCode()));
                        }
                        // Fills the blood group field only when the status is true; otherwise the
                        // field keeps whatever it held.
                        setBloodGroupTextWithCode(memberDetailResponse);
                    }
                }else {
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
     * Required by CountryResultListener. No batch picker exists on this screen, so the callback
     * does nothing.
     */
    @Override
    public void transferSelectedBatch(String batchName, int batchCode) {

    }

    /**
     * Builds a new Dialog on each tap and repoints the shared dialog and RecyclerView fields at
     * it. With cancelable off, back presses and outside taps are ignored, so only the cancel
     * button or a pick closes it.
     */
    private void showAlertDialogWithCountryList(String heading) {
        countrySearchDialog = new Dialog(this);
        countrySearchDialog.setContentView(R.layout.layout_countrylist);
        countrySearchDialog.setCancelable(false);
        EditText etSearch = countrySearchDialog.findViewById(R.id.etSearch);
        TextView tvheading = countrySearchDialog.findViewById(R.id.tvheading);
        Button btncancel = countrySearchDialog.findViewById(R.id.btncancel);
        rvItems = countrySearchDialog.findViewById(R.id.rvItems);
        tvheading.setText(heading);
        setUpRecyclerView();
        btncancel.setOnClickListener(view -> {
            countrySearchDialog.cancel();
        });

        // Filters on afterTextChanged with the whole box text each time, so deleting characters
        // widens the list again.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterQuery(editable.toString());
            }
        });
        countrySearchDialog.show();
    }

    /**
     * Same dialog as the country picker, backed by the state list and filtered by
     * filterQueryState.
     */
    private void showAlertDialogWithStateList(String heading) {
        countrySearchDialog = new Dialog(this);
        countrySearchDialog.setContentView(R.layout.layout_countrylist);
        countrySearchDialog.setCancelable(false);
        EditText etSearch = countrySearchDialog.findViewById(R.id.etSearch);
        TextView tvheading = countrySearchDialog.findViewById(R.id.tvheading);
        Button btncancel = countrySearchDialog.findViewById(R.id.btncancel);
        rvItems = countrySearchDialog.findViewById(R.id.rvItems);
        tvheading.setText(heading);
        setUpRecyclerViewState();
        btncancel.setOnClickListener(view -> {
            countrySearchDialog.cancel();
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterQueryState(editable.toString());
            }
        });
        countrySearchDialog.show();
    }

    /**
     * Same dialog as the country picker, backed by the city list just fetched.
     */
    private void showAlertDialogWithCityList(String heading) {
        countrySearchDialog = new Dialog(this);
        countrySearchDialog.setContentView(R.layout.layout_countrylist);
        countrySearchDialog.setCancelable(false);
        EditText etSearch = countrySearchDialog.findViewById(R.id.etSearch);
        TextView tvheading = countrySearchDialog.findViewById(R.id.tvheading);
        Button btncancel = countrySearchDialog.findViewById(R.id.btncancel);
        rvItems = countrySearchDialog.findViewById(R.id.rvItems);
        tvheading.setText(heading);
        setUpRecyclerViewCity();
        btncancel.setOnClickListener(view -> {
            countrySearchDialog.cancel();
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterQueryCity(editable.toString());
            }
        });
        countrySearchDialog.show();
    }

    /**
     * Same dialog, backed by the profession list loaded during startup.
     */
    private void showAlertDialogWithProfessionList(String heading) {
        countrySearchDialog = new Dialog(this);
        countrySearchDialog.setContentView(R.layout.layout_countrylist);
        countrySearchDialog.setCancelable(false);
        EditText etSearch = countrySearchDialog.findViewById(R.id.etSearch);
        TextView tvheading = countrySearchDialog.findViewById(R.id.tvheading);
        Button btncancel = countrySearchDialog.findViewById(R.id.btncancel);
        rvItems = countrySearchDialog.findViewById(R.id.rvItems);
        tvheading.setText(heading);
        setUpRecyclerViewProfession();
        btncancel.setOnClickListener(view -> {
            countrySearchDialog.cancel();
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterQueryProfession(editable.toString());
            }
        });
        countrySearchDialog.show();
    }

    /**
     * Same dialog, backed by the blood group list loaded during startup.
     */
    private void showAlertDialogWithBloodGroupList(String heading) {
        countrySearchDialog = new Dialog(this);
        countrySearchDialog.setContentView(R.layout.layout_countrylist);
        countrySearchDialog.setCancelable(false);
        EditText etSearch = countrySearchDialog.findViewById(R.id.etSearch);
        TextView tvheading = countrySearchDialog.findViewById(R.id.tvheading);
        Button btncancel = countrySearchDialog.findViewById(R.id.btncancel);
        rvItems = countrySearchDialog.findViewById(R.id.rvItems);
        tvheading.setText(heading);
        setUpRecyclerViewBloodGroup();
        btncancel.setOnClickListener(view -> {
            countrySearchDialog.cancel();
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                filterQueryBloodGroup(editable.toString());
            }
        });
        countrySearchDialog.show();
    }

    /**
     * Passes this activity to the adapter, which is how a tapped row reaches
     * transferSelectedString. The adapter is rebuilt on every open over the current
     * countryResponseList.
     */
    private void setUpRecyclerView(){
        rvItems.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        adapter = new CountrySearchListAdapter(countryResponseList,this);
        rvItems.setLayoutManager(layoutManager);
        rvItems.setAdapter(adapter);
    }

    private void setUpRecyclerViewState(){
        rvItems.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        stateSearchListAdapter = new StateSearchListAdapter(stateResponseList,this);
        rvItems.setLayoutManager(layoutManager);
        rvItems.setAdapter(stateSearchListAdapter);
    }

    private void setUpRecyclerViewCity(){
        rvItems.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        citySearchListAdapter = new CitySearchListAdapter(cityResponseList,this);
        rvItems.setLayoutManager(layoutManager);
        rvItems.setAdapter(citySearchListAdapter);
    }

    private void setUpRecyclerViewProfession(){
        rvItems.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        professionSearchListAdapter = new ProfessionSearchListAdapter(professionResponseList,this);
        rvItems.setLayoutManager(layoutManager);
        rvItems.setAdapter(professionSearchListAdapter);
    }

    private void setUpRecyclerViewBloodGroup(){
        rvItems.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        bloodGSearchListAdapter = new BloodGroupSearchListAdapter(bloodResponseList,this);
        rvItems.setLayoutManager(layoutManager);
        rvItems.setAdapter(bloodGSearchListAdapter);
    }

    /**
     * Keeps the entries whose description contains the query, ignoring case under the default
     * locale. For example, "ind" keeps both "India" and "Indonesia". It then hands the matches to
     * the adapter; countryResponseList itself is never changed, so a later query searches the full
     * list again.
     */
    public void filterQuery(String query){
        ArrayList<CountryResponse> filteredList = new ArrayList<>();
        for(CountryResponse viewModel : countryResponseList){
            if(viewModel.getCountryDesc().toLowerCase().contains(query.toLowerCase())){
                filteredList.add(viewModel);
            }
        }
        adapter.setFilter(filteredList);
    }

    /**
     * Same case-insensitive substring filter over the state list.
     */
    public void filterQueryState(String query){
        ArrayList<StateResponse> filteredList = new ArrayList<>();
        for(StateResponse viewModel : stateResponseList){
            if(viewModel.getStateDesc().toLowerCase().contains(query.toLowerCase())){
                filteredList.add(viewModel);
            }
        }
        stateSearchListAdapter.setFilter(filteredList);
    }

    /**
     * Same filter over the city list.
     */
    public void filterQueryCity(String query){
        ArrayList<CityResponse> filteredList = new ArrayList<>();
        for(CityResponse viewModel : cityResponseList){
            if(viewModel.getCityDesc().toLowerCase().contains(query.toLowerCase())){
                filteredList.add(viewModel);
            }
        }
        citySearchListAdapter.setFilter(filteredList);
    }

    /**
     * Same filter over the profession list.
     */
    public void filterQueryProfession(String query){
        ArrayList<ProfessionResponse> filteredList = new ArrayList<>();
        for(ProfessionResponse viewModel : professionResponseList){
            if(viewModel.getProfessionDesc().toLowerCase().contains(query.toLowerCase())){
                filteredList.add(viewModel);
            }
        }
        professionSearchListAdapter.setFilter(filteredList);
    }

    /**
     * Same filter over the blood group list.
     */
    public void filterQueryBloodGroup(String query){
        ArrayList<BloodResponse> filteredList = new ArrayList<>();
        for(BloodResponse viewModel : bloodResponseList){
            if(viewModel.getBloodGroupDesc().toLowerCase().contains(query.toLowerCase())){
                filteredList.add(viewModel);
            }
        }
        bloodGSearchListAdapter.setFilter(filteredList);
    }

    /**
     * A new country clears the state and city text and sets both codes to -1. The state and city
     * must then be picked again, and the submit checks on their text block the update until they
     * are.
     */
    @Override
    public void transferSelectedString(String selectedString, int countryCode) {
        this.countryCode = countryCode;
        etcountry.setText(selectedString);
        countrySearchDialog.dismiss();
        Singleton.getinstance().saveValue(UserDetailActivity.this,"country",selectedString);
        Log.d("3Feb", "transferSelectedString : " + selectedString);
        etstate.setText("");
        stateCode = -1;
        etcity.setText("");
        cityCode = -1;
    }

    @Override
    public void transferSelectedProfession(String selectedString, int professionCode) {
        etprofession.setText(selectedString);
        this.professionCode = professionCode;
        countrySearchDialog.dismiss();
    }

    /**
     * A new state clears only the city, so the country stays valid and the city must be picked
     * again from the new state's list.
     */
    @Override
    public void transferSelectedState(String selectedString, int stateCode) {
        this.stateCode = stateCode;
        etstate.setText(selectedString);
        Singleton.getinstance().saveValue(UserDetailActivity.this,"state",selectedString);
        Log.d("3Feb","transferSelectedState : "+ selectedString);
        etcity.setText("");
        cityCode = -1;
        countrySearchDialog.dismiss();
    }

    /**
     * Stores the code that updateUserProfile sends and saves the city name through Singleton right
     * away.
     */
    @Override
    public void transferSelectedCity(String selectedString, int cityCode) {
        etcity.setText(selectedString);
        this.cityCode = cityCode;
        Singleton.getinstance().saveValue(UserDetailActivity.this,"city",selectedString);
        countrySearchDialog.dismiss();
    }

    /**
     * Only the code and the text change; nothing is saved until the profile is submitted.
     */
    @Override
    public void transferSelectedBloodGroup(String selectedString, int bloodGroupCode) {
        etbloodgroup.setText(selectedString);
        this.bloodGroupCode = bloodGroupCode;
        countrySearchDialog.dismiss();
    }

    /**
     * Needs memberDetailResponse, which is set only when the member lookup returned a true status;
     * its act code keys the update, and without it nothing is sent. Country, state, city, profession and blood group go as codes,
     * and the country also goes as text. On success with comingF "Phone", the progress dialog
     * stays open into registerUser. Otherwise it closes, and the success alert leads to
     * MainActivity; a refused update only says so.
     */
    private void updateUserProfile() {
        // Checked before the progress dialog opens, so this early return leaves no dialog to
        // close.
        if (memberDetailResponse == null) {
            Singleton.getinstance().showAlertDialog(this, "Member details not found.");
            return;
        }
        Singleton.getinstance().showProgressDialog("Updating Member Details...", this);
        Log.d("3Feb","updateUserProfile : "+ etcountry.getText().toString().trim());
        Log.d("3Feb","cityCode : "+ String.valueOf(cityCode));
        RetrofitClient retrofitClient = new RetrofitClient();
        Retrofit retrofit = retrofitClient.retrofitTwo();
        WebAPiClientEndPoints getApis = retrofit.create(WebAPiClientEndPoints.class);
        // The act code from the member record identifies whom to update. Because a country or
        // state change clears the city text, the submit checks ensure cityCode was set by a fresh
        // pick whenever the location changed.
        Call<UpdateModelResponse> call = getApis.updateProfile(memberDetailResponse.getActCode(), etaddress.getText().toString().trim(),
                etcountry.getText().toString().trim(), countryCode, stateCode, cityCode,
                professionCode, etdob.getText().toString().trim(), etemail.getText().toString().trim(),bloodGroupCode);
        call.enqueue(new Callback<UpdateModelResponse>() {
            @Override
            public void onResponse(Call<UpdateModelResponse> call, Response<UpdateModelResponse> response) {
                if(response.body() != null){
                    if(response.body().isStatus()){
                        Log.d("MobileNumber:", "comingF "+ comingF);
                        // For "Phone" the dialog stays open and registerUser closes it. The phone
                        // number sent there is the value stored under "code" joined to the
                        // verified number.
                        if(comingF.equalsIgnoreCase("Phone")){
                            Log.d("MobileNumber:", "Ifffff ");
                            registerUser(Singleton.getinstance().getValue(UserDetailActivity.this, "code")+Singleton.getinstance().getValue(UserDetailActivity.this, "VERIFIEDPHONENUMBER"),
                                    memberDetailResponse.getMemCode(),
                                    etemail.getText().toString().trim(),
                                    memberDetailResponse.getMemberName());
                        }else{
                            Log.d("MobileNumber:", "Elseeeeee ");
                            Singleton.getinstance().closeProgressDialog();
                            // Uses this class's own alert, whose button moves on to MainActivity,
                            // not Singleton's alert.
                            showAlertDialog(UserDetailActivity.this, "Details updated successfully");
                        }
                    }else {
                        Singleton.getinstance().closeProgressDialog();
                        Singleton.getinstance().showAlertDialog(UserDetailActivity.this, "Details could not be updated.");
                    }
                }else {
                    // An empty body closes the dialog and shows nothing, so the user stays on the
                    // form.
                    Singleton.getinstance().closeProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<UpdateModelResponse> call, Throwable t) {
                Singleton.getinstance().closeProgressDialog();
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Not cancelable, so the button is the only way out. It dismisses the dialog, opens
     * MainActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen. Any exception while
     * building the dialog is caught and ignored, so no alert shows and no navigation happens.
     */
    private void showAlertDialog(Context context, String message) {
        try{
            Dialog alertDialog = new Dialog(context);
            alertDialog.setContentView(R.layout.layout_alertcommondialog);
            alertDialog.setCancelable(false);
            TextView title = alertDialog.findViewById(R.id.title);
            Button button = alertDialog.findViewById(R.id.btncancel);
            title.setText(message);
            button.setOnClickListener(view -> {
                alertDialog.dismiss();
                Intent intent = new Intent(UserDetailActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            });
            alertDialog.setCancelable(false);
            alertDialog.show();
        }catch (Exception e){}
    }

    /**
     * Required by the material DatePickerDialog interface. showCalender passes its own listener,
     * so nothing calls this one from this class.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Converts "dd MMM yyyy" to "dd MM yyyy", e.g. "05 Mar 2020" -> "05 03 2020". Month names are
     * parsed in English, as the date picker writes them. Null, empty or unparseable input gives "".
     */
    private String convertInputDateToShowFormat(String date){
        String formattedDate = "";
        if(date != null && !date.isEmpty()) {
            java.util.Date dt = null;
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.US);
            try {
                dt = sdf.parse(date);
                System.out.println(dt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Writes the month as a number, so the result no longer depends on the language of the
            // month name.
            SimpleDateFormat formatters = new SimpleDateFormat("dd MM yyyy");
            // A ParseException above leaves dt null, which keeps the result as "" instead of
            // throwing.
            if (dt != null) {
                formattedDate = formatters.format(dt);
            }
            Log.d("ConvertedDate>>>>", formattedDate.toString());
            Log.d("DateTime>>>After", formattedDate.toString());
        }
        return (formattedDate != null)?formattedDate:"";
    }

    /**
     * The reverse of convertInputDateToShowFormat: "05 03 2020" becomes "05" plus the short month
     * name plus "2020". Both parsing and formatting use the device's default locale, and null,
     * empty or unparseable input gives "".
     */
    private String convertDateToMonthString(String date){
        String formattedDate = "";
        if(date != null && !date.isEmpty()) {
            java.util.Date dt = null;
            SimpleDateFormat sdf = new SimpleDateFormat("dd MM yyyy");
            try {
                dt = sdf.parse(date);
                System.out.println(dt);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat formatters = new SimpleDateFormat("dd MMM yyyy");
            if (dt != null) {
                formattedDate = formatters.format(dt);
            }
            Log.d("ConvertedDate>>>>", formattedDate.toString());
            Log.d("DateTime>>>After", formattedDate.toString());
        }
        return (formattedDate != null)?formattedDate:"";
    }
}
