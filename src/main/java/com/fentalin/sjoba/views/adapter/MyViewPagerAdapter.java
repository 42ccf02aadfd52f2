/*
 * Serves a ViewPager. Each page is a new ImageView that Glide fills from the URL at its position;
 * the view is added to the container and removed again when the pager drops it.
 */
package com.fentalin.sjoba.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * One full-screen page per image URL.
 */
public class MyViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<String> images;

    public MyViewPagerAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Spaces are escaped before loading, so "my photo.jpg" is requested as "my%20photo.jpg";
        // all other characters pass unchanged.
        Glide.with(context).load(images.get(position).replaceAll(" ", "%20")).into(imageView);
        container.addView(imageView);
        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem can cast the key back to a View to remove it.
        return imageView;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
