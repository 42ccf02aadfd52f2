/*
 * Shows a list of orders in a RecyclerView and opens a detail screen when a row is tapped. Each
 * row is inflated from layout_myorders_item and wrapped in a NewsEventsViewHolder, whose views
 * come partly from ButterKnife and partly from findViewById. onBindViewHolder reads the order at
 * the given position and picks the image list by order type. It then fills the name, purchase date
 * and amount, and loads the first image with Glide or falls back to the app logo. The row's click
 * handler builds a Bundle from the same order and puts MyOrdersDetailFragment into container_main
 * through the supplied FragmentManager.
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
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.model.MyOrdersListData;
import com.fentalin.sjoba.views.fragments.MyOrdersDetailFragment;

import java.util.ArrayList;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.NewsEventsViewHolder> {
    Context context;
    /**
     * Kept by reference, not copied; getItemCount and every bind and click read positions from
     * this list.
     */
    ArrayList<MyOrdersListData> newsEventsData;
    private ArrayList<Image> images;
    private FragmentActivity fragmentActivity;
    FragmentManager fragmentManager;

    public MyOrdersAdapter(Context context, FragmentActivity fragmentActivity, ArrayList<MyOrdersListData> newsEventsData, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentActivity = fragmentActivity;
        this.newsEventsData = newsEventsData;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public NewsEventsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the root's layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_myorders_item, parent, false);
        return new NewsEventsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(NewsEventsViewHolder holder, int position) {
        String name = newsEventsData.get(position).getName();
        // Stays empty when the chosen image list is null or empty, which selects the logo fallback
        // further down.
        String image="";
        // Type "2" is a product order, anything else is an event order; spaces in image URLs are encoded
        if (newsEventsData.get(position).getType() != null && newsEventsData.get(position).getType().equalsIgnoreCase("2")) {
            if (newsEventsData.get(position).getEvent_product_info().getImage() != null &&newsEventsData.get(position).getEvent_product_info().getImage().size()>0) {
                // Only the first image is shown; for example "a b.jpg" becomes "a%20b.jpg".
                image = newsEventsData.get(position).getEvent_product_info().getImage().get(0).replaceAll(" ", "%20");
            }
            holder.eventorProduct.setText("Product");
        } else {
            // Event orders read their images from getmImage rather than getImage.
            if (newsEventsData.get(position).getEvent_product_info().getmImage() != null &&newsEventsData.get(position).getEvent_product_info().getmImage().size()>0) {
                image = newsEventsData.get(position).getEvent_product_info().getmImage().get(0).replaceAll(" ", "%20");
            }
            holder.eventorProduct.setText("Event");
        }
        Log.i("TAG", "NoticeBoardImage: " + image);
        Log.i("TAG", "NoticeBoardImage11: " + image);
        holder.name.setText(name);
        holder.purchasedon.setText(newsEventsData.get(position).getPurchased_on());
        // The R.string.rs text is joined directly to the amount string with no separator.
        holder.amount.setText(context.getResources().getString(R.string.rs)+newsEventsData.get(position).getAmount());

        // isEmpty is true for null or ""; setting the logo explicitly replaces whatever a recycled
        // holder showed for an earlier row.
        if (!TextUtils.isEmpty(image)) {
            Glide.with(context)
                    .load(image)
                    .into(holder.imageChamp);
        }else {
            holder.imageChamp.setImageDrawable(context.getResources().getDrawable(R.drawable.logosjoba));
        }

        // A new listener replaces the previous one on each bind, and it reads the order by the
        // position given to this bind call.
        holder.llmainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyOrdersDetailFragment CourseFragment = new MyOrdersDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("Title", newsEventsData.get(position).getName());

                // Product orders take Desc from getJobDescription and Image from getImage; other
                // orders use getDescription and getmImage, while Date comes from getEventDate
                // either way.
                if (newsEventsData.get(position).getType() != null && newsEventsData.get(position).getType().equalsIgnoreCase("2")) {
                    bundle.putString("Desc", newsEventsData.get(position).getEvent_product_info().getJobDescription());
                    bundle.putStringArrayList("Image", newsEventsData.get(position).getEvent_product_info().getImage());
                    bundle.putString("Date", newsEventsData.get(position).getEvent_product_info().getEventDate());
                }else{
                    bundle.putString("Desc", newsEventsData.get(position).getEvent_product_info().getDescription());
                    bundle.putStringArrayList("Image", newsEventsData.get(position).getEvent_product_info().getmImage());
                    bundle.putString("Date", newsEventsData.get(position).getEvent_product_info().getEventDate());
                }

                bundle.putString("Rate", newsEventsData.get(position).getAmount());
                bundle.putString("Status", newsEventsData.get(position).getEvent_product_info().getEventStatus());
                bundle.putString("EventType", newsEventsData.get(position).getEvent_product_info().getEventType());
                CourseFragment.setArguments(bundle);
                // replace removes the fragment currently in container_main, and the back-stack
                // entry lets the back button return to the list.
                fragmentManager.beginTransaction().replace(R.id.container_main,
                        CourseFragment).addToBackStack("EventsDetailFragment").commit();
            }
        });
    }


    @Override
    public int getItemCount() {
        return newsEventsData.size();
    }

    /**
     * The annotated fields are package-private so the binding class in this package can assign
     * them; the private ones are looked up here by id.
     */
    public class NewsEventsViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llmainlayout;

        private TextView purchasedon;
        private TextView amount;
        private TextView eventorProduct;


        @BindView(R.id.image_champ)
        ImageView imageChamp;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.linear_layout)
        LinearLayout linearLayout;

        public NewsEventsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            llmainlayout=v.findViewById(R.id.llmainlayout);
            purchasedon=v.findViewById(R.id.purchasedon);
            amount=v.findViewById(R.id.amount);
            eventorProduct=v.findViewById(R.id.eventorProduct);
        }
    }
}
