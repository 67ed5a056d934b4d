/*
 * Realm persists the three fields Gson reads from the version-check JSON. The two flags are
 * separate booleans stored as given, and the code here does not relate one to the other.
 */
package com.torroro.ishop.models.cashe.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The answer of the app-version check: the latest version and whether updating to it is forced
 * or optional.
 */
public class AppVersion extends RealmObject {

    @SerializedName("versionNumber")
    @Expose
    private String versionNumber;
    @SerializedName("forceUpdate")
    @Expose
    private boolean forceUpdate;
    @SerializedName("optionalUpdate")
    @Expose
    private boolean optionalUpdate;

    /**
     * On objects managed by Realm, fields are read through these accessors rather than directly,
     * so callers go through the getters and setters.
     */
    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isOptionalUpdate() {
        return optionalUpdate;
    }

    public void setOptionalUpdate(boolean optionalUpdate) {
        this.optionalUpdate = optionalUpdate;
    }
}
