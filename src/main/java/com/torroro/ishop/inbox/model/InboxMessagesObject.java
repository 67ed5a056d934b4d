package com.torroro.ishop.inbox.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One conversation of the inbox: the store, its last message and how many messages are unread.
 * typeId is the kind of the last message (1 message, 2 offer, 3 booking). isSelected is the
 * bulk-selection state of the row and is not sent by the server.
 */
public class InboxMessagesObject {

    @SerializedName("customerId")
    @Expose
    public int customerId;
    @SerializedName("customerName")
    @Expose
    public String customerName;
    @SerializedName("customerLogo")
    @Expose
    public String customerLogo;
    @SerializedName("text")
    @Expose
    public String text;
    @SerializedName("unreadCount")
    @Expose
    public int unreadCount;
    @SerializedName("typeId")
    @Expose
    public int typeId;
    @SerializedName("createdDate")
    @Expose
    public String createdDate;

    public boolean isSelected;
}
