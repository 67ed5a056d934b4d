/*
 * Getters and setters for an event type's id, name, image URL, selected icon and search-appearance
 * flag; each realmGet$ pairs with the realmSet$ of the same field.
 */
package io.realm;

/**
 * Accessors for an event type; the boxed types allow null.
 */
public interface EventTypeRealmProxyInterface {
    public Integer realmGet$id();
    public String realmGet$imageUrl();
    public String realmGet$name();
    public Boolean realmGet$searchAppearance();
    public String realmGet$selectedIcon();
    public void realmSet$id(Integer value);
    public void realmSet$imageUrl(String value);
    public void realmSet$name(String value);
    public void realmSet$searchAppearance(Boolean value);
    public void realmSet$selectedIcon(String value);
}
