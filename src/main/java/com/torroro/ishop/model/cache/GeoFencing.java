/*
 * Holds geofencing settings that Gson fills from JSON and Realm stores as a cached object. Each
 * public getter and setter forwards to a realmGet$/realmSet$ pair, and only those pairs touch the
 * fields. A managed Realm proxy that overrides the pairs therefore redirects every access to the
 * stored row, while an unmanaged instance reads and writes its own fields. Radius, distance and
 * time period are kept next to their int unit codes, and nothing here converts between units.
 */
package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.GeoFencingRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Extending RealmObject makes this a Realm model class, and the implemented proxy interface fixes
 * the realmGet$/realmSet$ names that Realm's proxy subclass overrides.
 */
public class GeoFencing extends RealmObject implements GeoFencingRealmProxyInterface {

    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Radius and distance are floats, so a JSON value such as 123456.789 is stored as about
     * 123456.79.
     */
    @SerializedName("geofencingRadius")
    @Expose
    private float geofencingRadius;
    @SerializedName("geofencingDistance")
    @Expose
    private float geofencingDistance;
    /**
     * Unit codes are plain ints stored as received, with no range check or mapping in this class.
     */
    @SerializedName("radiusUnit")
    @Expose
    private int radiusUnit;
    /**
     * A double, unlike the float radius and distance, and paired with timePeriodUnit rather than
     * converted.
     */
    @SerializedName("geofencingTimePeriod")
    @Expose
    private double geofencingTimePeriod;
    @SerializedName("timePeriodUnit")
    @Expose
    private int timePeriodUnit;
    @SerializedName("distanceUnit")
    @Expose
    private int distanceUnit;

    /**
     * The constructor assigns no field, so on a fresh unmanaged instance every value stays 0 until
     * Gson or a setter fills it.
     */
    public GeoFencing() {
        // Managed Realm proxies need their object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     *
     * @return
     * The status
     */
    public int getStatus() {
        // Reads through realmGet$status rather than the field, so a managed proxy's override
        // supplies the database value.
        return realmGet$status();
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(int status) {
        realmSet$status(status);
    }

    /**
     *
     * @return
     * The geofencingRadius
     */
    public float getGeofencingRadius() {
        return realmGet$geofencingRadius();
    }

    /**
     *
     * @param geofencingRadius
     * The geofencingRadius
     */
    public void setGeofencingRadius(float geofencingRadius) {
        realmSet$geofencingRadius(geofencingRadius);
    }

    /**
     *
     * @return
     * The geofencingDistance
     */
    public float getGeofencingDistance() {
        return realmGet$geofencingDistance();
    }

    /**
     *
     * @param geofencingDistance
     * The geofencingDistance
     */
    public void setGeofencingDistance(float geofencingDistance) {
        realmSet$geofencingDistance(geofencingDistance);
    }

    /**
     *
     * @return
     * The radiusUnit
     */
    public int getRadiusUnit() {
        return realmGet$radiusUnit();
    }

    /**
     *
     * @param radiusUnit
     * The radiusUnit
     */
    public void setRadiusUnit(int radiusUnit) {
        realmSet$radiusUnit(radiusUnit);
    }

    /**
     *
     * @return
     * The geofencingTimePeriod
     */
    public double getGeofencingTimePeriod() {
        return realmGet$geofencingTimePeriod();
    }

    /**
     *
     * @param geofencingTimePeriod
     * The geofencingTimePeriod
     */
    public void setGeofencingTimePeriod(double geofencingTimePeriod) {
        realmSet$geofencingTimePeriod(geofencingTimePeriod);
    }

    /**
     *
     * @return
     * The timePeriodUnit
     */
    public int getTimePeriodUnit() {
        return realmGet$timePeriodUnit();
    }

    /**
     *
     * @param timePeriodUnit
     * The timePeriodUnit
     */
    public void setTimePeriodUnit(int timePeriodUnit) {
        realmSet$timePeriodUnit(timePeriodUnit);
    }

    /**
     *
     * @return
     * The distanceUnit
     */
    public int getDistanceUnit() {
        return realmGet$distanceUnit();
    }

    /**
     *
     * @param distanceUnit
     * The distanceUnit
     */
    public void setDistanceUnit(int distanceUnit) {
        realmSet$distanceUnit(distanceUnit);
    }

    /**
     * On an unmanaged object this is a direct field read; Realm's proxy overrides this and each
     * other realm accessor, so a new field needs its own matching pair that the public accessors
     * call.
     */
    public int realmGet$status() {
        return status;
    }

    public    void realmSet$status(int value) {
        status = value;
    }

    public float realmGet$geofencingRadius() {
        return geofencingRadius;
    }

    public    void realmSet$geofencingRadius(float value) {
        geofencingRadius = value;
    }

    public float realmGet$geofencingDistance() {
        return geofencingDistance;
    }

    public    void realmSet$geofencingDistance(float value) {
        geofencingDistance = value;
    }

    public int realmGet$radiusUnit() {
        return radiusUnit;
    }

    public    void realmSet$radiusUnit(int value) {
        radiusUnit = value;
    }

    public double realmGet$geofencingTimePeriod() {
        return geofencingTimePeriod;
    }

    public    void realmSet$geofencingTimePeriod(double value) {
        geofencingTimePeriod = value;
    }

    public int realmGet$timePeriodUnit() {
        return timePeriodUnit;
    }

    public    void realmSet$timePeriodUnit(int value) {
        timePeriodUnit = value;
    }

    public int realmGet$distanceUnit() {
        return distanceUnit;
    }

    public    void realmSet$distanceUnit(int value) {
        distanceUnit = value;
    }

}
