/*
 * Shows a list of image URLs as thumbnails, loading each with Picasso and hiding a GIF loading
 * indicator once the image arrives. RecyclerTouchListener turns taps and long presses on any
 * RecyclerView child into ClickListener calls that carry the child's position. The caller
 * implements the ClickListener interface to receive them.
 */
package com.fentalin.sjoba.views.adapter;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.sjoba.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * Held by reference, so clearAdapter empties the caller's list too.
     */
    private List<String> images;

    public GalleryAdapter(Context mContext, List<String> images) {
        this.mContext = mContext;
        this.images = images;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_gallery_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Trims surrounding whitespace, removes every double quote and backslash, then encodes
        // spaces. For example, the entry ` "img a.jpg" ` becomes img%20a.jpg.
        String url = images.get(position).trim().replace("\"", "").replace("\\", "").replaceAll(" ", "%20");
        Log.i("TAG", "onBindViewHolderImages: " + url);
        // Only success hides the loader. On a failed load onError does nothing, so the indicator
        // stays visible.
        Picasso.with(mContext).load(url).into(holder.thumbnail, new Callback() {
            @Override
            public void onSuccess() {
                holder.imageLoader.setVisibility(View.GONE);
            }

            @Override
            public void onError() {

            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        GifImageView imageLoader;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            imageLoader = view.findViewById(R.id.imageLoader);
        }
    }

    /**
     * Clears the shared list and redraws with zero rows, and items added later also need a notify
     * call.
     */
    public void clearAdapter() {
        images.clear();
        notifyDataSetChanged();
    }

    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            // onSingleTapUp returns true so that gestureDetector.onTouchEvent reports a finished
            // tap, which is what triggers onClick below. Long presses are reported from this
            // detector callback instead.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of short-circuiting, the detector sees an event only when it lands on a
            // child and a listener exists. Returning false leaves scrolling and the children's own
            // touch handling to RecyclerView.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            Log.d("touc1111h", String.valueOf(rv));
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            Log.d("boolea", String.valueOf(disallowIntercept));

        }
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
