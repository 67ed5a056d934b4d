/*
 * Sends one loyalty stamp, the customer id and pincode JSON built by the pin dialog, to the server
 * and then updates the shared card. onPreExecute shows a blocking progress dialog, doInBackground
 * sends the JSON, and onPostExecute closes the dialog before reading the reply. On a success
 * statusCode the used count in ActivityLoyality.objLoyality goes up by one and the list adapter is
 * redrawn. If the constructor was told this is the last stamp, a gift dialog follows whose OK
 * resets the count to zero. Any other reply, or one that cannot be parsed, shows a translated
 * cannot-stamp message.
 */
package com.torroro.ishop.loyality1.async;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.system.SystemController;
import pelveto.system.dialog.DialogSimple;

import com.torroro.ishop.R;
import com.torroro.ishop.loyality1.activity.ActivityLoyality;

import org.json.JSONObject;

public class AsyncPutBunch extends AsyncTask<String, Void, JSONObject> {
    private Activity activity;
    private JSONObject jObj;
    private Dialog Pd;
    /**
     * Set by the caller. True means this stamp completes the card and triggers the free-gift
     * dialog and the free analytics event.
     */
    private boolean isLastItem=false;

    public AsyncPutBunch(Activity activity, JSONObject jo,boolean isLast) {

        this.activity = activity;
        this.jObj = jo;
        this.isLastItem=isLast;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Pd = new ProgressDialog(activity);

        Pd.show();
        // Set after show(), because a ProgressDialog builds its own content when first shown; this
        // call replaces that content with the custom layout.
        Pd.setContentView(R.layout.dialog_progressdialog_1);
        Pd.setCancelable(false);

        Pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    @Override
    protected JSONObject doInBackground(String... params) {

        JSONObject jData = null;
        try {
            // Any exception is logged and leaves jData null, which onPostExecute handles through
            // its outer catch.
            API_Methods API = API_Methods.getInstance(activity, new AsyncPutBunch(activity, null,isLastItem));
            jData = API.putBunch(jObj);
            Log.v("Bunch", jData.toString());
        } catch (Exception e) {
            Log.v("MCN Error", "**Error Redeem **");
        }
        return jData;
    }

    @Override
    protected void onPostExecute(JSONObject jPost) {
        super.onPostExecute(jPost);
        try {
            // Dismissed first so the progress dialog closes even when the parsing below throws.
            Pd.dismiss();

            // getting json object from  response
            String status = jPost.getString("status");
            String statusCode = jPost.getString("statusCode");
            String msg = jPost.getString("msg");

            // The branch is chosen on statusCode. A missing status, statusCode or msg key has
            // already thrown and gone to the outer catch.
            if (statusCode.equals("success")) {
                int numberOfPunches=ActivityLoyality.objLoyality.getNumberOfPunches();
                int usedBunch=ActivityLoyality.objLoyality.getUsedBunch();
                // Caps the count at numberOfPunches. With 10 punches and 9 used it becomes 10;
                // with 10 used it stays 10, and neither the redraw nor the event happens.
                if(numberOfPunches>usedBunch) {
                    ActivityLoyality.objLoyality.setUsedBunch(usedBunch+1);
                    ActivityLoyality.adapter.notifyDataSetChanged();
                    SystemController.getInstance(activity).gtmPushEvent(activity,"Loyalty Stamp","Loyalty","Store Details Loyalty","regular",1);
                }
                if(isLastItem) {
                    String titleLoyality = DBController2.getInstance().getTranslation("loyality");
                    String cong = DBController2.getInstance().getTranslation("winFreeGift");
                    String ok = DBController2.getInstance().getTranslation("oK");
                    final Dialog ds=new DialogSimple(activity, titleLoyality, cong, ok);
                    ds.show();

                    TextView tvok=(TextView)ds.findViewById(R.id.tvOK);
                    tvok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ds.dismiss();
                            // Resets the card to zero stamps once the gift is acknowledged, so the
                            // next round starts empty.
                            ActivityLoyality.objLoyality.setUsedBunch(0);
                            ActivityLoyality.adapter.notifyDataSetChanged();
                        }
                    });
                    SystemController.getInstance(activity).gtmPushEvent(activity,"Loyalty Stamp","Loyalty","Store Details Loyalty","free",1);
                }
            }else{//error
                String titleLoyality = DBController2.getInstance().getTranslation("loyality");
                String ch = DBController2.getInstance().getTranslation("cannotBunch");
                String ok = DBController2.getInstance().getTranslation("oK");
                String afterHr="";
                String afterMin="";
                // The wait time is optional. If data or either field is missing, both parts stay
                // empty and the message ends with " :". With useAfterHour 2 and useAfterMinute 30
                // it reads the message followed by "2:30".
                try {
                    JSONObject jErr = jPost.getJSONObject("data");
                     afterHr = jErr.getString("useAfterHour");
                     afterMin = jErr.getString("useAfterMinute");
                }catch (Exception e){
                }

                final Dialog ds = new DialogSimple(activity, titleLoyality,ch+" "+ afterHr+":"+ afterMin, ok);
                ds.show();

            }
        } catch (Exception e) {
            // Reached when jPost is null or lacks status, statusCode or msg. It shows the
            // cannot-stamp text without a wait time.
            Log.v("MCN Error", "**Error Bunch **");
            String titleLoyality = DBController2.getInstance().getTranslation("loyality");
            String ch = DBController2.getInstance().getTranslation("cannotBunch");
            String ok = DBController2.getInstance().getTranslation("oK");
            new DialogSimple(activity, titleLoyality, ch, ok).show();
        }
    }
}
