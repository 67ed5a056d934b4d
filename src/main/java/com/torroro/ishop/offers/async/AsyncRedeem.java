/*
 * Sends a redeem request for one offer and applies the result to the screen that started it.
 * onPreExecute shows a non-cancelable progress dialog, and doInBackground passes jObj to
 * API_Methods.putRedeem. onPostExecute runs on the UI thread, dismisses the dialog and reads the
 * reply. On success it pushes an analytics event and marks the static
 * ActivityOfferDetails.clsOfferDetails redeemed. It also removes a single-use offer from the list
 * named by screenName and shows a confirmation whose OK button calls ActivityOfferDetails.init();
 * any other outcome pushes a failure event.
 */
package com.torroro.ishop.offers.async;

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
import pelveto.utils.Utils;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.activity.ActivityStoreOfferList;
import com.torroro.ishop.offers.activity.ActivityOfferDetails;
import com.torroro.ishop.offers.fragment.FragmentOffers;

import org.json.JSONObject;

/**
 * Async to send the redeem offer data
 */
public class AsyncRedeem extends AsyncTask<String, Void, JSONObject> {
    /**
     * Created in onPreExecute and dismissed first thing in onPostExecute, so both must run on this
     * instance in that order.
     */
    private Dialog pd;
    private Activity activity;
    private JSONObject jObj;
    /**
     * Picks which shared list onPostExecute updates: "OFFERS", "STOREDETAILS" or "INBOX". Any
     * other value still gets the success dialog but changes no list; a null value throws at
     * equals, which the outer catch turns into a failure event.
     */
    private String screenName;

    public AsyncRedeem(Activity activity, JSONObject jObj, String screenName) {
        this.activity = activity;
        this.jObj = jObj;
        this.screenName = screenName;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pd = new ProgressDialog(activity);
        pd.show();

        // Set after show() so the layout is not replaced by the content the ProgressDialog builds
        // when it is first shown.
        pd.setContentView(R.layout.dialog_progressdialog_1);
        pd.setCancelable(false);
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected JSONObject doInBackground(String... params) {

        // Null when putRedeem throws. onPostExecute then fails on obj.getString, and its catch
        // logs the error and sends the failure event.
        JSONObject obj = null;
        try {
            // This helper instance is only handed to getInstance with the activity; the request
            // body sent is this task's jObj, not the helper's null one.
            AsyncRedeem asy = new AsyncRedeem(activity, null, screenName);
            obj = API_Methods.getInstance(activity, asy).putRedeem(jObj);
        } catch (Exception e) {
            Log.v("MCN Error", "**Error Redeem **");
        }

        return obj;
    }

    @Override
    protected void onPostExecute(JSONObject obj) {

        super.onPostExecute(obj);
        try {

            pd.dismiss();
            // getString throws if any of these keys is missing, which skips the rest; the catch
            // then sends the failure analytics event. Only statusCode decides success.
            String status = obj.getString("status");
            String statusCode = obj.getString("statusCode");
            String msg = obj.getString("msg");

            if (statusCode.equals("success")) {

                SystemController.getInstance(activity).gtmPushEvent(activity, "Redeem Offer", "Offer Details", "Loyalty", "Success", 1);

                if (screenName.equals("OFFERS")) {
                    ActivityOfferDetails.clsOfferDetails.setIs_redeemed(true);
                    // Reloads the barcode image into the details screen now that the offer counts
                    // as redeemed.
                    Utils.loadImageWithCache(activity, ActivityOfferDetails.clsOfferDetails.getBarcodeImageUrl(), ActivityOfferDetails.ivBarCode, null);

                    // Any exception from this list update is swallowed here, so the confirmation
                    // dialog below still appears.
                    try {
                        // Scans from the end for the first entry whose offer_id equals the
                        // detail's, and stops there whether or not it removes it. Example: ids [5,
                        // 9, 5], detail id 5, single use: i = 2 matches, that entry is removed and
                        // the list becomes [5, 9]; a multiuse offer leaves the list unchanged.
                        for (int i = FragmentOffers.arrOffers.size() - 1; i >= 0; i--) {
                            if (FragmentOffers.arrOffers.get(i).getOffer_id() == ActivityOfferDetails.clsOfferDetails.getOffer_id()) {
                                if (!ActivityOfferDetails.clsOfferDetails.isMultiuse()) {
                                    FragmentOffers.arrOffers.remove(i);
                                    FragmentOffers.adapterOffers.notifyDataSetChanged();
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                    }

                } else if (screenName.equals("STOREDETAILS")) {
                    ActivityOfferDetails.clsOfferDetails.setIs_redeemed(true);

                    // Same search as above but without its own try. An exception here reaches the
                    // outer catch, which skips the dialog and pushes a failure event after the
                    // success event was already sent.
                    for (int i = ActivityStoreOfferList.arrOffers.size() - 1; i >= 0; i--) {
                        if (ActivityStoreOfferList.arrOffers.get(i).getOffer_id() == ActivityOfferDetails.clsOfferDetails.getOffer_id()) {
                            if (!ActivityOfferDetails.clsOfferDetails.isMultiuse()) {
                                ActivityStoreOfferList.arrOffers.remove(i);
                                ActivityStoreOfferList.adapterOffers.notifyDataSetChanged();
                            }
                            break;
                        }
                    }

                } else if (screenName.equals("INBOX")) {
                    ActivityOfferDetails.clsOfferDetails.setIs_redeemed(true);
                }

                // Dialog texts come from DBController2's translation lookup by key.
                String title = DBController2.getInstance().getTranslation("offers");
                String homeSubTitleText = DBController2.getInstance().getTranslation("successfulyRedeemed");
                String oK = DBController2.getInstance().getTranslation("oK");

                final Dialog dialog = new DialogSimple(activity, title, homeSubTitleText, oK);
                dialog.show();

                TextView tvOK = (TextView) dialog.findViewById(R.id.tvOK);
                tvOK.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The details screen redraws only when the user taps OK, after the flag
                        // and lists were already changed.
                        ActivityOfferDetails.init();
                    }
                });


            } else {

                SystemController.getInstance(activity).gtmPushEvent(activity, "Redeem Offer", "Offer Details", "Loyalty", "Failure", 0);

            }

        } catch (Exception e) {
            Log.v("MCN Error", "**Error Redeem **");
            SystemController.getInstance(activity).gtmPushEvent(activity, "Redeem Offer", "Offer Details", "Loyalty", "Failure", 0);
        }

    }

}
