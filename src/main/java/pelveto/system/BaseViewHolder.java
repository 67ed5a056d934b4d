/*
 * RecyclerView holder base that runs network work only when the device reports a connection.
 * Otherwise it shows a persistent snackbar whose retry button repeats the same check. Volley
 * requests go onto the shared queue from SharedData, and AsyncTask requests are executed directly.
 */
package pelveto.system;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONObject;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private Snackbar snackbar;
    private Context context;

    public BaseViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // The holder's view must have been inflated with an Activity context, or the cast fails.
        // The snackbar is created once and anchored to the activity's content view, and
        // LENGTH_INDEFINITE keeps it visible until it is dismissed or its action is used.
        snackbar = Snackbar.make(((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content),
                DBController2.getInstance().getTranslation("noConnection"), Snackbar.LENGTH_INDEFINITE);
    }

    public void checkConnection(final StringRequest stringRequest) {
        if (SystemController.getInstance(context).isInternetAvailable(context))
            SharedData.getInstance((Activity) context).getQueue().add(stringRequest);
        else {
            // Retry runs the same check again with the same request object, so each failed attempt
            // keeps offering retry until a connection exists.
            snackbar.setAction(DBController2.getInstance().getTranslation("retry"), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkConnection(stringRequest);
                }
            }).show();
        }
    }

    public void checkConnection(final JsonObjectRequest jsonObjectRequest) {
        if (SystemController.getInstance(context).isInternetAvailable(context))
            SharedData.getInstance((Activity) context).getQueue().add(jsonObjectRequest);
        else {
            snackbar.setAction(DBController2.getInstance().getTranslation("retry"), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkConnection(jsonObjectRequest);
                }
            }).show();
        }
    }

    public void checkConnection(AsyncTask<String, Void, JSONObject> jsonObjectRequest) {
        // Hides any earlier no-connection notice before checking again.
        snackbar.dismiss();
        // An AsyncTask can run only once. execute() is reached only when online, so the instance
        // passed to a retry has not been started yet.
        if (SystemController.getInstance(context).isInternetAvailable(context))
            jsonObjectRequest.execute();
        else {
            snackbar.setAction(DBController2.getInstance().getTranslation("retry"), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkConnection(jsonObjectRequest);
                }
            }).show();
        }
    }
}
