package com.torroro.ishop.chat.adapters;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.interfaces.OnItemClickListener;
import pelveto.system.SystemController;
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.chat.activities.AssistantsMessagingActivity;
import com.torroro.ishop.chat.model.User;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Lists conversations, one row per User. Rows change only through updateList,
 * setSelectionStatusToChat and clearList.
 */
public class MyChatsAdapter extends RecyclerView.Adapter<MyChatsAdapter.ViewHolder> {

    private Context mContext;
    private List<User> mUsers = new ArrayList<>();
    private boolean ischat;
    /**
     * This is static, so it is shared by every instance. It is set to true just before a
     * conversation is opened.
     */
    public static boolean isChatFragment = false;
    protected int THEME_COLOR;
    /**
     * This is static and shared. setSelectionStatusToChat raises it, and the next startAnimation
     * call consumes it, so one flip runs per selection change.
     */
    protected static boolean enableAnimation;
    private String myUserId;
    private OnItemClickListener onItemClickListener;

    /**
     * With no fuser given, a user must already be signed in, because the id comes from the current
     * FirebaseAuth user.
     */
    public MyChatsAdapter(Context mContext, boolean ischat, FirebaseUser fuser, OnItemClickListener onItemClickListener) {
        if (fuser == null) {
            myUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        } else {
            myUserId = fuser.getUid();
        }
        this.mContext = mContext;
        this.ischat = ischat;
        this.onItemClickListener = onItemClickListener;
        this.THEME_COLOR = SystemController.getInstance(mContext).COLOR_THEME;
    }

    @Override
    public MyChatsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_chat, parent, false);
        return new MyChatsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyChatsAdapter.ViewHolder holder, int position) {

        final User user = mUsers.get(position);

        // Holders are recycled, so every field is reset first. Otherwise a previous row's name,
        // count, preview or deleted icon could remain.
        holder.username.setText("");
        holder.numOfMessagesTextView.setText("");
        holder.lastMessageTextView.setText("");
        holder.profile_image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_default_image));
        holder.deletedUserImageView.setVisibility(View.GONE);

        // An empty user name falls back to the identifier.
        if (!Utils.isNullOrEmpty(user.getUserName())) {
            holder.username.setText(user.getUserName());
        } else {
            holder.username.setText(user.getIdentifier());
        }

        // A count that is null or zero or less hides the badge. Counts from 1 to 99 are shown as
        // the number. From 100 upward the badge reads "+99", so 150 shows as "+99".
        if (user.getMessagesCounter() != null) {
            if (user.getMessagesCounter() > 0) {
                holder.numOfMessagesTextView.setVisibility(View.VISIBLE);
                if (user.getMessagesCounter() < 100) {
                    holder.numOfMessagesTextView.setText(user.getMessagesCounter() + "");
                } else {
                    holder.numOfMessagesTextView.setText("+99");
                }
            } else {
                holder.numOfMessagesTextView.setVisibility(View.GONE);
            }
        } else {
            holder.numOfMessagesTextView.setVisibility(View.GONE);
        }

        if (!Utils.isNullOrEmpty(user.getImageUrl())) {
            Utils.loadImageWithCache(mContext, user.getImageUrl(), holder.profile_image, null);
        } else {
            holder.profile_image.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_default_image));
        }

        // The deleted flag is a string compared with "true", so isDeletedUser() must not return
        // null. Deleted users are dimmed and get an icon.
        if (user.isDeletedUser().equals("true")) {
            holder.username.setAlpha(0.35f);
            holder.profile_image.setAlpha(0.5f);
            holder.deletedUserImageView.setVisibility(View.VISIBLE);
        } else {
            holder.username.setAlpha(1.0f);
            holder.profile_image.setAlpha(1.0f);
            holder.deletedUserImageView.setVisibility(View.GONE);
        }

        if (ischat) {
            holder.lastMessageTextView.setVisibility(View.VISIBLE);

            // Here lastMessage holds text for normalMessage, but for add, remove and leave events
            // it holds the affected user's id. Any type that is not matched is previewed as an
            // image.
            if (!Utils.isNullOrEmpty(user.getMessageType())) {
                if (user.getMessageType().equals("normalMessage")) {
                    if (!Utils.isNullOrEmpty(user.getLastMessage())) {
                        holder.lastMessageTextView.setText(user.getLastMessage());
                    } else {
                        holder.lastMessageTextView.setText("");
                    }
                }else if (user.getMessageType().equals("createGroupMessage")) {
                    holder.lastMessageTextView.setText(DBController2.getInstance().getTranslation("createGroupMessage"));

                }else if (user.getMessageType().equals("deleteGroupMessage")) {
                    holder.lastMessageTextView.setText(DBController2.getInstance().getTranslation("deleteGroupMessage"));

                }else if (user.getMessageType().equals("addUserToGroupMessage")) {
                    if (!Utils.isNullOrEmpty(user.getLastMessage())){

                        // If the affected user is the current user, a fixed "you" text is used
                        // instead of a name lookup.
                        if (user.getLastMessage().equals(myUserId)){
                            holder.lastMessageTextView.setText(Utils.getTranslationByKey("youHaveBeenAddedToGroup"));

                        }else {
                            // The preview is filled in when the lookup returns. Until then it
                            // shows the blank set by the reset above.
                            getUserDataFromFireBase(holder.lastMessageTextView,user.getLastMessage(),Utils.getTranslationByKey("addUserToGroupMessage"));
                        }

                    }else {
                        holder.lastMessageTextView.setText(Utils.getTranslationByKey("addUserToGroupMessage"));
                    }

                }else if (user.getMessageType().equals("removeUserFromGroupMessage")) {
                    if (!Utils.isNullOrEmpty(user.getLastMessage())){

                        if (user.getLastMessage().equals(myUserId)){
                            holder.lastMessageTextView.setText(Utils.getTranslationByKey("youHaveBeenRemovedFromGroup"));
                        }else {
                            getUserDataFromFireBase(holder.lastMessageTextView,user.getLastMessage(),Utils.getTranslationByKey("removeUserFromGroupMessage"));
                        }

                    }else {
                        holder.lastMessageTextView.setText(Utils.getTranslationByKey("removeUserFromGroupMessage"));
                    }

                }else if (user.getMessageType().equals("leaveGroupMessage")) {
                    if (!Utils.isNullOrEmpty(user.getLastMessage())){

                        if (user.getLastMessage().equals(myUserId)){
                            holder.lastMessageTextView.setText(Utils.getTranslationByKey("youLeftTheGroup"));
                        }else {
                            getUserDataFromFireBase(holder.lastMessageTextView,user.getLastMessage(),Utils.getTranslationByKey("leaveGroupMessage"));
                        }

                    }else {
                        holder.lastMessageTextView.setText(Utils.getTranslationByKey("leaveGroupMessage"));
                    }

                }else {
                    holder.lastMessageTextView.setText(DBController2.getInstance().getTranslation("imageLastMessage"));
                }
            }else {
                holder.lastMessageTextView.setText("");
            }
        } else {
            holder.lastMessageTextView.setVisibility(View.GONE);
        }

        // A timestamp from today shows the time of day. Any other day shows a day-month-year date.
        if (user.getDate() != null) {
            holder.dateTextView.setVisibility(View.VISIBLE);
            if (isToday(user.getDate())) {
                holder.dateTextView.setText(localTime(user.getDate()));
            } else {
                holder.dateTextView.setText(localDate(user.getDate()));
            }
        } else {
            holder.dateTextView.setVisibility(View.GONE);
        }

        // Every value is passed as a String extra, with numbers and booleans through
        // String.valueOf. isChatFragment is raised before the activity starts.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AssistantsMessagingActivity.class);
                intent.putExtra("userid", user.getIdentifier());
                intent.putExtra("storeName", user.getUserName());
                intent.putExtra("chatAssistantID", String.valueOf(user.getChatAssistantID()));
                intent.putExtra("customerID", user.getCustomerID());
                intent.putExtra("chatImageUrl", user.getImageUrl());
                intent.putExtra("branchIsActive", String.valueOf(user.isBranchIsActive()));
                intent.putExtra("isActive",String.valueOf(user.isActive()));
                isChatFragment = true;
                mContext.startActivity(intent);

            }
        });
        holder.startAnimation();
    }

    /**
     * Looks up users whose "id" child equals userId and writes "name type" into the view. Each
     * match overwrites the text, so the last one stays. With no match, or on cancel, the text is
     * left as it was.
     */
    private void getUserDataFromFireBase(TextView textView, String userId, String type) {

        FirebaseDatabase mDatabase = FirebaseDatabase.getInstance();
        DatabaseReference databaseReference = mDatabase.getReference().child("Users");
        Query query = databaseReference.orderByChild("id").equalTo(userId);
        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (snapshot.exists()){
                    for(DataSnapshot dataSnapshot:snapshot.getChildren()) {

                        User objUser = dataSnapshot.getValue(User.class);
                        String name = "";

                        // An empty user name falls back to the identifier, as the row title does.
                        if (!Utils.isNullOrEmpty(objUser.getUserName())){
                            name = objUser.getUserName();
                        }else {
                            name = objUser.getIdentifier();
                        }

                        textView.setText(name+" "+type);

                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });

    }

    /**
     * Compares day, month and year in the device's default calendar and zone.
     */
    private boolean isToday(Long timeStamp) {
        SimpleDateFormat format2 = new SimpleDateFormat("yyy-MM-dd'T'HH:mm:ssZ");
        Date date = new Date(timeStamp);
        String formatted = format2.format(date);

        format2.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date dateFromString = null;
        try {
            dateFromString = format2.parse(formatted);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar today = Calendar.getInstance();
        Calendar dateToCheck = Calendar.getInstance();
        dateToCheck.setTime(dateFromString);

        if (today.get(Calendar.DAY_OF_MONTH) == dateToCheck.get(Calendar.DAY_OF_MONTH)
                && today.get(Calendar.MONTH) == dateToCheck.get(Calendar.MONTH)
                && today.get(Calendar.YEAR) == dateToCheck.get(Calendar.YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemCount() {

        return mUsers.size();
    }

    /**
     * A tap on the avatar or the deleted icon reports profile_image. A tap on the row body reports
     * holderRelative.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public TextView username;
        public ImageView profile_image;
        public ImageView background_logo;
        private ImageView img_on;
        private ImageView img_off;
        private TextView lastMessageTextView;
        private TextView dateTextView;
        public RelativeLayout holderRelative;
        public ImageView deletedUserImageView;
        private TextView numOfMessagesTextView;


        public ViewHolder(View itemView) {
            super(itemView);

            holderRelative = itemView.findViewById(R.id.rl_holder);
            username = itemView.findViewById(R.id.username);
            profile_image = itemView.findViewById(R.id.profile_image);
            deletedUserImageView = itemView.findViewById(R.id.img_deleted_user);
            background_logo = itemView.findViewById(R.id.background_logo);
            img_on = itemView.findViewById(R.id.img_on);
            img_off = itemView.findViewById(R.id.img_off);
            lastMessageTextView = itemView.findViewById(R.id.last_msg);
            dateTextView = itemView.findViewById(R.id.tv_message_date);
            numOfMessagesTextView = itemView.findViewById(R.id.tv_num_of_messages);


            holderRelative.setOnLongClickListener(this);
            holderRelative.setOnClickListener(this);

            profile_image.setOnClickListener(this);
            deletedUserImageView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.img_deleted_user || id == R.id.profile_image) {
                onItemClickListener.onItemClick(profile_image, getAdapterPosition());
            } else if (id == R.id.rl_holder) {
                onItemClickListener.onItemClick(holderRelative, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press reports the same view as an avatar tap. Returning false leaves the
            // press unconsumed.
            onItemClickListener.onItemClick(profile_image, getAdapterPosition());
            return false;
        }

        /**
         * Flips between the avatar and the background logo according to the row's selection. The
         * flag is cleared first, so only the first row bound after a selection change animates.
         */
        private void startAnimation() {
            if (enableAnimation) {
                enableAnimation = false;
                AnimatorSet outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.out_flip_animation);
                AnimatorSet inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.in_flip_animation);

                // An unselected row brings the avatar back in. A selected row hides the avatar and
                // shows the logo.
                if (!mUsers.get(getAdapterPosition()).isSelected()) {
                    profile_image.setVisibility(View.VISIBLE);
                    outAnimator.setTarget(background_logo);
                    inAnimator.setTarget(profile_image);
                    outAnimator.start();
                    inAnimator.start();
                } else {
                    profile_image.setVisibility(View.INVISIBLE);
                    outAnimator.setTarget(profile_image);
                    inAnimator.setTarget(background_logo);
                    outAnimator.start();
                    inAnimator.start();
                }
            } else {
                profile_image.clearAnimation();
            }
        }
    }

    /**
     * Copies the entries into its own list, so later changes to newList do not affect the rows.
     * Every row is then refreshed.
     */
    public void updateList(List<User> newList) {
        mUsers.clear();
        mUsers.addAll(newList);
        notifyDataSetChanged();

    }

    public String getAnotherUserId(int position) {
        return mUsers.get(position).getId();
    }

    /**
     * The flag is raised before the notify so that rebinding this row runs the flip.
     */
    public void setSelectionStatusToChat(int adapterPosition, boolean selectionStatus) {
        enableAnimation = true;
        mUsers.get(adapterPosition).setSelected(selectionStatus);
        notifyItemChanged(adapterPosition);
    }

    public void clearList() {
        mUsers.clear();
        notifyDataSetChanged();

    }

    public User getItemByPosition(int position) {
        return mUsers.get(position);
    }

    /**
     * Gives the time of day in the device's 24-hour or 12-hour style, or "" if parsing fails.
     */
    private String localTime(long currentTime) {
        SimpleDateFormat format2 = new SimpleDateFormat("yyy-MM-dd'T'HH:mm:ssZ");
        Date date = new Date(currentTime);
        String formatted = format2.format(date);


        format2.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date myDate = null;
        String finalDateString = "";
        try {
            myDate = format2.parse(formatted);
            SimpleDateFormat timeFormatter = null;
            boolean is24Format = DateFormat.is24HourFormat(mContext);
            if (is24Format) {
                timeFormatter = new SimpleDateFormat("HH:mm");
            } else {
                timeFormatter = new SimpleDateFormat("h:mm a");
            }
            finalDateString = timeFormatter.format(myDate);


        } catch (Exception e) {


        }

        return finalDateString;
    }

    /**
     * Gives a date in the "dd-MMM-yyyy" pattern, or "" if parsing fails.
     */
    private String localDate(long currentTime) {
        SimpleDateFormat format2 = new SimpleDateFormat("yyy-MM-dd'T'HH:mm:ssZ");
        Date date = new Date(currentTime);
        String formatted = format2.format(date);


        format2.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date myDate = null;
        String finalDateString = "";
        try {
            myDate = format2.parse(formatted);
            SimpleDateFormat timeFormatter = null;
            timeFormatter = new SimpleDateFormat("dd-MMM-yyyy");
            finalDateString = timeFormatter.format(myDate);


        } catch (Exception e) {


        }

        return finalDateString;
    }

}
