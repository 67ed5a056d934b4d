/*
 * Declares Realm's get and set pairs for a stored city: an int id, a name, a selected flag, and
 * latitude and longitude kept as Strings rather than numbers.
 */
package io.realm;

public interface LocationCitiesRealmProxyInterface {
    public String realmGet$latitude();
    public void realmSet$latitude(String value);
    public String realmGet$longitude();
    public void realmSet$longitude(String value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public boolean realmGet$selected();
    public void realmSet$selected(boolean value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
