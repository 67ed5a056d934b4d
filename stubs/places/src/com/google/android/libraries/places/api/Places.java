/*
 * Stand-in for the Google Places SDK client (the served 6.x lacks the members the app calls, and no
 * Places service can be reached here): initialise once with a key, then create a client that
 * answers from a small local list of places.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static synchronized void initialize(Context context, String key) {
        if (key == null || key.isEmpty())
            throw new IllegalArgumentException("API key must not be empty");
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null)
            throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient();
    }

    public static synchronized void deinitialize() {
        apiKey = null;
    }
}
