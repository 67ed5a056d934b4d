package com.torroro.ishop.chat.model;

/**
 * One entry of a user's chat list (Chats_Table_For_Individuals/{owner}/{partnerOrGroup} or
 * Chatlist/{owner}/{partner}), read with DataSnapshot.getValue: id and isGroup are filled as public
 * fields, the other keys through their setters.
 */
public class ChatListObject {

    public String id;
    public boolean isGroup;
    private String message;
    private String messageType;
    private Long time;
    private Integer messagesCounter;
    private boolean isDeleted;

    public ChatListObject() {
    }

    public String getId() {
        return id;
    }

    public boolean isGroup() {
        return isGroup;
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

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public Integer getMessagesCounter() {
        return messagesCounter;
    }

    public void setMessagesCounter(Integer messagesCounter) {
        this.messagesCounter = messagesCounter;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }
}
