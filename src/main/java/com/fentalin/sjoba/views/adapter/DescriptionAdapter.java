/*
 * Shows DescriptionItem entries as rows in which the right text view renders each item's RDC
 * string as HTML with tappable links, while the left text view is always hidden. ButterKnife binds
 * both views in the holder constructor, and onBindViewHolder only sets visibility, text and the
 * link handling.
 */
package com.fentalin.sjoba.views.adapter;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.model.DescriptionItem;

import java.util.List;

public class DescriptionAdapter extends RecyclerView.Adapter<DescriptionAdapter.DescriptionViewHolder> {
    List<DescriptionItem> description;
    Context context;

    public DescriptionAdapter(Context context, List<DescriptionItem> description) {
        this.context = context;
        this.description = description;
    }
    public class DescriptionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lTCTV)
        TextView lTCTV;
        @BindView(R.id.rTCTV)
        TextView rTCTV;

        public DescriptionViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills lTCTV and rTCTV from itemView, which has to happen before onBindViewHolder
            // touches either field.
            ButterKnife.bind(this,itemView);

        }
    }

    @NonNull
    @Override
    public DescriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        View descriptionData = LayoutInflater.from(context).inflate(R.layout.description_item,parent,false);
        return new DescriptionViewHolder(descriptionData);
    }

    @Override
    public void onBindViewHolder(@NonNull final DescriptionViewHolder holder, int position) {

        holder.lTCTV.setVisibility(View.GONE);
      // Html.fromHtml turns the markup into styled spans; the SPANNABLE buffer together with the
      // movement method set below lets a tap on a URL span open its link.
      holder.rTCTV.setText(Html.fromHtml(description.get(position).getRDC()), TextView.BufferType.SPANNABLE);

     holder.rTCTV.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public int getItemCount() {
        // Logs on every call, and RecyclerView calls this often during layout and scrolling.
        Log.i("TAG", "getItemCount111: " + description.size());
        return description.size();
    }

}
