package io.realm;

/**
 * Accessors for the admin advertisement slot. The list is raw, as the model declares it.
 */
public interface AdminAdvertisementRealmProxyInterface {
    public int realmGet$adspaceId();
    public int realmGet$id();
    public int realmGet$publisherId();
    public RealmList realmGet$selectedCustomers();
    public boolean realmGet$status();
    public void realmSet$adspaceId(int value);
    public void realmSet$id(int value);
    public void realmSet$publisherId(int value);
    public void realmSet$selectedCustomers(RealmList value);
    public void realmSet$status(boolean value);
}
