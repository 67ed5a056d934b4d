/*
 * Shows the confirmation screen after a tip payment or a skip. onCreate first finds the views in
 * init, because the colour, text, listener and animation steps after it all use those fields. Both
 * the done card and back navigation finish this screen with RESULT_OK and a non-null Intent.
 * TipsActivity treats that result on its request code as the signal to finish itself.
 */
package com.torroro.ishop.m_commerce.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import pelveto.system.BaseActivity;
import pelveto.utils.AnimationsUtils;

import com.torroro.ishop.R;

import java.util.ArrayList;
import java.util.List;

public class SuccessPaymentActivity extends BaseActivity implements View.OnClickListener {

    private ImageView logoImageView;
    private TextView titleTextView , subjectTextView;
    private CardView doneCardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_payment);
        init();
        setDynamicColors();
        setDynamicSentences();
        setListeners();
        handleAnimations();
    }

    private void init(){
        logoImageView = findViewById(R.id.img_logo);

        titleTextView = findViewById(R.id.tv_title);
        subjectTextView = findViewById(R.id.tv_subject);

        doneCardView = findViewById(R.id.cv_done);
    }

    private void setDynamicColors(){
        setTintPrimaryColor(doneCardView);
    }

    private void setDynamicSentences(){
        setDynamicSentencesGlobal(titleTextView, "successPaymentTitle");
        setDynamicSentencesGlobal(subjectTextView, "successPaymentSubject");
    }

    private void setListeners(){
        doneCardView.setOnClickListener(this);
    }

    private void handleAnimations(){
        List<View> viewList = new ArrayList<>();
        viewList.add(logoImageView);
        viewList.add(titleTextView);
        viewList.add(subjectTextView);
        viewList.add(doneCardView);
        // The four views get the short enter animation, passed in top-to-bottom order.
        AnimationsUtils.makeViewsEnterAnimation(AnimationsUtils.durationShort, viewList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cv_done:
                // This reuses the RESULT_OK finish below, so the caller still sees success, and
                // then the orders history screen is started from this finishing activity.
                onBackPressed();
                startActivity(new Intent(this, OrdersHistoryActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // An empty Intent is still sent because TipsActivity only finishes on RESULT_OK with
        // non-null data. With a null Intent it would take its onBackPressed branch instead.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
