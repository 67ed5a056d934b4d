/*
 * Holds one geofence entry: what it points to (event, offer or store), the customer and branch it
 * belongs to, and when it was last fetched. Realm persists it under key, and GeoFencingService
 * also fills it from a Firebase snapshot. Translations arrive only from Firebase, because Realm
 * skips that field.
 */
package pelveto.system.geofencing;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class GeoFencingModel extends RealmObject {

    /**
     * The snapshot does not supply this value; the service sets it from the Firebase child key
     * before storing the entry.
     */
    @PrimaryKey
    private String key;
    /**
     * The service matches "event" and "offer"; any other value opens the store details screen for
     * customerId.
     */
    private String type;
    private int id;
    private String customerName;
    private int customerId;
    private String branchName;
    private int branchId;
    /**
     * Epoch milliseconds of the last fetch, set by the service just before insert and compared
     * with the configured time period to decide whether to fetch again.
     */
    private long timestamp;

    /**
     * Realm does not persist this field, so the list exists only on an object freshly read from
     * Firebase, not on one loaded from the local database.
     */
    @Ignore
    private List<GeoFencingTranslationModel> geoTranslations;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getType() {
        return type;
    }

    public List<GeoFencingTranslationModel> getGeoTranslations() {
        return geoTranslations;
    }

    public void setGeoTranslations(List<GeoFencingTranslationModel> geoTranslations) {
        this.geoTranslations = geoTranslations;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public int getBranchId() {
        return branchId;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }
}
