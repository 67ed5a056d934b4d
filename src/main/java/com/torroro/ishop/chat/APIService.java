/*
 * Retrofit interface that POSTs a Sender as JSON to the relative path fcm/send with two fixed
 * headers and returns a Call that yields a MyResponse.
 */
package com.torroro.ishop.chat;

import com.torroro.ishop.chat.Notifications.MyResponse;
import com.torroro.ishop.chat.Notifications.Sender;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface APIService {

    @Headers(
            {
                    "Content-Type:application/json",
                    "Authorization:key=FCM_SERVER_KEY_PLACEHOLDER"
            }
    )

    @POST ("fcm/send")
    Call<MyResponse> sendNotification (@Body Sender body);

}
