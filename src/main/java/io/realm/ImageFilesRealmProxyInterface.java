package io.realm;

/**
 * Accessors for one image file of a section.
 */
public interface ImageFilesRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$imgUrl();
    public void realmSet$imgUrl(String value);
}
