/*
 * Shows a fixed first row and then one row per NewSearchLocationModel, so list indexes are shifted
 * by one. getItemViewType, onBindViewHolder and getItemCount all treat position 0 as the
 * current-location row. A tap on that row calls onClickCurrentLocation. A tap on any other row
 * goes through pick, which turns the model into a Places Place and then calls onclickItem. pick
 * builds the Place locally when coordinates are stored, or fetches it asynchronously when they are
 * not.
 */
package com.torroro.ishop.newSearch.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.torroro.ishop.R;
import com.torroro.ishop.models.cashe.realm.NewSearchLocationModel;

import java.util.Arrays;
import java.util.List;

import pelveto.db.DBController2;
import pelveto.system.SystemController;

/**
 * The location picker's list: first a "current location" row, then the places (the saved history,
 * or the autocomplete predictions of the typed text). A saved place already knows where it is; a
 * prediction only has the place id, so the place is fetched from Places before it is handed on.
 */
public class LocationSearchAdapter extends RecyclerView.Adapter<LocationSearchAdapter.ViewHolder> {

    /**
     * There is one callback for each kind of row; onclickItem can arrive well after the tap when
     * the place has to be fetched first.
     */
    public interface onclickLocation {
        void onclickItem(Place place);

        void onClickCurrentLocation();
    }

    /**
     * The view types only tell the bind step which branch to take; both kinds of row use the same
     * layout.
     */
    private static final int TYPE_CURRENT = 0;
    private static final int TYPE_PLACE = 1;

    private final List<NewSearchLocationModel> items;
    private final Context context;
    private final onclickLocation listener;

    public LocationSearchAdapter(List<NewSearchLocationModel> items, Context context, onclickLocation listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_CURRENT : TYPE_PLACE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_search_location, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The tint is set before the branch, so both kinds of row get it.
        holder.ivIcon.setColorFilter(SystemController.ICONS_COLOR);
        if (getItemViewType(position) == TYPE_CURRENT) {
            holder.ivIcon.setImageResource(R.drawable.get_location);
            holder.tvName.setText(DBController2.getInstance().getTranslation("currentLocation"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClickCurrentLocation();
                }
            });
            return;
        }
        // Position 0 is the extra row, so position n shows items[n - 1]. For example, with three
        // saved places there are four rows, and row 2 shows the second place.
        final NewSearchLocationModel model = items.get(position - 1);
        holder.ivIcon.setImageResource(R.drawable.ic_distance);
        holder.tvName.setText(model.getFullName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pick(model);
            }
        });
    }

    private void pick(NewSearchLocationModel model) {
        // Coordinates of exactly 0,0 count as unknown. A model with any non-zero latitude or
        // longitude becomes a Place without a network call, with its full name used as both name
        // and address.
        if (model.getLatedute() != 0 || model.getLongitude() != 0) {
            listener.onclickItem(Place.builder().setId(model.getId()).setName(model.getFullName())
                    .setAddress(model.getFullName()).setLatLng(new LatLng(model.getLatedute(), model.getLongitude())).build());
            return;
        }
        // Only the id, name, address and position are requested, the same fields the local branch
        // fills.
        FetchPlaceRequest request = FetchPlaceRequest.newInstance(model.getId(),
                Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG));
        // On failure only a log line is written and the listener is not called, so the tap has no
        // visible effect.
        Places.createClient(context).fetchPlace(request)
                .addOnSuccessListener(response -> listener.onclickItem(response.getPlace()))
                .addOnFailureListener(exception -> Log.e("Places error", "Place not found: " + model.getId()));
    }

    @Override
    public int getItemCount() {
        // The count is one more than the list size, so the current-location row shows even when
        // the list is null or empty.
        return 1 + (items == null ? 0 : items.size());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivSearchIcon);
            tvName = itemView.findViewById(R.id.tvSearchName);
        }
    }
}
