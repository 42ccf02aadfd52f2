/*
 * Shows board and management members in cards, each with a name, an optional position, a batch and
 * a photo loaded with Glide. ButterKnife fills most holder fields, and text_batch is found
 * directly. Binding hides the position line when it is empty and cleans the image string before
 * loading it. When there is no image it clears Glide's target, so a recycled row drops the
 * previous photo.
 */
package com.fentalin.sjoba.views.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.model.BoardAndManagementData;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

public class TheTeamAdapter extends RecyclerView.Adapter<TheTeamAdapter.ViewHolder> {

    FragmentActivity activity;
    List<BoardAndManagementData> members;

    public TheTeamAdapter(FragmentActivity activity, List<BoardAndManagementData> members) {
        this.activity = activity;
        this.members = members;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the activity rather than the parent's context, with attachToRoot false
        // as RecyclerView requires.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_management_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textName.setText(members.get(position).getName());
        // An empty or null position hides the line with GONE, so the card closes up instead of
        // leaving a blank gap.
        if (!TextUtils.isEmpty(members.get(position).getPosition())) {
            holder.textPost.setText(members.get(position).getPosition());
            holder.textPost.setVisibility(View.VISIBLE);
        } else {
            holder.textPost.setVisibility(View.GONE);
        }
        holder.text_batch.setText(members.get(position).getBatch());
        // Quotes and backslashes are stripped and spaces encoded; for example, a quoted value
        // "img\/my pic.jpg" becomes img/my%20pic.jpg.
        if (!TextUtils.isEmpty(members.get(position).getImages())) {
            String memberImage = members.get(position).getImages();
            String imageString = memberImage.replace("\"", "");
            String entryImage = imageString.replace("\\", "");
            String imageNew = entryImage.replaceAll(" ", "%20");
            Glide.with(activity)
                    .load(imageNew)
                    .into(holder.image);
            // The loader is hidden as soon as the load is queued, not when the image arrives.
            holder.imageLoader.setVisibility(View.GONE);
        } else {
            // A recycled row must not keep the previous member's photo.
            Glide.with(activity).clear(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }


    /**
     * Declared static, so it keeps no reference to an adapter instance; ButterKnife fills its
     * fields just the same.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageLoader)
        AVLoadingIndicatorView imageLoader;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.text_Post)
        TextView textPost;
        @BindView(R.id.main_linear)
        RelativeLayout mainLinear;
        @BindView(R.id.cardview)
        CardView cardview;
        /**
         * Looked up by findViewById rather than through ButterKnife, so a missing text_batch gives
         * null instead of failing at bind time.
         */
        private TextView text_batch;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            text_batch = itemView.findViewById(R.id.text_batch);
        }
    }
}
