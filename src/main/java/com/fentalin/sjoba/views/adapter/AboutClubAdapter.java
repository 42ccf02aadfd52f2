/*
 * Feeds a RecyclerView of about-club tiles. Each tile shows a caption from facilitiesItemList and
 * an image URL from the AboutUsItemResponse at the same index in facilitiesListItemImages. The two
 * lists are read in parallel while the item count comes from the caption list alone, so the image
 * list must be at least as long. An optional fixed tile height is applied during binding. A tap
 * hands the row position to onClickGoToFragment, which swaps an AboutUsFragment into
 * R.id.container_main with arguments chosen by that position.
 */
package com.fentalin.sjoba.views.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.model.AboutUsItemResponse;
import com.fentalin.sjoba.views.fragments.AboutUsFragment;

import java.util.ArrayList;

public class AboutClubAdapter extends RecyclerView.Adapter<AboutClubAdapter.FacilitiesViewHolder> {
    Context context;
    ArrayList<String> facilitiesItemList;
    ArrayList<AboutUsItemResponse> facilitiesListItemImages;
    FragmentManager fragmentManager;
    /**
     * Fixed tile height in pixels. Zero or less keeps the height from the inflated layout.
     */
    int cellheight=0;
    public AboutClubAdapter(Context context, FragmentManager fragmentManager, ArrayList<String> facilitiesItemList, ArrayList<AboutUsItemResponse> facilitiesListItemImages, int cellheight) {
        this.context = context;
        this.facilitiesItemList = facilitiesItemList;
        this.facilitiesListItemImages = facilitiesListItemImages;
        this.fragmentManager = fragmentManager;
        this.cellheight = cellheight;
    }

    @NonNull
    @Override
    public FacilitiesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_about_club_item, parent, false);
        return new FacilitiesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FacilitiesViewHolder holder, final int position) {

        // Runs only when a positive height was passed, and then cellMainLayout gets exactly that
        // height and the full parent width. For example, a cellheight of 240 gives a tile 240 px
        // tall and MATCH_PARENT wide.
        if (cellheight > 0) {
            Log.d("cellHeight>>adapter", String.valueOf(cellheight));

            ViewGroup.LayoutParams mImageView1LayoutParams = holder.cellMainLayout.getLayoutParams();
            mImageView1LayoutParams.height = cellheight;
            mImageView1LayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.cellMainLayout.setLayoutParams(mImageView1LayoutParams);
        }
        holder.facilityName.setText(facilitiesItemList.get(position));
        // Glide shows the logosjoba drawable until the URL has loaded. If the image list is
        // shorter than the caption list, get throws IndexOutOfBoundsException for that position.
        Glide.with(context).load(facilitiesListItemImages.get(position).getImage_url()).placeholder(R.drawable.logosjoba).into(holder.image);
        // The listener keeps the position from this bind. Rebinding the holder installs a new
        // listener with the new position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
onClickGoToFragment(position);
            }
        });

    }

    /**
     * Only positions 0 to 3 open a screen, and any other position falls through the switch so the
     * tap does nothing. Each case builds a new AboutUsFragment, sets its ApiMethod and Screentitle
     * arguments, replaces the container contents and adds the transaction to the back stack under
     * the same name, so Back returns to this list.
     */
    private void onClickGoToFragment(int position) {
            switch (position){
                case  0:
                    Fragment fragment = new AboutUsFragment();
                    Bundle args2 = new Bundle();
                    args2.putString("ApiMethod", "history_club.php");
                    // Position 0 uses a literal title, while cases 1 to 3 read their titles from
                    // string resources through context.
                    args2.putString("Screentitle", "About Us");
                    fragment.setArguments(args2);
                    fragmentManager.beginTransaction().replace(R.id.container_main, fragment).addToBackStack("AboutUsFragment").commit();
                    break;
                case 1:
                     fragment = new AboutUsFragment();
                    args2 = new Bundle();
                     args2.putString("ApiMethod", "principal.php");
                    args2.putString("Screentitle", context.getResources().getString(R.string.principalmessage));
                    fragment.setArguments(args2);
                    fragmentManager.beginTransaction().replace(R.id.container_main, fragment).addToBackStack("AboutUsFragment").commit();
                    break;
                case 2:
                    fragment = new AboutUsFragment();
                    args2 = new Bundle();
                    args2.putString("ApiMethod", "founder.php");
                    args2.putString("Screentitle", context.getResources().getString(R.string.foundermessage));
                    fragment.setArguments(args2);
                    fragmentManager.beginTransaction().replace(R.id.container_main, fragment).addToBackStack("AboutUsFragment").commit();
                    break;
                case 3:
                    fragment = new AboutUsFragment();
                    args2 = new Bundle();
                    args2.putString("ApiMethod", "president.php");
                    args2.putString("Screentitle", context.getResources().getString(R.string.presidentmessage));
                    fragment.setArguments(args2);
                    fragmentManager.beginTransaction().replace(R.id.container_main, fragment).addToBackStack("AboutUsFragment").commit();
                    break;
            }
    }

    @Override
    public int getItemCount() {
        // The count follows the caption list only.
        return facilitiesItemList.size();
    }

    /**
     * A non-static inner class, so every holder belongs to an adapter instance. ButterKnife.bind
     * fills image and facilityName through the matching binder class.
     */
    public class FacilitiesViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.about_club_heading)
        TextView facilityName;

        private LinearLayout cellMainLayout;

        public FacilitiesViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // cellMainLayout has no @BindView and is looked up by id. It is read only when
            // cellheight is positive.
            cellMainLayout = view.findViewById(R.id.cellMainLayout);
        }
    }
}
