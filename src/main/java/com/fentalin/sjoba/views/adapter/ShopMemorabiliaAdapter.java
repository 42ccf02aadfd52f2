/*
 * Lists shop memorabilia items, each showing its name, its price and its first image, and opens
 * EventsDetailFragment when a row is tapped. Rows use the noticeboard item layout. The holder gets
 * three views through ButterKnife annotations and the rest through findViewById. Binding loads the
 * first image URL with Glide or falls back to the app logo, then sets a click handler. That
 * handler packs the item's fields into a Bundle and swaps the fragment into container_main with a
 * back-stack entry.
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
import com.fentalin.sjoba.model.ShopMemorabiliaListData;
import com.fentalin.sjoba.views.fragments.EventsDetailFragment;

import java.util.ArrayList;

public class ShopMemorabiliaAdapter extends RecyclerView.Adapter<ShopMemorabiliaAdapter.NewsEventsViewHolder>  {

    Context context;
    ArrayList<ShopMemorabiliaListData> newsEventsData;
    /**
     * Each row's click handler uses this manager, so it must be the one whose layout holds
     * container_main.
     */
    FragmentManager fragmentManager;
    private FragmentActivity fragmentActivity;
    private ArrayList<Image> images;

    public ShopMemorabiliaAdapter(Context context, FragmentActivity fragmentActivity, ArrayList<ShopMemorabiliaListData> newsEventsData, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentActivity = fragmentActivity;
        this.newsEventsData = newsEventsData;
        this.fragmentManager=fragmentManager;
    }

    @Override
    public NewsEventsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, with attachToRoot false as
        // RecyclerView requires.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_noticeboard_item, parent, false);
        return new NewsEventsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsEventsViewHolder holder, int position) {

        String Title = newsEventsData.get(position).getItemname();
        String NoticeBoardImage = "";
        // Only the first entry of the item's image list is shown. An empty list leaves
        // NoticeBoardImage empty, so the logo branch runs. Spaces become %20 so Glide gets a
        // usable URL; for example, a file named "my item.jpg" becomes "my%20item.jpg".
        if(newsEventsData.get(position).getItemImage().size()>0){
            NoticeBoardImage= newsEventsData.get(position).getItemImage().get(0).replaceAll(" ","%20");
        }
        Log.i("TAG", "NoticeBoardImage: "+NoticeBoardImage);
        Log.i("TAG", "NoticeBoardImage11: "+NoticeBoardImage);
        holder.name.setText(Title);
        holder.price.setText(newsEventsData.get(position).getItemPrice());

        // Both branches hide the loader overlay; when there is no URL, the app logo drawable is
        // shown instead of a remote image.
        if (!TextUtils.isEmpty(NoticeBoardImage)){
            holder.rlloader.setVisibility(View.GONE);
            Glide.with(context).load(NoticeBoardImage)
                    .into(holder.imageChamp);
        }else {
            holder.rlloader.setVisibility(View.GONE);
            holder.imageChamp.setImageDrawable(context.getResources().getDrawable(R.drawable.logosjoba));
        }

        holder.llmainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiving fragment gets each value under exactly these keys, so renaming a
                // key here changes what it finds. The whole image list is passed, not just the
                // first image shown in the row.
                Fragment fragment = new EventsDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("ComingFrom", "ShopMemo");
                bundle.putString("Title", newsEventsData.get(position).getItemname());
                bundle.putString("Desc", newsEventsData.get(position).getItemDescription());
                bundle.putStringArrayList("Image", newsEventsData.get(position).getItemImage());
                bundle.putString("Date", newsEventsData.get(position).getCreatedOn());
                bundle.putString("Rate", newsEventsData.get(position).getItemPrice());
                bundle.putString("EventId", newsEventsData.get(position).getId());
                fragment.setArguments(bundle);

                // replace removes whatever fragment is in container_main, and the named back-stack
                // entry lets Back return to this list.
                fragmentManager.beginTransaction().replace(R.id.container_main, fragment).addToBackStack("EventsDetailFragment").commit();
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
        @BindView(R.id.linear_layout)
        LinearLayout linearLayout;
        @BindView(R.id.name)
        TextView name;
        private LinearLayout llmainlayout;
        private TextView price;
        private TextView tripdetail;
        private RelativeLayout rlloader;

        public NewsEventsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            price = itemView.findViewById(R.id.price);
            tripdetail = itemView.findViewById(R.id.tripdetail);
            llmainlayout=itemView.findViewById(R.id.llmainlayout);
            rlloader=itemView.findViewById(R.id.rlloader);

        }
    }
}
