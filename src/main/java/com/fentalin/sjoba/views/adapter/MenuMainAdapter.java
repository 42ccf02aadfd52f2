/*
 * Builds the main menu rows from two parallel lists, with one label and one drawable resource per
 * row, and opens a screen when a row is tapped. onBindViewHolder sets both views for a position
 * and attaches a click handler. That handler passes the position to onClickGoToFragment, which
 * maps it to one fragment in a fixed order. The label and image lists must therefore follow the
 * same order as the switch cases, or a row would show one label and open another screen.
 */
package com.fentalin.sjoba.views.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.views.fragments.AboutClubFragment;
import com.fentalin.sjoba.views.fragments.CareerOffersFragment;
import com.fentalin.sjoba.views.fragments.ContributeSjobaFragment;
import com.fentalin.sjoba.views.fragments.DirectoryFragment;
import com.fentalin.sjoba.views.fragments.GalleryFragment;
import com.fentalin.sjoba.views.fragments.NewsLetterFragment;
import com.fentalin.sjoba.views.fragments.ShopMemorabiliaFragment;
import com.fentalin.sjoba.views.fragments.TeamPastPresidentsFragment;
import com.fentalin.sjoba.views.fragments.UpcomingPastFragment;

import java.util.ArrayList;

public class MenuMainAdapter extends RecyclerView.Adapter<MenuMainAdapter.MyViewHolder> {

    Context context;
    private ArrayList<String> menuListItemName;
    private ArrayList<Integer> menuListItemImages;
    FragmentActivity fragmentActivity;
    FragmentManager fragmentManager;

    /**
     * The raw ArrayList parameters are stored into typed fields unchecked. The names list must
     * hold Strings and the images list Integer resource ids, or binding a row throws
     * ClassCastException.
     */
    public MenuMainAdapter(Context context, FragmentActivity fragmentActivity, ArrayList menuListItemName,
                           ArrayList menuListItemImages, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentActivity = fragmentActivity;
        this.menuListItemName = menuListItemName;
        this.menuListItemImages = menuListItemImages;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Inflates with the parent's context and attachToRoot false, so RecyclerView attaches the row
     * itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_main_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The item count comes from the names list only, so the images list needs at least as many
        // entries or get throws IndexOutOfBoundsException.
        holder.name.setText(menuListItemName.get(position));
        holder.image.setImageResource(menuListItemImages.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position passed on is the one captured when the row was bound.
                onClickGoToFragment(position);
            }
        });
    }

    /**
     * Each case adds a new fragment over container_main instead of replacing, so the menu stays
     * underneath. Back undoes only that add through its back stack entry. Positions above 8 match
     * no case and do nothing.
     */
    private void onClickGoToFragment(int position) {
        switch (position) {
            case 0:
                AboutClubFragment fragment = new AboutClubFragment();
                fragmentManager.beginTransaction().add(R.id.container_main, fragment).addToBackStack("AboutClubFragment").commit();
                break;
            case 1:
                TeamPastPresidentsFragment TeamPastPresidentsFragment = new TeamPastPresidentsFragment();
                fragmentManager.beginTransaction().add(R.id.container_main, TeamPastPresidentsFragment).addToBackStack("TheTeamFragment").commit();
                break;
            case 2:
                NewsLetterFragment newsLetterFragment = new NewsLetterFragment();
                fragmentManager.beginTransaction().add(R.id.container_main, newsLetterFragment).addToBackStack("NewsLetterFragment").commit();
                break;
            case 3:
                GalleryFragment galleryFragment = new GalleryFragment();
                fragmentManager.beginTransaction().add(R.id.container_main, galleryFragment).addToBackStack("GalleryFragment").commit();
                break;
            case 4:
                UpcomingPastFragment eventsFragment = new UpcomingPastFragment();
                fragmentManager.beginTransaction().add(R.id.container_main, eventsFragment).addToBackStack("EventsFragment").commit();
                break;
            case 5:
                // The careers screen is opened with SelectedTab set to 1 in its arguments.
                Fragment fragment1 = new CareerOffersFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("SelectedTab", 1);
                fragment1.setArguments(bundle);
                fragmentManager.beginTransaction().add(R.id.container_main, fragment1).addToBackStack("CareerOffersFragment").commit();
                break;
            case 6:
                ContributeSjobaFragment contributeFragment = new ContributeSjobaFragment();
                fragmentManager.beginTransaction().add(R.id.container_main, contributeFragment).addToBackStack("ShopMemorabiliaFragment").commit();
                break;
            case 7:
                DirectoryFragment directoryFragment = new DirectoryFragment();
                fragmentManager.beginTransaction().add(R.id.container_main, directoryFragment).addToBackStack("DirectoryFragment").commit();
                break;
            case 8:

                ShopMemorabiliaFragment shopMemorabiliaFragment = new ShopMemorabiliaFragment();
                fragmentManager.beginTransaction().add(R.id.container_main, shopMemorabiliaFragment).addToBackStack("ShopMemorabiliaFragment").commit();

                break;

        }

    }

    @Override
    public int getItemCount() {
        return menuListItemName.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder in layout_main_item and reused when the row is recycled.
         */
        TextView name;
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
        }
    }


}
