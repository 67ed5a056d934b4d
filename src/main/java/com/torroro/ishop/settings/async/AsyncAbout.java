/*
 * Shows a progress dialog, asks API_Methods.getAbout for the About content using the API name and
 * parameters, and on a "success" status code cleans the returned HTML. Jsoup keeps only a, div, br
 * and p elements and href on links, and the result is set as text through Html.fromHtml.
 * getFontStyle supplies a CSS block that points an HTML page at a font in the app's assets.
 */
package com.torroro.ishop.settings.async;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import pelveto.api.classes.API_Methods;
import pelveto.system.customview.ActivityWebView;
import pelveto.system.dialog.DialogProgressDialog;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

/**
 * Fetches About text and renders it into tvHtml, or, when none is given (ActivityWebView), into
 * ActivityWebView's static views, which must then exist when this finishes.
 */
public class AsyncAbout extends AsyncTask<String, Void, JSONObject> {
    Activity activity;
    /**
     * Both values are passed unchanged to getAbout; the execute arguments are ignored.
     */
    private String APINAME, parametrs;
    private Dialog Pd;
    private TextView tvHtml;

    public AsyncAbout(TextView tvHtml, Activity activity, String APINAME, String parametrs) {
        this.activity = activity;
        this.parametrs = parametrs;
        this.APINAME = APINAME;
        this.tvHtml = tvHtml;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Pd = new DialogProgressDialog(activity);
        Pd.show();
        Pd.setCancelable(false);
        Pd.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject jsonObject = null;
        try {

            // An exception leaves jsonObject null, which onPostExecute handles only through its
            // catch.
            jsonObject = API_Methods.getInstance(activity, new AsyncAbout(tvHtml, activity, APINAME, parametrs)).getAbout(APINAME, parametrs);

        } catch (Exception ex) {
            Log.v("MCN Error", "**Error getting About**");
        }
        return jsonObject;

    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        super.onPostExecute(jsonObject);

        try {
            // Dismissing first means the dialog closes even when the next line throws on a null
            // response and the empty catch ends the method.
            Pd.dismiss();
            // status and message are read but not used; only statusCode decides. A missing key
            // throws into the empty catch.
            String status = jsonObject.getString("status");
            String statusCode = jsonObject.getString("statusCode");
            String message = jsonObject.getString("msg");
            JSONObject jData = jsonObject.getJSONObject("data");

            // Any status code other than "success" leaves the views unchanged.
            if (statusCode.equals("success")) {

                if (jData != null) {

                    // After trimming, the literal text "null" is treated like an empty string.
                    String strHtml = jData.getString("text").trim().toString();


                    if (strHtml.equals("null") || strHtml.equals("")) {
                        // The empty label is changed only when no TextView was given, that is, in
                        // ActivityWebView mode.
                        if (tvHtml == null) ActivityWebView.tvEmpty.setVisibility(View.VISIBLE);
                    } else {
                        if (tvHtml == null) ActivityWebView.tvEmpty.setVisibility(View.INVISIBLE);

                        // Other tags are dropped but their text is kept: for example
                        // "<b>Hi</b><br>" becomes "Hi<br>".
                        String htmlString = Jsoup.clean(strHtml, Whitelist.none()
                                .addTags("a", "div", "br", "p").addAttributes("a", "href"));
                        (tvHtml != null ? tvHtml : ActivityWebView.wvMain).setText(Html.fromHtml(htmlString));
                    }


                } else {
                    if (tvHtml == null) ActivityWebView.tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {

        }


    }

    public static String getFontStyle() {
        return "<style>" +
                "@font-face {" +
                "font-family: 'Kannda';" +
                "src: url('file:///android_asset/fonts/Aileron-Regular.otf');" +
                "}" +
                "body, h2, li, p, span, div" +
                "{font-family: 'Kannda' !important;}" +
                "</style>";
    }
}
