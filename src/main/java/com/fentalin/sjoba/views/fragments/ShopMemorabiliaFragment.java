package com.fentalin.sjoba.views.fragments;

public class ShopMemorabiliaFragment extends androidx.fragment.app.Fragment {
}
