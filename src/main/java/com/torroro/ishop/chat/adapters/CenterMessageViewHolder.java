/*
 * Binds a centred info row in a chat: the message text, its time, and a date header. The text is
 * the trimmed message for normal messages, or a translated phrase chosen by message type. For add,
 * leave and remove events, the message field holds a user's firebaseLocalUserID. That id is
 * matched against the users list to get a name or email, or the stored name of a deleted user. The
 * date header appears only when this message's date differs from the previous row's.
 */
package com.torroro.ishop.chat.adapters;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.chat.model.Chat;
import com.torroro.ishop.m_commerce.models.ChatUserDetailsObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CenterMessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * txt_date shows the clock time and show_date is the day header above the row.
     */
    private TextView show_message, txt_date, show_date;
    private ImageView profile_image;
    private String time;
    private boolean isGroup;

    public CenterMessageViewHolder(View itemView, boolean isGroup) {
        super(itemView);
        this.isGroup = isGroup;
        show_message = (TextView)itemView. findViewById(R.id.show_message);
        profile_image = itemView.findViewById(R.id.profile_image);
        txt_date = itemView.findViewById(R.id.txt_date);
        show_date = itemView.findViewById(R.id.show_date);

    }

    /**
     * chatList must be the list behind the adapter, because the previous row's time is read at
     * adapter position minus one. getMessageType() must be non-null.
     */
    public void setData(Chat chat, int listSize, List<Chat> chatList, List<ChatUserDetailsObject> users, String myFirebaseUserId){
        String message = "";
        String type = chat.getMessageType();

        boolean isUserFound = false;
        String messageSenderName = "";
        String senderUID = "";
        for (int i = 0 ; i < users.size() ; i++){
            // A user matches when the message text equals their firebaseLocalUserID. Their name is
            // used, or their email when the name is empty.
            if (!Utils.isNullOrEmpty(chat.getMessage()) && chat.getMessage().equals(users.get(i).firebaseLocalUserID)){
                isUserFound = true;
                if (!Utils.isNullOrEmpty(users.get(i).name)){
                    messageSenderName = users.get(i).name;
                }else {
                    messageSenderName = users.get(i).email;
                }
                senderUID = users.get(i).firebaseLocalUserID;
                break;
            }
        }

        // For a user no longer in the list, the stored name is used, and the message text serves
        // as the subject's id.
        if (!isUserFound){
            if (!Utils.isNullOrEmpty(chat.getUserNameForDeletedUser())){
                messageSenderName = chat.getUserNameForDeletedUser();
                senderUID = chat.getMessage();
            }
        }

        if (type.equals("normalMessage")) {
            // A normal message whose text is empty or null leaves message as "".
            if (!Utils.isNullOrEmpty(chat.getMessage()))
                message = chat.getMessage().trim();
        } else if (type.equals("createGroupMessage")) {
            message = Utils.getTranslationByKey("createGroupMessage");
        } else if (type.equals("deleteGroupMessage")) {
            message = Utils.getTranslationByKey("deleteGroupMessage");
        } else if (type.equals("leaveGroupMessage")) {
            // If the subject is this device's user (senderUID equals myFirebaseUserId), a second-person
            // phrase is shown. Otherwise it is "name + translated phrase", and an unknown subject
            // gets the phrase alone. The next two branches follow the same rule.
            if (!Utils.isNullOrEmpty(senderUID)){
                if (!Utils.isNullOrEmpty(myFirebaseUserId)){
                    if (senderUID.equals(myFirebaseUserId)) {
                        message = Utils.getTranslationByKey("youLeftTheGroup");
                    } else {
                        message = messageSenderName + " " + Utils.getTranslationByKey("leaveGroupMessage");
                    }
                }else {
                    message = messageSenderName + " " + Utils.getTranslationByKey("leaveGroupMessage");
                }
            }else{
                message = Utils.getTranslationByKey("leaveGroupMessage");
            }
        } else if (type.equals("addUserToGroupMessage")) {
            if (!Utils.isNullOrEmpty(senderUID)){
                if (!Utils.isNullOrEmpty(myFirebaseUserId)){
                    if (senderUID.equals(myFirebaseUserId)) {
                        message = Utils.getTranslationByKey("youHaveBeenAddedToGroup");
                    } else {
                        message = messageSenderName + " " + Utils.getTranslationByKey("addUserToGroupMessage");
                    }
                }else {
                    message = messageSenderName + " " + Utils.getTranslationByKey("addUserToGroupMessage");
                }
            }else{
                message = Utils.getTranslationByKey("addUserToGroupMessage");
            }
        } else if (type.equals("removeUserFromGroupMessage")) {
            if (!Utils.isNullOrEmpty(senderUID)){
                if (!Utils.isNullOrEmpty(myFirebaseUserId)){
                    if (senderUID.equals(myFirebaseUserId)) {
                        message = Utils.getTranslationByKey("youHaveBeenRemovedFromGroup");
                    } else {
                        message = messageSenderName + " " + Utils.getTranslationByKey("removeUserFromGroupMessage");
                    }
                }else {
                    message = messageSenderName + " " + Utils.getTranslationByKey("removeUserFromGroupMessage");

                }
            }else{
                message = Utils.getTranslationByKey("removeUserFromGroupMessage");

            }
        }
        // Any type not handled above leaves message empty. Setting "" explicitly clears old text
        // from a recycled row.
        if (!Utils.isNullOrEmpty(message)) {
            show_message.setText(message);
        } else {
            show_message.setText("");
        }
        time = localTime(chat.getTime());
        txt_date.setText(localTime(chat.getTime()));
        // The first row always shows the date. Later rows hide it when the previous message's
        // formatted date is the same. For example, two messages on the same day show one header.
        if (this.getAdapterPosition() == 0){
            show_date.setVisibility(View.VISIBLE);
            show_date.setText(localDate(chat.getTime()));
        }else {
            String preMegTime = localDate(chatList.get(this.getAdapterPosition() - 1).getTime());
            if (preMegTime.equals(localDate(chat.getTime()))){
                show_date.setVisibility(View.GONE);
            }else {
                show_date.setVisibility(View.VISIBLE);
                show_date.setText(localDate(chat.getTime()));
            }
        }
        if (this.getAdapterPosition() == listSize-1){
            chat.isIsseen();
        }
    }

    /**
     * Uses the same offset round trip as localDate. It picks "HH:mm" or "h:mm a" from the device's
     * 24-hour setting, giving for example "14:05" or "2:05 PM", and returns "" on any exception.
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
            if (DateFormat.is24HourFormat(itemView.getContext())){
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
            // "EEE, dd MMMM" yields the weekday, day and full month name without the year, so the
            // header comparison in setData never looks at the year.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMMM");
            final_time = sdf.format(returnDate);
        } catch (Exception e) {
            final_time = "";
        }
        return final_time;
    }
}
