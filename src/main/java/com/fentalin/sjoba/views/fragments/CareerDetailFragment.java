/*
 * Shows one career posting passed in through fragment arguments: title, HTML description, contact
 * person, company detail, salary range and an optional image, then slides the main layout up.
 * Tapping the contact person starts a phone call to that value, but only when CALL_PHONE is
 * already held; otherwise the tap only raises the runtime permission prompt. The answer to that
 * prompt is reported as a toast. Back replaces this screen with a new CareerOffersFragment and
 * passes along the static tab index CareerOffersFragment.notiType.
 */
package com.fentalin.sjoba.views.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.daimajia.slider.library.SliderLayout;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.model.Image;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.fentalin.sjoba.views.adapter.MyViewPagerAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Objects;

public class CareerDetailFragment extends Fragment implements OnBackPressedListener {
    private View view;
    private TextView tvsalrange,tvcontactperson,tvpaynow,tvcompanyDetail;
    private ImageView ivimage;
    private TextView tvtitle,description;
    /**
     * These fields are filled from the argument keys Desc, Title, ContactPerson, Salary,
     * companydetails and Image. Bundle.getString with a default returns "" for a missing or null
     * entry, so none of them is ever null.
     */
    private String valTitle = "";
    private String valDescription = "";
    private String valEventType = "";
    private String valContactPerson = "";
    private String valSalary = "";
    private String valImages = "";
    private String valCompanyDetails = "";
    private LinearLayout llmain;
    ArrayList<String> images = null;
    private SliderLayout sliderHome;
    private int selectedPos = 0;
    private MyViewPagerAdapter myViewPagerAdapter;
    ArrayList<Image> finalimagesArrayList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.layout_careerdetailfragment, container, false);
        init();
        // This must run after init(), which looks up tvcontactperson; before that the field is
        // null.
        onclicks();
        return view;
    }

    private void onclicks() {
        tvcontactperson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On false the permission prompt is now showing and no call is placed for this
                // tap. A later tap places the call once the permission is held.
                if (isPermissionGranted()) {
                    makeCall(valContactPerson);
                }


            }
        });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {

                // An empty grantResults array means the permission dialog was dismissed without an
                // answer, and it is counted here as denied.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(),"Permission granted",Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(getActivity(),"Permission denied",Toast.LENGTH_SHORT).show();
                }
                // Request code 1 is the only one this fragment sends, from isPermissionGranted.
                return;
            }

        }
    }


    private void makeCall(String s) {
        // ACTION_CALL dials straight away and needs CALL_PHONE. The number is joined onto a tel:
        // URI as given, so "12345" becomes tel:12345.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + s)));
    }


    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // requireNonNull throws NullPointerException when the fragment has no activity.
            if (Objects.requireNonNull(getActivity()).checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("TAG", "Permission is granted");
                return true;
            } else {
                Log.v("TAG", "Permission is revoked");
                // Code 1 is matched in onRequestPermissionsResult. The request is asynchronous, so
                // the method returns false before the user answers.
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted");
            return true;
        }
    }

    private void setToolBar() {
        // Writes the shared toolbar title through MainActivity's static instance, so that activity
        // must already exist.
        MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.careerdetail));
    }

    private void init() {
        tvsalrange=view.findViewById(R.id.tvsalrange);
        tvcontactperson=view.findViewById(R.id.tvcontactperson);
        tvcompanyDetail=view.findViewById(R.id.tvcompanyDetail);
        llmain=view.findViewById(R.id.llmain);
        ivimage=view.findViewById(R.id.ivimage);
        tvtitle =  view.findViewById(R.id.tvtitle);
        description =  view.findViewById(R.id.description);
        // The arguments are null if the fragment was created without a bundle. In that case every
        // value stays "".
        Bundle bundle = getArguments();
        images = new ArrayList<>();
        sliderHome = view.findViewById(R.id.slider_home);
        if (null != bundle) {
            valDescription = bundle.getString("Desc", "");
            valTitle = bundle.getString("Title", "");
            Log.d("Detail123",valTitle+" ::::: "+valDescription);
            valContactPerson = bundle.getString("ContactPerson","");
            valSalary = bundle.getString("Salary", "");
            valCompanyDetails = bundle.getString("companydetails", "");

            valImages=bundle.getString("Image","");

        }
        // An empty URL skips Picasso entirely. A load that fails falls back to the logosjoba
        // drawable, which is also shown while loading.
        if (!valImages.isEmpty()) {
            Picasso.with(getActivity())
                    .load(valImages)
                    .placeholder(R.drawable.logosjoba)
                    .error(R.drawable.logosjoba)
                    .into(ivimage);
        }

        // Html.fromHtml parses the markup, and String.valueOf then keeps only its plain text, not
        // the spans.
        Spanned spanned = Html.fromHtml(valDescription);
        description.setText(getFormattedLabelText(String.valueOf(spanned)));

        description.setMovementMethod(LinkMovementMethod.getInstance()); // to make the link clickable

        tvtitle.setText(valTitle);
        setToolBar();
        tvcontactperson.setText("Contact Person : " + valContactPerson );
        tvcompanyDetail.setText("Company Detail : " + valCompanyDetails );
        tvsalrange.setText("Salary Range : " + valSalary );
        animateLayout();

    }

    /**
     * Appends a newline to the label and covers the whole result with a normal-alignment span. For
     * example, "Dev" is formatted as "Dev\n", endName is 4, and the span runs from 0 to 4.
     * EXCLUSIVE_EXCLUSIVE means text inserted at either edge is not covered.
     */
    private Spanned getFormattedLabelText(String LabelName) {

        String s = "%s\n%s";
        String nameOfplace = String.format(s, LabelName, "");
        int endName = nameOfplace.length();
        int endplace = LabelName.length();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(nameOfplace);
        AlignmentSpan.Standard alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
        spannableStringBuilder.setSpan(alignmentSpan, 0, endName, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;

    }



    private void animateLayout() {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        llmain.startAnimation(animation);
        llmain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The new fragment replaces this one in container_main, and the transaction adds no
        // back-stack entry. The tab index is read from the static field at the moment back is
        // pressed.
        Fragment someFragment = new CareerOffersFragment();
        Bundle args = new Bundle();
        args.putInt("SelectedTab", CareerOffersFragment.notiType);
        Log.d("SelectedTabCD",String.valueOf(CareerOffersFragment.notiType));
        someFragment.setArguments(args);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container_main,someFragment).commit();
    }
}
