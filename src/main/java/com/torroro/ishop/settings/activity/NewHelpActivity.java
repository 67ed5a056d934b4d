/*
 * Shows the help questions and answers in a list. onCreate sets up the header, an empty-state text
 * and a RecyclerView whose adapter is given the items list, then passes a new AsyncLoadHelp
 * carrying the app's language id to checkInternetConnection. The task fetches the help JSON off
 * the main thread and, on the main thread, turns its data array into HelpModel objects with Gson.
 * It then hands them to showHelp, which swaps them into items, refreshes the adapter and shows the
 * empty text when nothing came back.
 */
package com.torroro.ishop.settings.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torroro.ishop.R;
import com.torroro.ishop.settings.adapter.NewHelpAdapter;
import com.torroro.ishop.settings.classes.HelpModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import pelveto.api.classes.API_Methods;
import pelveto.db.DBController2;
import pelveto.system.BaseActivity;
import pelveto.system.SystemController;

/**
 * Help: the questions and answers of appAccount/settings/help in the app's language, each answer
 * opening under its question. Extra "title": the screen title.
 */
public class NewHelpActivity extends BaseActivity {

    private RecyclerView rvHelp;
    private TextView tvEmpty;
    private ProgressBar pbLoading;
    /**
     * This is final and showHelp only changes its contents in place; the same list object was
     * handed to the adapter in onCreate.
     */
    private final List<HelpModel> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_help);

        TextView tvTitle = findViewById(R.id.tvHeaderTitle);
        tvTitle.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.toolbar).setBackgroundColor(SystemController.getInstance(this).COLOR_THEME);
        LinearLayout llBack = findViewById(R.id.llBack);
        llBack.setOnClickListener(v -> onBackPressed());

        tvEmpty = findViewById(R.id.tvEmpty);
        tvEmpty.setText(DBController2.getInstance().getTranslation("noItems"));
        pbLoading = findViewById(R.id.pb_loading);
        rvHelp = findViewById(R.id.rv_help);
        rvHelp.setLayoutManager(new LinearLayoutManager(this));
        rvHelp.setAdapter(new NewHelpAdapter(this, items));

        SystemController.getInstance(this).gtmPush(this, "help");
        // The query string is built here, for example "languageId=2" when the language id is 2;
        // whether and when the task runs is left to checkInternetConnection.
        checkInternetConnection(new AsyncLoadHelp(this, "languageId=" + SystemController.getInstance(this).getLanguageID()));
    }

    /**
     * Called from the task's onPostExecute on the main thread. A null list and an empty list both
     * end with no rows and the no-items text visible, and the spinner is hidden in every case.
     */
    void showHelp(List<HelpModel> help) {
        pbLoading.setVisibility(View.GONE);
        items.clear();
        if (help != null) {
            items.addAll(help);
        }
        // getAdapter returns the NewHelpAdapter set in onCreate, so it is not null by the time a
        // result arrives.
        rvHelp.getAdapter().notifyDataSetChanged();
        tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /** GET appAccount/settings/help?languageId=N → data: [{id, order, question, answer}]. */
    static class AsyncLoadHelp extends AsyncTask<String, Void, JSONObject> {
        private final NewHelpActivity activity;
        private final String params;

        AsyncLoadHelp(NewHelpActivity activity, String params) {
            this.activity = activity;
            this.params = params;
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                return API_Methods.getInstance(activity, new AsyncLoadHelp(activity, params)).getHelp(activity, params);
            } catch (Exception e) {
                Log.v("MCN Error", "**Error getting help**");
                // A null result still goes on to onPostExecute, which turns it into an empty list.
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            List<HelpModel> help = null;
            try {
                // A null jsonObject, a missing statusCode or data key, or malformed items all
                // throw into the catch below and leave help null. A status other than "success"
                // also leaves it null, so every failure reaches showHelp as an empty list.
                if (jsonObject.getString("statusCode").equals("success")) {
                    help = new Gson().fromJson(jsonObject.getJSONArray("data").toString(),
                            new TypeToken<List<HelpModel>>() {
                            }.getType());
                }
            } catch (Exception e) {
                Log.v("MCN Error", "**Error reading help**");
            }
            // Kept outside the try so that the spinner is hidden and the empty text shown even
            // when reading failed.
            activity.showHelp(help);
        }
    }
}
