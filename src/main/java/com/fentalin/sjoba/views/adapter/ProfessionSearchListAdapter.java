/*
 * Shows professions as tappable text rows and passes the tapped profession's description and code
 * to a CountryResultListener through transferSelectedProfession. The list given to the
 * constructor, or later to setFilter, is the only data source for binding, for click handling and
 * for the item count. setFilter swaps that reference and redraws every row, so a search screen can
 * show a filtered list without building a new adapter.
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
import com.fentalin.sjoba.model.ProfessionResponse;

import java.util.List;

public class ProfessionSearchListAdapter extends RecyclerView.Adapter<ProfessionSearchListAdapter.ExampleViewHolder> {

    /**
     * Held by reference, not copied; setFilter replaces it as a whole, and it must not be null
     * because getItemCount reads its size.
     */
    private List<ProfessionResponse> countryResponseList;
    private CountryResultListener countryResultListener;

    /**
     * Looks up the row's text view and container once per inflated example_item row, so later
     * binds only set text and listeners.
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

    public ProfessionSearchListAdapter(List<ProfessionResponse> exampleList,CountryResultListener countryResultListener) {
        countryResponseList = exampleList;
        this.countryResultListener = countryResultListener;
    }

    @Override
    public ProfessionSearchListAdapter.ExampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView, which
        // requires it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.example_item, parent, false);
        ProfessionSearchListAdapter.ExampleViewHolder evh = new ProfessionSearchListAdapter.ExampleViewHolder(v);
        return evh;
    }

    @Override
    public void onBindViewHolder(ProfessionSearchListAdapter.ExampleViewHolder holder, final int position) {
        ProfessionResponse currentItem = countryResponseList.get(position);
        holder.textView1.setText(currentItem.getProfessionDesc());

        // The listener goes on the text view only, so taps elsewhere in the row do nothing.
        holder.textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click reads the list at click time using the position captured at bind time;
                // the size check only prevents a lookup in an empty list. For example, tapping row
                // 2 of a three-item list sends item 2's description and code.
                if(countryResponseList.size()>0){
                    String selectedText=countryResponseList.get(position).getProfessionDesc();
                    int professionCode=countryResponseList.get(position).getProfessionCode();
                    countryResultListener.transferSelectedProfession(selectedText,professionCode);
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
     * notifyDataSetChanged rebinds every visible row because no diff is computed; for example,
     * going from ten results to two redraws both and drops the rest.
     */
    public void setFilter(List<ProfessionResponse> countryModels){
        countryResponseList= countryModels;
        notifyDataSetChanged();
    }
}
