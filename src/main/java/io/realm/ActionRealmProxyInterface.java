package io.realm;

import com.torroro.ishop.model.cache.Params;

/**
 * Accessors for a home-page section action: its name and its request parameters.
 */
public interface ActionRealmProxyInterface {
    public String realmGet$name();
    public Params realmGet$params();
    public void realmSet$name(String value);
    public void realmSet$params(Params value);
}
