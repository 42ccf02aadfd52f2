/*
 * Shows MemberResponse entries as directory rows with a name, mobile number and email, and turns
 * taps into actions. Phone taps start a direct call through makeCall once the DirectoryFragment's
 * isPermissionGranted returns true. WhatsApp taps open a WhatsApp send URL for the mobile number
 * with ACTION_VIEW, and email taps open a mailto compose screen. The holder gets four views from
 * ButterKnife and looks up the six contact views itself, and every activity starts from the
 * constructor's Context.
 */
package com.fentalin.sjoba.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.model.MemberResponse;
import com.fentalin.sjoba.views.fragments.DirectoryFragment;

import java.util.ArrayList;

public class DirectoryDetailAdapter extends RecyclerView.Adapter<DirectoryDetailAdapter.NewsEventsViewHolder> {

    Context context;
    /**
     * Held by reference; a change to the list needs a notify call on this adapter before the rows
     * reflect it.
     */
    ArrayList<MemberResponse> newsEventsData;

    /**
     * Asked before each call is placed, with the trimmed number text.
     */
    private final DirectoryFragment directoryDetailFragment;

    public DirectoryDetailAdapter(Context context, ArrayList<MemberResponse> newsEventsData, DirectoryFragment fragment) {
        this.context = context;
        this.newsEventsData = newsEventsData;
        this.directoryDetailFragment = fragment;
    }

    public class NewsEventsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_champ)
        ImageView imageChamp;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.layImage)
        LinearLayout layImage;
        @BindView(R.id.linear_layout)
        LinearLayout linearLayout;

        private TextView mobile;
        private ImageView ivphonecall;
        private ImageView ivwhatsapp;
        private TextView tvwhatsapp;
        private ImageView ivemail;
        private TextView tvemail;

        public NewsEventsViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            ivphonecall = itemView.findViewById(R.id.ivphonecall);
            mobile = itemView.findViewById(R.id.mobile);
            ivwhatsapp = itemView.findViewById(R.id.ivwhatsapp);
            tvwhatsapp = itemView.findViewById(R.id.tvwhatsapp);
            ivemail = itemView.findViewById(R.id.ivemail);
            tvemail = itemView.findViewById(R.id.tvemail);
        }
    }

    @NonNull
    @Override
    public NewsEventsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        View testData = LayoutInflater.from(context).inflate(R.layout.layout_direcdetail_item, parent, false);
        return new NewsEventsViewHolder(testData);

    }

    @Override
    public void onBindViewHolder(@NonNull NewsEventsViewHolder holder, final int position) {

        holder.name.setText(newsEventsData.get(position).getMemberName());
        // The mobile number fills both the call view and the WhatsApp view, so both actions use
        // the same number.
        holder.mobile.setText(newsEventsData.get(position).getMobileNo());
        holder.tvemail.setText(newsEventsData.get(position).getEmail());
        holder.tvwhatsapp.setText(newsEventsData.get(position).getMobileNo());


        holder.ivphonecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The icon dials the untrimmed text, while the number view's own listener below
                // dials the trimmed text.
                if (directoryDetailFragment.isPermissionGranted(holder.mobile.getText().toString().trim()) && !holder.mobile.getText().toString().isEmpty()) {
                    makeCall(holder.mobile.getText().toString());
                }

            }
        });

        holder.mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (directoryDetailFragment.isPermissionGranted(holder.mobile.getText().toString().trim()) && !holder.mobile.getText().toString().isEmpty()) {
                    makeCall(holder.mobile.getText().toString().trim());
                }

            }
        });

        holder.tvwhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!holder.tvwhatsapp.getText().toString().trim().isEmpty()) {
                    // The trimmed number is appended with no encoding; for example, " 12345 "
                    // becomes phone=12345 in the query.
                    String phoneNumberWithCountryCode = "https://api.whatsapp.com/send?phone=" + holder.tvwhatsapp.getText().toString().trim();

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(phoneNumberWithCountryCode));
                    context.startActivity(i);
                }
            }
        });
        // The icon repeats the text view's action and reads the same tvwhatsapp text.
        holder.ivwhatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!holder.tvwhatsapp.getText().toString().trim().isEmpty()) {
                    String phoneNumberWithCountryCode = "https://api.whatsapp.com/send?phone=" + holder.tvwhatsapp.getText().toString().trim();

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(phoneNumberWithCountryCode));
                    context.startActivity(i);
                }
            }
        });

        holder.ivemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getEmail must return non-null here; the address comes from the item at the bound
                // position, not from the text of tvemail.
                if(!newsEventsData.get(position).getEmail().isEmpty())
                    composeEmail(newsEventsData.get(position).getEmail());
            }
        });

        holder.tvemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!newsEventsData.get(position).getEmail().isEmpty())
                composeEmail(newsEventsData.get(position).getEmail());
            }
        });
    }

    private void makeCall(String number) {

        // ACTION_CALL requires the CALL_PHONE permission, and startActivity throws
        // SecurityException without it, which is why callers check with the fragment first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        context.startActivity(intent);
    }

    private void composeEmail(String email) {
        // ACTION_SENDTO with a mailto URI is offered only to email apps; startActivity throws
        // ActivityNotFoundException when no such app exists.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + email));
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return newsEventsData.size();
    }
}
