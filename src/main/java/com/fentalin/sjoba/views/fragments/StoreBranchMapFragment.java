/*
 * Reads the branch coordinates from the arguments and waits for the map, then asks
 * GoogleDirectionPresenterImpl for the route from the device's last known position, acting as that
 * presenter's view. The presenter calls showProgress, then hideProgress, then either drawPath or
 * showError, all on the main thread. drawPath places both markers, the route line and the camera
 * on the map stored by the async callback.
 */
package com.fentalin.sjoba.views.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.api.GoogleDirectionPresenterImpl;
import com.fentalin.sjoba.interfaces.GoogleDirectionView;
import com.fentalin.sjoba.interfaces.OnBackPressedListener;
import com.fentalin.sjoba.model.MapModel;
import com.fentalin.sjoba.views.activities.MainActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The route from the member's current location to the branch given in the arguments
 * ("branch_latitude", "branch_longitude", "branch_address"). MapFragment opens it once the location
 * permission is granted and location is on.
 */
public class StoreBranchMapFragment extends Fragment implements GoogleDirectionView, OnBackPressedListener {

    private MapView mapView;
    private GoogleMap map;
    /**
     * Taken from the arguments for the branch marker's title in drawPath.
     */
    private String branchAddress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.schooladdresslayout, container, false);
        view.findViewById(R.id.navigateIcon).setVisibility(View.GONE);
        MainActivity.getInstance().tvstatusbartitle.setText(getResources().getString(R.string.contactus));
        final String latitude = getArguments().getString("branch_latitude");
        final String longitude = getArguments().getString("branch_longitude");
        branchAddress = getArguments().getString("branch_address");
        mapView = view.findViewById(R.id.contactMapView);
        // The MapView needs the fragment's lifecycle calls forwarded to it, starting with onCreate
        // before getMapAsync.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(googleMap -> {
            map = googleMap;
            Location location = lastKnownLocation();
            // Without any last known fix, no request is sent and only a toast is shown.
            if (location == null) {
                showError("Your current location is not available yet.");
                return;
            }
            // The presenter gets the branch as the destination and the device position as the
            // origin, both as strings.
            new GoogleDirectionPresenterImpl(this, latitude, longitude)
                    .getDirection(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        });
        return view;
    }

    /**
     * Tries GPS first and falls back to the network provider; either may return null, and then the
     * caller stops. Lint's permission check is suppressed because the permission is granted before
     * MapFragment opens this screen.
     */
    @SuppressLint("MissingPermission")
    private Location lastKnownLocation() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    @Override
    public void drawPath(MapModel mapModel) {
        // Only the first route's first leg is drawn; the presenter calls this only after an "OK"
        // status.
        MapModel.Leg leg = mapModel.getRoutes().get(0).getLegs().get(0);
        List<LatLng> points = new ArrayList<>();
        // The line runs from the leg's start through each step's end, so a leg of 3 steps gives 4
        // points.
        points.add(new LatLng(leg.getStartLocation().getLat(), leg.getStartLocation().getLng()));
        for (MapModel.Step step : leg.getSteps()) {
            points.add(new LatLng(step.getEndLocation().getLat(), step.getEndLocation().getLng()));
        }
        LatLng start = points.get(0);
        LatLng end = new LatLng(leg.getEndLocation().getLat(), leg.getEndLocation().getLng());
        map.addMarker(new MarkerOptions().position(start).title("You are here"));
        // The branch marker sits at the leg's end, titled with the address and the distance; an
        // address "X" with distance "5.2 km" gives "X (5.2 km)".
        map.addMarker(new MarkerOptions().position(end).title(branchAddress + " (" + leg.getDistance().getText() + ")"));
        map.addPolyline(new PolylineOptions().addAll(points).width(8).color(Color.BLUE));
        // The camera centres on the device's start point at zoom 12.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 12));
    }

    @Override
    public void showProgress() {
        Singleton.getinstance().showProgressDialog("Fetching Route...", getActivity());
    }

    @Override
    public void hideProgress() {
        Singleton.getinstance().closeProgressDialog();
    }

    @Override
    public void showError(String errorMessage) {
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        // Forwards onResume to the MapView so the map resumes along with the screen.
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back swaps in a new MapFragment instead of popping the back stack, so it returns to the
        // map screen.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_main, new MapFragment()).commit();
    }
}
