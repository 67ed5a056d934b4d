/*
 * Builds the city picker once from its layout. It translates the visible texts, loads every stored
 * city into an AdapterCitiesDDL shown in lvItems, and narrows that list through the adapter's
 * filter as the user types. Only the list and the current-location row are public, so the caller
 * wires all click handling after construction.
 */
package com.torroro.ishop.home.stores.dialog.ddlStoreCities.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import pelveto.db.DBController2;
import pelveto.db.DBHelper2;

import com.torroro.ishop.R;
import com.torroro.ishop.home.stores.dialog.ddlStoreCities.adapter.AdapterCitiesDDL;
import com.torroro.ishop.models.cashe.realm.LocationCities;

import java.util.ArrayList;

/**
 * City picker: a "current location" row, a search field and the stored cities (Realm
 * LocationCities) in lvItems. The screen that opens it sets the click listeners of lvItems and
 * current_location; the rows are AdapterCitiesDDL.objects.
 */
public class DialogCitiesDDL extends Dialog {

    public ListView lvItems;
    public LinearLayout current_location;
    private AdapterCitiesDDL adapter;

    public DialogCitiesDDL(Activity activity) {
        super(activity);
        // Must come before setContentView, since Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cities_ddl);
        // A transparent window background leaves only the layout's own drawing visible instead of
        // the default dialog frame.
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        lvItems = findViewById(R.id.lvItems);
        current_location = findViewById(R.id.current_location);
        TextView tvCurrentLocation = findViewById(R.id.tvCurrentLocation);
        EditText etSearch = findViewById(R.id.etSearch);
        tvCurrentLocation.setText(DBController2.getInstance().getTranslation("currentLocation"));
        etSearch.setHint(DBController2.getInstance().getTranslation("search"));

        // The cities are copied into a new list when the dialog is built, so cities stored later
        // appear only in a dialog created afterwards.
        adapter = new AdapterCitiesDDL(activity, this, new ArrayList<LocationCities>(DBHelper2.getInstance().getAll(LocationCities.class)));
        lvItems.setAdapter(adapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke refilters with the full typed text; the adapter's filter decides
                // how that text matches a city.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
