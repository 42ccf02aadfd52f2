/*
 * Lists offers in a RecyclerView, each row showing the offer's name and its first image. Tapping a
 * row swaps an OffersDetailFragment into container_main and puts it on the back stack, passing the
 * offer's fields as arguments. The holder gets three views through ButterKnife and finds the rest
 * with findViewById.
 */
package com.fentalin.sjoba.views.adapter;

import android.content.Context;
import android.media.Image;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.model.OffersEventsData;
import com.fentalin.sjoba.views.fragments.OffersDetailFragment;

import java.util.ArrayList;

public class OffersAdapter extends RecyclerView.Adapter<OffersAdapter.NewsEventsViewHolder> {

    Context context;
    /**
     * The list is kept by reference, and both binding and getItemCount read it directly.
     */
    ArrayList<OffersEventsData> newsEventsData;
    FragmentManager fragmentManager;
    private FragmentActivity fragmentActivity;
    private ArrayList<Image> images;

    public OffersAdapter(Context context, FragmentActivity fragmentActivity, ArrayList<OffersEventsData> newsEventsData, FragmentManager supportFragmentManager, int layout) {

        this.context = context;
        this.fragmentActivity = fragmentActivity;
        this.newsEventsData = newsEventsData;
        this.fragmentManager = supportFragmentManager;

    }

    @Override
    public NewsEventsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.layout_noticeboard_item, parent, false);

        return new NewsEventsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NewsEventsViewHolder holder, final int position) {

        final String name = newsEventsData.get(position).getOfferName();

        String imageUrl = "";
        // Only the first image is shown, with each space replaced by %20, so "a b.jpg" becomes
        // "a%20b.jpg". getOfferImages must be non-null, and an empty list leaves imageUrl empty.
        if(newsEventsData.get(position).getOfferImages().size() > 0) {
            imageUrl = newsEventsData.get(position).getOfferImages().get(0).replaceAll(" ", "%20");
        }

        holder.name.setText(name);

        // rlloader is hidden on both branches, and an empty URL falls back to the logo.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(context).load(imageUrl).into(holder.imageChamp);
            holder.rlloader.setVisibility(View.GONE);
        } else {
            holder.rlloader.setVisibility(View.GONE);
            holder.imageChamp.setImageDrawable(context.getResources().getDrawable(R.drawable.logosjoba));
        }

        holder.llmainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arguments are read from the list at click time, using the position captured
                // at bind. replace drops whatever fragment container_main held, and addToBackStack
                // lets Back return to this list.
                Fragment mainFragment = new OffersDetailFragment();
                Bundle arg = new Bundle();

                arg.putString("Title", newsEventsData.get(position).getOfferName());
                arg.putString("Desc", newsEventsData.get(position).getOfferDescription());
                arg.putStringArrayList("Image", newsEventsData.get(position).getOfferImages());
                arg.putString("SDate", newsEventsData.get(position).getOfferStartDate());
                arg.putString("EDate", newsEventsData.get(position).getOfferEndDate());

                mainFragment.setArguments(arg);
                fragmentManager.beginTransaction().replace(R.id.container_main, mainFragment).addToBackStack("OffersDetailFragment").commit();
            }
        });

    }

    @Override
    public int getItemCount() {
        return newsEventsData.size();
    }

    public class NewsEventsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linear_layout)
        LinearLayout linearLayout;

        @BindView(R.id.image_champ)
        ImageView imageChamp;

        @BindView(R.id.name)
        TextView name;

        private TextView price;
        private TextView tripdetail;
        private RelativeLayout rlloader;
        private LinearLayout llmainlayout;


        /**
         * onBindViewHolder calls methods on rlloader and llmainlayout, so the layout must contain
         * both ids, because findViewById gives null for a missing one.
         */
        public NewsEventsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            price = itemView.findViewById(R.id.price);
            tripdetail = itemView.findViewById(R.id.tripdetail);
            rlloader = itemView.findViewById(R.id.rlloader);
            llmainlayout = itemView.findViewById(R.id.llmainlayout);
        }

    }
}
