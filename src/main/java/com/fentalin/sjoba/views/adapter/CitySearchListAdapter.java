/*
 * Renders CityResponse entries as tappable city names for a search picker. Tapping a name passes
 * the city's description and code to CountryResultListener.transferSelectedCity. setFilter
 * replaces the backing list and redraws everything. Item count, bound text and click lookups all
 * follow the list that was set last.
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
import com.fentalin.sjoba.model.CityResponse;

import java.util.List;

public class CitySearchListAdapter extends RecyclerView.Adapter<CitySearchListAdapter.ExampleViewHolder> {

    /**
     * Changes only through the constructor or setFilter.
     */
    private List<CityResponse> countryResponseList;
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

    public CitySearchListAdapter(List<CityResponse> countryResponseList,CountryResultListener countryResultListener ) {
        this.countryResponseList = countryResponseList;
        this.countryResultListener=countryResultListener;
    }

    @Override
    public CitySearchListAdapter.ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.example_item, parent, false);
        CitySearchListAdapter.ExampleViewHolder exampleViewHolder = new CitySearchListAdapter.ExampleViewHolder(v);
        return exampleViewHolder;
    }
    @Override
    public void onBindViewHolder(CitySearchListAdapter.ExampleViewHolder holder, final int position) {

        final CityResponse currentItem = countryResponseList.get(position);

        holder.textView1.setText(currentItem.getCityDesc());

// Only the text view is clickable. The position is captured at bind time and renewed when
// setFilter rebinds all rows.
holder.textView1.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {

        // An empty list yields no callback.
        if (countryResponseList.size()>0){
            String headertitle= countryResponseList.get(position).getCityDesc();
            int id= countryResponseList.get(position).getCityCode();
            // Both the visible name and the numeric code go to the listener.
            countryResultListener.transferSelectedCity(headertitle,id);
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
     * The new list is used directly, not copied. For example, filtering twenty cities to one
     * leaves a single row at position 0, and tapping it reports that city.
     */
    public void setFilter(List<CityResponse> countryModels) {
        countryResponseList = countryModels;
        notifyDataSetChanged();
    }
}
