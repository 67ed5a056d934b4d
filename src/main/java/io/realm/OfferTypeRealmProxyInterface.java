/*
 * Declares Realm's get and set pairs for a stored offer type. id and searchAppearance use the
 * boxed Integer and Boolean types, so both can hold null.
 */
package io.realm;

public interface OfferTypeRealmProxyInterface {
    public Integer realmGet$id();
    public void realmSet$id(Integer value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Boolean realmGet$searchAppearance();
    public void realmSet$searchAppearance(Boolean value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public String realmGet$selectedIcon();
    public void realmSet$selectedIcon(String value);
}
