/*
 * Declares Realm-style accessor pairs for geofencing settings: an int status, plus distance,
 * radius and time-period values that each sit beside their own int unit property.
 */
package io.realm;

public interface GeoFencingRealmProxyInterface {
    public int realmGet$status();
    public void realmSet$status(int status);
    public int realmGet$distanceUnit();
    public void realmSet$distanceUnit(int distanceUnit);
    public int realmGet$radiusUnit();
    public void realmSet$radiusUnit(int radiusUnit);
    /**
     * Distance and radius are float, while the time period below is double. Each value is paired
     * with a separate unit int.
     */
    public float realmGet$geofencingDistance();
    public void realmSet$geofencingDistance(float geofencingDistance);
    public float realmGet$geofencingRadius();
    public void realmSet$geofencingRadius(float geofencingRadius);
    public int realmGet$timePeriodUnit();
    public void realmSet$timePeriodUnit(int timePeriodUnit);
    public double realmGet$geofencingTimePeriod();
    public void realmSet$geofencingTimePeriod(double geofencingTimePeriod);
}
