/*
 * Shows event rows in a RecyclerView from a list of NewsEventsData and opens a detail screen when
 * a row is tapped. onCreateViewHolder inflates the row layout, and the holder binds its views
 * partly through ButterKnife and partly by findViewById. onBindViewHolder then fills the name,
 * price and image for one position and attaches the tap handler. The tap builds a Bundle from the
 * same list entry and swaps EventsDetailFragment into the main container through the fragment
 * manager given to the constructor.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.model.NewsEventsData;
import com.fentalin.sjoba.views.fragments.EventsDetailFragment;

import java.util.ArrayList;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.NewsEventsViewHolder> {

    Context context;

    /**
     * Held by reference from the caller, and its size is the item count, so changes to it show
     * only after a notify call.
     */
    ArrayList<NewsEventsData> newsEventsData;
    private FragmentActivity fragmentActivity;
    FragmentManager fragmentManager;
    private ArrayList<Image> images;

    public EventsAdapter(Context context, FragmentActivity fragmentActivity, ArrayList<NewsEventsData> newsEventsData,
                         FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentActivity = fragmentActivity;
        this.newsEventsData = newsEventsData;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public NewsEventsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_noticeboard_item, parent, false);
        return new NewsEventsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NewsEventsViewHolder holder, final int position) {

        final String title = newsEventsData.get(position).getName();
        String NoticeBoardImage = "";

        // getImage must not return null, since size is called on it. Only the first image is
        // shown, with spaces encoded, so "my pic.jpg" loads as "my%20pic.jpg". An empty list
        // leaves the string empty, which selects the logo below.
        if (newsEventsData.get(position).getImage().size() > 0) {
            NoticeBoardImage = newsEventsData.get(position).getImage().get(0).replaceAll(" ", "%20");
        }

        // Type "1" hides the price, and a null or any other type shows it. Both branches set the
        // visibility, so a recycled row never keeps the old state.
        if (newsEventsData.get(position).getEventType() != null && newsEventsData.get(position).getEventType().equalsIgnoreCase("1")) {
            holder.price.setVisibility(View.GONE);
        } else {
            holder.price.setVisibility(View.VISIBLE);
        }

        Log.i("TAG", "NoticeBoardImage: " + NoticeBoardImage);
        Log.i("TAG", "NoticeBoardImage11: " + NoticeBoardImage);

        holder.name.setText(title);

        holder.price.setText(newsEventsData.get(position).getEventRate());

        // The loader view is hidden in both branches. Glide fetches a non-empty URL into the
        // image, and an empty one falls back to the bundled logo.
        if (!TextUtils.isEmpty(NoticeBoardImage)) {
            holder.rlloader.setVisibility(View.GONE);
            Glide.with(context).load(NoticeBoardImage).into(holder.imageChamp);
        } else {
            holder.rlloader.setVisibility(View.GONE);
            holder.imageChamp.setImageDrawable(context.getResources().getDrawable(R.drawable.logosjoba));
        }

        holder.llmainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields of the tapped entry are passed as arguments under these keys, and
                // ComingFrom is left empty for this list.
                Fragment fragment = new EventsDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("ComingFrom", "");
                bundle.putString("Title", newsEventsData.get(position).getName());
                bundle.putString("Desc", newsEventsData.get(position).getDescription());
                bundle.putStringArrayList("Image", newsEventsData.get(position).getImage());
                bundle.putString("Date", newsEventsData.get(position).getEventDate());
                bundle.putString("Rate", newsEventsData.get(position).getEventRate());
                bundle.putString("Status", newsEventsData.get(position).getEventStatus());
                bundle.putString("EventType", newsEventsData.get(position).getEventType());
                bundle.putString("EventId", newsEventsData.get(position).getId());
                fragment.setArguments(bundle);
                // replace removes whatever is in container_main, and the back stack entry lets
                // Back restore it.
                fragmentManager.beginTransaction().replace(R.id.container_main, fragment).addToBackStack
                        ("EventsDetailFragment").commit();
            }
        });


    }

    @Override
    public int getItemCount() {
        return newsEventsData.size();
    }

    public class NewsEventsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_champ)
        ImageView imageChamp;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.linear_layout)
        LinearLayout linearLayout;
        private RelativeLayout rlloader;
        private TextView price, tripdetail;
        private LinearLayout llmainlayout;

        /**
         * ButterKnife.bind fills the three annotated fields and throws if their ids are missing.
         * The other four views are looked up directly and would be null if absent from the row
         * layout.
         */
        public NewsEventsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            price = itemView.findViewById(R.id.price);
            tripdetail = itemView.findViewById(R.id.tripdetail);
            llmainlayout = itemView.findViewById(R.id.llmainlayout);
            rlloader = itemView.findViewById(R.id.rlloader);
        }
    }

}
