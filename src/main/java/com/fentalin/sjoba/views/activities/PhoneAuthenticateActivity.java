/*
 * Signs a user in by phone number. The number typed with the country picker goes to Firebase phone
 * verification, the SMS code is turned into a Firebase sign-in, and the carrier number is then
 * looked up on the member-detail endpoint. That lookup decides the next step: the detail screen,
 * registration with token and device id followed by the main screen, or a contact-admin dialog
 * that drafts an email. The phone and OTP layouts share the screen, and Singleton shows a progress
 * dialog before each async step and closes it when that step reports back.
 */
package com.fentalin.sjoba.views.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.api.RetrofitClient;
import com.fentalin.sjoba.api.WebAPiClientEndPoints;
import com.fentalin.sjoba.model.MemberDetailResponse;
import com.fentalin.sjoba.model.RegisterResponse;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Keeps the verification state between Firebase callbacks and button clicks: mVerificationId comes
 * from onCodeSent and is read by verifyVerificationCode.
 */
public class PhoneAuthenticateActivity extends AppCompatActivity {

    private EditText et_phone, otpET;
    private Button submitBtn;
    private TextView textotp;
    private CountryCodePicker countryCodePicker;
    private LinearLayout phoneLayout, otpLayout;
    private Button otpSubmitBtn, resendOtpBtn1;
    private FirebaseAuth mAuth;
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * fullNumberWithPlus is empty until the first submit fills it from the picker. The resend
     * button reuses it, so a resend always targets the last submitted number.
     */
    private String mVerificationId, fullNumberWithPlus = "", ccp_code;
    private ImageView ivbluetick;
    /**
     * Set only after a successful Firebase sign-in.
     */
    String authenticatedPhone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Opaque coloured status bar
        Window window = getWindow();
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
        // setStatusBarColor paint an opaque status bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlue));
        setContentView(R.layout.activity_phoneauthenticate);
        // The default FirebaseApp is initialised before FirebaseAuth.getInstance so that mAuth has
        // an app to bind to.
        FirebaseApp.initializeApp(this);
        mAuth = FirebaseAuth.getInstance();
        // init must run before onClicks, because the listeners are attached to view fields that
        // init fills from the layout.
        init();
        onClicks();
    }

    private void onClicks() {

        resendOtpBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a fresh code to the number stored by the last submit. The button is turned
                // on in onCodeAutoRetrievalTimeOut.
                Singleton.getinstance().showProgressDialog("Resending Otp...", PhoneAuthenticateActivity.this);
                sendVerificationCode(fullNumberWithPlus);
            }
        });
        otpSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Singleton.getinstance().hideKeyboard(PhoneAuthenticateActivity.this, otpSubmitBtn);
                // The input is trimmed, and anything shorter than 6 characters is rejected before
                // Firebase is called. For example, "12345" shows the alert, while "123456" goes on
                // to verification.
                String code = otpET.getText().toString().trim();
                String trimCode = code.trim();
                if (trimCode.length() < 6) {
                    alertDialog("Enter valid code");
                    return;
                }
                verifyVerificationCode(code);
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: empty input first, then picker validity of the full number,
                // and only then is an OTP sent.
                if (et_phone.getText().toString().trim().isEmpty()) {
                    alertDialog(getResources().getString(R.string.phonenoisreq));
                    ccp_code = countryCodePicker.getSelectedCountryCodeWithPlus();

                } else if (!countryCodePicker.isValidFullNumber()) {
                    alertDialog(getResources().getString(R.string.phonenumberisnotincorrectformat));
                } else {
                    authenticatePhoneNumber();
                }
            }
        });
    }

    //For Otp Layout Animation
    private void animateOtpLayout() {
        // Hides the phone form, slides the OTP form in with bottom_up, and builds the prompt from
        // two string resources with the full number between them.
        phoneLayout.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        otpLayout.startAnimation(animation);
        otpLayout.setVisibility(View.VISIBLE);
        textotp.setText(getResources().getString(R.string.textotpauth) + countryCodePicker.getFullNumberWithPlus() +
                getResources().getString(R.string.pleasenetertologin));
    }

    //For Slide up animation of Layout
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                view.getHeight(),
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /// For Otp
    private void authenticatePhoneNumber() {
        hideKeyboard(this, submitBtn);
        // The local copy is sent now, and the field copy is kept so the resend button can use it
        // later.
        String fullNumberWithPlus = countryCodePicker.getFullNumberWithPlus();
        this.fullNumberWithPlus = countryCodePicker.getFullNumberWithPlus();

        String code = countryCodePicker.getSelectedCountryCodeWithPlus();
        Log.i("MobileNumber:", "Code : "+code);
        // The selected dial code, such as "+91", is saved under the key "code" through Singleton.
        Singleton.getinstance().saveValue(PhoneAuthenticateActivity.this,"code",code);

        Singleton.getinstance().showProgressDialog("Sending Otp...", this);
        sendVerificationCode(fullNumberWithPlus);
    }

    //Sending Otp
    private void sendVerificationCode(String number) {
        // Firebase waits up to 60 s for automatic SMS retrieval on this activity, and reports
        // progress to mCallbacks.
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(number)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(mCallbacks)
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    public void hideKeyboard(Context ctx, View v) {
        // Any failure is swallowed, so a missing input service or window token never interrupts
        // the click that called this.
        try {
            InputMethodManager inputManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    //Initialization Layout
    private void init() {
        et_phone = findViewById(R.id.et_phone);
        countryCodePicker = findViewById(R.id.code_picker);
        // Linking et_phone to the picker is what lets getFullNumberWithPlus and isValidFullNumber
        // read the typed digits together with the chosen country code.
        countryCodePicker.registerCarrierNumberEditText(et_phone);

        textotp = findViewById(R.id.textotp);

        otpSubmitBtn = findViewById(R.id.otpSubmitBtn);
        otpLayout = findViewById(R.id.otpLayout);

        phoneLayout = findViewById(R.id.phoneLayout);
        phoneLayout.setVisibility(View.VISIBLE);

        resendOtpBtn1 = findViewById(R.id.resendOtpBtn1);
        submitBtn = findViewById(R.id.submitBtn);
        ivbluetick = findViewById(R.id.ivbluetick);
        otpET = findViewById(R.id.otpET);

        //bottom_up animation for layouts
        Animation animation = AnimationUtils.loadAnimation(PhoneAuthenticateActivity.this, R.anim.bottom_up);
        phoneLayout.startAnimation(animation);

        // The blue tick mirrors the picker's validity check while the user types.
        countryCodePicker.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                if (isValidNumber) {
                    ivbluetick.setVisibility(View.VISIBLE);
                } else {
                    ivbluetick.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Firebase drives the flow through these callbacks. onCodeSent stores the verification id and
     * shows the OTP form, instant or automatic verification either fills the code or signs in, and
     * failure ends with a toast.
     */
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks
            mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            String str = credential.getSmsCode();
            Log.d("3Feb", "onVerificationCompleted : " + str);
            Singleton.getinstance().closeProgressDialog();
            // When the SMS code is retrieved automatically, it is only written into the OTP field.
            // Sign-in still waits for the user to tap submit.
            if (str != null) {
                otpET.setText(str);
                Singleton.getinstance().closeProgressDialog();
            } else {
                // Verified instantly, with no code to enter: sign in with the credential itself.
                Singleton.getinstance().showProgressDialog("Authenticating Phone Number...", PhoneAuthenticateActivity.this);
                signInWithPhoneAuthCredential(credential);
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            Singleton.getinstance().closeProgressDialog();
            Toast.makeText(PhoneAuthenticateActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
            super.onCodeSent(verificationId, token);
            Singleton.getinstance().closeProgressDialog();
            // The id is needed by verifyVerificationCode to pair with the code the user types.
            mVerificationId = verificationId;
            mResendToken = token;
            phoneLayout.setVisibility(View.GONE);
            animateOtpLayout();
            Log.d("3Feb", "onCodeSent : ");
        }

        @Override
        public void onCodeAutoRetrievalTimeOut(String s) {
            super.onCodeAutoRetrievalTimeOut(s);
            // Resend becomes usable once the auto-retrieval window set in sendVerificationCode has
            // ended, and it is recoloured to show this.
            resendOtpBtn1.setEnabled(true);
            resendOtpBtn1.setTextColor(ContextCompat.getColor(
                    PhoneAuthenticateActivity.this,
                    R.color.colorBlue));
        }
    };

    //For verifying entered otp
    private void verifyVerificationCode(String code) {
        // The credential combines the stored verification id with the typed code, and Firebase
        // checks the pair when signing in.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
        Singleton.getinstance().showProgressDialog("Authenticating Phone Number...", this);
        signInWithPhoneAuthCredential(credential);
    }

    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // On success the number is stored and the member lookup starts. On failure
                        // the dialog is closed and a snackbar explains why.
                        if (task.isSuccessful()) {

                            String fullNumberWithPlus = countryCodePicker.getFullNumberWithPlus();
                            authenticatedPhone = fullNumberWithPlus + et_phone.getText().toString().trim();

                            Singleton.getinstance().getToken(PhoneAuthenticateActivity.this);
                            Log.i("TAG", "onComplete: "+Settings.Secure.getString(PhoneAuthenticateActivity.this.getContentResolver(),
                                    Settings.Secure.ANDROID_ID));

                            // Only the carrier digits from et_phone, without the dial code, are
                            // saved under both keys and sent to the member lookup.
                            Singleton.getinstance().saveValue(PhoneAuthenticateActivity.this, "PHONENUMBER", et_phone.getText().toString().trim());
                            Singleton.getinstance().saveValue(PhoneAuthenticateActivity.this, "VERIFIEDPHONENUMBER", et_phone.getText().toString().trim());
                            Log.d("MobileNumber:", "Verified Number:" + et_phone.getText().toString().trim());
                            getMemberDetailAPi(et_phone.getText().toString().trim());
                        } else {
                            Singleton.getinstance().closeProgressDialog();
                            String message = "Somthing is wrong, we will fix it soon...";
                            // Only an invalid-credentials error gets the specific "Invalid code"
                            // text; every other failure shows the generic message.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                message = "Invalid code entered...";
                            }
                            Snackbar snackbar = Snackbar.make(phoneLayout, message, Snackbar.LENGTH_LONG);
                            // The Dismiss action has an empty handler, because tapping a Snackbar
                            // action already dismisses it.
                            snackbar.setAction("Dismiss", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackbar.show();

                        }
                    }
                });
    }

    /**
     * The lookup uses the retrofitTwo client, while registerUser uses retrofit().
     */
    private void getMemberDetailAPi(String mobileNo) {
        Singleton.getinstance().showProgressDialog("Fetching Members Detail...", this);
        RetrofitClient retrofitClient = new RetrofitClient();
        Retrofit retrofit = retrofitClient.retrofitTwo();
        WebAPiClientEndPoints client = retrofit.create(WebAPiClientEndPoints.class);
        Call<MemberDetailResponse> call = client.getMemberDetail(mobileNo);
        call.enqueue(new Callback<MemberDetailResponse>() {
            @Override
            public void onResponse(Call<MemberDetailResponse> call, Response<MemberDetailResponse> response) {
                // A null body closes the dialog and leaves the user on the OTP screen with no
                // message.
                if (response.body() != null) {
                    Singleton.getinstance().closeProgressDialog();
                    // The outcome depends on two fields. When status is true and promptForUpdate
                    // is 1, the user goes to the detail screen. Any other promptForUpdate value
                    // saves the member fields and registers. When status is false, the
                    // contact-admin dialog opens.
                    if (response.body().isStatus()) {
                        Log.d("Data>>>", String.valueOf(response.body().getPromptForUpdate()));
                        if (response.body().getPromptForUpdate()==1){
                            sendUserToUserDetailScreen();
                        }else {
                            Singleton.getinstance().saveValue(PhoneAuthenticateActivity.this,"memcode",response.body().getMemCode());
                            Singleton.getinstance().saveValue(PhoneAuthenticateActivity.this,"name",response.body().getMemberName());
                            Singleton.getinstance().saveValue(PhoneAuthenticateActivity.this,"mememail",response.body().getEmail());
                            registerUser(mobileNo, response.body().getMemCode(), response.body().getEmail(), response.body().getMemberName());
                        }
                    } else {
                        showAlertDialogWithEmailIntent(mobileNo);
                    }
                } else {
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


    private void registerUser(String mobileNo, String memcode, String email, String memName) {
        Singleton.getinstance().showProgressDialog("Registering User...", this);

        // The Singleton token and the device's ANDROID_ID are sent with the member fields to the
        // register endpoint.
        String token = Singleton.getinstance().getToken(PhoneAuthenticateActivity.this);
        //fetching Device Id using Settings
        String Id = Settings.Secure.getString(PhoneAuthenticateActivity.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        RetrofitClient retrofitClient = new RetrofitClient();
        Retrofit retrofit = retrofitClient.retrofit();
        WebAPiClientEndPoints client = retrofit.create(WebAPiClientEndPoints.class);
        Call<RegisterResponse> call = client.register(mobileNo, token, Id, memcode, "1", "", email, memName);
        call.enqueue(new Callback<RegisterResponse>() {
            @Override
            public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                if (response.body() != null) {
                    Singleton.getinstance().closeProgressDialog();
                    // status arrives as a string, and only "true" in any letter case counts as
                    // success. The returned user id is stored as text under "userid" before moving
                    // to the main screen.
                    if (response.body().getStatus().equalsIgnoreCase("true")){
                        Singleton.getinstance().saveValue(PhoneAuthenticateActivity.this,"userid",String.valueOf(response.body().getUserId()));
                        sendUserToMainScreen();
                    }else {
                        // On a refused registration the server's message is shown and the user
                        // stays here.
                        Toast.makeText(PhoneAuthenticateActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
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


    private void showAlertDialogWithEmailIntent(String mobileNo) {
        Dialog emailDialog = new Dialog(PhoneAuthenticateActivity.this);
        emailDialog.setContentView(R.layout.layout_contactadmindialog);
        // The dialog cannot be cancelled, so the contact button is the only way out, and that
        // button also opens the email draft.
        emailDialog.setCancelable(false);
        final Button btncontactAdmin = emailDialog.findViewById(R.id.btncontactAdmin);
        btncontactAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                composeEmail(mobileNo);
                emailDialog.dismiss();
            }
        });
        emailDialog.show();
    }

    private void composeEmail(String mobileNo) {

        // The mailto selector limits the chooser to email apps, while the ACTION_SEND intent
        // carries the recipient, subject and body extras.
        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
        selectorIntent.setData(Uri.parse("mailto:"));
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@members.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Request for update Mobile Number:");
        // The HTML body leaves name and email as placeholders for the user to fill in, and inserts
        // the carrier number that failed the lookup.
        emailIntent.putExtra(Intent.EXTRA_TEXT,
                Html.fromHtml(
                        "Dear Member Services Team<br/><br/> " +
                                "Request For Update Details as given below:<br/><br/> " +
                                "1. Name:  < Enter Your Name > <br/> 2. Email Id: < Enter Your Email Id > <br/> " +
                                "3. Mobile Number: " + mobileNo + "<br/><br/>" +
                                "Thank You"));

        emailIntent.setSelector(selectorIntent);
        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    private void sendUserToMainScreen() {
        Intent im = new Intent(PhoneAuthenticateActivity.this, MainActivity.class);
        // CLEAR_TOP removes any activities above an existing MainActivity, and finish() drops this
        // screen from the back stack.
        im.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(im);
        finish();
    }

    private void sendUserToUserDetailScreen() {
        Intent im = new Intent(PhoneAuthenticateActivity.this, UserDetailActivity.class);
        im.putExtra("ComingFrom","Phone");
        startActivity(im);
        finish();
        // Called after finish(), so the detail screen enters with bottom_up while this one leaves
        // without animation.
        PhoneAuthenticateActivity.this.overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
    }

    private void alertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PhoneAuthenticateActivity.this)
                .setTitle(getResources().getString(R.string.app_name))
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // The dialog is skipped while the activity is finishing, because showing it on a closing
        // window would fail.
        if (!isFinishing()) {
            builder.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the OTP form returns to the phone form instead of leaving. Only back from the
        // phone form exits.
        if (phoneLayout.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            otpLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open progress dialog so it does not outlive the activity.
        Singleton.getinstance().closeProgressDialog();
    }
}
