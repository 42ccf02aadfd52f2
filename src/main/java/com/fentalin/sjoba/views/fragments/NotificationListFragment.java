/*
 * Shows a user's notification list inside a fragment, fetched from the server as either the normal
 * feed or the blast feed, and opens each notification's detail in a full-screen dialog. When the
 * fragment is created, the arguments pick the feed and may name one notification to open straight
 * away; a list fetch and a badge-count fetch then run. Tapping a row asks the server for details,
 * marks the notification read, and builds the dialog, which can hold an image or a video and a
 * countdown to its end time. Deleting a row removes it from the shared list and cancels the
 * matching system notification. Most requests retry on failure under per-request counters, and
 * every outcome refreshes the host activity's badge.
 */
package com.fentalin.sjoba.views.fragments;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jarvanmo.exoplayerview.media.SimpleMediaSource;
import com.fentalin.sjoba.R;
import com.fentalin.sjoba.Utils.ExoVideoView;
import com.fentalin.sjoba.Utils.Singleton;
import com.fentalin.sjoba.api.RetrofitClient;
import com.fentalin.sjoba.api.WebAPiClientEndPoints;
import com.fentalin.sjoba.interfaces.DeleteNotificationListener;
import com.fentalin.sjoba.interfaces.NotificationListener;
import com.fentalin.sjoba.interfaces.UpdateBadgeListener;
import com.fentalin.sjoba.model.DeleteNotificationResponse;
import com.fentalin.sjoba.model.NotificationBadgeCountModel;
import com.fentalin.sjoba.model.NotificationDataItem;
import com.fentalin.sjoba.model.NotificationDetailData;
import com.fentalin.sjoba.model.NotificationDetailResponse;
import com.fentalin.sjoba.model.NotificationListResponse;
import com.fentalin.sjoba.model.ReadNotificationModel;
import com.fentalin.sjoba.receiver.ConnectionReceiver;
import com.fentalin.sjoba.views.adapter.DescriptionAdapter;
import com.fentalin.sjoba.views.adapter.NotificationAdapter;
import com.fentalin.sjoba.views.adapter.TAndCAdapter;

import java.net.SocketTimeoutException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * The fragment registers itself as both the row-click listener and the delete listener that the
 * adapter receives in setAdapter.
 */
public class NotificationListFragment extends Fragment implements NotificationListener, DeleteNotificationListener {
    /**
     * Set in onAttach, before onCreateView runs, and used for toasts, colours and the system
     * notification service.
     */
    Context context;
    private NotificationAdapter notificationAdapter;
    NotificationListener notificationListener;
    DeleteNotificationListener deleteNotificationListener;
    RecyclerView notificationRecyclerView;
    /**
     * Static, so every instance of this fragment shares it; refreshNotifications reads it as the
     * row to redraw.
     */
    public static int posChanged;
    View mVideoLayout;
    ExoVideoView mVideoView;
    private boolean isFullscreen;
    private int cachedHeight;
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    private int mSeekPosition;
    /**
     * Keeps the host context for callbacks that run after the request returns, where the
     * fragment's own lookups may not be usable.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    TextView durationTV;
    /**
     * Milliseconds from the server's current time to the end time, filled by convertToMiliSeconds
     * and passed to getCountDown.
     */
    private long differenceGreen;
    /**
     * Holds at most one live countdown, because getCountDown cancels the old one before it starts
     * a new one; onDestroy and the dialog's close button also cancel it.
     */
    public CountDownTimer timer;
    private Dialog dialog;
    /**
     * Adapter index of the row being deleted, stored by deleteNoti and read when the delete
     * response arrives.
     */
    private int position;
    String timezone;
    private ItemTouchHelper.SimpleCallback simpleItemTouchCallback;
    Unbinder unbinder;
    UpdateBadgeListener updateBadgeListener;
    /**
     * Taken from the "NOTITYPE" argument: 1 loads the normal feed and 2 the blast feed;
     * getNotifications fetches nothing for any other value, while refreshNotifications treats
     * every value but 1 as blast.
     */
    int notificationType = 0;
    /**
     * A non-empty id from the "NOTIFICATIONID" argument makes each successful list load open that
     * notification's detail.
     */
    String notificationId = "";
    /**
     * Empty until getNotifications reads the stored "userid" value, so anything that needs the
     * user must run after that.
     */
    String userId = "";
    private String VIDEO_URL = "";

    /**
     * Inflates the list, binds views, and registers this fragment as its own listeners before any
     * request can call back. Without arguments nothing is fetched.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.noti_list_layout, container, false);
        // The Unbinder is kept so onDestroy can release the binding.
        unbinder= ButterKnife.bind(this,view);
        notificationListener = this;
        deleteNotificationListener = this;
        notificationRecyclerView = view.findViewById(R.id.notificationRecyclerView);
        // The device's time-zone ID is sent with the list and detail requests.
        this.timezone = TimeZone.getDefault().getID();
        setRecyclerView();
        // The host activity must implement UpdateBadgeListener, or this cast throws
        // ClassCastException.
        updateBadgeListener = (UpdateBadgeListener) getActivity();
        if (getArguments() != null){
            notificationType = this.getArguments().getInt("NOTITYPE");
            notificationId=(this.getArguments().getString("NOTIFICATIONID"));
            Log.i("TAG", "onCreateView11: "+notificationId);
            if (ConnectionReceiver.isConnected()) {
                // getNotifications runs first because it fills userId, which the badge request on
                // the next line then uses.
                getNotifications();
                getNotificationBadgeCount(userId);
            } else {
                Toast.makeText(context, getResources().getString(R.string.dialog_message_no_internet), Toast.LENGTH_SHORT).show();
            }
        }
        return view;
    }

    private void setRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        notificationRecyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Reads the stored user id and starts the feed request that notificationType selects. The
     * progress dialog is shown after the request is enqueued, but the response can only arrive
     * later, so the dialog is already up by then.
     */
    public void getNotifications() {

        // Debug logging follows; the user id is logged twice.
        userId = Singleton.getinstance().getValue(getActivity(), "userid");
        Log.d("NotiCheck", "userId :" + userId);
        Log.d("NotiCheck", "timezone :" + timezone);
        Log.d("NotiCheck", "userId :" + userId);
        if(notificationType == 1){
            getAllNotifications(userId, timezone);
            Singleton.getinstance().showProgressDialog("Fetching Normal Notifications...", getActivity());
        } else if (notificationType == 2){
            getBlastNotifications(userId, timezone);
            Singleton.getinstance().showProgressDialog("Fetching Blast Notifications...", getActivity());
        }
    }

    /**
     * Counts every getBlastNotifications call made by this fragment instance and is never reset
     * here, so later loads share the same retry allowance.
     */
    private int blastNotiCount = 0;

    private void getBlastNotifications(String userId, String timezone) {
        // The first call raises the count to 1, and each failure retries while it is at most 3, so
        // a fresh instance makes at most four attempts: counts 1, 2, 3 and 4.
        blastNotiCount++;
        Call<NotificationListResponse> call = new RetrofitClient().
                retrofit().
                create(WebAPiClientEndPoints.class).
                getBlastNoti(userId, timezone);
        call.enqueue(new Callback<NotificationListResponse>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<NotificationListResponse> call, retrofit2.Response
                    <NotificationListResponse> response) {
                if (response.body() != null) {
                    // The server reports success as the string "true", compared without case; a
                    // null status would throw here.
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        Singleton.getinstance().closeProgressDialog();
                        // On an empty list the current rows stay as they are, and only the
                        // progress dialog is closed.
                        if (response.body().getData().size() > 0) {
                            // The field is replaced with the response's list object, and a new
                            // adapter is built around it.
                            notificationDataItemList = response.body().getData();
                            setAdapter();
                            notificationAdapter.notifyDataSetChanged();
                            Log.d("Issue>>>", "getBlastNotifications success");
                            // The second argument "1" becomes fileType, which getNotiDetails
                            // checks; the detail dialog opens whichever branch is taken.
                            if(notificationId!=null&&!TextUtils.isEmpty(notificationId)){
                                onClickNotificationToShowDetail(notificationId,"1");
                            }
                        } else {
                            Singleton.getinstance().closeProgressDialog();
                        }
                    } else {
                        Singleton.getinstance().closeProgressDialog();
                    }

                } else {
                    Singleton.getinstance().closeProgressDialog();
                    Log.d("Issue>>>", "getBlastNotifications error");
                }
            }


            @Override
            public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                Log.d("Issue>>>", "getBlastNotifications onFailure"+t.getMessage());
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
                // retry up to three times before giving up
                if (blastNotiCount <= 3) {
                    getBlastNotifications(userId, timezone);
                } else {
                    Toast.makeText(context, "Socket Time out. Please try again.", Toast.LENGTH_SHORT).show();
                    Singleton.getinstance().closeProgressDialog();
                }
            }
        });
    }

    /**
     * The list that the adapter shows. Refresh and delete change this same object in place, so the
     * adapter stays in step with it.
     */
    private List<NotificationDataItem> notificationDataItemList = new ArrayList<>();
    /**
     * A new adapter is built on each full load, and attaching it makes the RecyclerView bind every
     * row again.
     */
    private void setAdapter() {
        notificationAdapter = new NotificationAdapter(getActivity(), notificationDataItemList, notificationListener, deleteNotificationListener);
        notificationRecyclerView.setAdapter(notificationAdapter);
    }
    /**
     * Retry counter for the normal feed, working the same way as blastNotiCount: it is raised on
     * each call and never reset, with retries while it is at most 3.
     */
    private int notiAllCount = 0;
    private void getAllNotifications(String userId, String timezone) {
        notiAllCount++;
        Call<NotificationListResponse> call = new RetrofitClient().
                retrofit().
                create(WebAPiClientEndPoints.class).
                getAllNoti(userId, timezone);
        call.enqueue(new Callback<NotificationListResponse>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<NotificationListResponse> call, retrofit2.Response
                    <NotificationListResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        Singleton.getinstance().closeProgressDialog();
                        Log.d("response123>>>", "Entered");
                        if (response.body().getData().size() > 0) {
                            // Unlike the blast path, an empty result doesn't close the dialog
                            // again here, since it was already closed above.
                            notificationDataItemList = response.body().getData();
                            setAdapter();
                            Log.d("Issue>>>", "getRoyalClubNotifications success");
                            if(notificationId!=null&&!TextUtils.isEmpty(notificationId)){
                                onClickNotificationToShowDetail(notificationId,"1");
                            }
                        }


                    } else {
                        Singleton.getinstance().closeProgressDialog();
                    }

                } else {
                    Log.d("Issue>>>", "getAllNotifications else");
                    Singleton.getinstance().closeProgressDialog();
                }
            }


            @Override
            public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
                Log.d("Issue>>>", "getAllNotifications onFailure"+t.getMessage());
                if (notiAllCount <= 3) {
                    getAllNotifications(userId, timezone);
                } else {
                    Toast.makeText(context, "Socket Time out. Please try again.", Toast.LENGTH_SHORT).show();
                    Singleton.getinstance().closeProgressDialog();
                }
            }
        });

    }

    /**
     * Reloads the current feed after a detail dialog closes, so changes such as read status show.
     * The request is made once, with no retry.
     */
    private void refreshNotifications(String userId, String timezone) {
        Call<NotificationListResponse> call;
        Singleton.getinstance().showProgressDialog("Refreshing Data...", getActivity());
        // Only type 1 uses the normal feed; every other type, 0 included, takes the blast
        // endpoint.
        if (notificationType == 1) {
            call = new RetrofitClient().
                    retrofit().
                    create(WebAPiClientEndPoints.class).
                    getAllNoti(userId, timezone);
        } else {
            call = new RetrofitClient().
                    retrofit().
                    create(WebAPiClientEndPoints.class).
                    getBlastNoti(userId, timezone);
        }
        call.enqueue(new Callback<NotificationListResponse>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<NotificationListResponse> call, retrofit2.Response
                    <NotificationListResponse> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        Singleton.getinstance().closeProgressDialog();
                        Log.d("response123>>>", "Entered");
                        if (response.body().getData().size() > 0) {
                            // clear plus addAll fills the existing list object, so the adapter
                            // built in setAdapter sees the new rows without being rebuilt.
                            notificationDataItemList.clear();
                            notificationDataItemList.addAll(response.body().getData());
                            Log.d("notificationDataItemList>>>", String.valueOf(notificationDataItemList.size()));
                            // This loop only logs the read status of the row at posChanged and
                            // changes no data.
                            for (int i = 0; i < notificationDataItemList.size(); i++) {
                                if (i == posChanged) {
                                    Log.d("ReadStatus>> " + notificationDataItemList.get(i).getId(), notificationDataItemList.get(i).getIs_read());
                                }
                            }
                            // A full notifyDataSetChanged follows at once and redraws every row,
                            // posChanged included.
                            notificationAdapter.notifyItemChanged(posChanged);
                            notificationAdapter.notifyDataSetChanged();

                        }

                    } else {
                        Singleton.getinstance().closeProgressDialog();
                    }

                } else {
                    Log.d("Issue>>>", "getAllNotifications else");
                    Singleton.getinstance().closeProgressDialog();
                }
            }


            @Override
            public void onFailure(Call<NotificationListResponse> call, Throwable t) {
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
                Log.d("Issue>>>", "getAllNotifications onFailure"+t.getMessage());
                Toast.makeText(context, "Socket Time out. Please try again.", Toast.LENGTH_SHORT).show();
                Singleton.getinstance().closeProgressDialog();
            }
        });

    }

    /**
     * The attachment type that the latest row click passed in; getNotiDetails reads it when the
     * response arrives.
     */
    String fileType;

    /**
     * Reset to 0 by both click handlers, so each detail request gets up to three retries after its
     * first attempt.
     */
    private int notiDetailHitCount = 0;

    /**
     * Fetches one notification's detail and, when the status is "true", opens the detail dialog.
     * Retries reuse the same id.
     */
    private void getNotiDetails(String notiId) {
        notiDetailHitCount++;
        Call<NotificationDetailResponse> call = new RetrofitClient().retrofit().create(WebAPiClientEndPoints.class).getNotiDetails(notiId, timezone);
        call.enqueue(new Callback<NotificationDetailResponse>() {
            @Override
            public void onResponse(Call<NotificationDetailResponse> call, retrofit2.Response<NotificationDetailResponse> response) {
                if (response.body() != null) {
                    // The progress dialog closes as soon as any body arrives, even if the status
                    // is not "true"; in that case no dialog opens.
                    Singleton.getinstance().closeProgressDialog();
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        Log.d("Issue>>>", "getNotiDetails success");
                        Log.d("response123>>>", "Entered");
                        // Every branch calls showNotificationDetail with the same data, so
                        // fileType and the attachment type only decide which branch runs, not the
                        // outcome.
                        if(fileType.equals("1")){
                            if(response.body().getData().getAttachmentype().equals("3")){
                                showNotificationDetail(response.body().getData());
                            }else{
                                showNotificationDetail(response.body().getData());
                            }
                        }else{
                            showNotificationDetail(response.body().getData());
                        }
                    }

                } else {
                    Singleton.getinstance().closeProgressDialog();
                    Log.d("Issue>>>", "getNotiDetails error");
                }
            }


            @Override
            public void onFailure(Call<NotificationDetailResponse> call, Throwable t) {
                Log.d("Issue>>>", "getNotiDetails onFailure"+t.getMessage());
                Log.d("Issue>>>", "notiDetailHitCount"+notiDetailHitCount);
                // A socket timeout only adds a log line, and the retry below treats every failure
                // type the same way.
                if (t instanceof SocketTimeoutException) {
                    Log.d("Issue>>>", "getNotiDetails onFailureSocket Time out. Please try again.");
                }
                if (notiDetailHitCount <= 3) {
                    getNotiDetails(notiId);
                } else {
                    Singleton.getinstance().closeProgressDialog();
                    Toast.makeText(context, "Socket Time out. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Taking the adapter down recycles its rows, which stops their countdowns, and the open
        // detail's countdown stops too.
        notificationRecyclerView.setAdapter(null);
        if (timer != null) {
            timer.cancel();
        }
        unbinder.unbind();
    }


    /**
     * Retry counter for badge requests. It is raised on every call, including the calls made after
     * a read or a delete, and never reset.
     */
    private int badgeNotiCount = 0;

    /**
     * Fetches the unread count, saves it as "badgecount" in Singleton storage, and passes it to
     * the host activity so the badge can update.
     */
    private void getNotificationBadgeCount(String userId) {
        badgeNotiCount++;
        Call<NotificationBadgeCountModel> call = new RetrofitClient().
                retrofit().
                create(WebAPiClientEndPoints.class).
                getNotiBadgeCount(userId);
        call.enqueue(new Callback<NotificationBadgeCountModel>() {
            @Override
            public void onResponse(Call<NotificationBadgeCountModel> call, retrofit2.Response
                    <NotificationBadgeCountModel> response) {
                if (response.body() != null) {
                    Singleton.getinstance().closeProgressDialog();
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        // The count is stored as a string built from getCount.
                        String badgeCount = String.valueOf(response.body().getCount());
                        Log.d("badge:",badgeCount);
                        Singleton.getinstance().saveValue(getActivity(),"badgecount",badgeCount);
                        // Uses the activity captured in onCreateView, not the current getActivity
                        // result.
                        updateBadgeListener.handleBadgeCount(response.body().getCount());
                    }

                } else {
                    Singleton.getinstance().closeProgressDialog();
                    Log.d("Issue>>>", "getRoyalClubNotifications error");
                }
            }


            @Override
            public void onFailure(Call<NotificationBadgeCountModel> call, Throwable t) {
                Log.d("Issue>>>", "getRoyalClubNotifications onFailure"+t.getMessage());
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
                if (badgeNotiCount <= 3) {
                    getNotificationBadgeCount(userId);
                } else {
                    Toast.makeText(context, "Socket Time out. Please try again.", Toast.LENGTH_SHORT).show();
                    Singleton.getinstance().closeProgressDialog();
                }
            }
        });
    }

    /**
     * Shared by readNotification and the delete retry, and reset only in the two click handlers.
     */
    private int readHitCount = 0;

    /**
     * Tells the server that a notification was read, then on success refreshes the badge so the
     * unread count drops.
     */
    private void readNotification(String id, String userId) {
        readHitCount++;
        Call<ReadNotificationModel> call = new RetrofitClient().
                retrofit().
                create(WebAPiClientEndPoints.class).
                readNoti(id, userId);

        call.enqueue(new Callback<ReadNotificationModel>() {
            @Override
            public void onResponse(Call<ReadNotificationModel> call, retrofit2.Response<ReadNotificationModel> response) {
                if (response.body() != null) {
                    Singleton.getinstance().closeProgressDialog();
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                        // Skips the badge refresh once the fragment has left its activity, because
                        // the refresh saves through getActivity.
                        if(getActivity() != null){
                            Log.d("onRead", String.valueOf(response.body().getCount()));
                            getNotificationBadgeCount(userId);
                        }
                    }

                } else {
                    Singleton.getinstance().closeProgressDialog();
                    Log.d("Issue>>>", "readNotification else");
                }
            }


            @Override
            public void onFailure(Call<ReadNotificationModel> call, Throwable t) {
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
                Log.d("Issue>>>", "readNotification onFailure"+t.getMessage());
                if (readHitCount <= 3) {
                    readNotification(id, userId);
                } else {
                    Toast.makeText(context, "Socket Time out. Please try again.", Toast.LENGTH_SHORT).show();
                    Singleton.getinstance().closeProgressDialog();
                }
            }
        });
    }


    /**
     * Deletes a notification on the server. On success it drops the row at position and cancels
     * the matching system notification; the badge is refreshed whenever a body arrives.
     */
    private void deleteNotification(String id, String userId){
        Singleton.getinstance().showProgressDialog("Deleting Notification...",getActivity());
        Call<DeleteNotificationResponse> call = new RetrofitClient().
                retrofit().
                create(WebAPiClientEndPoints.class).
                deleteNotification(id, userId);

        call.enqueue(new Callback<DeleteNotificationResponse>() {
            @Override
            public void onResponse(Call<DeleteNotificationResponse> call, retrofit2.Response<DeleteNotificationResponse> response) {
                if (response.body() != null) {
                    Singleton.getinstance().closeProgressDialog();
                    if (response.body().getStatus().equalsIgnoreCase("true")) {
                            // Callbacks run on the main thread after deleteNoti has returned, so
                            // position already holds the index of the row the user acted on.
                            notificationDataItemList.remove(position);
                            notificationAdapter.notifyDataSetChanged();
                        }
                    // The id must parse as an int, because the system notification is cancelled
                    // under that numeric id. An empty id skips the cancel.
                    if (!id.isEmpty()){
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(Integer.parseInt(id));
                    }
                    // Runs whether or not the server reported success, so the badge always matches
                    // the server after a delete attempt.
                    getNotificationBadgeCount(userId);
                    } else {
                        Singleton.getinstance().closeProgressDialog();
                        Log.d("Issue>>>", "readNotification else");
                        // With no body the list is unchanged, and redrawing makes the rows match
                        // it again.
                        notificationAdapter.notifyDataSetChanged();

                    }
                }


            @Override
            public void onFailure(Call<DeleteNotificationResponse> call, Throwable t) {
                notificationAdapter.notifyDataSetChanged();
                Log.d("response123>>>E", String.valueOf(t.getMessage()));
                Log.d("Issue>>>", "deleteNotification onFailure"+t.getMessage());
                // The check reads readHitCount before the increment, so from 0 it retries at the
                // values 0, 1, 2 and 3, up to four retries; this counter is also the one
                // readNotification uses.
                if (readHitCount++ <= 3) {
                    deleteNotification(id, userId);
                } else {
                    Toast.makeText(context, "Socket Time out. Please try again.", Toast.LENGTH_SHORT).show();
                    Singleton.getinstance().closeProgressDialog();
                }
            }
        });
    }

    /**
     * Marks the notification read, then builds and shows a non-cancellable full-screen dialog. Its
     * content comes from the detail data: icon, header and title, background image or video,
     * descriptions, terms, and for type "2" a countdown.
     */
    private void showNotificationDetail(NotificationDetailData data) {
        // The read request is asynchronous, and the dialog is built without waiting for it.
        readNotification(data.getId(), userId);
        Log.d("NotiIdReceived>>>Read" , data.getId());
        dialog = new Dialog(getActivity());
        // The back button can't close this dialog; only the cross can, and the cross also cancels
        // the timer and reloads the list.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background_purchase_inset);
        dialog.setContentView(R.layout.dialog_noti_detail);
        // The window's current attributes are copied first, so only width, height and gravity
        // change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        TextView titleTV = dialog.findViewById(R.id.titleTV);
        TextView title1TV = dialog.findViewById(R.id.title1TV);
        TextView tAndCTitleTV = dialog.findViewById(R.id.tAndCTitleTV);
        durationTV = dialog.findViewById(R.id.durationTV);
        ImageView couponImage = dialog.findViewById(R.id.couponImage);
        ImageView brandImage = dialog.findViewById(R.id.brandImage);
        ImageView cross = dialog.findViewById(R.id.iv_cross);
        ImageView bgImage = dialog.findViewById(R.id.bgImage);
        LinearLayout mainLayout = dialog.findViewById(R.id.mainLayout);
        LinearLayout bottomLayout = dialog.findViewById(R.id.bottomLayout);
        View seprator = dialog.findViewById(R.id.seprator);
        RecyclerView tAndCRecyView = dialog.findViewById(R.id.tAndCRecyView);
        RecyclerView descriptionRecView = dialog.findViewById(R.id.descriptionRecView);
        Glide.with(getActivity()).load(data.getIcon()).placeholder(R.drawable.notiicon).into(couponImage);
        Glide.with(getActivity()).load(data.getIcon()).placeholder(R.drawable.notiicon).into(brandImage);

        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (timer != null) {
                    timer.cancel();
                }
                // Reloads the list so that the read status the server now holds shows in the rows.
                refreshNotifications(userId,timezone);
            }
        });
        // Only the first filename is used as the background image; an empty list falls back to a
        // bundled drawable.
        if (data.getFilename().size()>0){
            Glide.with(getActivity()).load(data.getFilename().get(0)).placeholder(R.drawable.notibg).into(bgImage);

        }else{
            bgImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.drawablebg));

        }

        // Type "1" hides the duration text. Type "2" shows it and starts the countdown. For any
        // other type the layout's defaults stay in place.
        if (data.getType().equalsIgnoreCase("1")) {
            title1TV.setTextColor(ContextCompat.getColor(context, R.color.colorBlue));
            bottomLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.noti_bottom_black_bg));
            seprator.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlue));
            durationTV.setVisibility(View.GONE);
        } else if (data.getType().equalsIgnoreCase("2")) {
            title1TV.setTextColor(ContextCompat.getColor(context, R.color.colorBlue));
            bottomLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.noti_bottom_white_bg));
            seprator.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlue));
            durationTV.setVisibility(View.VISIBLE);
            // durationTV was assigned above, so the countdown writes into this dialog's text view.
            convertToMiliSeconds(data, dialog);
        }
        titleTV.setText(data.getHeader1());
        title1TV.setText(data.getTitle1());

        descriptionRecView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Descriptions may be null or empty, and the list is then left without an adapter; the
        // terms list below must not be null.
        if (data.getDescriptions() != null && data.getDescriptions().size() > 0) {
            descriptionRecView.setAdapter(new DescriptionAdapter(getActivity(), data.getDescriptions()));
        }
        tAndCRecyView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The terms heading is shown only when there are terms to list.
        if (data.getTermsCondition().size() > 0) {
            tAndCTitleTV.setVisibility(View.VISIBLE);
            tAndCRecyView.setAdapter(new TAndCAdapter(getActivity(), data.getTermsCondition()));
        } else {
            tAndCTitleTV.setVisibility(View.GONE);
        }
        mVideoLayout = dialog.findViewById(R.id.video_layout);
        mVideoView = dialog.findViewById(R.id.videoView);

        // attachment type 3 is a video
        if (data.getAttachmentype().equals("3")) {
            // The first filename is taken as the video address, so a type-3 notification needs at
            // least one filename.
            VIDEO_URL = data.getFilename().get(0);
            mVideoLayout.setVisibility(View.VISIBLE);
            bgImage.setVisibility(View.GONE);
            SimpleMediaSource simpleMediaSource = new SimpleMediaSource(VIDEO_URL);
            mVideoView.play(simpleMediaSource);
            // mSeekPosition starts at 0, so the second play call with a seek offset only runs once
            // a positive position has been stored.
            if (mSeekPosition > 0) {
                mVideoView.play(simpleMediaSource, mSeekPosition);
            }
        }else{
            mVideoLayout.setVisibility(View.GONE);
            bgImage.setVisibility(View.VISIBLE);
        }

        // The dialog is shown only after every view is filled, so no partly built content appears.
        dialog.show();
    }

    /**
     * Clears the fullscreen and no-limits flags on the host activity's window and shows the video
     * layout again.
     */
    private void changeToPortrait() {
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mVideoLayout.setVisibility(View.VISIBLE);
    }
    /**
     * The reverse of changeToPortrait: it sets fullscreen and no-limits on the activity window and
     * hides the video layout.
     */
    private void changeToLandscape() {
        WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getActivity().getWindow().setAttributes(attrs);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mVideoLayout.setVisibility(View.GONE);

    }



    /**
     * Parses the start, end and server-current times as "yyyy-MM-dd HH:mm:ss" and counts down from
     * the server's current time, not the device clock. If the end is 1 h 30 min after the current
     * time, differenceGreen is 5,400,000 ms.
     */
    private void convertToMiliSeconds(NotificationDetailData data, Dialog dialog) {

        Calendar calander = Calendar.getInstance();
        Date CurrentDate = calander.getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //api values

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endTime = null;
        Date currrentDate1 = null;
        try {
            // The start time is parsed but only printed; if any parse fails, the times after it
            // stay null and the check below starts no countdown.
            Date date = dateFormat.parse(data.getStartTime());
            endTime = dateFormat.parse(data.getEndTime());
            currrentDate1 = dateFormat.parse(data.getCurrentDateTime());
            long startTimestamp = date.getTime();
            long endTimestamp = endTime.getTime();
            long currentTimestamp = currrentDate1.getTime();
            differenceGreen = endTimestamp - currentTimestamp;
            System.out.println("Date in milli :: " + startTimestamp + endTimestamp + currentTimestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The countdown starts only when the end lies after the current time, so a notification
        // that has already ended shows no timer.
        if (endTime != null && currrentDate1 != null && endTime.compareTo(currrentDate1) > 0) {
            durationTV.setTextColor(context.getResources().getColor(R.color.greenColor));
            getCountDown(differenceGreen);
        }

    }
    /**
     * Starts a one-second CountDownTimer that writes the remaining time into durationTV and hides
     * the view when the time runs out.
     */
    void getCountDown(long differenceGreen) {


        // Cancelling first keeps a timer from an earlier dialog from writing into the new view.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(differenceGreen, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Days, hours and minutes are each taken off in turn, so every unit holds only its
                // remainder: 93,784,000 ms gives 1 day, 2 hours, 3 minutes and 4 seconds.
                long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                millisUntilFinished -= TimeUnit.DAYS.toMillis(days);

                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                millisUntilFinished -= TimeUnit.HOURS.toMillis(hours);


                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                millisUntilFinished -= TimeUnit.MINUTES.toMillis(minutes);


                long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                // With days above 0, hours, minutes and seconds are padded to two digits, so 1 d 2
                // h 3 m 4 s reads "-1D:02:03:04", and 0 hours shows as "00".
                if (days > 0) {

                    if (hours > 0) {
                        if (hours >= 10) {

                            if (minutes >= 10) {
                                if (seconds >= 10)
                                    durationTV.setText("-" + days + "D:" + hours + ":" + minutes + ":" + seconds);
                                else
                                    durationTV.setText("-" + days + "D:" + hours + ":" + minutes + ":0" + seconds);

                            } else {
                                if (seconds >= 10)
                                    durationTV.setText("-" + days + "D:" + hours + ":0" + minutes + ":" + seconds);
                                else
                                    durationTV.setText("-" + days + "D:" + hours + ":0" + minutes + ":0" + seconds);

                            }
                        } else {
                            if (minutes >= 10) {
                                if (seconds >= 10)
                                    durationTV.setText("-" + days + "D:0" + hours + ":" + minutes + ":" + seconds);
                                else
                                    durationTV.setText("-" + days + "D:0" + hours + ":" + minutes + ":0" + seconds);

                            } else {
                                if (seconds >= 10)
                                    durationTV.setText("-" + days + "D:0" + hours + ":0" + minutes + ":" + seconds);
                                else
                                    durationTV.setText("-" + days + "D:0" + hours + ":0" + minutes + ":0" + seconds);

                            }
                        }
                    } else {
                        if (minutes >= 10) {
                            if (seconds >= 10)
                                durationTV.setText("-" + days + "D:00:" + minutes + ":" + seconds);
                            else
                                durationTV.setText("-" + days + "D:00:" + minutes + ":0" + seconds);

                        } else {
                            if (seconds >= 10)
                                durationTV.setText("-" + days + "D:00:0" + minutes + ":" + seconds);
                            else
                                durationTV.setText("-" + days + "D:00:0" + minutes + ":0" + seconds);

                        }
                    }
                } else if (hours > 0) {
                    // With 0 days the "0D:" prefix still appears, and hours are not padded here,
                    // so 2 h 5 m 7 s reads "-0D:2:05:07".
                    if (hours >= 10) {

                        if (minutes >= 10) {
                            if (seconds >= 10)
                                durationTV.setText("-" + days + "D:" + hours + ":" + minutes + ":" + seconds);
                            else
                                durationTV.setText("-" + days + "D:" + hours + ":" + minutes + ":0" + seconds);

                        } else {
                            if (seconds >= 10)
                                durationTV.setText("-" + days + "D:" + hours + ":0" + minutes + ":" + seconds);
                            else
                                durationTV.setText("-" + days + "D:" + hours + ":0" + minutes + ":0" + seconds);

                        }
                    } else {
                        if (minutes >= 10) {
                            if (seconds >= 10)
                                durationTV.setText("-" + days + "D:" + hours + ":" + minutes + ":" + seconds);
                            else
                                durationTV.setText("-" + days + "D:" + hours + ":" + minutes + ":0" + seconds);

                        } else {
                            if (seconds >= 10)
                                durationTV.setText("-" + days + "D:" + hours + ":0" + minutes + ":" + seconds);
                            else
                                durationTV.setText("-" + days + "D:" + hours + ":0" + minutes + ":0" + seconds);

                        }
                    }

                } else {
                    // Under an hour only minutes and seconds show, padded to two digits, so 65,000
                    // ms reads "-01:05".
                    if (minutes >= 10) {
                        if (seconds >= 10)
                            durationTV.setText("-" + minutes + ":" + seconds);
                        else
                            durationTV.setText("-" + minutes + ":0" + seconds);

                    } else {
                        if (seconds >= 10)
                            durationTV.setText("-0" + minutes + ":" + seconds);
                        else
                            durationTV.setText("-0" + minutes + ":0" + seconds);

                    }
                }
            }

            @Override
            public void onFinish() {
                // When the end time is reached, the countdown text is removed from the dialog.
                durationTV.setVisibility(View.GONE);
            }
        }.start();


    }

    /**
     * The player is released whenever the fragment pauses, so the video stops when the screen goes
     * to the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d("ContentValues", "onPause ");
        if (mVideoView != null) {
            mVideoView.releasePlayer();
        }
    }
    /**
     * deleteNotification only enqueues the request, so position is set before any response can
     * read it.
     */
    @Override
    public void deleteNoti(String notiId, int position) {
        deleteNotification(notiId,userId);
        this.position = position;

    }

    /**
     * Resets the detail and read retry counters so this request gets its full retries, stores the
     * attachment type, and fetches the detail if the device is online.
     */
    @Override
    public void onClickNotificationToShowVideo(String notiId, String attachmentType) {
        notiDetailHitCount = 0;
        readHitCount = 0;
        this.fileType = attachmentType;
        Singleton.getinstance().showProgressDialog("Fetching Detail...", getActivity());
        if (ConnectionReceiver.isConnected()) {
            getNotiDetails(notiId);

        } else {
            Singleton.getinstance().closeProgressDialog();
            Toast.makeText(context, getResources().getString(R.string.dialog_message_no_internet), Toast.LENGTH_SHORT).show();
        }
        Log.d("NotiCheck", "notiId :" + notiId);
    }


    /**
     * Used by row clicks and by the argument-driven auto-open after a list load. It also removes
     * the notification from the system tray before fetching its detail.
     */
    @Override
    public void onClickNotificationToShowDetail(String notiId, String attachmentType) {
        this.fileType = attachmentType;
        notiDetailHitCount = 0;
        readHitCount = 0;
        // The id must be numeric, because the system notification is cancelled under its int
        // value; an empty id skips this step.
        if (!notiId.isEmpty()){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(Integer.parseInt(notiId));
        }
        Singleton.getinstance().showProgressDialog("Fetching Detail...", getActivity());
        // When offline, the progress dialog just shown is closed again and a message is shown, so
        // no request starts.
        if (ConnectionReceiver.isConnected()) {
            Log.d("NotiIdReceived>>>", notiId);
            getNotiDetails(notiId);

        } else {
            Singleton.getinstance().closeProgressDialog();
            Toast.makeText(context, getResources().getString(R.string.dialog_message_no_internet), Toast.LENGTH_SHORT).show();
        }
    }
}
