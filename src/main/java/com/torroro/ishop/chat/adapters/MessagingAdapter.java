/*
 * Feeds a list of Chat messages to a RecyclerView, picking one of five row layouts per message and
 * binding each row with a matching view holder. getItemViewType chooses the type from the message
 * type string and from whether the sender is the current user. onCreateViewHolder inflates the
 * layout for that type. onBindViewHolder looks up the sender's display name among group members
 * and passes the message, the whole list and its size to the holder. The chat list is kept by
 * reference, so changes to it appear once the adapter is notified.
 */
package com.torroro.ishop.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.chat.model.Chat;
import com.torroro.ishop.m_commerce.models.ChatUserDetailsObject;

import java.util.ArrayList;
import java.util.List;

public class MessagingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Chat> mChatsList;
    private String imageUrl;
    String myFirebaseUserId;
    private boolean isGroup;
    /**
     * Stays empty for one-to-one chats, so the name lookup in onBindViewHolder finds nothing and
     * senderName remains empty.
     */
    private List<ChatUserDetailsObject> groupUsersList = new ArrayList<>();



    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder. Text and image
     * messages each have a left and a right form, and group event messages use the center form.
     */
    public static final int MSG_TYPE_LEFT = 0;
    public static final int MSG_TYPE_RIGHT = 1;
    public static final int IMAG_TYPE_RIGHT = 2;
    public static final int IMGE_TYPE_LEFT = 3;
    public static final int MSG_TYPE_CENTER = 4;


    public MessagingAdapter(Context mContext, List<Chat> mChatsList, List<ChatUserDetailsObject> groupUsersList,String imageUrl,boolean isGroup,String myFirebaseUserId) {
        this.myFirebaseUserId = myFirebaseUserId;
        this.mChatsList = mChatsList;
        // Members are copied only when isGroup is true and a list was given; a null list leaves
        // the adapter's own list empty.
        this.groupUsersList.clear();
        if (isGroup && groupUsersList != null){
            this.groupUsersList.addAll(groupUsersList);
        }

        this.mContext = mContext;
        this.imageUrl = imageUrl;
        this.isGroup = isGroup;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Text rows on both sides share NormalMessageViewHolder and image rows share
        // ImageMessageViewHolder; only the inflated layout differs. The final else also covers
        // IMGE_TYPE_LEFT and any unknown code.
        if (viewType == MSG_TYPE_RIGHT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_item_right, parent, false);
            return new NormalMessageViewHolder(view, isGroup);
        } else if (viewType == MSG_TYPE_LEFT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_item_left, parent, false);
            return new NormalMessageViewHolder(view, isGroup);
        } else if (viewType == MSG_TYPE_CENTER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_item_center, parent, false);
            return new CenterMessageViewHolder(view, isGroup);
        } else if (viewType == IMAG_TYPE_RIGHT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_image_right, parent, false);
            return new ImageMessageViewHolder(view, isGroup);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.chat_image_left, parent, false);
            return new ImageMessageViewHolder(view, isGroup);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Chat item = mChatsList.get(position);

        String senderName = "";

        // Linear scan that matches the sender id against each member's firebaseLocalUserID, where
        // the first match wins. getSender must not return null, since equals is called on it.
        for (int i = 0; i < groupUsersList.size(); i++){
            if (item.getSender().equals(groupUsersList.get(i).firebaseLocalUserID)){
                senderName = groupUsersList.get(i).name;
                break;
            }
        }

        // Center rows get the member list and the current user id rather than a resolved name.
        if (holder instanceof NormalMessageViewHolder) {
            NormalMessageViewHolder normalMessageViewHolder = (NormalMessageViewHolder) holder;
            normalMessageViewHolder.setData(item, mChatsList.size(), mChatsList,senderName);
        }else if (holder instanceof CenterMessageViewHolder){
            CenterMessageViewHolder centerMessageViewHolder = (CenterMessageViewHolder) holder;
            centerMessageViewHolder.setData(item, mChatsList.size(), mChatsList,groupUsersList, myFirebaseUserId);
        }else if (holder instanceof ImageMessageViewHolder) {
            ImageMessageViewHolder imageMessageViewHolder = (ImageMessageViewHolder) holder;
            imageMessageViewHolder.setData(item, mChatsList.size(), mChatsList,senderName);
        }

    }

    @Override
    public int getItemCount() {
        return mChatsList.size();
    }




    @Override
    public int getItemViewType(int position) {

        // A message with no type is drawn as a right-side text row whatever its sender.
        if (!Utils.isNullOrEmpty(mChatsList.get(position).getMessageType())) {
            String messageType = mChatsList.get(position).getMessageType();

            // Messages from myFirebaseUserId go on the right and all others on the left. Image
            // messages use the image layouts, the five group event types go to the center on
            // either side, and anything else is a plain text row. For example, a leaveGroupMessage
            // from another user gives MSG_TYPE_CENTER, and an image from the current user gives
            // IMAG_TYPE_RIGHT.
            if (mChatsList.get(position).getSender().equals(myFirebaseUserId)) {
                if (messageType.equals("image")) {
                    return IMAG_TYPE_RIGHT;
                } else {
                    if (messageType.equals("createGroupMessage") || messageType.equals("deleteGroupMessage") || messageType.equals("leaveGroupMessage") || messageType.equals("addUserToGroupMessage") || messageType.equals("removeUserFromGroupMessage")) {
                        return MSG_TYPE_CENTER;
                    } else {
                        return MSG_TYPE_RIGHT;
                    }
                }
            } else {
                // Is not for me

                if (messageType.equals("image")) {
                    return IMGE_TYPE_LEFT;
                } else {
                    if (messageType.equals("createGroupMessage") || messageType.equals("deleteGroupMessage") || messageType.equals("leaveGroupMessage") || messageType.equals("addUserToGroupMessage") || messageType.equals("removeUserFromGroupMessage")) {
                        return MSG_TYPE_CENTER;
                    } else {
                        return MSG_TYPE_LEFT;
                    }
                }
            }
        }else {
            return MSG_TYPE_RIGHT;
        }
    }


}
