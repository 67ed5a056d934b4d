/*
 * Fills a spinner with option names and their prices from two parallel arrays. Both the closed
 * view and each drop-down row are built through the same method. Position 0 is styled as a heading
 * in the app's theme color with an empty price.
 */
package com.torroro.ishop.m_commerce.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.m_commerce.activities.AddToCartActivity;

import java.util.ArrayList;

public class CustomAdapter extends ArrayAdapter<String> {

    private Activity activity;
    private ArrayList data;
    public Resources res;
    LayoutInflater inflater;
    String[] optionsNames;
    String[] optionsPrise;

    protected int THEME_COLOR;

    /**
     * Names and prices are indexed together, so prices needs an entry at every position above 0
     * that names has.
     */
    public CustomAdapter(AddToCartActivity activitySpinner, int textViewResourceId, String[] objects, String[] prices) {
        super(activitySpinner, textViewResourceId, objects);
        activity = activitySpinner;
        optionsNames = objects;
        this.optionsPrise = prices;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    // Called for each row; the first row shows only the name in the theme color
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, and convertView is never reused.
        View row = inflater.inflate(R.layout.spinner_item2, parent, false);
        // The theme color is read from SystemController on each call, so a changed theme shows on
        // the next redraw.
        THEME_COLOR = SystemController.getInstance(getContext()).COLOR_THEME;

        TextView name = (TextView) row.findViewById(R.id.name);
        TextView prise = (TextView) row.findViewById(R.id.prise);

        if (position == 0) {
            name.setText(optionsNames[position]);
            name.setTextColor(THEME_COLOR);

            prise.setText("");

        } else {
            name.setText(optionsNames[position]);
            prise.setText(optionsPrise[position]);
        }

        return row;
    }
}
