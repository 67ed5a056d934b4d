/*
 * Lists chat assistants in a RecyclerView and opens a conversation with the tapped one. Each row
 * shows "customerName-branchName" and the customer logo, or a default drawable when there is no
 * logo. Tapping a row starts AssistantsMessagingActivity with the assistant's details as string
 * extras. The adapter keeps its own list: the constructor and updateList copy elements into it,
 * and clearList empties it; each change refreshes the whole list. Private helpers turn millisecond
 * timestamps into a same-day check, a clock time and a calendar date.
 */
package com.torroro.ishop.chat.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.chat.activities.AssistantsMessagingActivity;
import com.torroro.ishop.inbox.fragment.InboxparentFragment;
import com.torroro.ishop.m_commerce.models.ChatUserDetailsObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AvailableChatAssistantsAdapter  extends RecyclerView.Adapter<AvailableChatAssistantsAdapter.ViewHolder> {
    /**
     * Holds its own ArrayList, filled by addAll. Changes to a caller's list therefore do not
     * appear here until updateList is called.
     */
    private List<ChatUserDetailsObject> mUsers = new ArrayList<>();
    private Context mContext;
    private boolean ischat;
    /**
     * Looks up each row's views once, when the row is created, so that binding does no
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView username;
        public ImageView profile_image;
        private ImageView img_on, img_off;
        private TextView last_msg;
        private TextView dateTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            username = (TextView) itemView.findViewById(R.id.username);
            profile_image = (ImageView) itemView.findViewById(R.id.profile_image);
            img_on = (ImageView) itemView.findViewById(R.id.img_on);
            img_off = (ImageView) itemView.findViewById(R.id.img_off);
            last_msg = (TextView) itemView.findViewById(R.id.last_msg);
            dateTextView = itemView.findViewById(R.id.tv_message_date);
        }

    }


    public AvailableChatAssistantsAdapter(Context mContext, List<ChatUserDetailsObject> mUsers, boolean ischat) {
        // Copies the elements into the adapter's list instead of keeping the caller's list.
        this.mUsers.addAll(mUsers);
        this.mContext = mContext;
        this.ischat = ischat;
    }

    @Override
    public AvailableChatAssistantsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = LayoutInflater.from(mContext).inflate(R.layout.row_chat_search, parent, false);
        return new AvailableChatAssistantsAdapter.ViewHolder(contactView);
    }

    @Override
    public void onBindViewHolder(AvailableChatAssistantsAdapter.ViewHolder viewHolder, int position) {
        ChatUserDetailsObject user = mUsers.get(position);
        // The title is the two names joined by a hyphen; for example, customer "Acme" and branch
        // "Central" give "Acme-Central". The click handler sends the same string as the storeName
        // extra.
        viewHolder.username.setText(user.customerName+"-"+user.branchName);
        if(!Utils.isNullOrEmpty(user.customerLogo)){
            Utils.loadImageWithCache(mContext, user.customerLogo, viewHolder.profile_image, null);
        }else{
            viewHolder.profile_image.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ic_default_image));
        }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(mContext, AssistantsMessagingActivity.class);
                    i.putExtra("userid", user.email);
                    i.putExtra("storeName", user.customerName+"-"+user.branchName);
                    // Ids and flags are sent through String.valueOf, so the receiver must read
                    // them as strings; for example, id 42 arrives as "42".
                    i.putExtra("chatAssistantID", String.valueOf(user.id));
                    i.putExtra("customerID", String.valueOf(user.customerId));
                    i.putExtra("chatImageUrl",user.customerLogo);
                    i.putExtra("branchIsActive",String.valueOf(user.branchIsActive));
                    i.putExtra("isActive",String.valueOf(user.isActive));
                    mContext.startActivity(i);
                    // After the activity starts, the static assistantsChatLinearLayout in
                    // InboxparentFragment gets a simulated click. A NullPointerException, raised
                    // when that view is not set, is caught so the tap still opens the chat.
                    try {
                        InboxparentFragment.assistantsChatLinearLayout.performClick();
                    } catch (NullPointerException e) {
                    }
                }
            });
    }

    /**
     * Formats the timestamp in the default zone with its numeric offset, then parses it back with
     * the formatter switched to GMT. The offset in the text makes the parse give back the same
     * instant, truncated to the second. Day, month and year are then compared with the current
     * date in the default zone.
     */
    private boolean isToday(Long time) {
        SimpleDateFormat iso8601Format = new SimpleDateFormat("yyy-MM-dd'T'HH:mm:ssZ");
        String mymessagetime = iso8601Format.format(new Date(time));
        Date returnDate = null;
        iso8601Format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            returnDate = iso8601Format.parse(mymessagetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar today = Calendar.getInstance();
        Calendar dateToCheck = Calendar.getInstance();
        dateToCheck.setTime(returnDate);

        // All three fields must match. For example, 23:59 on the previous day and 00:01 today
        // differ in DAY_OF_MONTH, so the result is false.
        if (today.get(Calendar.DAY_OF_MONTH) == dateToCheck.get(Calendar.DAY_OF_MONTH) &&
                today.get(Calendar.MONTH) == dateToCheck.get(Calendar.MONTH) &&
                today.get(Calendar.YEAR) == dateToCheck.get(Calendar.YEAR)) {
            return true;
        }

        return false;
    }


    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    /**
     * Replaces every item with the given ones and redraws the whole list.
     */
    public void updateList(List<ChatUserDetailsObject> chatUserDetailsObjects) {
        mUsers.clear();
        mUsers.addAll(chatUserDetailsObjects);
        notifyDataSetChanged();
    }

    public void clearList() {
        mUsers.clear();
        notifyDataSetChanged();
    }
    /**
     * Uses the same offset round trip as isToday. It then picks "HH:mm" when the device uses a
     * 24-hour clock, giving for example "14:05", and "h:mm a" otherwise, giving "2:05 PM". Any
     * exception gives an empty string.
     */
    private String localTime(long time){
        SimpleDateFormat iso8601Format = new SimpleDateFormat("yyy-MM-dd'T'HH:mm:ssZ");
        String mymessagetime = iso8601Format.format(new Date(time));
        Date returnDate = null;
        iso8601Format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String final_time = "";
        try {
            returnDate = iso8601Format.parse(mymessagetime);
            SimpleDateFormat sdf;
            if (DateFormat.is24HourFormat(mContext)){
                sdf = new SimpleDateFormat("HH:mm");
            }else {
                sdf = new SimpleDateFormat("h:mm a");
            }
            final_time = sdf.format(returnDate);
        } catch (Exception e) {
            final_time = "";
        }
        return final_time;
    }

    private String localDate(long time){
        SimpleDateFormat iso8601Format = new SimpleDateFormat("yyy-MM-dd'T'HH:mm:ssZ");
        String mymessagetime = iso8601Format.format(new Date(time));
        Date returnDate = null;
        iso8601Format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String final_time = "";
        try {
            returnDate = iso8601Format.parse(mymessagetime);
            // "dd-MMM-yyyy" yields a two-digit day, the abbreviated month name and a four-digit
            // year, joined by hyphens, in the default zone and locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
            final_time = sdf.format(returnDate);
        } catch (Exception e) {
            final_time = "";
        }
        return final_time;
    }
}
