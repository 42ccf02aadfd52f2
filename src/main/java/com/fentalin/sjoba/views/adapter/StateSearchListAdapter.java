/*
 * Shows states as tappable text rows and passes the tapped state's description and code to a
 * CountryResultListener through transferSelectedState. The constructor's list, or the one later
 * given to setFilter, drives binding, click lookups and the item count. setFilter swaps the
 * reference and redraws every row, which lets a search box show filtered states with the same
 * adapter.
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
import com.fentalin.sjoba.model.StateResponse;

import java.util.List;

public class StateSearchListAdapter extends RecyclerView.Adapter<StateSearchListAdapter.ExampleViewHolder> {

    /**
     * Held by reference, not copied; it must not be null, since getItemCount and every bind read
     * it directly.
     */
    private List<StateResponse> countryResponseList;
    private CountryResultListener countryResultListener;

    /**
     * Looks up the text view and container once per inflated example_item row, the same layout the
     * profession list uses.
     */
    class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView textView1;
        RelativeLayout rlmain;

        ExampleViewHolder(View itemView) {
            super(itemView);
            textView1 = itemView.findViewById(R.id.text_view1);
            rlmain = itemView.findViewById(R.id.rlmain);
        }
    }

    public StateSearchListAdapter(List<StateResponse> exampleList,CountryResultListener countryResultListener) {
        countryResponseList = exampleList;
        this.countryResultListener = countryResultListener;
    }

    @Override
    public ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.example_item, parent, false);
        ExampleViewHolder evh = new ExampleViewHolder(v);
        return evh;
    }

    @Override
    public void onBindViewHolder(ExampleViewHolder holder, final int position) {
        StateResponse currentItem = countryResponseList.get(position);
        holder.textView1.setText(currentItem.getStateDesc());

        // Only the text view gets the listener, so the row container is not clickable.
        holder.textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click looks up the list at click time using the bind-time position; the size
                // check only avoids indexing into an empty list. For example, tapping row 0 of
                // ["A", "B"] sends A's description and code.
                if(countryResponseList.size()>0){
                    String selectedText=countryResponseList.get(position).getStateDesc();
                    int stateCode=countryResponseList.get(position).getStateCode();
                    countryResultListener.transferSelectedState(selectedText,stateCode);
                    Log.d("SelectedTExt",selectedText);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return countryResponseList.size();
    }

    /**
     * notifyDataSetChanged rebinds all visible rows because no per-item change is computed.
     */
    public void setFilter(List<StateResponse> countryModels){
        countryResponseList= countryModels;
        notifyDataSetChanged();
    }
}
