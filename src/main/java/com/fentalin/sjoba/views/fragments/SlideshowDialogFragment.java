package com.fentalin.sjoba.views.fragments;

public class SlideshowDialogFragment extends androidx.fragment.app.DialogFragment {
 public static SlideshowDialogFragment newInstance() { return new SlideshowDialogFragment(); }
}
