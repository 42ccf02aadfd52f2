package com.fentalin.sjoba.views.adapter;

public class MyViewPagerAdapter {
}
