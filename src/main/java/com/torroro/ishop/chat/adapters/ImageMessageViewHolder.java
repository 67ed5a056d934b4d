/*
 * Binds one image chat message into a RecyclerView row. It can show the sender's name in group
 * chats, shows the message time, loads the image with Glide and opens it full size on tap. It also
 * puts a day header above the first message of each day. setData needs the same list the adapter
 * displays, because the day header compares this row with the entry one adapter position earlier.
 * localTime and localDate turn the message's millisecond timestamp into display text and return an
 * empty string if the conversion throws.
 */
package com.torroro.ishop.chat.adapters;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.chat.activities.AssistantsMessagingActivity;
import com.torroro.ishop.chat.model.Chat;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ImageMessageViewHolder extends RecyclerView.ViewHolder {
    private ImageView show_image;
    private TextView txt_date,show_date;
    private TextView senderNameTextView;
    /**
     * Set once in the constructor; when false the sender name view is always hidden.
     */
    private boolean isGroup;

    public ImageMessageViewHolder(View itemView,boolean isGroup) {
        super(itemView);
        this.isGroup = isGroup;
        senderNameTextView = itemView.findViewById(R.id.tv_username);
        show_image = itemView.findViewById(R.id.show_image);
        txt_date = itemView.findViewById(R.id.txt_date);
        show_date = itemView.findViewById(R.id.show_date);
    }

    /**
     * senderName is the name the adapter found in its group member list and wins over the name
     * stored on the chat; when both are empty the name view is hidden.
     */
    public void setData(Chat chat, int size, List<Chat> dataList, String senderName) {

        if (isGroup){
            if (!Utils.isNullOrEmpty(senderName)){
                senderNameTextView.setVisibility(View.VISIBLE);
                senderNameTextView.setText(senderName);
            }else if (!Utils.isNullOrEmpty(chat.getSenderName())){
                senderNameTextView.setVisibility(View.VISIBLE);
                senderNameTextView.setText(chat.getSenderName());
            }else {
                senderNameTextView.setVisibility(View.GONE);
            }
        }else {
            senderNameTextView.setVisibility(View.GONE);
        }

        String lastSeenTime = localTime(chat.getTime());
        txt_date.setText(lastSeenTime);

        Glide.with(itemView.getContext()).load(chat.getMessageImageUrl()).into(show_image);
        // A tap opens the full-size image only while the static flag on
        // AssistantsMessagingActivity is true; otherwise it does nothing.
        show_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AssistantsMessagingActivity.flagimageview) {
                    Utils.showFullImage(show_image,chat.getMessageImageUrl());
                }
            }
        });

        // The first row always shows its day. A later row shows it only when its formatted day
        // differs from the previous entry's, so if two messages format to the same day text, only
        // the earlier one carries the header.
        if (getAdapterPosition() == 0) {
            show_date.setVisibility(View.VISIBLE);
            show_date.setText(localDate(chat.getTime()));
        } else {
            String lastMsgDate = localDate(dataList.get(getAdapterPosition() - 1).getTime());
            String currentMsgDate = localDate(chat.getTime());
            if (lastMsgDate.equals(currentMsgDate)) {
                show_date.setVisibility(View.GONE);
            } else {
                show_date.setVisibility(View.VISIBLE);
                show_date.setText(localDate(chat.getTime()));
            }
        }

        if (getAdapterPosition() == size - 1) {
            chat.isIsseen();
        }
    }

    /**
     * Shows the timestamp as a clock time, HH:mm on 24-hour devices and h:mm a otherwise, for
     * example 14:05 or 2:05 PM. The value is formatted with its zone offset and parsed back before
     * the final formatting, and any exception leaves the result empty.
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
            boolean is24Format = DateFormat.is24HourFormat(itemView.getContext());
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
     * Uses the same round trip as localTime but produces a weekday, day-of-month and full month
     * label. setData compares these labels to decide whether a header appears.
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
            timeFormatter = new SimpleDateFormat("EEE, dd MMMM");
            finalDateString = timeFormatter.format(myDate);


        } catch (Exception e) {


        }

        return finalDateString;
    }
}
