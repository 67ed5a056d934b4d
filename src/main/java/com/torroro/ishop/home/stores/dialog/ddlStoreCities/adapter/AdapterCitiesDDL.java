/*
 * Backs a searchable city drop-down. Each row shows a city name and a check image that is set when
 * the city's id matches "selectedCityId" in SharedPreferences. getFilter narrows the list by a
 * case-insensitive substring match on the name. The first filter call copies the current list into
 * arrObjects, and every later query, including an empty one that restores all cities, works from
 * that copy. The displayed list is static, so it is shared by every instance.
 */
package com.torroro.ishop.home.stores.dialog.ddlStoreCities.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import pelveto.system.SystemController;

import com.torroro.ishop.R;
import com.torroro.ishop.models.cashe.realm.LocationCities;

import java.util.ArrayList;
import java.util.List;

public class AdapterCitiesDDL extends BaseAdapter implements Filterable {

    private Activity activity;
    private List<LocationCities> arrObjects;
    /**
     * Static: each new adapter replaces it for all instances, and publishResults overwrites it
     * with each filter result.
     */
    public static List<LocationCities> objects;
    Dialog dialog;

    public AdapterCitiesDDL(Activity activity,Dialog dialog ,List<LocationCities> objects) {
        this.activity = activity;
        this.objects = new ArrayList<>();
        this.objects = objects;
        this.dialog=dialog;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so a recycled convertView is never reused, and the
        // holder is not attached to the row.
        ViewHolder holder = new ViewHolder();
        // Any failure while binding a row is caught and logged with an empty tag and message. The
        // view is still returned, possibly partly filled.
        try {
            convertView = activity.getLayoutInflater().inflate(R.layout.row_ddl_cities, null);
            holder.ivCB = (ImageView) convertView.findViewById(R.id.ivCB);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvTitle.setText(objects.get(position).getName());
            holder.tvTitle.setTypeface(SystemController.getInstance(activity).getFontTypeFace("Aileron-Bold.otf"));

            // Reads the preferences file named after the Activity class's simple name. Ids are
            // compared as text, so id 7 matches a stored "7"; if the key is missing, the stored
            // value is "".
            SharedPreferences prefs = activity.getSharedPreferences(Activity.class.getSimpleName(), Context.MODE_PRIVATE);
            String selectedCity = prefs.getString("selectedCityId", "");
            if(selectedCity.equals(""+objects.get(position).getId())){
                holder.ivCB.setBackgroundResource(R.drawable.selected_language);
            }else{
                holder.ivCB.setBackgroundResource(R.drawable.unselected_language);
            }
        } catch (Exception e) {
            Log.v("", "");
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence charSequence,
                                          FilterResults results) {
                // The cast holds because performFiltering only returns ArrayList values: either
                // the new matches list or the arrObjects copy.
                objects = (ArrayList<LocationCities>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                ArrayList<LocationCities> sort = new ArrayList();

                // The full list is copied lazily on the first filter and never refreshed. Later
                // changes to objects are not seen by filtering on this instance.
                if (arrObjects == null) {
                    arrObjects = new ArrayList<>(objects);
                }

                if (charSequence != null && charSequence.length() != 0) {
                    // The query and each name are lowercased, so "ber" matches both "Berlin" and
                    // "ALBERTA".
                    CharSequence filterPatern = charSequence.toString().toLowerCase();

                    int count = arrObjects.size();
                    for (int i = 0; i < count; i++) {

                        LocationCities data = arrObjects.get(i);

                        if (data.getName().toLowerCase()
                                .contains(filterPatern.toString())) {
                            sort.add(data);
                        }

                    }
                    filterResults.count = sort.size();
                    filterResults.values = sort;

                } else {
                    // A null or empty query returns the whole copy itself, so afterwards objects
                    // and arrObjects are the same list.
                    filterResults.count = arrObjects.size();
                    filterResults.values = arrObjects;
                }

                return filterResults;
            }
        };
    }

    /**
     * Holds the row's views while getView binds them; a new holder is made on every call.
     */
    public class ViewHolder {
        private TextView text;
        private TextView tvTitle;
        private ImageView ivCB;
    }


}
