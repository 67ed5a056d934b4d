/*
 * Loads a store's menu over the network and rebuilds ActivityMenu's shared menu list. onPreExecute
 * shows a modal progress dialog, empties ActivityMenu.items and starts the swipe-refresh spinner.
 * doInBackground asks API_Methods.getStoresMenu for JSON using the Params string. onPostExecute,
 * on the UI thread, turns each "data" entry into a ClassMenu with its SubCategory items, installs
 * a new AdapterExpandableMenu on ActivityMenu.lvMenu and expands every group. Those static
 * ActivityMenu fields are the shared state, so they must exist before execute is called.
 */
package com.torroro.ishop.home.Menu.async;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;

import pelveto.api.classes.API_Methods;

import com.torroro.ishop.R;
import com.torroro.ishop.home.Menu.classes.ClassMenu;
import com.torroro.ishop.home.stores.activity.ActivityMenu;
import com.torroro.ishop.home.stores.adapter.AdapterExpandableMenu;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AsyncMenu extends AsyncTask<String, Void, JSONObject> {

    private Activity activity;
    /**
     * Query string handed on unchanged to getStoresMenu.
     */
    private String Params = "";
    private Dialog Pd;

    public AsyncMenu(Activity activity, String Params) {
        this.activity = activity;
        this.Params = Params;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Pd = new ProgressDialog(activity);
        Pd.show();
        Pd.setContentView(R.layout.dialog_progressdialog_1);
        Pd.setCancelable(false);
        if (Pd.getWindow() != null) {
            Pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Items are cleared before the request, so the list ends up holding only the menus of this
        // response.
        ActivityMenu.items.clear();
        Pd.setCanceledOnTouchOutside(false);
        ActivityMenu.swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        JSONObject object = null;
        // Any failure is logged and null is returned, and onPostExecute then lands in its catch
        // block.
        try {
            object = API_Methods.getInstance(activity, new AsyncMenu(activity,Params)).getStoresMenu(activity, Params);
        } catch (Exception e) {
            Log.e("MCN Error", "**Error getting Menu**", e);
        }

        return object;
    }

    @Override
    protected void onPostExecute(JSONObject object) {
        super.onPostExecute(object);
        // The dialog is dismissed before parsing, so it closes even when the response is null or
        // malformed.
        Pd.dismiss();

        try {
            // A null response, a missing key or a wrongly typed value throws here or below and
            // ends in the catch, which stops the spinner; menus already added before the failure
            // stay in the list.
            String statusCode = object.getString("statusCode");
            if(object.getJSONArray("data") != null) {
                JSONArray dataArray = object.getJSONArray("data");
                // Only a "success" status fills the list; any other status leaves it empty and
                // just stops the spinner.
                if (statusCode.equals("success")) {
                    for (int j = 0; j < dataArray.length(); j++) {

                        ClassMenu classMenu = new ClassMenu();

                        JSONObject jsonObject = (JSONObject) dataArray.get(j);
                        String menu_name = jsonObject.getString("menu_name");
                        int menu_id = jsonObject.getInt("menu_id");
                        JSONArray itemsArray = jsonObject.getJSONArray("items");
                        ArrayList<ClassMenu.SubCategory> al_subCat = new ArrayList<>();
                        for (int k = 0; k < itemsArray.length(); k++) {
                            JSONObject jsonObject1 = (JSONObject) itemsArray.get(k);

                            ClassMenu.SubCategory subCategory = new ClassMenu.SubCategory();

                            subCategory.setItem_description(jsonObject1.getString("item_description"));
                            subCategory.setItem_image_url(jsonObject1.getString("item_image_url"));
                            subCategory.setItem_name(jsonObject1.getString("item_name"));
                            subCategory.setItem_currency(jsonObject1.getString("item_currency"));
                            subCategory.setItem_customer_id(jsonObject1.getInt("item_customer_id"));
                            subCategory.setItem_id(jsonObject1.getInt("item_id"));
                            subCategory.setItem_price(jsonObject1.getString("item_price"));

                            al_subCat.add(subCategory);

                        }

                        classMenu.setMenu_name(menu_name);
                        classMenu.setMenu_id(menu_id);
                        classMenu.setArrSubCat(al_subCat);
                        ActivityMenu.items.add(classMenu);
                    }
                    // The adapter is replaced only when at least one menu arrived; for example,
                    // two menus give two groups, and the loop expands both.
                    if(ActivityMenu.items.size()>0){
                        ActivityMenu.customAdapter=new AdapterExpandableMenu(ActivityMenu.items,activity);
                        ActivityMenu.lvMenu.setAdapter(ActivityMenu.customAdapter);
                        ActivityMenu.customAdapter.notifyDataSetChanged();
                        for(int i=0;i<ActivityMenu.customAdapter.getGroupCount();i++){
                            ActivityMenu.lvMenu.expandGroup(i);
                        }
                    }
                }
                ActivityMenu.swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            ActivityMenu.swipeRefreshLayout.setRefreshing(false);
            e.printStackTrace();
        }
    }
}
