/*
 * Builds Volley requests that report to one OnConnectionListener under a caller-chosen tag. Each
 * start overload stores the tag, sets headers and a retry policy, and returns the request unsent,
 * so the caller must queue it. String and JSON responses both reach onSuccess as text, and every
 * error reaches onFailed through onErrorResponse. The tag is one field per instance, so a later
 * start call changes the tag reported for earlier requests from the same instance.
 */
package pelveto.connections;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

import org.json.JSONObject;

public class GlobalConnection implements Response.Listener<String>, Response.ErrorListener {
    private String tag;
    private Activity activity;
    private OnConnectionListener listener;

    public GlobalConnection(Activity activity, OnConnectionListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public StringRequest start(int methods, String url, final Map<String, String> params, final Map<String, String> header, String tag) {
        this.tag = tag;
        StringRequest request = new StringRequest(methods, url, this, this) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (header != null)
                    return header;
                else
                    return super.getHeaders();
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                if (params != null)
                    return params;
                else
                    return super.getParams();
            }
        };

        // A zero initial timeout and a retry limit of -1 mean Volley makes a single attempt with
        // no retry.
        request.setRetryPolicy(new DefaultRetryPolicy(0, -1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        return request;
    }

    public JsonObjectRequest start(String url, int methods, JSONObject jsonObject, final Map<String, String> header, String tag) {
        this.tag = tag;
        // 240000 ms, which is four minutes; with one retry and the default backoff multiplier of
        // 1, the second attempt gets 480000 ms.
        int timeout = 1000 * 60 * 4;

        JsonObjectRequest request = new JsonObjectRequest(methods, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (listener != null) {
                    // The JSON object is turned back into text so both overloads deliver the same
                    // onSuccess type.
                    listener.onSuccess(GlobalConnection.this.tag, response.toString());
                }
            }
        }, this) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (header != null) {
                    // These entries are written into the caller's own map, so it keeps them after
                    // the call; a null map gets Volley's default headers instead.
                    header.put("dataType", "json");
                    header.put("Content-Type", "application/json; charset=utf-8");
                    return header;
                } else
                    return super.getHeaders();
            }
        };

        request.setRetryPolicy(new DefaultRetryPolicy(timeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        return request;
    }

    @Override
    public void onResponse(String response) {
        if (listener != null) {
            listener.onSuccess(tag, response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors with no network response, such as timeouts or no connection, go straight to the
        // listener.
        if (error != null && error.networkResponse != null) {
            // On 403 the listener is told first, then the activity broadcasts SHOW_ACCESS_DENIED;
            // with no listener this branch is skipped and no broadcast is sent.
            if (error.networkResponse.statusCode == 403 && listener != null) {
                listener.onFailed(tag, error);
                if (activity != null) {
                    Intent intent = new Intent("SHOW_ACCESS_DENIED");
                    activity.sendBroadcast(intent);
                }
                return;
            }
            if (listener != null) {
                listener.onFailed(tag, error);
            }
        } else if (listener != null) {
            listener.onFailed(tag, error);
        }
    }

    public interface OnConnectionListener {
        void onSuccess(String tag, String result);

        void onFailed(String tag, VolleyError error);
    }

}
