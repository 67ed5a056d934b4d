/*
 * Response type of sendNotification; success holds the reply's success value.
 */
package com.torroro.ishop.chat.Notifications;

public class MyResponse {

    public int success;

}
