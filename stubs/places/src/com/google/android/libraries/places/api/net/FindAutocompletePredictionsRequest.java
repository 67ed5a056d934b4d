/*
 * Stand-in for the Google Places SDK (see Places): an autocomplete query.
 */
package com.google.android.libraries.places.api.net;

import androidx.annotation.Nullable;

/**
 * Only a query here; the SDK's request also takes a session token.
 */
public final class FindAutocompletePredictionsRequest {
    private final String query;

    private FindAutocompletePredictionsRequest(String query) {
        this.query = query;
    }

    @Nullable
    public String getQuery() {
        return query;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query;

        public Builder setQuery(@Nullable String query) {
            this.query = query;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query);
        }
    }
}
