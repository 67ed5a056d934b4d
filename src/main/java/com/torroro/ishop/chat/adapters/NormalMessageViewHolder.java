/*
 * Binds one chat message into a list row. It shows the sender name for group chats, the trimmed
 * message text and a local clock time. It also shows a day header, but only when the message's day
 * differs from the previous item in chat_list. Both time helpers reformat a timestamp in the
 * device's default time zone and return an empty string if parsing fails. setData relies on
 * chat_list having the same order as the adapter, because it reads the item at the adapter
 * position minus one.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class NormalMessageViewHolder extends RecyclerView.ViewHolder {

    private TextView senderNameTextView;
    private TextView show_message;
    private TextView txt_date;
    private TextView show_date;

    private ImageView profile_image;
    private String time;
    /**
     * Fixed for the holder's lifetime; when false, setData always collapses the sender name view.
     */
    private boolean isGroup;

    public NormalMessageViewHolder(View itemView, boolean isGroup) {
        super(itemView);
        this.isGroup=isGroup;
        senderNameTextView = itemView.findViewById(R.id.tv_username);
        show_message = itemView.findViewById(R.id.show_message);
        profile_image = itemView.findViewById(R.id.profile_image);
        txt_date =itemView.findViewById(R.id.txt_date);
        show_date = itemView.findViewById(R.id.show_date);


    }

    public void setData(Chat chat,int count,List<Chat>chat_list,String name) {
        // In a group chat the name argument takes priority over the message's own sender name. If
        // Utils.isNullOrEmpty holds for both, or the chat is one-to-one, the name view is
        // collapsed with GONE.
        if (isGroup) {
            if (!Utils.isNullOrEmpty(name)) {
                senderNameTextView.setVisibility(View.VISIBLE);
                senderNameTextView.setText(name);
            } else if (!Utils.isNullOrEmpty(chat.getSenderName())) {
                senderNameTextView.setVisibility(View.VISIBLE);
                senderNameTextView.setText(chat.getSenderName());
            } else
                senderNameTextView.setVisibility(View.GONE);
        } else
            senderNameTextView.setVisibility(View.GONE);

        time=localTime(chat.getTime());
        txt_date.setText(localTime(chat.getTime()));
        if (!Utils.isNullOrEmpty(chat.getMessage())) {
            // Trimming drops leading and trailing whitespace. A null or empty message still sets
            // empty text, so a reused row does not keep the old message.
            show_message.setText(chat.getMessage().trim());
        } else
            show_message.setText("");

        // Show the date header only when the day changes from the previous message
        if (getAdapterPosition() == 0) {
            show_date.setVisibility(View.VISIBLE);
            show_date.setText(localDate(chat.getTime()));
        }
        else if (localDate(chat_list.get(getAdapterPosition()-1).getTime()).equals(localDate(chat.getTime())))
         {
             show_date.setVisibility(View.GONE);

        }
        else
        {
            show_date.setVisibility(View.VISIBLE);
            show_date.setText(localDate(chat.getTime()));

        }

        if (getAdapterPosition() == (count - 1)) {
            chat.isIsseen();
        }

    }
    private String localTime(long date){
        String converted_time ="";
        // The instant is formatted together with its numeric offset in the default zone, then
        // parsed back. Because the offset in the text decides the parse, switching the format to
        // GMT first still yields the same instant, to the second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyy-MM-dd'T'HH:mm:ssZ");
        String date_to_string = dateFormat.format(new Date(date));
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date date1 = dateFormat.parse(date_to_string);
            SimpleDateFormat dateFormat1;
            // Follows the device's 12/24-hour setting, e.g. 14:05 versus 2:05 PM.
            if (DateFormat.is24HourFormat(itemView.getContext())) {
                dateFormat1 = new SimpleDateFormat("HH:mm");
            } else {
                dateFormat1 = new SimpleDateFormat("h:mm a");
            }
            converted_time = dateFormat1.format(date1);
        } catch (Exception e) {
        }
        // Stays empty when the parse in the try block failed, so the row shows no time.
        return converted_time;
    }
    private String localDate(long date){
        String converted_date ="";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyy-MM-dd'T'HH:mm:ssZ");
        String date_to_string = dateFormat.format(new Date(date));
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            Date date1 = dateFormat.parse(date_to_string);
            SimpleDateFormat dateFormat1;
            // Weekday, day of month and full month name, e.g. Mon, 03 June, with no year; setData
            // compares these strings between neighbouring messages.
            dateFormat1 = new SimpleDateFormat("EEE, dd MMMM");
            converted_date = dateFormat1.format(date1);
        } catch (Exception e) {
        }
        return converted_date;
    }
}
