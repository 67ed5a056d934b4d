/*
 * Holds the stored fields of one chat message as a mutable bean: a public no-argument constructor
 * plus a getter and setter per field, so a database snapshot can create and fill it and views can
 * read the values back.
 */
package com.torroro.ishop.chat.model;

/**
 * One message of a conversation, read from Messages_Table_For_Individuals/{owner}/{partner}/{pushId}
 * (or Messages_Table for chats with store assistants) with DataSnapshot.getValue, which fills it through
 * the setters named after the stored keys.
 */
public class Chat {

    private String sender;
    private String receiver;
    private String message;
    private String messageType;
    private String messageImageUrl;
    private String userNameForDeletedUser;
    private String senderName;
    /**
     * A primitive, so a message without a stored time reads back as 0 instead of null.
     */
    private long time;
    /**
     * isIsseen and setIsseen give the bean property the name isseen, so renaming either accessor
     * changes which stored key it binds to. An absent key leaves it false.
     */
    private boolean isseen;

    /**
     * DataSnapshot.getValue needs this constructor to build the object before it calls the
     * setters.
     */
    public Chat() {
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageImageUrl() {
        return messageImageUrl;
    }

    public void setMessageImageUrl(String messageImageUrl) {
        this.messageImageUrl = messageImageUrl;
    }

    public String getUserNameForDeletedUser() {
        return userNameForDeletedUser;
    }

    public void setUserNameForDeletedUser(String userNameForDeletedUser) {
        this.userNameForDeletedUser = userNameForDeletedUser;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isIsseen() {
        return isseen;
    }

    public void setIsseen(boolean isseen) {
        this.isseen = isseen;
    }
}
