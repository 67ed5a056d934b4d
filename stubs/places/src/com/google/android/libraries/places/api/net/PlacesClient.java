/*
 * Stand-in for the Google Places SDK (see Places). No Places service can be reached here, so the
 * client answers from a small local list of places: autocomplete finds the places whose name or
 * address contains the query (ignoring case), and fetchPlace gives a place by id; an unknown id
 * fails with ApiException NOT_FOUND (9011), as the service does.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A class with a public constructor here, whereas in the Places SDK PlacesClient is an interface
 * whose instances come from Places.createClient.
 */
public class PlacesClient {
    static final int NOT_FOUND = 9011;

    private static final List<Place> PLACES = Arrays.asList(
            place("local-1", "Dubai Mall", "Financial Centre Road, Downtown Dubai, Dubai", 25.1972, 55.2796),
            place("local-2", "Mall of the Emirates", "Sheikh Zayed Road, Al Barsha 1, Dubai", 25.1181, 55.2006),
            place("local-3", "Dubai Marina Mall", "Sheikh Zayed Road, Dubai Marina, Dubai", 25.0764, 55.1403),
            place("local-4", "City Centre Deira", "8th Street, Port Saeed, Dubai", 25.2522, 55.3330),
            place("local-5", "Ibn Battuta Mall", "Sheikh Zayed Road, Jebel Ali Village, Dubai", 25.0443, 55.1177),
            place("local-6", "Yas Mall", "Yas Island, Abu Dhabi", 24.4888, 54.6087),
            place("local-7", "Sharjah City Centre", "Al Wahda Street, Industrial Area 5, Sharjah", 25.3257, 55.4203),
            place("local-8", "Dubai International Airport", "Airport Road, Al Garhoud, Dubai", 25.2532, 55.3657));

    public PlacesClient() {
    }


    private static Place place(String id, String name, String address, double lat, double lng) {
        return Place.builder().setId(id).setName(name).setAddress(address).setLatLng(new LatLng(lat, lng)).build();
    }

    /**
     * Only the query is read from the request; none of the request's other settings narrow or
     * order the matches here, as they would for the service.
     */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> found = new ArrayList<>();
        if (!query.isEmpty()) {
            for (Place p : PLACES) {
                String fullText = p.getName() + ", " + p.getAddress();
                int at = fullText.toLowerCase(Locale.ROOT).indexOf(query);
                if (at >= 0)
                    found.add(new AutocompletePrediction(p.getId(), fullText, at, query.length()));
            }
        }
        // Tasks.forResult returns a task that is already complete, while the SDK's task completes
        // only once the Places service answers.
        return Tasks.forResult(new FindAutocompletePredictionsResponse(found));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        for (Place p : PLACES)
            if (p.getId().equals(request.getPlaceId()))
                return Tasks.forResult(new FetchPlaceResponse(p));
        return Tasks.forException(new ApiException(new Status(NOT_FOUND, "Place not found: " + request.getPlaceId())));
    }
}
