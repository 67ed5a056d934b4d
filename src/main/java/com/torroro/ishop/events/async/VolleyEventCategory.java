/*
 * Fetches event categories with a Volley GET to url followed by param. The JSON reply is decoded
 * with Gson into EventCategoryVolleyModelMain, and its data list is handed to the caller's
 * CallBack; a Volley error calls onFaild instead.
 */
package com.torroro.ishop.events.async;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torroro.ishop.events.classes.EventCategoryVolleyModelMain;
import com.torroro.ishop.events.classes.EventCategoryVolleyModelSup;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VolleyEventCategory {
	
	String param;
	String url;
	Context context;
	VolleyEventCategory.CallBack callBack;

	/**
	 * Created once from the application context and reused by every instance; getQueue is
	 * synchronized, so two first calls cannot build two queues.
	 */
	private static RequestQueue sQueue;

	private static synchronized RequestQueue getQueue(Context context) {
		if (sQueue == null) {
			sQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sQueue;
	}
	
	public VolleyEventCategory( String url,String param, Context context, VolleyEventCategory.CallBack callBack) {
		this.param = param;
		this.url = url;
		this.context = context;
		this.callBack = callBack;
	}
	
		
	public void callServer() {

		// All calls share one request queue.
		RequestQueue queue = getQueue(context);

		// url and param are joined with nothing between them, so param must already carry any
		// separator it needs.
		JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET, this.url
				+ this.param, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				Gson gson = new GsonBuilder().create();
				// The reply goes back through its text form so Gson can map it onto the model
				// class by field name.
				String strResponse = response.toString();
				EventCategoryVolleyModelMain model = gson.fromJson(strResponse,
						EventCategoryVolleyModelMain.class);

			 callBack.OnSucess(model.getData());
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				callBack.onFaild();

			}
		})

		{

			@Override
			public Map<String, String> getHeaders()
					throws AuthFailureError {

				// Every request made here carries an x-access-key header.
				HashMap<String, String> headers = new HashMap<String, String>();
				headers.put(
						"x-access-key",
						"YOUR_ACCESS_KEY");
				return headers;

			};

		};

		queue.add(jsonRequest);

	}

	
	/**
	 * OnSucess receives the decoded category list; onFaild receives no detail about the error.
	 */
	public interface CallBack{
		
	  public	void OnSucess(List<EventCategoryVolleyModelSup> subList);
		public void onFaild();
	}
	
	
}
