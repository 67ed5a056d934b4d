package io.realm;

/**
 * Accessors for one image of a customer advertisement.
 */
public interface AdImagesRealmProxyInterface {
    public String realmGet$description();
    public long realmGet$id();
    public String realmGet$imgUrl();
    public void realmSet$description(String value);
    public void realmSet$id(long value);
    public void realmSet$imgUrl(String value);
}
