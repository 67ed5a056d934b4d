package io.realm;

/**
 * Accessors for the admin cart setting (currency, distance unit). The list is raw, as the model declares it.
 */
public interface AdminCartSettingRealmProxyInterface {
    public String realmGet$currencyCode();
    public int realmGet$currencyId();
    public String realmGet$currencyName();
    public String realmGet$currencySymbol();
    public int realmGet$distanceUnit();
    public int realmGet$id();
    public boolean realmGet$isActiveCart();
    public RealmList realmGet$selectedCustomers();
    public void realmSet$currencyCode(String value);
    public void realmSet$currencyId(int value);
    public void realmSet$currencyName(String value);
    public void realmSet$currencySymbol(String value);
    public void realmSet$distanceUnit(int value);
    public void realmSet$id(int value);
    public void realmSet$isActiveCart(boolean value);
    public void realmSet$selectedCustomers(RealmList value);
}
