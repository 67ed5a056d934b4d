/*
 * Declares Realm's get and set pairs for a stored lookup entry: an int id, the Strings type, name
 * and selectedIcon, and two int ids, one for the booking type and one for the booking model.
 */
package io.realm;

public interface LocationLookupRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$selectedIcon();
    public void realmSet$selectedIcon(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$bookingTypeId();
    public void realmSet$bookingTypeId(int value);
    public int realmGet$bookingModelId();
    public void realmSet$bookingModelId(int value);
}
