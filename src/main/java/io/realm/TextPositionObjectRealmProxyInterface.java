package io.realm;

/**
 * Accessors for the per-language text placement of a home-page section.
 */
public interface TextPositionObjectRealmProxyInterface {
    public int realmGet$languageId();
    public void realmSet$languageId(int value);
    public int realmGet$textLeft();
    public void realmSet$textLeft(int value);
    public int realmGet$textTop();
    public void realmSet$textTop(int value);
    public String realmGet$textWeight();
    public void realmSet$textWeight(String value);
}
