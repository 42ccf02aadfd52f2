/*
 * Shows terms and conditions as rows of two text views, one filled from getLTC and one from getRTC
 * of each TermsConditionItem. The holder's views are filled by ButterKnife, and the list is fixed
 * at construction with no method to replace it.
 */
package com.fentalin.sjoba.views.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.model.TermsConditionItem;

import java.util.List;

public class TAndCAdapter extends RecyclerView.Adapter<TAndCAdapter.TAndCViewHolder> {

    Context context;
    List<TermsConditionItem> termsCondition;

    public TAndCAdapter(Context context, List<TermsConditionItem> termsCondition) {
        this.context = context;
        this.termsCondition = termsCondition;
    }

    @Override
    public TAndCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates t_and_c_item with attachToRoot false, leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.t_and_c_item,parent,false);
        return new TAndCViewHolder(view);
    }

    @Override
    public void onBindViewHolder( TAndCViewHolder holder, int position) {
        // Both texts are reset on every bind, so a recycled row keeps nothing from its previous
        // item.
        holder.lTCTV.setText(termsCondition.get(position).getLTC());
        holder.rTCTV.setText(termsCondition.get(position).getRTC());
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls getItemCount often, so this log line fires repeatedly; a null list
        // would fail here.
        Log.i("TAG", "getItemCount: "+termsCondition.size());
        return termsCondition.size();
    }

    public class TAndCViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lTCTV)
        TextView lTCTV;
        @BindView(R.id.rTCTV)
        TextView rTCTV;

        /**
         * ButterKnife.bind fills lTCTV and rTCTV through the matching ViewBinding class and throws
         * if either is missing from the layout.
         */
        public TAndCViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
