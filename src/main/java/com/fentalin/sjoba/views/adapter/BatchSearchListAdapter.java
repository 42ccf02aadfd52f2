/*
 * Lists BatchResponse entries as tappable descriptions in a search picker. Tapping a row's text
 * sends that entry's description and code to CountryResultListener.transferSelectedBatch.
 * setFilter replaces the backing list with one supplied by the caller and redraws every row. As a
 * result, the item count, the bound text and the click lookups all read whichever list was set
 * last.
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
import com.fentalin.sjoba.model.BatchResponse;

import java.util.List;

public class BatchSearchListAdapter extends RecyclerView.Adapter<BatchSearchListAdapter.ExampleViewHolder> {

    /**
     * Replaced as a whole by setFilter and never changed in place here.
     */
    private List<BatchResponse> countryResponseList;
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

    public BatchSearchListAdapter(List<BatchResponse> countryResponseList, CountryResultListener countryResultListener) {
        this.countryResponseList = countryResponseList;
        this.countryResultListener = countryResultListener;
    }

    @Override
    public BatchSearchListAdapter.ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.example_item, parent, false);
        BatchSearchListAdapter.ExampleViewHolder exampleViewHolder = new BatchSearchListAdapter.ExampleViewHolder(v);
        return exampleViewHolder;
    }
    @Override
    public void onBindViewHolder(BatchSearchListAdapter.ExampleViewHolder holder, final int position) {

        final BatchResponse currentItem = countryResponseList.get(position);

        holder.textView1.setText(currentItem.getBatchDesc());

        // Only the text view reacts to taps, not the rest of the row. The captured position stays
        // valid after a filter because notifyDataSetChanged rebinds every visible row.
        holder.textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Skips the callback when the current list is empty.
                if (countryResponseList.size()>0){
                    String headertitle= countryResponseList.get(position).getBatchDesc();
                    int id= countryResponseList.get(position).getBatchCode();
                    countryResultListener.transferSelectedBatch(headertitle,id);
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
     * Keeps the caller's list by reference. For example, filtering five batches down to two makes
     * getItemCount return 2, and rows 0 and 1 rebind to the two matches.
     */
    public void setFilter(List<BatchResponse> countryModels) {
        countryResponseList = countryModels;
        notifyDataSetChanged();
    }
}
