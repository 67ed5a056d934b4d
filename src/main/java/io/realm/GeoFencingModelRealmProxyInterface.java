/*
 * Declares Realm-style accessor pairs for one geofencing record: an int id, String key and type, a
 * branch name and id, a customer name and id, and a long timestamp.
 */
package io.realm;

public interface GeoFencingModelRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int id);
    public String realmGet$key();
    public void realmSet$key(String key);
    public String realmGet$type();
    public void realmSet$type(String type);
    public String realmGet$branchName();
    public void realmSet$branchName(String branchName);
    public int realmGet$branchId();
    public void realmSet$branchId(int branchId);
    public String realmGet$customerName();
    public void realmSet$customerName(String customerName);
    public int realmGet$customerId();
    public void realmSet$customerId(int customerId);
    /**
     * The timestamp is a long, so it can hold values beyond int's 2,147,483,647 limit.
     */
    public long realmGet$timestamp();
    public void realmSet$timestamp(long timestamp);
}
