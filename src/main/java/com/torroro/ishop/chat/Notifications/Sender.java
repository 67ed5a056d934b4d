/*
 * Request body for sendNotification: its public fields data, to, priority and notification are
 * serialized by name, and the three-argument constructor leaves notification null.
 */
package com.torroro.ishop.chat.Notifications;

public class Sender {

    public Data data;
    public String to;
    public String priority;
    public Notification notification;

    public Sender(Data data, String to, String priority) {
        this.data = data;
        this.to = to;
        this.priority = priority;
    }

    public Sender(Data data,Notification notification,String to,String priority)
    {
        this.data=data;
        this.to=to;
        this.priority=priority;
        this.notification=notification;
    }
}
