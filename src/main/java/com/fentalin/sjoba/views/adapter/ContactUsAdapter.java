/*
 * Shows a list of ContactUsItem entries as rows, each with a contact name, a person name, up to
 * three email addresses and up to three phone numbers. onCreateViewHolder inflates the row layout,
 * and MyViewHolder looks up its views once. onBindViewHolder fills those views from the item at
 * the given position and attaches click listeners. A tap on a phone view starts a direct call
 * through makeCall, but only when the fragment's isPermissionGranted returns true for that number.
 * A tap on an email view opens a mailto compose screen through composeEmail, and both helpers
 * start activities with the Context passed to the constructor.
 */
package com.fentalin.sjoba.views.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.sjoba.R;
import com.fentalin.sjoba.model.ContactUsItem;
import com.fentalin.sjoba.views.fragments.ContactUsFragment;

import java.util.List;

public class ContactUsAdapter extends RecyclerView.Adapter<ContactUsAdapter.MyViewHolder> {

    /**
     * Used only to start the call and email activities; rows are inflated from the parent's
     * context instead.
     */
    private Context mContext;
    /**
     * Held by reference, and both getItemCount and every bind read it directly, so the owner must
     * notify this adapter after changing the list.
     */
    private List<ContactUsItem> images;
    /**
     * Consulted before any call is placed; its isPermissionGranted receives the trimmed text of
     * the tapped phone view.
     */
    private final ContactUsFragment contactUsFragment;

    public ContactUsAdapter(Context mContext, List<ContactUsItem> images, ContactUsFragment fragment) {
        this.mContext = mContext;
        this.images = images;
        this.contactUsFragment = fragment;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_contactus_item, parent, false);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        // Every getter used below must return non-null, since isEmpty is called on each result.
        holder.tvcontactname.setText(images.get(position).getContact_name());
        holder.tvpersonname.setText(images.get(position).getName());

        // Each email and phone view gets its text and becomes visible only when the matching value
        // is non-empty. A recycled row is blanked first, so it keeps nothing of its last contact.
        for (TextView line : new TextView[]{holder.tvemail, holder.tvemail1, holder.tvemail2, holder.tvphonecall, holder.tvphonecall1, holder.tvphonecall2}) {
            line.setText("");
            line.setVisibility(View.GONE);
        }
        if(!images.get(position).getEmail().isEmpty()){
            holder.tvemail.setText(images.get(position).getEmail());
            holder.tvemail.setVisibility(View.VISIBLE);
        }
        if(!images.get(position).getEmail1().isEmpty()){
            holder.tvemail1.setText(images.get(position).getEmail1());
            holder.tvemail1.setVisibility(View.VISIBLE);
        }
        if(!images.get(position).getEmail2().isEmpty()){
            holder.tvemail2.setText(images.get(position).getEmail2());
            holder.tvemail2.setVisibility(View.VISIBLE);
        }
        // Phone values map to views in order: the phone number goes to tvphonecall, contact1 to
        // tvphonecall1 and contact2 to tvphonecall2.
        if(!images.get(position).getPhone_number().isEmpty()){
            holder.tvphonecall.setText(images.get(position).getPhone_number());
            holder.tvphonecall.setVisibility(View.VISIBLE);
        }
        if(!images.get(position).getContact1().isEmpty()){
            holder.tvphonecall1.setText(images.get(position).getContact1());
            holder.tvphonecall1.setVisibility(View.VISIBLE);
        }
        if(!images.get(position).getContact2().isEmpty()){
            holder.tvphonecall2.setText(images.get(position).getContact2());
            holder.tvphonecall2.setVisibility(View.VISIBLE);
        }


        // The icon dials whatever text tvphonecall shows, so it always calls the first phone
        // number of the row.
        holder.ivphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fragment's check runs before the empty test, so it is consulted even for a
                // blank number; the check gets the trimmed text, but makeCall gets the untrimmed
                // text.
                if (contactUsFragment.isPermissionGranted(holder.tvphonecall.getText().toString().trim()) && !holder.tvphonecall.getText().toString().isEmpty()) {
                    makeCall(holder.tvphonecall.getText().toString());
                }

            }
        });

        holder.ivphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contactUsFragment.isPermissionGranted(holder.tvphonecall.getText().toString().trim()) && !holder.tvphonecall.getText().toString().isEmpty()) {
                    makeCall(holder.tvphonecall.getText().toString());
                }

            }
        });

        holder.tvphonecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contactUsFragment.isPermissionGranted(holder.tvphonecall.getText().toString().trim()) && !holder.tvphonecall.getText().toString().isEmpty()) {
                    makeCall(holder.tvphonecall.getText().toString());
                }

            }
        });

        // Applies the same rule to the second number, read from this view's own current text.
        holder.tvphonecall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contactUsFragment.isPermissionGranted(holder.tvphonecall1.getText().toString().trim())  && !holder.tvphonecall1.getText().toString().isEmpty()) {
                    makeCall(holder.tvphonecall1.getText().toString());
                }
            }
        });

        // Applies the same rule to the third number, read from this view's own current text.
        holder.tvphonecall2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contactUsFragment.isPermissionGranted(holder.tvphonecall2.getText().toString().trim()) && !holder.tvphonecall2.getText().toString().isEmpty() ) {
                    makeCall(holder.tvphonecall2.getText().toString());
                }

            }
        });

        // Email taps read the address from the item at the bound position rather than from the
        // view's text, and they skip an empty address.
        holder.tvemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!images.get(position).getEmail().isEmpty())
                    composeEmail(images.get(position).getEmail());
            }
        });

        holder.tvemail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!images.get(position).getEmail1().isEmpty())
                    composeEmail(images.get(position).getEmail1());
            }
        });
        holder.tvemail2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!images.get(position).getEmail2().isEmpty())
                composeEmail(images.get(position).getEmail2());
            }
        });
    }
    /**
     * ACTION_SENDTO with a mailto URI is offered only to apps that handle email; startActivity
     * throws ActivityNotFoundException if no app can take it.
     */
    private void composeEmail(String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + email));
        mContext.startActivity(intent);
    }
    /**
     * ACTION_CALL dials at once without a dialer screen, and the platform requires the CALL_PHONE
     * permission for it; every caller gates it on the fragment's isPermissionGranted.
     */
    private void makeCall(String number) {

        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        mContext.startActivity(intent);
    }


    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Holds the row's views, looked up once when the row is created so that each bind avoids
     * repeated findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * A field is null if the row layout lacks its id, and the bind would then throw when it
         * uses that field.
         */
        public  TextView tvcontactname,tvpersonname,tvemail,tvphonecall,tvemail1,tvphonecall1,tvemail2,tvphonecall2;
        private ImageView ivphone;


        public MyViewHolder(View view) {
            super(view);
            tvcontactname = view.findViewById(R.id.tvcontactname);
            tvpersonname = view.findViewById(R.id.tvpersonname);
            tvemail = view.findViewById(R.id.tvemail);
            tvphonecall = view.findViewById(R.id.tvphonecall);
            ivphone = view.findViewById(R.id.ivphone);

            tvemail1 = view.findViewById(R.id.tvemail1);
            tvphonecall1 = view.findViewById(R.id.tvphonecall1);

            tvemail2 = view.findViewById(R.id.tvemail2);
            ivphone = view.findViewById(R.id.ivphone);
            tvphonecall2 = view.findViewById(R.id.tvphonecall2);

        }
    }
}
