/*
 * Shows notifications in a RecyclerView, one swipeable row each, styled by notification type, with
 * a live countdown for type "2" items. onBindViewHolder picks the look from getNotiType and loads
 * images with Picasso. For type "2" it hands the item to convertToMiliSeconds, which works out the
 * time left and starts a per-row CountDownTimer through getCountDown. Each holder keeps its own
 * timer, and binding, recycling and getCountDown all cancel the old timer before a new one starts.
 * Taps set the static NotificationListFragment.posChanged and then call NotificationListener, and
 * a swipe-delete asks for confirmation before DeleteNotificationListener is called.
 */
package com.fentalin.sjoba.views.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.interfaces.DeleteNotificationListener;
import com.fentalin.sjoba.interfaces.NotificationListener;
import com.fentalin.sjoba.model.NotificationDataItem;
import com.fentalin.sjoba.views.fragments.NotificationListFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    Context context;
    /**
     * The list is kept by reference, and getItemCount and every bind read it directly, so a caller
     * that changes it has to notify the adapter.
     */
    List<NotificationDataItem> notificationList;
    NotificationListener notificationListener;
    DeleteNotificationListener deleteNotificationListener;
    private long differenceRed;
    private long differenceOrange;
    /**
     * differenceGreen is one field shared by all rows. Each type "2" bind writes it in
     * convertToMiliSeconds and reads it straight after, so it holds only the last computed value.
     */
    private long differenceGreen;
    /**
     * When the list arrived. The items' current time is the server's at that moment, so the time
     * since then is taken off every countdown.
     */
    private final long createdAt = SystemClock.elapsedRealtime();

    /**
     * Stores the references only. createdAt is fixed when the adapter is built, so every countdown
     * is measured from that moment.
     */
    public NotificationAdapter(Context context,List<NotificationDataItem> notificationList,NotificationListener notificationListener,DeleteNotificationListener deleteNotificationListener)
    {
        this.context=context;
        this.notificationList=notificationList;
        this.notificationListener=notificationListener;
        this.deleteNotificationListener=deleteNotificationListener;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToParent is false because RecyclerView attaches the row itself.
        View view= LayoutInflater.from(context).inflate(R.layout.notification_item,parent,false);

        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, final int position) {

        // position is captured by the listeners below as it was at bind time.
        final NotificationDataItem notificationDataItem=notificationList.get(position);

        Log.d("ReadStatus>> ADapter"+notificationList.get(position).getId(),notificationList.get(position).getIs_read());

        // Only a read flag of "1", in any case, shows the read mark. getIs_read must be non-null.
        if(notificationList.get(position).getIs_read().equalsIgnoreCase("1")) {
            holder.ivread.setVisibility(View.VISIBLE);
        }else
        {
            holder.ivread.setVisibility(View.GONE);
        }

        // The trash button inside the swipe layout only opens the confirmation dialog, and
        // deletion waits for Yes.
        holder.swipeLayout.findViewById(R.id.ll_trash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showConfirmDialog("Do you want to delete the Notification?", position);
            }
        });

        // A recycled row stops the countdown of the item it showed before.
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        // Only types "1" and "2" restyle the row. Any other value leaves colours, backgrounds and
        // durationTV visibility as the recycled view last had them. Type "1" hides durationTV and
        // starts no timer.
        if(notificationDataItem.getNotiType().equalsIgnoreCase("1"))
        {

            holder.title1TV.setTextColor(ContextCompat.getColor(context, R.color.colorBlue));
            holder.mainLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.noti_bg_white));
            holder.bottomLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.noti_bottom_black_bg));
            holder.seprator.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlue));
            holder.durationTV.setVisibility(View.GONE);
            holder.mainLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.noti_bg_white));
            holder.brandImage.setBackground(ContextCompat.getDrawable(context, R.drawable.white_solid));

        } else if(notificationDataItem.getNotiType().equalsIgnoreCase("2"))
        {
            // Works out the time left and, if some remains, starts this row's countdown.
            // durationTV is made visible a few lines below.
            convertToMiliSeconds(notificationDataItem,holder);

            holder.title1TV.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            holder.mainLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.noti_bg_white));
            holder.bottomLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.noti_bottom_white_bg));
            holder.seprator.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlack));
            holder.durationTV.setVisibility(View.VISIBLE);
            holder.mainLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.noti_bg_white));
            holder.brandImage.setBackground(ContextCompat.getDrawable(context, R.drawable.white_solid));

        }

        // A non-empty front image URL is loaded through Picasso, with a placeholder shown while it
        // downloads. Otherwise the logo is set directly.
        if(notificationDataItem.getFront_image()!=null && !notificationDataItem.getFront_image().isEmpty())
        {
            Picasso.with(context).load(notificationDataItem.getFront_image()).placeholder(ContextCompat.getDrawable(context,R.drawable.drawablebg)).into(holder.bgImage);
        }else
        {
            holder.bgImage.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.logosjoba));
        }

        // brandImage gets the icon only when one is set. Otherwise it keeps whatever image the
        // view held.
        if(!TextUtils.isEmpty(notificationDataItem.getIcon()) && notificationDataItem.getIcon()!=null)
         {
        Picasso.with(context).load(notificationDataItem.getIcon()).into(holder.brandImage);
         }

        holder.title1TV.setText(notificationDataItem.getTitle1());
        holder.tvdate.setText(notificationDataItem.getSentOn());


        // Both taps store the row's index in the static posChanged before asking for the detail.
        // The image passes "1" and the bottom bar passes "2".
        holder.bgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationListFragment.posChanged = position;
                notificationListener.onClickNotificationToShowDetail(notificationDataItem.getId(),"1");
            }
        });

        holder.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationListFragment.posChanged = position;
                notificationListener.onClickNotificationToShowDetail(notificationDataItem.getId(),"2");
            }
        });

    }

    @Override
    public void onViewRecycled(NotificationViewHolder holder) {
        // A row that leaves the list, or a list that is taken down, stops its countdown.
        if (holder.timer != null) {
            holder.timer.cancel();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so the count changes as soon as the list does.
        return notificationList.size();
    }

    /**
     * Parses start, end and current time as "yyyy-MM-dd HH:mm:ss" in the device's default time
     * zone. The remaining time is end minus the item's own current time, not the device clock, less
     * the time since the list arrived. For example, an end 90 s after the current time, bound 10 s
     * after the list arrived, gives differenceGreen = 80000. All three strings must be non-null.
     */
    private void convertToMiliSeconds(NotificationDataItem notificationDataItem,NotificationViewHolder holder) {
        // All three dates stay null until parsed, and any parse failure leaves d2 null. The check
        // below then starts no timer.
        Date d = null;
        Date d1 = null;
        Date d2 = null;
        Calendar calendar = Calendar.getInstance();
        Date newDate = calendar.getTime();
        // Both formats use the same pattern. SimpleDateFormat is lenient by default, so an
        // out-of-range field such as minute 61 rolls over instead of failing.
        SimpleDateFormat oDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat nDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The start time must parse even though its value reaches only the log line. If it
            // fails, the end and current times are never parsed.
            d = nDateFormat.parse(notificationDataItem.getStart_time());
            d1 = nDateFormat.parse(notificationDataItem.getEnd_time());
            d2 = nDateFormat.parse(notificationDataItem.getCurrentDateTime());

            long time1 = d.getTime();
            long time2 = d1.getTime();
            long time3 = d2.getTime();

            differenceGreen = time2 - time3 - (SystemClock.elapsedRealtime() - createdAt);

            // The three numbers are concatenated with no separator between them.
            System.out.println("Date in milli :: " + time1 + time2 + time3);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A timer starts only when the end is still ahead. An end that is reached starts none.
        if (d1 != null && d2 != null && differenceGreen > 0) {
            // Green marks a running countdown, and this is the only place the class sets
            // durationTV's colour.
            holder.durationTV.setTextColor(context.getResources().getColor(R.color.greenColor));
            getCountDown(differenceGreen,holder);
        }
    }

    /**
     * Replaces the holder's timer with one that ticks every 1000 ms until difference ms have
     * passed. Cancelling first keeps at most one timer per holder, whichever caller gets here.
     */
    void getCountDown(long difference, final NotificationViewHolder holder) {
        if (holder.timer != null) {
            holder.timer.cancel();
        }

        holder.timer = new CountDownTimer((difference), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining ms into whole days, hours, minutes and seconds, taking each
                // off before the next. For example, 90061000 ms gives 1 day, 1 hour, 1 minute and
                // 1 second. Seconds round down, so 1999 ms shows 1.
                long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                millisUntilFinished -= TimeUnit.DAYS.toMillis(days);

                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);

                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);

                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                // Every text starts with "-", and minutes and seconds are padded to two digits.
                // With days, hours are padded too: 90061000 ms shows "-1D:01:01:01", and 0 hours
                // shows "00".
                if (days > 0) {
                    if (hours > 0) {
                        if (hours >= 10) {
                            if (minutes >= 10) {
                                if (seconds >= 10) {
                                    holder.durationTV.setText("-" + "" + days + "D:" + hours + ":" + minutes + ":" + seconds);
                                } else {
                                    holder.durationTV.setText("-" + "" + days + "D:" + hours + ":" + minutes + ":0" + seconds);
                                }
                            } else {
                                if (seconds >= 10) {
                                    holder.durationTV.setText("-" + "" + days + "D:" + hours + ":0" + minutes + ":" + seconds);
                                } else {
                                    holder.durationTV.setText("-" + "" + days + "D:" + hours + ":0" + minutes + ":0" + seconds);
                                }
                            }
                        } else {
                            if (minutes >= 10) {
                                if (seconds >= 10) {
                                    holder.durationTV.setText("-" + "" + days + "D:0" + hours + ":" + minutes + ":" + seconds);
                                } else {
                                    holder.durationTV.setText("-" + "" + days + "D:0" + hours + ":" + minutes + ":0" + seconds);
                                }
                            } else {
                                if (seconds >= 10) {
                                    holder.durationTV.setText("-" + "" + days + "D:0" + hours + ":0" + minutes + ":" + seconds);
                                } else {
                                    holder.durationTV.setText("-" + "" + days + "D:0" + hours + ":0" + minutes + ":0" + seconds);
                                }
                            }
                        }
                    } else {
                        if (minutes >= 10) {
                            if (seconds >= 10) {
                                holder.durationTV.setText("-" + days + "D:00:" + minutes + ":" + seconds);
                            } else {
                                holder.durationTV.setText("-" + days + "D:00:" + minutes + ":0" + seconds);
                            }
                        } else {
                            if (seconds >= 10) {
                                holder.durationTV.setText("-" + days + "D:00:0" + minutes + ":" + seconds);
                            } else {
                                holder.durationTV.setText("-" + days + "D:00:0" + minutes + ":0" + seconds);
                            }
                        }
                    }
                } else if (hours > 0) {
                    if (hours >= 10) {
                        if (minutes >= 10) {
                            if (seconds >= 10) {
                                holder.durationTV.setText("-" + "" + days + "D:" + hours + ":" + minutes + ":" + seconds);
                            } else {
                                holder.durationTV.setText("-" + "" + days + "D:" + hours + ":" + minutes + ":0" + seconds);
                            }
                        } else {
                            if (seconds >= 10) {
                                holder.durationTV.setText("-" + "" + days + "D:" + hours + ":0" + minutes + ":" + seconds);
                            } else {
                                holder.durationTV.setText("-" + "" + days + "D:" + hours + ":0" + minutes + ":0" + seconds);
                            }
                        }
                    } else {
                        if (minutes >= 10) {
                            if (seconds >= 10) {
                                holder.durationTV.setText("-" + "" + days + "D:" + hours + ":" + minutes + ":" + seconds);
                            } else {
                                holder.durationTV.setText("-" + "" + days + "D:" + hours + ":" + minutes + ":0" + seconds);
                            }
                        } else {
                            if (seconds >= 10) {
                                holder.durationTV.setText("-" + "" + days + "D:" + hours + ":0" + minutes + ":" + seconds);
                            } else {
                                holder.durationTV.setText("-" + "" + days + "D:" + hours + ":0" + minutes + ":0" + seconds);
                            }
                        }
                    }
                } else {
                    if (minutes >= 10) {
                        if (seconds >= 10) {
                            holder.durationTV.setText("-" + minutes + ":" + seconds);
                        } else {
                            holder.durationTV.setText("-" + minutes + ":0" + seconds);
                        }
                    } else {
                        if (seconds >= 10) {
                            holder.durationTV.setText("-0" + minutes + ":" + seconds);
                        } else {
                            holder.durationTV.setText("-0" + minutes + ":0" + seconds);
                        }
                    }
                }


            }


            @Override
            public void onFinish() {
                // Re-binds every row, which restarts timers for type "2" items whose end is still
                // ahead.
                notifyDataSetChanged();
            }
        }.start();
    }

    /**
     * Builds a title-less dialog from dialog_confirmation, full width and centred, with message in
     * its message view. The layout must have no_btn, yes_btn and message, because each is used
     * without a null check. position is the bound-time index.
     */
    public void showConfirmDialog(String message, final int position)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirmation);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // copyFrom keeps the dialog's current window attributes, so only width, height and gravity
        // change.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        dialog.getWindow().setAttributes(lp);
        Button No = dialog.findViewById(R.id.no_btn);
        Button Yes = dialog.findViewById(R.id.yes_btn);
        final TextView message_text = dialog.findViewById(R.id.message);
        message_text.setText(message);

        // No re-binds every row before closing, which also restarts the countdown of each bound
        // type "2" row that still has time left.
        No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyDataSetChanged();
                dialog.dismiss();
            }
        });

        // Yes looks up the item at the bound index now and passes its id and that index to the
        // listener. This adapter removes nothing from notificationList itself.
        Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                   if(context!=null) {
                       deleteNotificationListener.deleteNoti(notificationList.get(position).getId(), position);
                   }
                   dialog.dismiss();
            }
        });

        dialog.show();
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bgImage)
        RoundedImageView bgImage;

        @BindView(R.id.durationTV)
        TextView durationTV;

        @BindView(R.id.brandImage)
        ImageView brandImage;

        @BindView(R.id.title1TV)
        TextView title1TV;

        @BindView(R.id.bottomLayout)
        LinearLayout bottomLayout;

        @BindView(R.id.mainLayout)
        LinearLayout mainLayout;

        @BindView(R.id.seprator)
        View seprator;

        @BindView(R.id.playIcon)
        ImageView playIcon;

        private TextView tvdate;
        private ImageView ivread;

        CountDownTimer countDownTimer;
        /**
         * Holds this row's running countdown, or null if none has started. Only getCountDown
         * assigns it, and bind and recycle cancel it.
         */
        private CountDownTimer timer;
        SwipeLayout swipeLayout;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            // Must run before anything reads the annotated fields. It throws if the layout lacks
            // one of them.
            ButterKnife.bind(this,itemView);
            swipeLayout = itemView.findViewById(R.id.swipe);
            tvdate = itemView.findViewById(R.id.tvdate);
            ivread = itemView.findViewById(R.id.ivread);
        }
    }
}
