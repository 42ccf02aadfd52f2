/*
 * Shows a map centred on a fixed coordinate with one marker, and from its navigate icon opens a
 * directions screen for that place. onCreateView inflates the layout, finds the views, sets the
 * toolbar title, starts the slide-in animation and asks the MapView for its GoogleMap, which
 * onMapReady then sets up. A tap on the navigate icon runs checkLocationPermission and then the
 * location-services check. If either fails, the user is sent to a permission request or the system
 * settings; otherwise goToMapDirection replaces the container with StoreBranchMapFragment. A
 * granted permission result takes the same route, and back replaces the screen with
 * ContactUsFragment.
 */
package com.fentalin.sjoba.views.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.views.activities.MainActivity;

/**
 * Handles back presses from the activity as an OnBackPressedListener and receives the GoogleMap as
 * an OnMapReadyCallback.
 */
public class MapFragment extends Fragment implements OnBackPressedListener, OnMapReadyCallback {

    View view;
    private ImageView navigateIcon;
    Context context;
    private RelativeLayout rlmain;
    /**
     * Request code that ties the permission request in checkLocationPermission to the check in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS_LOCATION = 102;
    /**
     * Set in init and passed on as "branch_address" by goToMapDirection.
     */
    private String address;
    /**
     * Marker position and camera target; onMapReady reads it, so it must be set before
     * getMapAsync.
     */
    LatLng latLng;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.schooladdresslayout, container, false);
        // Connects retryBtn to onViewClicked through the generated binding, which throws if the
        // inflated layout has no retryBtn.
        ButterKnife.bind(this, view);
        // init must run before onClicks, because onClicks sets a listener on the navigateIcon that
        // init finds.
        init();
        onClicks();
        contactMapView = view.findViewById(R.id.contactMapView);
        // MapView needs the fragment's lifecycle calls forwarded to it, starting with onCreate
        // before getMapAsync. onResume, onPause, onSaveInstanceState, onDestroyView and onLowMemory
        // below do the same.
        contactMapView.onCreate(savedInstanceState);
        // Assigned before getMapAsync so that onMapReady never sees a null position.
        latLng = new LatLng(30.7330388, 76.8113162);
        if (contactMapView != null)
            contactMapView.getMapAsync(this);
        return view;
    }

    private void onClicks() {
        navigateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result means a request or a rationale dialog has just been shown, so
                // nothing more happens on this tap.
                boolean b = checkLocationPermission();
                if (b) {
                    // Only when the permission is held: with location services off, a dialog
                    // offers the settings screen instead of navigating, and the user taps again
                    // later.
                    boolean locationServiceTurnedOn = Singleton.getinstance().locationEnabled(getActivity());
                    if (!locationServiceTurnedOn){
                        enableGps(getActivity());
                    }else {
                        goToMapDirection();
                    }


                }
            }
        });
    }

    /**
     * Builds a themed dialog whose positive button opens the system location settings through the
     * given activity and whose negative button only dismisses it.
     */
    public void enableGps(final Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme);
        dialog.setTitle(getString(R.string.gps_enable));
        dialog.setMessage(getString(R.string.gps_enable_message));
        dialog.setIcon(R.drawable.ic_warning_black_24dp);
        dialog.setPositiveButton(getString(R.string.set), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                activity.startActivity(intent);

            }
        });
        dialog.setNegativeButton(getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        dialog.create().show();
    }

    /**
     * Returns true only when fine location is already granted. Otherwise it shows a rationale
     * dialog or asks for the permission directly, and returns false in both cases.
     */
    public boolean checkLocationPermission() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                // show alert dialog to explain why we need the permission
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.title_location_permission)
                        .setMessage(R.string.text_location_permission)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        REQUEST_PERMISSIONS_LOCATION);
                            }
                        })
                        .create();
                dialog.show();
                // AlertDialog.getButton returns the button only after show(), so the colour is set
                // after the dialog is shown.
                Button alertPositiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                alertPositiveButton.setTextColor(Color.BLACK);
            } else {
                // The fragment's own requestPermissions sends the answer to this fragment's
                // onRequestPermissionsResult with code 102.
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSIONS_LOCATION);

            }
            return false;
        }
        return true;
    }

    private void init() {
        rlmain = view.findViewById(R.id.rlmain);
        navigateIcon = view.findViewById(R.id.navigateIcon);
        // Fixed text that reaches the directions screen through goToMapDirection.
        address = "Sample Campus, Block 1, Sampletown, 000000";
        setToolbar();
        animateLayout();
    }

    private void animateLayout() {
        // Plays the bottom_up animation on the main layout and then makes it visible.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_up);
        rlmain.startAnimation(animation);
        rlmain.setVisibility(View.VISIBLE);
    }

    private void setToolbar() {
        // Depends on MainActivity.getInstance() returning the live activity so that its title view
        // can be set.
        MainActivity.getInstance().tvstatusbartitle.setText(getActivity().getResources().getString(R.string.contactus));
    }

    @Override
    public void onPause() {
        contactMapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        contactMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // A new MapView is created with each view, so the MapView is destroyed here, with the
        // view, and not in onDestroy.
        contactMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onBackPressed() {
        // Replaces this screen without addToBackStack, so back always leads to a new
        // ContactUsFragment whatever screen came before.
        ContactUsFragment contactUsFragment = new ContactUsFragment();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_main, contactUsFragment).commit();
    }

    @OnClick(R.id.retryBtn)
    public void onViewClicked() {
        // Retry puts a fresh MapFragment in container_main, which runs the whole setup again.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, new MapFragment()).commit();
    }

    /**
     * Found in onCreateView; the lifecycle overrides use it directly, so they assume the view was
     * created.
     */
    MapView contactMapView;
    /**
     * Stays null until onMapReady delivers the map.
     */
    GoogleMap map;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        contactMapView.onLowMemory();
    }

    @Override
    public void onResume() {
        contactMapView.onResume();
        super.onResume();
    }


    private Marker myMarker;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Hides the my-location button, adds the marker with the location drawable, turns on the
        // map toolbar and jumps the camera to latLng at zoom 17 with no animation.
        map = googleMap;
        map.getUiSettings().setMyLocationButtonEnabled(false);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.location);
        MarkerOptions marker = new MarkerOptions().position(latLng).title("ALUMNI").icon(icon);
        myMarker = map.addMarker(marker);
        map.getUiSettings().setMapToolbarEnabled(true);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode == REQUEST_PERMISSIONS_LOCATION) {
            Log.i("TAG", "onRequestPermissionsResult: jjj");
            // the arrays are empty when the request was interrupted
            if (permissions.length > 0 && grantResults.length > 0
                    && permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goToMapDirection();
            }

        }
    }

    /**
     * Sends the place to StoreBranchMapFragment as arguments and swaps it into container_main
     * without adding it to the back stack.
     */
    private void goToMapDirection() {

        Fragment mapFrag = new StoreBranchMapFragment();
        Bundle args = new Bundle();
        // The same coordinates as latLng, written as strings under the keys the next screen reads.
        args.putString("branch_latitude", "30.7330388");
        args.putString("branch_longitude", "76.8113162");
        args.putString("branch_address", address);
        args.putInt("Orientation", 1);
        mapFrag.setArguments(args);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_main, mapFrag).commit();

    }


}
