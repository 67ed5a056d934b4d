/*
 * Declares Realm's get and set pairs for a stored search location, keyed by a String id, with its
 * two coordinates held as doubles and date held as a long.
 */
package io.realm;

public interface NewSearchLocationModelRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$fullName();
    public void realmSet$fullName(String value);
    public double realmGet$latedute();
    public void realmSet$latedute(double value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public long realmGet$date();
    public void realmSet$date(long value);
}
