/*
 * Shows career entries from a list of CareerDetailData as cards, each with the job title, an image
 * and a fixed More Details label. Spaces in an image URL are escaped before Glide loads it, and an
 * empty URL falls back to the bundled logosjoba drawable. Tapping a card copies the entry's title,
 * description, raw image, contact person, salary range and company detail into the arguments of a
 * new CareerDetailFragment. That fragment then replaces R.id.container_main and joins the back
 * stack.
 */
package com.fentalin.sjoba.views.adapter;

import android.content.Context;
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
import com.google.android.material.card.MaterialCardView;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.model.CareerDetailData;
import com.fentalin.sjoba.views.fragments.CareerDetailFragment;

import java.util.ArrayList;

public class CareerAdapter extends RecyclerView.Adapter<CareerAdapter.NewsEventsViewHolder> {

    Context context;
    ArrayList<CareerDetailData> newsEventsData;
    FragmentManager fragmentManager;
    private FragmentActivity fragmentActivity;

    /**
     * The list is held by reference, so the caller's later changes appear once the adapter is
     * notified.
     */
    public CareerAdapter(Context context, FragmentActivity fragmentActivity, ArrayList<CareerDetailData> newsEventsData, FragmentManager fragmentManager, int cellheight) {
        this.context = context;
        this.fragmentActivity = fragmentActivity;
        this.newsEventsData = newsEventsData;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public NewsEventsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_noticeboard_item, parent, false);
        return new NewsEventsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsEventsViewHolder holder, final int position) {
        final String tittleheading = newsEventsData.get(position).getJobTitle();

        // Starts empty so that a blank source image takes the fallback branch below. For example,
        // "team photo.jpg" becomes "team%20photo.jpg".
        String image="";
        if (!newsEventsData.get(position).getImage().isEmpty()){
            image = newsEventsData.get(position).getImage().replaceAll(" ", "%20");
        }
        // The salary text is still set below, but its view stays hidden.
        holder.price.setVisibility(View.GONE);
        Log.i("TAG","NoticeBoardImage: "+ image);
        Log.i("TAG","NoticeBoardImage11: "+ image);
        holder.name.setText(tittleheading);
        holder.price.setText(newsEventsData.get(position).getSalaryRange());
        // rlloader is hidden on both branches, so it is never visible once a row is bound.
        if (!TextUtils.isEmpty(image)){
            holder.rlloader.setVisibility(View.GONE);
            Glide.with(context).load(image).into(holder.imageChamp);
        }else {
            holder.rlloader.setVisibility(View.GONE);
            holder.imageChamp.setImageDrawable(context.getResources().getDrawable(R.drawable.logosjoba));
        }

     holder.tripdetail.setText("More Details");
        // The whole card is the click target.
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments are read from the list at click time using the position captured
                // at bind. Image is passed as stored, without the %20 escaping used for display.
                Fragment fragment = new CareerDetailFragment();
                Bundle args2 = new Bundle();
                args2.putString("Title", newsEventsData.get(position).getJobTitle());
                args2.putString("Desc", newsEventsData.get(position).getJobDescription());
                args2.putString("Image", newsEventsData.get(position).getImage());
                args2.putString("ContactPerson", newsEventsData.get(position).getContactPerson());
                args2.putString("Salary", newsEventsData.get(position).getSalaryRange());
                args2.putString("companydetails", newsEventsData.get(position).getCompanyDetail());
                fragment.setArguments(args2);
                // The back-stack entry lets Back return from the detail screen to this list.
                fragmentManager.beginTransaction().replace(R.id.container_main, fragment).addToBackStack("CareerDetailFragment").commit();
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

        private TextView price;

        private TextView tripdetail;

        @BindView(R.id.linear_layout)
        LinearLayout linearLayout;
        private MaterialCardView cardview;
        private RelativeLayout rlloader;

        public NewsEventsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            price = view.findViewById(R.id.price);
            tripdetail = view.findViewById(R.id.tripdetail);
            cardview = view.findViewById(R.id.cardview);
            rlloader = view.findViewById(R.id.rlloader);
        }

    }
}
