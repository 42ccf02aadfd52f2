package com.fentalin.sjoba.views.fragments;

public class StoreBranchMapFragment extends androidx.fragment.app.Fragment {
}
