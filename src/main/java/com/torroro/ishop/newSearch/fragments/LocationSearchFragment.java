/*
 * Place search screen that first lists the search history stored in the local database. Each
 * "START_LOCATION_TYPING" broadcast starts a GetLocations task, which builds a Places autocomplete
 * request off the main thread and sends it from the main thread. If the reply belongs to the
 * newest task, the list is replaced with the predictions. Tapping a place stores it in history and
 * broadcasts its coordinates and name as "START_LOCATION_SEARCH"; the current-location row
 * broadcasts "START_LOCATION_CURRENT". onCreateView creates the Places client, so it must run
 * before onStart registers the receiver.
 */
package com.torroro.ishop.newSearch.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import pelveto.db.DBController2;
import pelveto.db.DBHelper2;
import pelveto.system.loacationAndMap.SystemLocationManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroro.ishop.R;
import com.torroro.ishop.models.cashe.realm.NewSearchLocationModel;
import com.torroro.ishop.newSearch.adapters.LocationSearchAdapter;
import com.google.android.gms.common.api.ApiException;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import io.realm.RealmModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LocationSearchFragment extends Fragment implements LocationSearchAdapter.onclickLocation {
    @BindView(R.id.rvLocationSearch)
    RecyclerView rvLocationSearch;
    PlacesClient placesClient;
    /**
     * Reset to an empty list by getAutocomplete, then set to the predictions of each accepted
     * reply.
     */
    List<AutocompletePrediction> results;
    /**
     * Rows shown after an accepted autocomplete reply; each such reply builds a new list.
     */
    List<NewSearchLocationModel> models = new ArrayList<>();
    LocationSearchAdapter adapter;
    /**
     * Each query starts a new GetLocations task and earlier ones are not cancelled. Replies can
     * arrive out of order, and only the reply of the latest task sets the list.
     */
    private GetLocations latestTask;
    /**
     * Every broadcast starts a task, including one with an empty query; the intent must carry
     * extras with a "query" string.
     */
    private BroadcastReceiver START_LOCATION_TYPING = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            String query = extras.getString("query");
            latestTask = new GetLocations();
            latestTask.execute(query);
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_location_search, container, false);
        ButterKnife.bind(this, view);
        // Places keeps process-wide state, so it is initialized only once; the client below is
        // created again for each new view.
        if (!Places.isInitialized()) {
            Places.initialize(Objects.requireNonNull(getContext()), getString(R.string.map_api_key));
        }
        placesClient = Places.createClient(Objects.requireNonNull(getContext()));
        showHistorySearch();
        return view;
    }

    private void showHistorySearch() {
        // History rows use the same adapter class as predictions, so the same click callbacks
        // serve both lists.
        adapter = new LocationSearchAdapter(DBController2.getInstance().getSearchLocation(), getContext(), this);
        rvLocationSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLocationSearch.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        ContextCompat.registerReceiver(getActivity(), START_LOCATION_TYPING, new IntentFilter("START_LOCATION_TYPING"), ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    /**
     * Called from doInBackground. The request sets only the query text, and word must be non-null
     * because toString() is called on it.
     */
    private FindAutocompletePredictionsRequest getAutocomplete(CharSequence word) {
        if (results != null) results = null;
        results = new ArrayList<>();
        FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setQuery(
                        word.toString()
                )
                .build();
        return request;
    }

    /**
     * The Place must carry LatLng and an address, since both are dereferenced. It is also saved to
     * history with the current time in milliseconds, so it appears in the list showHistorySearch
     * loads.
     */
    @Override
    public void onclickItem(Place place) {
        Location location = new Location("gps");
        location.setLatitude(place.getLatLng().latitude);
        location.setLongitude(place.getLatLng().longitude);
        Intent intent = new Intent("START_LOCATION_SEARCH");
        intent.putExtra("location", location);
        intent.putExtra("name", place.getName());
        NewSearchLocationModel model = new NewSearchLocationModel();
        model.setFullName(place.getAddress().toString());
        model.setid(place.getId());
        model.setLatedute(place.getLatLng().latitude);
        model.setLongitude(place.getLatLng().longitude);
        model.setDate(System.currentTimeMillis());
        DBController2.getInstance().insertSearchLocation(model);
        intent.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onClickCurrentLocation() {
        // Sends the literal name "currentLocation" along with the location from
        // SystemLocationManager.
        Location location = new SystemLocationManager(getActivity()).getLocationOrDefault();
        getActivity().sendBroadcast(new Intent("START_LOCATION_CURRENT").setPackage(getActivity().getPackageName())
                .putExtra("location", location).putExtra("name", "currentLocation"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart.
        getActivity().unregisterReceiver(START_LOCATION_TYPING);
    }


    /**
     * An inner, non-static class, so it reads and writes the fragment's fields directly; its
     * identity is compared with latestTask when the reply arrives.
     */
    class GetLocations extends AsyncTask<String, Integer, FindAutocompletePredictionsRequest> implements RealmModel {


        private GetLocations() {
        }

        @Override
        protected FindAutocompletePredictionsRequest doInBackground(String... strings) {
            // Only the first argument is used.
            return getAutocomplete(strings[0]);
        }

        @Override
        protected void onPostExecute(FindAutocompletePredictionsRequest r) {
            // onPostExecute runs on the main thread, and Task listeners added without an executor
            // also run there, so the list can be updated directly.
            placesClient.findAutocompletePredictions(r)
                    .addOnSuccessListener((response) -> {
                        if (GetLocations.this != latestTask) return;
                        List<AutocompletePrediction> predictions = response.getAutocompletePredictions();
                        results = predictions;
                        // A null prediction list falls back to the stored history.
                        if (predictions != null) {
                            models = new ArrayList<>();
                            for (int i = 0; i < predictions.size(); i++) {

                                AutocompletePrediction prediction = predictions.get(i);
                                NewSearchLocationModel model = new NewSearchLocationModel();
                                model.setid(prediction.getPlaceId());
                                // The bold span marks matched text, but toString() drops spans, so
                                // the model holds plain text.
                                model.setFullName(prediction.getFullText(new StyleSpan(Typeface.BOLD)).toString());
                                DBHelper2.getInstance().getRealm().beginTransaction();
                                models.add(model);
                                DBHelper2.getInstance().getRealm().commitTransaction();

                            }
                            // Mirrors the fragment's own callbacks, except that its
                            // current-location broadcast carries no "name" extra.
                            adapter = new LocationSearchAdapter(models, getContext(), new LocationSearchAdapter.onclickLocation() {
                                @Override
                                public void onclickItem(Place place) {
                                    Location location = new Location("gps");
                                    location.setLatitude(Objects.requireNonNull(place.getLatLng()).latitude);
                                    location.setLongitude(place.getLatLng().longitude);
                                    Intent intent = new Intent("START_LOCATION_SEARCH");
                                    intent.putExtra("location", location);
                                    intent.putExtra("name", place.getName());
                                    NewSearchLocationModel model = new NewSearchLocationModel();
                                    model.setFullName(place.getAddress().toString());
                                    model.setid(place.getId());
                                    model.setLatedute(place.getLatLng().latitude);
                                    model.setLongitude(place.getLatLng().longitude);
                                    model.setDate(System.currentTimeMillis());
                                    DBController2.getInstance().insertSearchLocation(model);
                                    intent.setPackage(getActivity().getPackageName());
                                    getActivity().sendBroadcast(intent);
                                }

                                @Override
                                public void onClickCurrentLocation() {
                                    Location location = new SystemLocationManager(getActivity()).getLocationOrDefault();
                                    getActivity().sendBroadcast(new Intent("START_LOCATION_CURRENT").setPackage(getActivity().getPackageName()).putExtra("location", location));

                                }
                            });
                            // A new layout manager is set for each accepted reply.
                            rvLocationSearch.setLayoutManager(new LinearLayoutManager(getContext()));
                            rvLocationSearch.setAdapter(adapter);
                        } else {
                            showHistorySearch();
                        }
                    }).addOnFailureListener((exception) -> {
                        // Only an ApiException is logged, with its status code; any other failure
                        // is ignored, and in both cases the list stays as it was.
                        if (exception instanceof ApiException) {
                            ApiException apiException = (ApiException) exception;
                            Log.e("Places error", "Place not found: " + apiException.getStatusCode());
                        }
                    });

        }

    }
}
