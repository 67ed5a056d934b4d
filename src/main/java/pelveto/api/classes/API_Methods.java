/*
 * Blocking JSON calls to the app server over Volley: most public methods append caller-given
 * parameters to an API_Constants path, and send joins that path to BASE_URL, adds the headers,
 * queues a single-attempt request and waits on a RequestFuture. One shared instance and one lazily
 * started queue serve every caller. getInstance comes first, since it sets the context used for
 * the 403 broadcast and for saving files, and records the calling task for the log. Static helpers
 * build query strings and the messages shown for failed calls.
 */
package pelveto.api.classes;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.ExecutorDelivery;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * The app's server calls that return the reply envelope ({status, statusCode, msg, data}) as a
 * JSONObject. They block, so they run from AsyncTask.doInBackground. Relative paths of
 * API_Constants are joined to BASE_URL; the access token of the session goes with every call.
 * A reply with an error status still returns its envelope (the callers read statusCode/msg);
 * a call that got no reply at all returns null.
 */
public class API_Methods {

    /** The server the relative paths of API_Constants and DataService belong to. */
    public static final String BASE_URL = "https://api.example/mobileapis/";

    /**
     * Used both as the socket timeout of each request and, plus five seconds, as the longest time
     * send waits on the future.
     */
    private static final int TIMEOUT_MS = 60 * 1000;

    /**
     * Single shared instance; its context and callerTask are overwritten by every getInstance
     * call, so the last caller's values win.
     */
    private static API_Methods instance;
    /**
     * Created once by getQueue and never stopped; every request of every instance goes through it.
     */
    private static RequestQueue queue;

    /**
     * Receives the SHOW_ACCESS_DENIED broadcast on a 403 reply and is the base for
     * saveToInternalStorage; it may stay null if the first getInstance call passed none.
     */
    private Context context;
    /** The task that made the current call (its caller's own AsyncTask), kept for the error log. */
    private AsyncTask<?, ?, ?> callerTask;

    private API_Methods(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance on first use, replaces the context only when a non-null one is given so
     * an earlier context is not lost, and always replaces callerTask, even with null.
     */
    public static synchronized API_Methods getInstance(Context context, AsyncTask<?, ?, ?> callerTask) {
        if (instance == null)
            instance = new API_Methods(context);
        if (context != null)
            instance.context = context;
        instance.callerTask = callerTask;
        return instance;
    }

    /**
     * A queue that hands replies over on its own network thread, so a blocking call never waits
     * on the main thread.
     */
    private static synchronized RequestQueue getQueue() {
        // Synchronized lazy start, so concurrent first calls build and start exactly one queue.
        if (queue == null) {
            // No cache and four network dispatcher threads, so up to four blocking calls can be in
            // flight at once.
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 4,
                    new ExecutorDelivery(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Runs each delivery inline on the thread that posts it, the
                            // dispatcher that finished the request, so the RequestFuture is
                            // completed without needing a Looper thread.
                            command.run();
                        }
                    }));
            // Starts the dispatcher threads; requests added before this would not be processed.
            queue.start();
        }
        return queue;
    }

    /**
     * Absolute http or https addresses pass unchanged; a relative path loses one leading slash
     * before BASE_URL is prefixed, so "/a/b" and "a/b" both end as BASE_URL + "a/b".
     */
    public static String url(String path) {
        if (path.startsWith("http://") || path.startsWith("https://"))
            return path;
        if (path.startsWith("/"))
            path = path.substring(1);
        return BASE_URL + path;
    }

    /**
     * Builds a new map on each call, so a token stored in API_Constants after login is sent with
     * the next request.
     */
    public static Map<String, String> headers() {
        Map<String, String> header = new HashMap<>();
        // A missing token is sent as an empty header value rather than leaving the header out.
        header.put("x-access-token", API_Constants.HEADER_ACCESSTOKEN == null ? "" : API_Constants.HEADER_ACCESSTOKEN);
        header.put("x-access-key", "YOUR_ACCESS_KEY");
        header.put("dataType", "json");
        header.put("Content-Type", "application/json; charset=utf-8");
        return header;
    }

    /**
     * Blocks the calling thread until the reply, an error or the wait limit; it must not run on
     * the main thread.
     */
    private JSONObject send(int method, String path, JSONObject body) {
        String address = url(path);
        // The future is both the success and the error listener, so get either returns the parsed
        // JSON or throws with the VolleyError as its cause.
        RequestFuture<JSONObject> future = RequestFuture.newFuture();
        JsonObjectRequest request = new JsonObjectRequest(method, address, body, future, future) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are read when Volley sends the request, not when it is built.
                return headers();
            }
        };
        request.setShouldCache(false);
        // Zero retries: each call makes one attempt, limited by TIMEOUT_MS.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Links the future to the request so cancelling the future also cancels the request.
        future.setRequest(request);
        getQueue().add(request);
        try {
            // Waits five seconds longer than the request timeout, leaving Volley's own timeout
            // room to fire first and deliver an error with its details.
            return future.get(TIMEOUT_MS + 5000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // An ExecutionException carries the VolleyError as its cause; a TimeoutException or
            // InterruptedException from get has none, so error stays null and the call ends as no
            // reply.
            VolleyError error = e.getCause() instanceof VolleyError ? (VolleyError) e.getCause() : null;
            if (error != null && error.networkResponse != null) {
                // A 403 notifies the app through the broadcast and then still returns the parsed
                // envelope, so the caller also sees statusCode and msg.
                if (error.networkResponse.statusCode == 403 && context != null) {
                    context.sendBroadcast(new Intent("SHOW_ACCESS_DENIED"));
                }
                // A 4xx/5xx reply whose body is JSON comes back like a success; only a missing or
                // non-JSON body falls through to null.
                JSONObject envelope = parseBody(error.networkResponse);
                if (envelope != null)
                    return envelope;
            }
            // callerTask names the task in the log, or "-" when none was given.
            Log.v("API_Methods", "no reply from " + address + " (" + (callerTask == null ? "-" : callerTask.getClass().getSimpleName()) + "): " + e);
            return null;
        }
    }

    /**
     * Returns null for an empty body or for text that is not a JSON object, instead of throwing,
     * so both callers can fall back.
     */
    private static JSONObject parseBody(NetworkResponse response) {
        try {
            if (response.data == null || response.data.length == 0)
                return null;
            return new JSONObject(new String(response.data, StandardCharsets.UTF_8));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * GET and DELETE send no body; post and put replace a null body with "{}" so a JSON body is
     * always present.
     */
    private JSONObject get(String path) {
        return send(Request.Method.GET, path, null);
    }

    private JSONObject post(String path, JSONObject body) {
        return send(Request.Method.POST, path, body == null ? new JSONObject() : body);
    }

    private JSONObject put(String path, JSONObject body) {
        return send(Request.Method.PUT, path, body == null ? new JSONObject() : body);
    }

    private JSONObject delete(String path) {
        return send(Request.Method.DELETE, path, null);
    }

    // ==========================================
    // -----------------  HELPERS ---------------
    // ==========================================

    /**
     * Query string of the map, "?a=1&b=2" (values URL-encoded), or "" for an empty map.
     */
    public static String mapToString(Map<String, ?> params) {
        if (params == null || params.isEmpty())
            return "";
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // The first entry opens with "?" and the rest with "&"; e.g. {a=1, b="x y"} gives
            // "?a=1&b=x+y" (URLEncoder writes a space as "+"). Keys are not encoded, a null value
            // becomes "null", and order follows the map's iteration order.
            sb.append(sb.length() == 0 ? "?" : "&");
            sb.append(entry.getKey()).append("=");
            try {
                sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (Exception e) {
                // Falls back to the raw value if encoding throws.
                sb.append(entry.getValue());
            }
        }
        return sb.toString();
    }

    /**
     * The message to show for a failed Volley call: the server's "msg" when it sent one.
     */
    public static String getErrorMsg(VolleyError error, Context context) {
        // The server's msg wins over the error type; an empty msg counts as none.
        if (error != null && error.networkResponse != null) {
            JSONObject envelope = parseBody(error.networkResponse);
            if (envelope != null && envelope.optString("msg", "").length() > 0)
                return envelope.optString("msg");
        }
        // Checked from the most specific cause to the generic message, which also covers a null
        // error.
        if (error instanceof NoConnectionError)
            return "No internet connection";
        if (error instanceof TimeoutError)
            return "The server took too long to answer";
        if (error instanceof ServerError)
            return "Server error";
        return "Something went wrong";
    }

    /**
     * Saves the bitmap as a PNG in the app's private "imageDir" folder and returns its path,
     * or null when it could not be written.
     */
    public String saveToInternalStorage(Bitmap bitmap, String fileName) {
        // Prefers the application context so the folder does not depend on a screen's lifetime.
        ContextWrapper wrapper = new ContextWrapper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        // getDir creates the private folder when it is missing; a file of the same name is
        // overwritten.
        File directory = wrapper.getDir("imageDir", Context.MODE_PRIVATE);
        File file = new File(directory, fileName);
        FileOutputStream out = null;
        boolean saved = false;
        try {
            out = new FileOutputStream(file);
            // compress returns false when the bitmap cannot be written, which is treated like an
            // exception.
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.v("API_Methods", "cannot save " + fileName + ": " + e);
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (Exception e) {
                // A failed close also marks the save as failed, since the file may be incomplete.
                saved = false;
            }
        }
        // On any failure the partial file is removed and null returned, so callers never get a
        // path to a broken image.
        if (!saved) {
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }

    // ==========================================
    // -----------------  START-UP AND CONTENT --
    // ==========================================

    public JSONObject getAppVersion(String version) {
        // The version string is appended directly to the path, so it must already be in the form
        // the endpoint expects.
        return get(API_Constants.API_METHOD_APPVERSION + version);
    }

    /**
     * Everything the app caches (languages, translations, categories, designs...) changed since
     * the date; "-1" asks for all of it.
     */
    public JSONObject getAllData(String lastUpdateDate, Context context) {
        // Updates the shared context only when one is given, so a null argument keeps the earlier
        // one.
        if (context != null)
            this.context = context;
        return get(API_Constants.API_METHOD_ALL_DATA + lastUpdateDate);
    }

    public static JSONObject getTranslate(String languageId) {
        // Usable without an instance in hand: it reuses the current context, but getInstance also
        // resets callerTask to null for the calls that follow.
        API_Methods api = getInstance(instance == null ? null : instance.context, null);
        return api.get(API_Constants.API_METHOD_TRANSLATE + languageId);
    }

    public JSONObject getLanguage(Context context) {
        return get(API_Constants.API_METHOD_LANGUAGE);
    }

    public JSONObject getCategory(String languageId) {
        return get(API_Constants.API_METHOD_CATEGORY + languageId);
    }

    /** The cities of the city picker. */
    public JSONObject getLocation(String languageId) {
        return get(API_Constants.API_METHOD_LOCATION + languageId);
    }

    /**
     * The caller picks the endpoint itself and params are appended unchanged, e.g. mapToString
     * output.
     */
    public JSONObject getAbout(String api, String params) {
        return get(api + params);
    }

    public JSONObject getHelp(Context context, String params) {
        return get(API_Constants.API_METHOD_HELP + params);
    }

    public JSONObject postContactUS(JSONObject body) {
        return post(API_Constants.API_METHOD_CONTACTUS, body);
    }

    // ==========================================
    // -----------------  ACCOUNT ---------------
    // ==========================================

    public JSONObject postLogin(JSONObject body) {
        return post(API_Constants.API_METHOD_LOGIN, body);
    }

    public JSONObject postAnonymousLogin(JSONObject body) {
        return post(API_Constants.API_METHOD_LOGIN_ANONYMOUS, body);
    }

    public JSONObject postLoginSocial(JSONObject body) {
        return post(API_Constants.API_METHOD_LOGIN_SOCIAL, body);
    }

    public JSONObject postForgetPassword(JSONObject body) {
        return post(API_Constants.API_METHOD_FORGETPASSWORD, body);
    }

    public JSONObject postRegistration(JSONObject body) {
        return post(API_Constants.API_METHOD_REGISTRER, body);
    }

    public JSONObject putUserProfile(JSONObject body) {
        return put(API_Constants.API_METHOD_UPDATEUSERFROFILE, body);
    }

    public JSONObject putUserLogout(String deviceId) {
        JSONObject body = new JSONObject();
        try {
            // A null device id is sent as an empty string, so the body always has the deviceId
            // key.
            body.put("deviceId", deviceId == null ? "" : deviceId);
        } catch (Exception ignored) {
        }
        return put(API_Constants.API_METHOD_LOGOUT, body);
    }

    // ==========================================
    // -----------------  STORES ----------------
    // ==========================================

    public JSONObject getStores(Context context, String params) {
        return get(API_Constants.API_METHOD_STORES + params);
    }

    public JSONObject getStoresFavorite(Context context, String params) {
        return get(API_Constants.API_METHOD_STORES_FAVORITE + params);
    }

    public JSONObject getStoresDetailsArround(Context context, String params) {
        return get(API_Constants.API_METHOD_STORES_DETAILS_AROUNDME + params);
    }

    public JSONObject getStoresDetailsAbout(Context context, String params) {
        return get(API_Constants.API_METHOD_STORES_DETAILS_ABOUT + params);
    }

    public JSONObject getGallery(Context context, String params) {
        return get(API_Constants.API_METHOD_GALLERY + params);
    }

    public JSONObject getCustomTabs(Context context, String params) {
        return get(API_Constants.API_METHOD_CUSTOM_TAB + params);
    }

    public JSONObject getRating(Context context, String params) {
        return get(API_Constants.API_METHOD_RATING + params);
    }

    public JSONObject getStoresMenu(Context context, String params) {
        return get(API_Constants.API_METHOD_MENU + params);
    }

    public JSONObject postFavoriteStore(JSONObject body) {
        return post(API_Constants.API_METHOD_LIKE, body);
    }

    public JSONObject deletFavoriteStore(String storeId) {
        return delete(API_Constants.API_METHOD_UNLIKE + storeId);
    }

    public JSONObject postCall(JSONObject body) {
        return post(API_Constants.API_METHOD_MOBILECALL, body);
    }

    // ==========================================
    // -----------------  EVENTS AND CINEMA -----
    // ==========================================

    public JSONObject getEVents(Context context, String params, String api) {
        // The events list endpoint is chosen by the caller, so one method serves several event
        // lists.
        return get(api + params);
    }

    public JSONObject getMyEVents(Context context, String params) {
        return get(API_Constants.API_METHOD_MY_EVENTS + params);
    }

    public JSONObject getEventDetails(Context context, String params) {
        return get(API_Constants.API_METHOD_EVENT_DETAILS + params);
    }

    public JSONObject getEventGallery(Context context, String params) {
        return get(API_Constants.API_METHOD_EVENT_GALLERY + params);
    }

    public JSONObject postEvent(JSONObject body) {
        return post(API_Constants.API_METHOD_ADDACTION, body);
    }

    public JSONObject getCinemas(Context context, String params) {
        return get(API_Constants.API_METHOD_CINEMAS + params);
    }

    public JSONObject getGenre(Context context, String params) {
        return get(API_Constants.API_METHOD_GENRE + params);
    }

    public JSONObject getCinemaDetails(Context context, String params) {
        return get(API_Constants.API_METHOD_CINEMA_DETAILS + params);
    }

    // ==========================================
    // -----------------  OFFERS ----------------
    // ==========================================

    public JSONObject getStoresDetailsOffers(Context context, String params, String api) {
        // Same pattern as getEVents: the caller passes the offers endpoint and its query.
        return get(api + params);
    }

    public JSONObject getStoresDetailsOfferDetals(Context context, String params) {
        return get(API_Constants.API_METHOD_STORES_DETAILS_OFFER_DETAILS + params);
    }

    public JSONObject getStoresDetailsSavedOffers(Context context, String params) {
        return get(API_Constants.API_METHOD_STORES_DETAILS_SAVED_OFFER + params);
    }

    public JSONObject postOffer(JSONObject body) {
        return post(API_Constants.API_METHOD_SAVE_OFFER, body);
    }

    public JSONObject deletSavedOffer(String offerId) {
        // The id is trimmed before it goes into the path; it must not be null.
        return delete(API_Constants.API_METHOD_DELETE_SAVED_OFFER + offerId.trim());
    }

    public JSONObject putRedeem(JSONObject body) {
        return put(API_Constants.API_METHOD_REDEEM, body);
    }

    // ==========================================
    // -----------------  INBOX AND LOYALTY -----
    // ==========================================

    public JSONObject getInbox(Context context, String params) {
        return get(API_Constants.API_METHOD_IBOX + params);
    }

    public JSONObject getMessagesCounter(String params) {
        // Adds the "?" itself, so params must be a bare query such as "a=1&b=2", not mapToString
        // output, which already starts with "?".
        return get(API_Constants.API_METHOD_UNREADMESSAGES_COUNT + "?" + params);
    }

    public JSONObject deleteMessage(String messageId) {
        return delete(API_Constants.API_METHOD_DELETE_MESSAGE + messageId);
    }

    public JSONObject putMessageASRead(JSONObject body) {
        return put(API_Constants.API_METHOD_MARKAS_READ, body);
    }

    public JSONObject getLoyality(Context context, String params) {
        return get(API_Constants.API_METHOD_LOYALTY + params);
    }

    public JSONObject putBunch(JSONObject body) {
        return put(API_Constants.API_METHOD_BUNCH, body);
    }
}
