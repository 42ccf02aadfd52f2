/*
 * Lists CountryResponse entries by description and reports a tapped entry to a
 * CountryResultListener as its description and numeric code. setFilter swaps in a new list and
 * redraws every row, so a search screen can narrow the shown countries without building a new
 * adapter. Each tap reads from whichever list is current at the moment of the click.
 */
package com.fentalin.sjoba.views.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.interfaces.CountryResultListener;
import com.fentalin.sjoba.model.CountryResponse;

import java.util.List;

public class CountrySearchListAdapter extends RecyclerView.Adapter<CountrySearchListAdapter.ExampleViewHolder> {
    /**
     * Replaced as a whole by setFilter and never modified in place here.
     */
    private List<CountryResponse> countryResponseList;
    private CountryResultListener countryResultListener;

    public CountrySearchListAdapter(List<CountryResponse> countryResponseList, CountryResultListener countryResultListener) {

        this.countryResponseList = countryResponseList;
        this.countryResultListener = countryResultListener;
    }

    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.example_item, parent, false);

        return new ExampleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder holder, final int position) {
        CountryResponse currentItem = countryResponseList.get(position);

        holder.textView1.setText(currentItem.getCountryDesc());
        // Only the text view takes taps, so a touch elsewhere in the row does nothing.
        holder.textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size test skips an empty list; otherwise the entry at the bound position of
                // the current list is read and passed to the listener.
                if (countryResponseList.size() > 0){
                    String countryDesc = countryResponseList.get(position).getCountryDesc();
                    int countryCode = countryResponseList.get(position).getCountryCode();
                    countryResultListener.transferSelectedString(countryDesc, countryCode);
                    Log.d("SelectedTExt", countryDesc);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return countryResponseList.size();
    }

    /**
     * The new list is kept by reference, and notifyDataSetChanged rebinds every visible row with
     * no per-item animations.
     */
    public void setFilter(List<CountryResponse> newList) {
        countryResponseList = newList;
        notifyDataSetChanged();
    }

    class ExampleViewHolder extends RecyclerView.ViewHolder {
        TextView textView1;
        RelativeLayout rlmain;

        ExampleViewHolder(View itemView) {
            super(itemView);
            textView1 = itemView.findViewById(R.id.text_view1);
            rlmain = itemView.findViewById(R.id.rlmain);

        }
    }
}
