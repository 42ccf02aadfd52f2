/*
 * Shows BloodResponse entries as a list of tappable blood group descriptions for a picker. A tap
 * on a row's text reports the group's description and code through
 * CountryResultListener.transferSelectedBloodGroup. setFilter swaps in another list and triggers a
 * full redraw. Count, display and click lookups all read the list that was set most recently.
 */
package com.fentalin.sjoba.views.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.interfaces.CountryResultListener;
import com.fentalin.sjoba.model.BloodResponse;

import java.util.List;

public class BloodGroupSearchListAdapter extends RecyclerView.Adapter<BloodGroupSearchListAdapter.ExampleViewHolder> {

    /**
     * Holds whichever list was passed last, either to the constructor or to setFilter.
     */
    private List<BloodResponse> countryResponseList;
    private CountryResultListener countryResultListener;

    class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView textView1;
        RelativeLayout rlmain;
        ExampleViewHolder(View itemView) {
            super(itemView);
            textView1 = itemView.findViewById(R.id.text_view1);
            rlmain = itemView.findViewById(R.id.rlmain);

        }
    }

    public BloodGroupSearchListAdapter(List<BloodResponse> countryResponseList, CountryResultListener countryResultListener) {
        this.countryResponseList = countryResponseList;
        this.countryResultListener = countryResultListener;
    }

    @Override
    public BloodGroupSearchListAdapter.ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.example_item, parent, false);
        BloodGroupSearchListAdapter.ExampleViewHolder exampleViewHolder = new BloodGroupSearchListAdapter.ExampleViewHolder(v);
        return exampleViewHolder;
    }
    @Override
    public void onBindViewHolder(BloodGroupSearchListAdapter.ExampleViewHolder holder, final int position) {

        final BloodResponse currentItem = countryResponseList.get(position);

        holder.textView1.setText(currentItem.getBloodGroupDesc());

        // The click target is the text view only. The position is fixed at bind time and refreshed
        // when setFilter forces a rebind of all rows.
        holder.textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the list is empty, no selection is reported.
                if (countryResponseList.size()>0){
                    String headertitle= countryResponseList.get(position).getBloodGroupDesc();
                    int id= countryResponseList.get(position).getBloodGroupCode();
                    // The listener receives the display text and the numeric code together, so the
                    // caller can show one and store the other.
                    countryResultListener.transferSelectedBloodGroup(headertitle,id);
                    Log.d("SelectedTExt",headertitle);
                }
            }
        });

    }



    @Override
    public int getItemCount() {
        return countryResponseList.size();
    }


    /**
     * No copy is made, so later changes to countryModels by the caller affect this adapter. For
     * example, narrowing eight groups to three leaves three rows at positions 0 to 2.
     */
    public void setFilter(List<BloodResponse> countryModels) {
        countryResponseList = countryModels;
        notifyDataSetChanged();
    }
}
