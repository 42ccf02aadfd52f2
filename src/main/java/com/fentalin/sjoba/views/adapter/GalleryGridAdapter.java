/*
 * Shows image URLs as grid thumbnails, loading each with Picasso and hiding the row's GIF loading
 * indicator when the image arrives. Each row's container gets a click listener with an empty body,
 * so taps on it are taken and do nothing. RecyclerTouchListener reads touches before RecyclerView
 * and maps taps and long presses to the child's position through ClickListener. It never
 * intercepts the gesture.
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
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fentalin.sjoba.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class GalleryGridAdapter extends RecyclerView.Adapter<GalleryGridAdapter.MyViewHolder> {

    private Context mContext;
    /**
     * The caller's list, held by reference, so clearAdapter empties it in place.
     */
    private List<String> images;

    public GalleryGridAdapter(Context mContext, List<String> images) {
        this.mContext = mContext;
        this.images = images;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_gallerygrid_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Trimming runs before the quotes are removed, so a space just inside the quotes survives
        // and is encoded. For example, "\" a.png\"" becomes %20a.png, and "\"a b.png\"" becomes
        // a%20b.png.
        String url = images.get(position).trim().replace("\"", "").replace("\\", "").replaceAll(" ", "%20");

        Log.i("TAG", "onBindViewHolderImages: " + url);

        holder.rlmainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Only onSuccess hides the loader, so a failed URL leaves it showing.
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
        public RelativeLayout rlmainlayout;
        GifImageView imageLoader;

        public MyViewHolder(View view) {
            super(view);
            rlmainlayout = view.findViewById(R.id.rlmainlayout);
            thumbnail = view.findViewById(R.id.thumbnail);
            imageLoader = view.findViewById(R.id.imageLoader);
        }
    }

    public void clearAdapter() {
        images.clear();
        // Redraws with zero rows, and the cleared list is the one given to the constructor.
        notifyDataSetChanged();
    }

    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report true on tap-up,
                    // which onInterceptTouchEvent uses as the signal to fire onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Long presses come only from the detector, which gets events only while a
                    // child is under the touch and a listener is set.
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
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // false keeps the gesture with RecyclerView, so onTouchEvent here is not called for
            // these events and scrolling still works.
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
