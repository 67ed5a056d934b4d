package io.realm;

/**
 * Accessors for a customer advertisement. The image list is raw, as the model declares it.
 */
public interface CustomerAdvertisementRealmProxyInterface {
    public long realmGet$adId();
    public RealmList realmGet$adImages();
    public boolean realmGet$adIsActive();
    public boolean realmGet$adIsVideo();
    public boolean realmGet$adSoundOn();
    public void realmSet$adId(long value);
    public void realmSet$adImages(RealmList value);
    public void realmSet$adIsActive(boolean value);
    public void realmSet$adIsVideo(boolean value);
    public void realmSet$adSoundOn(boolean value);
}
