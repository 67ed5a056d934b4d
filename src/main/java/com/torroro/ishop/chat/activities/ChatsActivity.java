/*
 * Hosts the user's chat list screen. onCreate sets the layout, looks up the toolbar views, sets
 * the translated "myChats" title and wires the back icon. It then places an
 * AssistantsChatsFragment into fragment_container. Both the back icon and the system back button
 * close the activity.
 */
package com.torroro.ishop.chat.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import pelveto.system.BaseActivity;

import com.torroro.ishop.R;
import com.torroro.ishop.chat.fragments.AssistantsChatsFragment;

import java.util.Objects;

public class ChatsActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView titleTextView;
    private ImageView backImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chats);

        // init must run before setListeners, because setListeners uses backImageView, which init
        // assigns.
        init();
        setListeners();
        openFragment(new AssistantsChatsFragment());
    }

    private void setListeners() {
        backImageView.setOnClickListener(this);
    }

    private void init() {
        toolbar = findViewById(R.id.toolbar);
        backImageView = findViewById(R.id.img_back);
        titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText(getTranslationByKey("myChats"));
    }

    private void openFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = Objects.requireNonNull(supportFragmentManager).beginTransaction();
        // The back-stack entry is named after the fragment class. onBackPressed calls finish()
        // before the default handling, so back closes this screen rather than only popping this
        // entry.
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.replace(R.id.fragment_container,fragment).commit();
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The back icon goes through onBackPressed so that it shares the system back button's
        // finish path.
        if (view.getId() == R.id.img_back) {
            onBackPressed();
        }
    }
}
