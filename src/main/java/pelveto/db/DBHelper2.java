/*
 * Wraps one Realm database instance behind a lazily created singleton and gives generic insert,
 * update, delete and query helpers, each keyed by a model class and a field name. Every write
 * method begins a transaction on the shared instance, makes its change and commits. A write must
 * therefore not start while another transaction on that instance is open. Query methods return
 * live results or single objects that belong to the same instance. Realm ties an instance to the
 * thread that opened it, so all calls must come from the thread that first built the helper.
 */
package pelveto.db;

import com.torroro.ishop.models.cashe.realm.LocationLookup;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class DBHelper2 {
    private static DBHelper2 dbHelper;
    private Realm realm;

    /**
     * deleteRealmIfMigrationNeeded means that a schema change needing a migration wipes the stored
     * file and starts empty instead of failing. The constructor is public, so calling it directly
     * opens an instance separate from the singleton's.
     */
    public DBHelper2() {
        realm = Realm.getInstance(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build());
    }

    /**
     * Synchronized so that two threads cannot both see null and build two helpers; the first
     * caller's thread opens and owns the Realm instance.
     */
    public static synchronized DBHelper2 getInstance() {
        if (dbHelper == null) {
            dbHelper = new DBHelper2();
        }
        return dbHelper;
    }

    public <T extends RealmObject> void insert(T obj) {
        realm.beginTransaction();
        try {
            realm.copyToRealm(obj);
        } catch (RuntimeException e) {
            // Cancelling before rethrowing leaves the Realm outside a transaction, so the next
            // beginTransaction can succeed instead of failing as a nested transaction.
            realm.cancelTransaction();
            throw e;
        }
        realm.commitTransaction();
    }

    /**
     * The whole list is copied inside one transaction, so a failure on any element cancels the
     * copies of all of them.
     */
    public <T extends RealmObject> void insert(List<T> obj) {
        realm.beginTransaction();
        try {
            realm.copyToRealm(obj);
        } catch (RuntimeException e) {
            realm.cancelTransaction();
            throw e;
        }
        realm.commitTransaction();
    }

    /**
     * copyToRealmOrUpdate inserts the object, or overwrites the stored one that has the same
     * primary key, so the model class needs a primary key.
     */
    public <T extends RealmObject> void update(T obj) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(obj);
        realm.commitTransaction();
    }

    /**
     * Removes every stored object of the given class in a single transaction.
     */
    public <T extends RealmObject> void deleteAll(Class<? extends RealmObject> T) {
        realm.beginTransaction();
        RealmResults<? extends RealmObject> results = realm.where(T).findAll();
        results.deleteAllFromRealm();
        realm.commitTransaction();
    }

    /**
     * Only the first object whose field equals the value is deleted; when none matches, the
     * transaction commits with no change.
     */
    public <T extends RealmObject> void deleteBYColVal(Class<T> className, String Col, String val) {
        realm.beginTransaction();
        T obj = realm.where(className).equalTo(Col, val).findFirst();
        if (obj != null) obj.deleteFromRealm();
        realm.commitTransaction();

    }

    public <T extends RealmObject> void deleteBYColVal(Class<? extends RealmObject> className, String Col, boolean val) {
        realm.beginTransaction();
        RealmObject obj = realm.where(className).equalTo(Col, val).findFirst();
        if (obj != null) obj.deleteFromRealm();
        realm.commitTransaction();

    }

    public <T extends RealmObject> void deleteBYColVal(Class<T> className, String Col, int val) {
        realm.beginTransaction();
        T obj = realm.where(className).equalTo(Col, val).findFirst();
        if (obj != null) obj.deleteFromRealm();
        realm.commitTransaction();

    }

    /**
     * Realm results are live: they reflect later writes to the same instance and stay usable only
     * while that instance is open.
     */
    public <T extends RealmObject> RealmResults<T> getAll(Class<T> className) {
        return realm.where(className).findAll();
    }

    public <T extends RealmObject> RealmResults<T> getAllSorted(Class<T> className, String col,
                                                                Sort sort) {
        return realm.where(className).findAllSorted(col, sort);
    }

    public <T extends RealmObject> RealmResults<T> getAllByColVal(Class<T> className, String Col,
                                                                  String val) {
        return realm.where(className).equalTo(Col, val).findAll();
    }

    /**
     * Builds one case-insensitive substring condition per column and joins them with OR. For
     * example, Cols {"name","city"} with Values {"ab","x"} finds objects whose name contains ab or
     * whose city contains x. Empty arrays add no conditions, so every object is returned.
     */
    public <T extends RealmObject> RealmResults<T> getAllByMultipleWhere(Class<T> className, String[] Cols, String[] Values) {
        // Checked first so the loop never reads past the end of the shorter array.
        if (Cols.length != Values.length) {
            throw new IndexOutOfBoundsException("Cols != Values");
        }
        RealmQuery<T> query = realm.where(className);
        for (int i = 0; i < Cols.length; i++) {
            query.contains(Cols[i], Values[i], Case.INSENSITIVE);
            // No or() follows the last pair, so n pairs give n conditions joined by n-1 ors.
            if (i < Cols.length - 1)
                query.or();
        }
        return query.findAll();
    }

    /**
     * Returns lookup rows whose type field equals either of the two codes.
     */
    public RealmResults<LocationLookup> getBookingModels() {
        RealmQuery<LocationLookup> query = realm.where(LocationLookup.class);
        query.equalTo("type", "BKNGMDL").or().equalTo("type", "BKNGSRVSTYP");
        return query.findAll();
    }

    /**
     * Matches rows where either bookingTypeId or bookingModelId equals id, so one id can select
     * rows of both kinds.
     */
    public RealmResults<LocationLookup> getBookingSubs(int id) {
        RealmQuery<LocationLookup> query = realm.where(LocationLookup.class);
        query.equalTo("bookingTypeId", id).or().equalTo("bookingModelId", id);
        return query.findAll();
    }

    public <T extends RealmObject> RealmResults<T> getAllByColVal(Class<T> className, String Col,
                                                                  boolean val) {
        return realm.where(className).equalTo(Col, val).findAll();

    }

    public <T extends RealmObject> RealmResults<T> getAllByColVal(Class<T> className, String Col,
                                                                  double val) {
        return realm.where(className).equalTo(Col, val).findAll();

    }

    public <T extends RealmObject> RealmResults<T> getAllByColVal(Class<T> className, String Col,
                                                                  int val) {
        return realm.where(className).equalTo(Col, val).findAll();

    }

    /**
     * Runs the same query as the String getAllByColVal, typed as a List because Realm results
     * implement List.
     */
    public <T extends RealmObject> List<T> getListAllByColVal(Class<T> className, String Col,
                                                              String val) {
        return realm.where(className).equalTo(Col, val).findAll();
    }

    /**
     * Returns null when no object matches, so callers must check the result before using it.
     */
    public <T extends RealmObject> T getFirstByColVal(Class<T> className, String Col,
                                                      String val) {
        return realm.where(className).equalTo(Col, val).findFirst();
    }

    public <T extends RealmObject> T getFirst(Class<T> className) {
        return realm.where(className).findFirst();
    }

    public <T extends RealmObject> T getFirstByColVal(Class<T> className, String Col,
                                                      boolean val) {
        return realm.where(className).equalTo(Col, val).findFirst();
    }

    public <T extends RealmObject> T getFirstByColVal(Class<T> className, String Col,
                                                      double val) {
        return realm.where(className).equalTo(Col, val).findFirst();
    }

    public <T extends RealmObject> T getFirstByColVal(Class<T> className, String Col, int val) {
        return realm.where(className).equalTo(Col, val).findFirst();
    }

    /**
     * contains without a Case argument matches case-sensitively.
     */
    public <T extends RealmObject> RealmResults<T> searchByColVal(Class<T> className, String Col,
                                                                  String val) {
        return realm.where(className).contains(Col, val).findAll();
    }

    /**
     * Both conditions must hold. For example, isValue true, query "name" and val "ab" return
     * objects flagged true whose name contains ab in any letter case.
     */
    public <T extends RealmObject> RealmResults<T> searchByColValContains(Class<T> className, String colAsBool,
                                                                          boolean isValue, String query, String val) {
        return realm.where(className)
                .equalTo(colAsBool, isValue)
                .contains(query, val, Case.INSENSITIVE).findAll();
    }

    /**
     * Hands out the shared instance; closing it makes later calls on this helper fail, because the
     * singleton keeps the closed instance.
     */
    public Realm getRealm() {
        return realm;
    }
}
