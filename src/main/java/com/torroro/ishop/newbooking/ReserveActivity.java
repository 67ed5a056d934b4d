/*
 * Shows the reservation screen with a horizontal list of available times, after checking for an
 * access token in onCreate.
 */
package com.torroro.ishop.newbooking;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.api.classes.API_Constants;
import pelveto.system.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;

public class ReserveActivity extends BaseActivity {
    @BindView(R.id.available_time) RecyclerView availableTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve);
        ButterKnife.bind(this);

        // checkToken runs after the views are bound, and if it starts the launch activity,
        // onCreate still goes on to set up the list.
        checkToken();
        availableTime.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    }

    // Relaunches the app when there is no access token
    public void checkToken(){

        if ("".equals(API_Constants.HEADER_ACCESSTOKEN)){

            Intent i = context.getPackageManager()
                    .getLaunchIntentForPackage( context.getPackageName() );
            // FLAG_ACTIVITY_CLEAR_TOP finishes this screen and any above it when the launch
            // activity is already further down the task.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }

    }
}
