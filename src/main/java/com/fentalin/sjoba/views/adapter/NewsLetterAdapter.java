/*
 * Lists news and event entries in a RecyclerView and opens a detail screen on tap. Rows are
 * inflated from layout_noticeboard_item into NewsEventsViewHolder. onBindViewHolder shows the
 * name, the event rate as price (hidden for event type "1"), and the first image via Glide or the
 * app logo, and it hides the rlloader view in both cases. Tapping a row passes the entry's fields
 * in a Bundle to NewsLetterDetailFragment, which replaces the content of container_main and is
 * added to the back stack.
 */
package com.fentalin.sjoba.views.adapter;

import android.content.Context;
import android.media.Image;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.model.NewsEventsData;
import com.fentalin.sjoba.views.fragments.NewsLetterDetailFragment;

import java.util.ArrayList;

public class NewsLetterAdapter extends RecyclerView.Adapter<NewsLetterAdapter.NewsEventsViewHolder> {

    Context context;
    /**
     * Held by reference; item count, binding and clicks all index into this list.
     */
    ArrayList<NewsEventsData> newsEventsData;
    private ArrayList<Image> images;
    private FragmentActivity fragmentActivity;
    FragmentManager fragmentManager;

    public NewsLetterAdapter(Context context, FragmentActivity fragmentActivity, ArrayList<NewsEventsData> newsEventsData, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentActivity = fragmentActivity;
        this.newsEventsData = newsEventsData;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public NewsEventsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since the RecyclerView attaches the row; parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_noticeboard_item, parent, false);
        return new NewsEventsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(NewsEventsViewHolder holder, int position) {
        String product_name = newsEventsData.get(position).getName();
        String image="";
        // Spaces in image URLs are encoded before loading
        if(newsEventsData.get(position).getImage().size()>0) {
             image = newsEventsData.get(position).getImage().get(0).replaceAll(" ","%20");
        }

        // Event type "1" has no price to show
        if(newsEventsData.get(position).getEventType()!=null && newsEventsData.get(position).getEventType().equalsIgnoreCase("1")){
            holder.price.setVisibility(View.GONE);
        }else {
            // Resetting to VISIBLE matters because a recycled holder may still have price hidden
            // from an event-type "1" row.
            holder.price.setVisibility(View.VISIBLE);
        }

        Log.i("TAG", "NoticeBoardImage: " + image);
        Log.i("TAG", "NoticeBoardImage11: " + image);
        holder.name.setText(product_name);
        // The rate text is set even when price is hidden.
        holder.price.setText(newsEventsData.get(position).getEventRate());

        if (!TextUtils.isEmpty(image)) {
            // rlloader is hidden before the image load in either branch, so it never stays visible
            // after a bind.
            holder.rlloader.setVisibility(View.GONE);
            Glide.with(context)
                    .load(image)
                    .into(holder.imageChamp);
        }else {
            holder.rlloader.setVisibility(View.GONE);
            holder.imageChamp.setImageDrawable(context.getResources().getDrawable(R.drawable.logosjoba));
        }

        // Each bind installs a fresh listener that captures this call's position.
        holder.llmainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsLetterDetailFragment CourseFragment = new NewsLetterDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("Title", newsEventsData.get(position).getName());
                // Unlike the orders list, every value comes straight from the entry with no type
                // branch.
                bundle.putString("Desc", newsEventsData.get(position).getDescription());
                bundle.putStringArrayList("Image", newsEventsData.get(position).getImage());
                bundle.putString("Date", newsEventsData.get(position).getEventDate());
                bundle.putString("Rate", newsEventsData.get(position).getEventRate());
                bundle.putString("Status", newsEventsData.get(position).getEventStatus());
                bundle.putString("EventType", newsEventsData.get(position).getEventType());
                CourseFragment.setArguments(bundle);
                // The back-stack entry lets back navigation return from the detail fragment to
                // this list.
                fragmentManager.beginTransaction().replace(R.id.container_main,
                        CourseFragment).addToBackStack("EventsDetailFragment").commit();
                Log.d("Desccc", newsEventsData.get(position).getDescription());
            }
        });
    }


    @Override
    public int getItemCount() {
        return newsEventsData.size();
    }

    /**
     * imageChamp, name and linearLayout are filled by the binding class through ButterKnife.bind
     * and so cannot be private; the other four views are looked up by id in the constructor.
     */
    public class NewsEventsViewHolder extends RecyclerView.ViewHolder {

        private TextView price;
        private TextView tripdetail;
        private LinearLayout llmainlayout;
        private RelativeLayout rlloader;

        @BindView(R.id.image_champ)
        ImageView imageChamp;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.linear_layout)
        LinearLayout linearLayout;

        public NewsEventsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            price=v.findViewById(R.id.price);
            tripdetail=v.findViewById(R.id.tripdetail);
            llmainlayout=v.findViewById(R.id.llmainlayout);
            rlloader=v.findViewById(R.id.rlloader);
        }
    }
}
