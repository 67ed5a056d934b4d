package io.realm;

/**
 * Accessors for one int kept as a RealmList element; callers read the id through realmGet$.
 */
public interface RealmIntegerRealmProxyInterface {
    public int realmGet$categoryId();
    public void realmSet$categoryId(int value);
}
