/*
 * Maps the HomePage model onto a row of a Realm table. Each accessor reads or writes one column of
 * the row held in proxyState, and the column is found through an index in HomePageColumnInfo. The
 * static methods describe and check the table, build managed objects from JSON objects or JSON
 * streams, copy unmanaged object graphs into a Realm (copy, copyOrUpdate) and copy managed ones
 * out (createDetachedCopy). They also write rows directly through native setters (insert,
 * insertOrUpdate). Every path that follows the sections list passes each element to
 * SectionRealmProxy with the same identity cache, so an object reached twice in one call ends up
 * as a single row or copy. An instance must have its context injected before any accessor runs.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the HomePage accessor interface by reading and writing the Realm row instead of Java
 * fields. Nothing here works until realm$injectObjectContext has filled columnInfo and proxyState,
 * because every accessor dereferences both of them without a null check.
 */
public class HomePageRealmProxy extends com.torroro.ishop.model.cache.HomePage
    implements RealmObjectProxy, HomePageRealmProxyInterface {

    /**
     * Holds the column index of each HomePage field in the table this Realm uses. Getters, setters
     * and the native insert paths address columns only through these values, never by fixed
     * position.
     */
    static final class HomePageColumnInfo extends ColumnInfo {
        long backGroundColorIndex;
        long templateIndex;
        long fontSizeIndex;
        long selectedFontIndex;
        long sectionTransparentLevelIndex;
        long sectionTransparentColorIndex;
        long sectionsIndex;
        long fontColorIndex;
        long chatIconColorIndex;
        long chatIconColorStatusIndex;
        long chatImageIndex;

        /**
         * Looks up each index from the table by column name and expected type. The super(11) count
         * matches the eleven columns added below. Adding a field means updating this count, this
         * list, the copy method, validateTable, createRealmObjectSchema and FIELD_NAMES together.
         */
        HomePageColumnInfo(SharedRealm realm, Table table) {
            super(11);
            this.backGroundColorIndex = addColumnDetails(table, "backGroundColor", RealmFieldType.STRING);
            this.templateIndex = addColumnDetails(table, "template", RealmFieldType.INTEGER);
            this.fontSizeIndex = addColumnDetails(table, "fontSize", RealmFieldType.INTEGER);
            this.selectedFontIndex = addColumnDetails(table, "selectedFont", RealmFieldType.STRING);
            this.sectionTransparentLevelIndex = addColumnDetails(table, "sectionTransparentLevel", RealmFieldType.DOUBLE);
            this.sectionTransparentColorIndex = addColumnDetails(table, "sectionTransparentColor", RealmFieldType.STRING);
            this.sectionsIndex = addColumnDetails(table, "sections", RealmFieldType.LIST);
            this.fontColorIndex = addColumnDetails(table, "fontColor", RealmFieldType.STRING);
            this.chatIconColorIndex = addColumnDetails(table, "chatIconColor", RealmFieldType.STRING);
            this.chatIconColorStatusIndex = addColumnDetails(table, "chatIconColorStatus", RealmFieldType.BOOLEAN);
            this.chatImageIndex = addColumnDetails(table, "chatImage", RealmFieldType.STRING);
        }

        /**
         * Copy constructor used by copy(boolean). The base class takes the mutable flag, and
         * copy(src, this) then duplicates the eleven index values from the source.
         */
        HomePageColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new HomePageColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final HomePageColumnInfo src = (HomePageColumnInfo) rawSrc;
            final HomePageColumnInfo dst = (HomePageColumnInfo) rawDst;
            dst.backGroundColorIndex = src.backGroundColorIndex;
            dst.templateIndex = src.templateIndex;
            dst.fontSizeIndex = src.fontSizeIndex;
            dst.selectedFontIndex = src.selectedFontIndex;
            dst.sectionTransparentLevelIndex = src.sectionTransparentLevelIndex;
            dst.sectionTransparentColorIndex = src.sectionTransparentColorIndex;
            dst.sectionsIndex = src.sectionsIndex;
            dst.fontColorIndex = src.fontColorIndex;
            dst.chatIconColorIndex = src.chatIconColorIndex;
            dst.chatIconColorStatusIndex = src.chatIconColorStatusIndex;
            dst.chatImageIndex = src.chatImageIndex;
        }
    }

    /**
     * Column indexes taken from the object context when it is injected, and shared by all
     * accessors of this instance.
     */
    private HomePageColumnInfo columnInfo;
    /**
     * Ties this proxy to its Realm and its row, and tracks construction state, default-value
     * acceptance and excluded fields. It stays null until realm$injectObjectContext runs.
     */
    private ProxyState<com.torroro.ishop.model.cache.HomePage> proxyState;
    /**
     * Lazily built wrapper around the sections link list. It is kept so that repeated calls to
     * realmGet$sections return the same RealmList instance.
     */
    private RealmList<com.torroro.ishop.model.cache.Section> sectionsRealmList;

    /**
     * proxyState has no field initializer and is dereferenced here, so realm$injectObjectContext
     * must already have run during the superclass constructor. Marking construction finished
     * switches every setter from the default-value path to the normal write path.
     */
    HomePageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (HomePageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.torroro.ishop.model.cache.HomePage>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$backGroundColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.backGroundColorIndex);
    }

    /**
     * String setters follow a two-phase pattern. While the object is under construction, a write
     * is dropped unless the context accepts default values. An accepted write goes through the
     * row's table with the trailing flag true and with no checkIfValid. After construction, the
     * Realm is checked and the value goes straight to the row.
     */
    public void realmSet$backGroundColor(String value) {
        // Construction lasts until the constructor body calls setConstructionFinished. Only writes
        // made before that point take this branch.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // A null value needs its own call because setString takes the text itself. The column
            // is nullable, and validateTable insists on that.
            if (value == null) {
                row.getTable().setNull(columnInfo.backGroundColorIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.backGroundColorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backGroundColorIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.backGroundColorIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$template() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.templateIndex);
    }

    /**
     * Same two-phase write as realmSet$backGroundColor, but without a null branch because an int
     * cannot be null. The int widens to the long column without loss.
     */
    public void realmSet$template(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.templateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.templateIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$fontSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.fontSizeIndex);
    }

    /**
     * Two-phase write as in realmSet$template. During construction it goes through the table with
     * the trailing flag true; afterwards it goes to the row after checkIfValid.
     */
    public void realmSet$fontSize(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fontSizeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.fontSizeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$selectedFont() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.selectedFontIndex);
    }

    /**
     * Same pattern as realmSet$backGroundColor, including the null branch in both phases.
     */
    public void realmSet$selectedFont(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.selectedFontIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.selectedFontIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.selectedFontIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.selectedFontIndex, value);
    }

    @SuppressWarnings("cast")
    public double realmGet$sectionTransparentLevel() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.sectionTransparentLevelIndex);
    }

    /**
     * A primitive double cannot be null, so both phases have only the setDouble call.
     */
    public void realmSet$sectionTransparentLevel(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.sectionTransparentLevelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.sectionTransparentLevelIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$sectionTransparentColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sectionTransparentColorIndex);
    }

    /**
     * Same two-phase pattern as the other string setters. A null value becomes a null cell in
     * either phase.
     */
    public void realmSet$sectionTransparentColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sectionTransparentColorIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sectionTransparentColorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sectionTransparentColorIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sectionTransparentColorIndex, value);
    }

    /**
     * Returns a RealmList backed by the row's link list for the sections column. The wrapper is
     * built once from getLinkList and cached in sectionsRealmList, but checkIfValid still runs on
     * every call before the cache is used.
     */
    public RealmList<com.torroro.ishop.model.cache.Section> realmGet$sections() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (sectionsRealmList != null) {
            return sectionsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.sectionsIndex);
            sectionsRealmList = new RealmList<com.torroro.ishop.model.cache.Section>(com.torroro.ishop.model.cache.Section.class, linkView, proxyState.getRealm$realm());
            return sectionsRealmList;
        }
    }

    /**
     * Replaces every link in the sections column with the given list. Unlike the scalar setters,
     * the construction branch has no final return: after its checks it falls through and writes
     * the links the same way a normal call does.
     */
    public void realmSet$sections(RealmList<com.torroro.ishop.model.cache.Section> value) {
        // While under construction, a value is skipped if defaults are not accepted or if
        // "sections" is in the exclude list. createOrUpdateUsingJsonObject adds it to that list
        // when the JSON will supply the sections itself.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("sections")) {
                return;
            }
            // An unmanaged list cannot be linked directly, so it is rebuilt with managed elements.
            // For example, [managed A, unmanaged B, null] becomes [A, the result of
            // copyToRealm(B), null]: managed and null entries stay as they are, and each unmanaged
            // Section is copied into this Realm first.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<com.torroro.ishop.model.cache.Section> original = value;
                value = new RealmList<com.torroro.ishop.model.cache.Section>();
                for (com.torroro.ishop.model.cache.Section item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached after construction, and also when the construction branch falls through. The
        // Realm is checked before the link list is fetched.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.sectionsIndex);
        // Existing links are removed first, so passing null leaves the sections list empty rather
        // than unchanged.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // The link list stores row indexes, so every element must be a managed object that is
            // still valid. An unmanaged Section passed after construction is rejected here instead
            // of being copied in.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Compares Realm instances by reference, not by path, so a Section from another
            // instance of the same file is also rejected.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Links by the element's row index in the Section table.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$fontColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fontColorIndex);
    }

    /**
     * Same two-phase string write as realmSet$backGroundColor, for the fontColor column.
     */
    public void realmSet$fontColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fontColorIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fontColorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fontColorIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fontColorIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$chatIconColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chatIconColorIndex);
    }

    /**
     * Same two-phase string write as realmSet$backGroundColor, for the chatIconColor column.
     */
    public void realmSet$chatIconColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.chatIconColorIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.chatIconColorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.chatIconColorIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.chatIconColorIndex, value);
    }

    @SuppressWarnings("cast")
    public Boolean realmGet$chatIconColorStatus() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.chatIconColorStatusIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.chatIconColorStatusIndex);
    }

    /**
     * Boxed Boolean setter. A null value becomes a null cell in both phases, and a non-null value
     * is unboxed for setBoolean.
     */
    public void realmSet$chatIconColorStatus(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.chatIconColorStatusIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setBoolean(columnInfo.chatIconColorStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.chatIconColorStatusIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.chatIconColorStatusIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$chatImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chatImageIndex);
    }

    /**
     * Same two-phase string write as realmSet$backGroundColor, for the chatImage column.
     */
    public void realmSet$chatImage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.chatImageIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.chatImageIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.chatImageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.chatImageIndex, value);
    }

    /**
     * Adds the HomePage class and its eleven fields to the schema, or returns the entry that
     * already exists. Fields are added in the same order as FIELD_NAMES and the column info.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // Makes the call idempotent: a second call returns the existing entry instead of creating
        // the class again.
        if (!realmSchema.contains("HomePage")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("HomePage");
            // The last flag is true for exactly the three primitive fields (template, fontSize,
            // sectionTransparentLevel). validateTable also requires those three columns to be
            // non-nullable, while the string and Boolean columns are nullable.
            realmObjectSchema.add("backGroundColor", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("template", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("fontSize", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.add("selectedFont", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("sectionTransparentLevel", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.add("sectionTransparentColor", RealmFieldType.STRING, false, false, false);
            // The list field needs the Section schema object passed to add, so Section is created
            // first when absent. Otherwise realmSchema.get("Section") would have nothing to
            // return.
            if (!realmSchema.contains("Section")) {
                SectionRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add("sections", RealmFieldType.LIST, realmSchema.get("Section"));
            realmObjectSchema.add("fontColor", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("chatIconColor", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("chatIconColorStatus", RealmFieldType.BOOLEAN, false, false, false);
            realmObjectSchema.add("chatImage", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("HomePage");
    }

    /**
     * Checks that the class_HomePage table in the file matches this model and returns fresh column
     * indexes for it. Any mismatch throws RealmMigrationNeededException with the Realm path. The
     * checks run in a fixed order: table, column count, primary key, then each field's presence,
     * type and nullability.
     */
    public static HomePageColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_HomePage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'HomePage' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_HomePage");
        final long columnCount = table.getColumnCount();
        // Exactly 11 columns is the normal case. For example, 10 columns always throws. With 12
        // columns, a true allowExtraColumns only logs at debug level and continues, while false
        // throws "expected 11 but was 12".
        if (columnCount != 11) {
            if (columnCount < 11) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 11 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 11 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 11 but was " + columnCount);
            }
        }
        // Maps each existing column name to its type so the per-field checks below can test
        // presence and type by name, whatever the column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks, because the nullability tests and the link target
        // check use its indexes.
        final HomePageColumnInfo columnInfo = new HomePageColumnInfo(sharedRealm, table);

        // HomePage declares no primary key, so a primary key on the table means the file is out of
        // date and needs migration.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each string field gets three checks in turn: the column exists, its type is STRING, and
        // it is nullable. A non-nullable string column throws with advice to add @Required or
        // change nullability.
        if (!columnTypes.containsKey("backGroundColor")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'backGroundColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("backGroundColor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'backGroundColor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.backGroundColorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'backGroundColor' is required. Either set @Required to field 'backGroundColor' or migrate using RealmObjectSchema.setNullable().");
        }

        // Primitive int fields get the opposite nullability rule: a nullable column is rejected,
        // because an int cannot hold null.
        if (!columnTypes.containsKey("template")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'template' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("template") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'template' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.templateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'template' does support null values in the existing Realm file. Use corresponding boxed type for field 'template' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks as template, for fontSize: the column must exist, be INTEGER, and not
        // be nullable.
        if (!columnTypes.containsKey("fontSize")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'fontSize' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fontSize") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'fontSize' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.fontSizeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'fontSize' does support null values in the existing Realm file. Use corresponding boxed type for field 'fontSize' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks as backGroundColor, for selectedFont.
        if (!columnTypes.containsKey("selectedFont")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'selectedFont' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("selectedFont") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'selectedFont' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.selectedFontIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'selectedFont' is required. Either set @Required to field 'selectedFont' or migrate using RealmObjectSchema.setNullable().");
        }

        // The double field must exist, be DOUBLE, and be non-nullable, like the int fields.
        if (!columnTypes.containsKey("sectionTransparentLevel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sectionTransparentLevel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sectionTransparentLevel") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'sectionTransparentLevel' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.sectionTransparentLevelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sectionTransparentLevel' does support null values in the existing Realm file. Use corresponding boxed type for field 'sectionTransparentLevel' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks as backGroundColor, for sectionTransparentColor.
        if (!columnTypes.containsKey("sectionTransparentColor")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sectionTransparentColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sectionTransparentColor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'sectionTransparentColor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.sectionTransparentColorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sectionTransparentColor' is required. Either set @Required to field 'sectionTransparentColor' or migrate using RealmObjectSchema.setNullable().");
        }

        // The list field is checked for presence and LIST type, then for a Section table, and then
        // for its link target matching that table's schema.
        if (!columnTypes.containsKey("sections")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sections'");
        }
        if (columnTypes.get("sections") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Section' for field 'sections'");
        }
        // The link target can only be compared once the Section table is known to exist in the
        // file.
        if (!sharedRealm.hasTable("class_Section")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Section' for field 'sections'");
        }
        Table table_2 = sharedRealm.getTable("class_Section");
        // hasSameSchema compares the table that the sections column links to with class_Section. A
        // list pointing at any other table schema is rejected.
        if (!table.getLinkTarget(columnInfo.sectionsIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'sections': '" + table.getLinkTarget(columnInfo.sectionsIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }

        // Same three checks as backGroundColor, for fontColor.
        if (!columnTypes.containsKey("fontColor")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'fontColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("fontColor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'fontColor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.fontColorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'fontColor' is required. Either set @Required to field 'fontColor' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks as backGroundColor, for chatIconColor.
        if (!columnTypes.containsKey("chatIconColor")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'chatIconColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("chatIconColor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'chatIconColor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.chatIconColorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'chatIconColor' is required. Either set @Required to field 'chatIconColor' or migrate using RealmObjectSchema.setNullable().");
        }

        // The boxed Boolean field must exist, be BOOLEAN, and be nullable, so that null can
        // round-trip through realmGet$chatIconColorStatus.
        if (!columnTypes.containsKey("chatIconColorStatus")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'chatIconColorStatus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("chatIconColorStatus") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'chatIconColorStatus' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.chatIconColorStatusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'chatIconColorStatus' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'chatIconColorStatus' or migrate using RealmObjectSchema.setNullable().");
        }

        // Same three checks as backGroundColor, for chatImage.
        if (!columnTypes.containsKey("chatImage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'chatImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("chatImage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'chatImage' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.chatImageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'chatImage' is required. Either set @Required to field 'chatImage' or migrate using RealmObjectSchema.setNullable().");
        }

        // Reached only when every check passed. The indexes were read from this table, so they
        // match the file.
        return columnInfo;
    }

    /**
     * The table name is the class name with the class_ prefix, the same name that validateTable
     * looks up.
     */
    public static String getTableName() {
        return "class_HomePage";
    }

    /**
     * Returns the shared unmodifiable list built in the static block, in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static com.torroro.ishop.model.cache.HomePage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // When the JSON carries sections, the name goes into the exclude list. realmSet$sections
        // then skips any value assigned during construction, and the array below becomes the only
        // source of links.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("sections")) {
            excludeFields.add("sections");
        }
        // The true argument lets default values from construction be written. This is the
        // acceptDefaultValue flag that the setters check while under construction.
        com.torroro.ishop.model.cache.HomePage obj = realm.createObjectInternal(com.torroro.ishop.model.cache.HomePage.class, true, excludeFields);
        // Nullable fields map a JSON null to a null cell, and otherwise take the string value. The
        // same shape repeats for selectedFont, sectionTransparentColor, fontColor, chatIconColor,
        // chatIconColorStatus and chatImage.
        if (json.has("backGroundColor")) {
            if (json.isNull("backGroundColor")) {
                ((HomePageRealmProxyInterface) obj).realmSet$backGroundColor(null);
            } else {
                ((HomePageRealmProxyInterface) obj).realmSet$backGroundColor((String) json.getString("backGroundColor"));
            }
        }
        // Primitive fields cannot store null, so an explicit JSON null is an error instead of
        // being skipped.
        if (json.has("template")) {
            if (json.isNull("template")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'template' to null.");
            } else {
                ((HomePageRealmProxyInterface) obj).realmSet$template((int) json.getInt("template"));
            }
        }
        // Same rule as template: an explicit null throws, and otherwise the JSON value is read as
        // int.
        if (json.has("fontSize")) {
            if (json.isNull("fontSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fontSize' to null.");
            } else {
                ((HomePageRealmProxyInterface) obj).realmSet$fontSize((int) json.getInt("fontSize"));
            }
        }
        // Nullable string: an explicit null clears the cell, and otherwise the string is stored.
        if (json.has("selectedFont")) {
            if (json.isNull("selectedFont")) {
                ((HomePageRealmProxyInterface) obj).realmSet$selectedFont(null);
            } else {
                ((HomePageRealmProxyInterface) obj).realmSet$selectedFont((String) json.getString("selectedFont"));
            }
        }
        // Primitive double: an explicit null throws, and otherwise getDouble supplies the value.
        if (json.has("sectionTransparentLevel")) {
            if (json.isNull("sectionTransparentLevel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sectionTransparentLevel' to null.");
            } else {
                ((HomePageRealmProxyInterface) obj).realmSet$sectionTransparentLevel((double) json.getDouble("sectionTransparentLevel"));
            }
        }
        // Nullable string handled like backGroundColor.
        if (json.has("sectionTransparentColor")) {
            if (json.isNull("sectionTransparentColor")) {
                ((HomePageRealmProxyInterface) obj).realmSet$sectionTransparentColor(null);
            } else {
                ((HomePageRealmProxyInterface) obj).realmSet$sectionTransparentColor((String) json.getString("sectionTransparentColor"));
            }
        }
        // A JSON null clears the links through realmSet$sections(null). An array first empties the
        // managed list, then appends one Section per element in array order.
        if (json.has("sections")) {
            if (json.isNull("sections")) {
                ((HomePageRealmProxyInterface) obj).realmSet$sections(null);
            } else {
                ((HomePageRealmProxyInterface) obj).realmGet$sections().clear();
                // Each element must be a JSON object. getJSONObject throws JSONException for
                // anything else, such as a nested null or a number.
                JSONArray array = json.getJSONArray("sections");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Each Section is created managed by its own proxy, using the same update
                    // flag, so it can be added to the managed list directly.
                    com.torroro.ishop.model.cache.Section sectionObj = SectionRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    ((HomePageRealmProxyInterface) obj).realmGet$sections().add(sectionObj);
                }
            }
        }
        // Nullable string handled like backGroundColor.
        if (json.has("fontColor")) {
            if (json.isNull("fontColor")) {
                ((HomePageRealmProxyInterface) obj).realmSet$fontColor(null);
            } else {
                ((HomePageRealmProxyInterface) obj).realmSet$fontColor((String) json.getString("fontColor"));
            }
        }
        // Nullable string handled like backGroundColor.
        if (json.has("chatIconColor")) {
            if (json.isNull("chatIconColor")) {
                ((HomePageRealmProxyInterface) obj).realmSet$chatIconColor(null);
            } else {
                ((HomePageRealmProxyInterface) obj).realmSet$chatIconColor((String) json.getString("chatIconColor"));
            }
        }
        // Boxed Boolean: a JSON null becomes a null cell, and otherwise getBoolean supplies the
        // value.
        if (json.has("chatIconColorStatus")) {
            if (json.isNull("chatIconColorStatus")) {
                ((HomePageRealmProxyInterface) obj).realmSet$chatIconColorStatus(null);
            } else {
                ((HomePageRealmProxyInterface) obj).realmSet$chatIconColorStatus((boolean) json.getBoolean("chatIconColorStatus"));
            }
        }
        // Nullable string handled like backGroundColor.
        if (json.has("chatImage")) {
            if (json.isNull("chatImage")) {
                ((HomePageRealmProxyInterface) obj).realmSet$chatImage(null);
            } else {
                ((HomePageRealmProxyInterface) obj).realmSet$chatImage((String) json.getString("chatImage"));
            }
        }
        // The returned object is already managed. Every write above went to its row.
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.torroro.ishop.model.cache.HomePage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Plain model instance. Its setters store values in Java fields until copyToRealm at the
        // end.
        com.torroro.ishop.model.cache.HomePage obj = new com.torroro.ishop.model.cache.HomePage();
        // The stream must start with an object here. beginObject and endObject bracket the loop
        // over name/value pairs.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("backGroundColor")) {
                // A null token must be consumed with skipValue before the next nextName call.
                // Otherwise the reader would still be sitting on the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((HomePageRealmProxyInterface) obj).realmSet$backGroundColor(null);
                } else {
                    ((HomePageRealmProxyInterface) obj).realmSet$backGroundColor((String) reader.nextString());
                }
            } else if (name.equals("template")) {
                // The null is consumed and then rejected, because template is a primitive int.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'template' to null.");
                } else {
                    ((HomePageRealmProxyInterface) obj).realmSet$template((int) reader.nextInt());
                }
            } else if (name.equals("fontSize")) {
                // Same as template: a null for fontSize throws after the token is skipped.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fontSize' to null.");
                } else {
                    ((HomePageRealmProxyInterface) obj).realmSet$fontSize((int) reader.nextInt());
                }
            } else if (name.equals("selectedFont")) {
                // A null clears selectedFont, and otherwise the next string is stored.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((HomePageRealmProxyInterface) obj).realmSet$selectedFont(null);
                } else {
                    ((HomePageRealmProxyInterface) obj).realmSet$selectedFont((String) reader.nextString());
                }
            } else if (name.equals("sectionTransparentLevel")) {
                // Same as template: a null for the double field throws.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sectionTransparentLevel' to null.");
                } else {
                    ((HomePageRealmProxyInterface) obj).realmSet$sectionTransparentLevel((double) reader.nextDouble());
                }
            } else if (name.equals("sectionTransparentColor")) {
                // A null clears sectionTransparentColor, and otherwise the string is stored.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((HomePageRealmProxyInterface) obj).realmSet$sectionTransparentColor(null);
                } else {
                    ((HomePageRealmProxyInterface) obj).realmSet$sectionTransparentColor((String) reader.nextString());
                }
            } else if (name.equals("sections")) {
                // Null sets the list to null. Otherwise a fresh unmanaged RealmList is set, and
                // each array element is read by SectionRealmProxy and appended. For example,
                // [{...},{...}] yields a two-element list.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((HomePageRealmProxyInterface) obj).realmSet$sections(null);
                } else {
                    ((HomePageRealmProxyInterface) obj).realmSet$sections(new RealmList<com.torroro.ishop.model.cache.Section>());
                    // The array must be bracketed explicitly. Each createUsingJsonStream call
                    // consumes exactly one element object.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        com.torroro.ishop.model.cache.Section item = SectionRealmProxy.createUsingJsonStream(realm, reader);
                        ((HomePageRealmProxyInterface) obj).realmGet$sections().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("fontColor")) {
                // Nullable string handled like selectedFont.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((HomePageRealmProxyInterface) obj).realmSet$fontColor(null);
                } else {
                    ((HomePageRealmProxyInterface) obj).realmSet$fontColor((String) reader.nextString());
                }
            } else if (name.equals("chatIconColor")) {
                // Nullable string handled like selectedFont.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((HomePageRealmProxyInterface) obj).realmSet$chatIconColor(null);
                } else {
                    ((HomePageRealmProxyInterface) obj).realmSet$chatIconColor((String) reader.nextString());
                }
            } else if (name.equals("chatIconColorStatus")) {
                // A null clears chatIconColorStatus, and otherwise nextBoolean supplies the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((HomePageRealmProxyInterface) obj).realmSet$chatIconColorStatus(null);
                } else {
                    ((HomePageRealmProxyInterface) obj).realmSet$chatIconColorStatus((boolean) reader.nextBoolean());
                }
            } else if (name.equals("chatImage")) {
                // Nullable string handled like selectedFont.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((HomePageRealmProxyInterface) obj).realmSet$chatImage(null);
                } else {
                    ((HomePageRealmProxyInterface) obj).realmSet$chatImage((String) reader.nextString());
                }
            } else {
                // Unrecognised names have their value skipped, whatever its shape, so extra JSON
                // keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The whole object, including its unmanaged Section list, is copied into the Realm in one
        // step, and the managed copy is returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Creates a new managed HomePage and copies every field from the given object into it, reusing
     * any objects already copied in this call. The result is a managed proxy registered in cache
     * under the source object.
     */
    public static com.torroro.ishop.model.cache.HomePage copy(Realm realm, com.torroro.ishop.model.cache.HomePage newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The cache maps source objects to managed copies made during the current operation, so an
        // object reached twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.torroro.ishop.model.cache.HomePage) cachedRealmObject;
        } else {
            // Defaults are not accepted (false), so setters called during construction store
            // nothing. The empty exclude list does not matter on this path.
            com.torroro.ishop.model.cache.HomePage realmObject = realm.createObjectInternal(com.torroro.ishop.model.cache.HomePage.class, false, Collections.<String>emptyList());
            // The entry is stored before fields are copied. A Section that refers back to this
            // HomePage then finds the copy in progress instead of recursing without end.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((HomePageRealmProxyInterface) realmObject).realmSet$backGroundColor(((HomePageRealmProxyInterface) newObject).realmGet$backGroundColor());
            ((HomePageRealmProxyInterface) realmObject).realmSet$template(((HomePageRealmProxyInterface) newObject).realmGet$template());
            ((HomePageRealmProxyInterface) realmObject).realmSet$fontSize(((HomePageRealmProxyInterface) newObject).realmGet$fontSize());
            ((HomePageRealmProxyInterface) realmObject).realmSet$selectedFont(((HomePageRealmProxyInterface) newObject).realmGet$selectedFont());
            ((HomePageRealmProxyInterface) realmObject).realmSet$sectionTransparentLevel(((HomePageRealmProxyInterface) newObject).realmGet$sectionTransparentLevel());
            ((HomePageRealmProxyInterface) realmObject).realmSet$sectionTransparentColor(((HomePageRealmProxyInterface) newObject).realmGet$sectionTransparentColor());

            // Elements go into the managed list one by one. Each element is either the cached copy
            // or the result of SectionRealmProxy.copyOrUpdate, with the same update flag and
            // cache. A null source list leaves the new list empty.
            RealmList<com.torroro.ishop.model.cache.Section> sectionsList = ((HomePageRealmProxyInterface) newObject).realmGet$sections();
            if (sectionsList != null) {
                RealmList<com.torroro.ishop.model.cache.Section> sectionsRealmList = ((HomePageRealmProxyInterface) realmObject).realmGet$sections();
                for (int i = 0; i < sectionsList.size(); i++) {
                    com.torroro.ishop.model.cache.Section sectionsItem = sectionsList.get(i);
                    // The cast assumes that a cached value for a Section key is itself a Section
                    // proxy. The shared cache maps each source to a copy of its own class.
                    com.torroro.ishop.model.cache.Section cachesection = (com.torroro.ishop.model.cache.Section) cache.get(sectionsItem);
                    if (cachesection != null) {
                        sectionsRealmList.add(cachesection);
                    } else {
                        sectionsRealmList.add(SectionRealmProxy.copyOrUpdate(realm, sectionsItem, update, cache));
                    }
                }
            }

            ((HomePageRealmProxyInterface) realmObject).realmSet$fontColor(((HomePageRealmProxyInterface) newObject).realmGet$fontColor());
            ((HomePageRealmProxyInterface) realmObject).realmSet$chatIconColor(((HomePageRealmProxyInterface) newObject).realmGet$chatIconColor());
            ((HomePageRealmProxyInterface) realmObject).realmSet$chatIconColorStatus(((HomePageRealmProxyInterface) newObject).realmGet$chatIconColorStatus());
            ((HomePageRealmProxyInterface) realmObject).realmSet$chatImage(((HomePageRealmProxyInterface) newObject).realmGet$chatImage());
            // The remaining scalar fields were copied after the list. The returned proxy reflects
            // all eleven fields.
            return realmObject;
        }
    }

    /**
     * Entry point for copying a HomePage into a Realm. It rejects objects managed on another
     * thread, returns unchanged any object already managed by a Realm with the same path, returns
     * a copy already made in this call, and otherwise calls copy.
     */
    public static com.torroro.ishop.model.cache.HomePage copyOrUpdate(Realm realm, com.torroro.ishop.model.cache.HomePage object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object whose Realm has a different threadId cannot be read here, so the call fails
        // before anything is copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Matching by file path means an object from another instance of the same Realm file on
        // this thread is returned as is, without a copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied earlier in the same operation maps to that copy. This keeps
        // shared references shared.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.torroro.ishop.model.cache.HomePage) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Builds an unmanaged copy of a managed HomePage. The sections list is followed down to
     * maxDepth, with currentDepth counting from the caller's starting level. A null object, or a
     * depth beyond maxDepth, yields null. The cache records the shallowest depth each object was
     * copied at, so repeated objects share one copy.
     */
    public static com.torroro.ishop.model.cache.HomePage createDetachedCopy(com.torroro.ishop.model.cache.HomePage realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Section copies made at maxDepth + 1 come back as null from the Section side under the
        // same rule.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.torroro.ishop.model.cache.HomePage unmanagedObject;
        // First visit: create the plain object and record it at this depth before filling it, so
        // cycles back to it stop at the cache.
        if (cachedObject == null) {
            unmanagedObject = new com.torroro.ishop.model.cache.HomePage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.torroro.ishop.model.cache.HomePage)cachedObject.object;
            }
            // Refilling reuses the same instance, so other copies that already reference it see
            // the deeper data.
            unmanagedObject = (com.torroro.ishop.model.cache.HomePage)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((HomePageRealmProxyInterface) unmanagedObject).realmSet$backGroundColor(((HomePageRealmProxyInterface) realmObject).realmGet$backGroundColor());
        ((HomePageRealmProxyInterface) unmanagedObject).realmSet$template(((HomePageRealmProxyInterface) realmObject).realmGet$template());
        ((HomePageRealmProxyInterface) unmanagedObject).realmSet$fontSize(((HomePageRealmProxyInterface) realmObject).realmGet$fontSize());
        ((HomePageRealmProxyInterface) unmanagedObject).realmSet$selectedFont(((HomePageRealmProxyInterface) realmObject).realmGet$selectedFont());
        ((HomePageRealmProxyInterface) unmanagedObject).realmSet$sectionTransparentLevel(((HomePageRealmProxyInterface) realmObject).realmGet$sectionTransparentLevel());
        ((HomePageRealmProxyInterface) unmanagedObject).realmSet$sectionTransparentColor(((HomePageRealmProxyInterface) realmObject).realmGet$sectionTransparentColor());

        // Deep copy of sections
        if (currentDepth == maxDepth) {
            ((HomePageRealmProxyInterface) unmanagedObject).realmSet$sections(null);
        } else {
            // Below maxDepth, a new unmanaged list is attached before it is filled, then each
            // managed Section is detached one level deeper. For example, with currentDepth 0 and
            // maxDepth 1, the Sections are copied at depth 1.
            RealmList<com.torroro.ishop.model.cache.Section> managedsectionsList = ((HomePageRealmProxyInterface) realmObject).realmGet$sections();
            RealmList<com.torroro.ishop.model.cache.Section> unmanagedsectionsList = new RealmList<com.torroro.ishop.model.cache.Section>();
            ((HomePageRealmProxyInterface) unmanagedObject).realmSet$sections(unmanagedsectionsList);
            // Computed once, because every element is one level below this object.
            int nextDepth = currentDepth + 1;
            int size = managedsectionsList.size();
            for (int i = 0; i < size; i++) {
                // Passes the same cache, so a Section shared by several lists becomes one
                // unmanaged instance.
                com.torroro.ishop.model.cache.Section item = SectionRealmProxy.createDetachedCopy(managedsectionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedsectionsList.add(item);
            }
        }

        ((HomePageRealmProxyInterface) unmanagedObject).realmSet$fontColor(((HomePageRealmProxyInterface) realmObject).realmGet$fontColor());
        ((HomePageRealmProxyInterface) unmanagedObject).realmSet$chatIconColor(((HomePageRealmProxyInterface) realmObject).realmGet$chatIconColor());
        ((HomePageRealmProxyInterface) unmanagedObject).realmSet$chatIconColorStatus(((HomePageRealmProxyInterface) realmObject).realmGet$chatIconColorStatus());
        ((HomePageRealmProxyInterface) unmanagedObject).realmSet$chatImage(((HomePageRealmProxyInterface) realmObject).realmGet$chatImage());
        // All eleven fields are set, with sections null when the depth limit was reached.
        return unmanagedObject;
    }

    /**
     * Writes one HomePage straight into a new table row through native setters and returns its row
     * index. A managed object from the same Realm path is not copied; its own index is returned.
     * Nullable fields that are null are not written at all, so those cells keep the new row's
     * initial value.
     */
    public static long insert(Realm realm, com.torroro.ishop.model.cache.HomePage object, Map<RealmModel, Long> cache) {
        // Same-path objects already have a row, and returning its index lets a parent link to it
        // directly.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // The table, its native pointer and the column info are fetched once per call and used by
        // every native setter below.
        Table table = realm.getTable(com.torroro.ishop.model.cache.HomePage.class);
        long tableNativePtr = table.getNativePtr();
        HomePageColumnInfo columnInfo = (HomePageColumnInfo) realm.schema.getColumnInfo(com.torroro.ishop.model.cache.HomePage.class);
        // Always adds a row. The table has no primary key, so nothing is looked up first.
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        // Recording the row before following sections lets a Section that leads back to this
        // object reuse the row instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$backGroundColor = ((HomePageRealmProxyInterface)object).realmGet$backGroundColor();
        // Null strings are skipped rather than written as null. The Boolean field below is treated
        // the same way.
        if (realmGet$backGroundColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backGroundColorIndex, rowIndex, realmGet$backGroundColor, false);
        }
        // Primitive fields always have a value, so template, fontSize and sectionTransparentLevel
        // are written unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.templateIndex, rowIndex, ((HomePageRealmProxyInterface)object).realmGet$template(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fontSizeIndex, rowIndex, ((HomePageRealmProxyInterface)object).realmGet$fontSize(), false);
        String realmGet$selectedFont = ((HomePageRealmProxyInterface)object).realmGet$selectedFont();
        if (realmGet$selectedFont != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectedFontIndex, rowIndex, realmGet$selectedFont, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.sectionTransparentLevelIndex, rowIndex, ((HomePageRealmProxyInterface)object).realmGet$sectionTransparentLevel(), false);
        String realmGet$sectionTransparentColor = ((HomePageRealmProxyInterface)object).realmGet$sectionTransparentColor();
        if (realmGet$sectionTransparentColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sectionTransparentColorIndex, rowIndex, realmGet$sectionTransparentColor, false);
        }

        // A null list adds no links. Otherwise each Section becomes a link to its cached row or to
        // a row from SectionRealmProxy.insert, in list order.
        RealmList<com.torroro.ishop.model.cache.Section> sectionsList = ((HomePageRealmProxyInterface) object).realmGet$sections();
        if (sectionsList != null) {
            // The link view pointer is fetched only when there are sections to add.
            long sectionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.sectionsIndex, rowIndex);
            for (com.torroro.ishop.model.cache.Section sectionsItem : sectionsList) {
                // The cache is keyed by object identity as the map defines it, so a Section that
                // appears twice is linked twice to the same row, not inserted twice.
                Long cacheItemIndexsections = cache.get(sectionsItem);
                if (cacheItemIndexsections == null) {
                    cacheItemIndexsections = SectionRealmProxy.insert(realm, sectionsItem, cache);
                }
                LinkView.nativeAdd(sectionsNativeLinkViewPtr, cacheItemIndexsections);
            }
        }

        // Same skip-on-null rule for the nullable fields after the list.
        String realmGet$fontColor = ((HomePageRealmProxyInterface)object).realmGet$fontColor();
        if (realmGet$fontColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fontColorIndex, rowIndex, realmGet$fontColor, false);
        }
        String realmGet$chatIconColor = ((HomePageRealmProxyInterface)object).realmGet$chatIconColor();
        if (realmGet$chatIconColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chatIconColorIndex, rowIndex, realmGet$chatIconColor, false);
        }
        Boolean realmGet$chatIconColorStatus = ((HomePageRealmProxyInterface)object).realmGet$chatIconColorStatus();
        if (realmGet$chatIconColorStatus != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.chatIconColorStatusIndex, rowIndex, realmGet$chatIconColorStatus, false);
        }
        String realmGet$chatImage = ((HomePageRealmProxyInterface)object).realmGet$chatImage();
        if (realmGet$chatImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chatImageIndex, rowIndex, realmGet$chatImage, false);
        }
        // The index is what parent objects use to link to this row.
        return rowIndex;
    }

    /**
     * Bulk form of insert over an iterator of HomePage objects, sharing one table pointer, one
     * column info and one cache. Objects already in the cache are skipped, so duplicates in the
     * iterator produce one row.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.torroro.ishop.model.cache.HomePage.class);
        long tableNativePtr = table.getNativePtr();
        HomePageColumnInfo columnInfo = (HomePageColumnInfo) realm.schema.getColumnInfo(com.torroro.ishop.model.cache.HomePage.class);
        com.torroro.ishop.model.cache.HomePage object = null;
        while (objects.hasNext()) {
            // Every element must be a HomePage, or this cast throws ClassCastException.
            object = (com.torroro.ishop.model.cache.HomePage) objects.next();
            // The cache may already hold an object inserted through a Section link or earlier in
            // this loop.
            if(!cache.containsKey(object)) {
                // Same-path managed objects only record their existing row index, so later links
                // to them resolve without writing anything.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // From here each field is written as in the single-object insert: nulls are
                // skipped, primitives are always set, and sections are linked through the cache.
                long rowIndex = OsObject.createRow(realm.sharedRealm, table);
                cache.put(object, rowIndex);
                String realmGet$backGroundColor = ((HomePageRealmProxyInterface)object).realmGet$backGroundColor();
                if (realmGet$backGroundColor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backGroundColorIndex, rowIndex, realmGet$backGroundColor, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.templateIndex, rowIndex, ((HomePageRealmProxyInterface)object).realmGet$template(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.fontSizeIndex, rowIndex, ((HomePageRealmProxyInterface)object).realmGet$fontSize(), false);
                String realmGet$selectedFont = ((HomePageRealmProxyInterface)object).realmGet$selectedFont();
                if (realmGet$selectedFont != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.selectedFontIndex, rowIndex, realmGet$selectedFont, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.sectionTransparentLevelIndex, rowIndex, ((HomePageRealmProxyInterface)object).realmGet$sectionTransparentLevel(), false);
                String realmGet$sectionTransparentColor = ((HomePageRealmProxyInterface)object).realmGet$sectionTransparentColor();
                if (realmGet$sectionTransparentColor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sectionTransparentColorIndex, rowIndex, realmGet$sectionTransparentColor, false);
                }

                // Sections are inserted or found in the cache with the shared map, so objects
                // shared across the batch map to one row.
                RealmList<com.torroro.ishop.model.cache.Section> sectionsList = ((HomePageRealmProxyInterface) object).realmGet$sections();
                if (sectionsList != null) {
                    long sectionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.sectionsIndex, rowIndex);
                    for (com.torroro.ishop.model.cache.Section sectionsItem : sectionsList) {
                        Long cacheItemIndexsections = cache.get(sectionsItem);
                        if (cacheItemIndexsections == null) {
                            cacheItemIndexsections = SectionRealmProxy.insert(realm, sectionsItem, cache);
                        }
                        LinkView.nativeAdd(sectionsNativeLinkViewPtr, cacheItemIndexsections);
                    }
                }

                String realmGet$fontColor = ((HomePageRealmProxyInterface)object).realmGet$fontColor();
                if (realmGet$fontColor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fontColorIndex, rowIndex, realmGet$fontColor, false);
                }
                String realmGet$chatIconColor = ((HomePageRealmProxyInterface)object).realmGet$chatIconColor();
                if (realmGet$chatIconColor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chatIconColorIndex, rowIndex, realmGet$chatIconColor, false);
                }
                Boolean realmGet$chatIconColorStatus = ((HomePageRealmProxyInterface)object).realmGet$chatIconColorStatus();
                if (realmGet$chatIconColorStatus != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.chatIconColorStatusIndex, rowIndex, realmGet$chatIconColorStatus, false);
                }
                String realmGet$chatImage = ((HomePageRealmProxyInterface)object).realmGet$chatImage();
                if (realmGet$chatImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chatImageIndex, rowIndex, realmGet$chatImage, false);
                }
            }
        }
    }

    /**
     * Like insert, but every nullable field is written, including explicit nulls, and the link
     * list is cleared before the Sections are added. Section elements go through
     * SectionRealmProxy.insertOrUpdate. A new row is created each time, because the table has no
     * primary key to match against.
     */
    public static long insertOrUpdate(Realm realm, com.torroro.ishop.model.cache.HomePage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.torroro.ishop.model.cache.HomePage.class);
        long tableNativePtr = table.getNativePtr();
        HomePageColumnInfo columnInfo = (HomePageColumnInfo) realm.schema.getColumnInfo(com.torroro.ishop.model.cache.HomePage.class);
        // No lookup precedes this, so each call for an unmanaged HomePage adds a row.
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        cache.put(object, rowIndex);
        String realmGet$backGroundColor = ((HomePageRealmProxyInterface)object).realmGet$backGroundColor();
        if (realmGet$backGroundColor != null) {
            // Unlike insert, a null value is written as an explicit null cell instead of being
            // skipped.
            Table.nativeSetString(tableNativePtr, columnInfo.backGroundColorIndex, rowIndex, realmGet$backGroundColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backGroundColorIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.templateIndex, rowIndex, ((HomePageRealmProxyInterface)object).realmGet$template(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fontSizeIndex, rowIndex, ((HomePageRealmProxyInterface)object).realmGet$fontSize(), false);
        String realmGet$selectedFont = ((HomePageRealmProxyInterface)object).realmGet$selectedFont();
        if (realmGet$selectedFont != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectedFontIndex, rowIndex, realmGet$selectedFont, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.selectedFontIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.sectionTransparentLevelIndex, rowIndex, ((HomePageRealmProxyInterface)object).realmGet$sectionTransparentLevel(), false);
        String realmGet$sectionTransparentColor = ((HomePageRealmProxyInterface)object).realmGet$sectionTransparentColor();
        if (realmGet$sectionTransparentColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sectionTransparentColorIndex, rowIndex, realmGet$sectionTransparentColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sectionTransparentColorIndex, rowIndex, false);
        }

        // The link view is fetched and cleared whether or not the source list is null, so a null
        // list leaves the row with no links.
        long sectionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.sectionsIndex, rowIndex);
        LinkView.nativeClear(sectionsNativeLinkViewPtr);
        RealmList<com.torroro.ishop.model.cache.Section> sectionsList = ((HomePageRealmProxyInterface) object).realmGet$sections();
        if (sectionsList != null) {
            for (com.torroro.ishop.model.cache.Section sectionsItem : sectionsList) {
                Long cacheItemIndexsections = cache.get(sectionsItem);
                if (cacheItemIndexsections == null) {
                    // Uncached Sections are written through the insertOrUpdate path of their own
                    // proxy, which keeps the semantics the same down the graph.
                    cacheItemIndexsections = SectionRealmProxy.insertOrUpdate(realm, sectionsItem, cache);
                }
                LinkView.nativeAdd(sectionsNativeLinkViewPtr, cacheItemIndexsections);
            }
        }

        // Remaining nullable fields: the value is written if present, and otherwise an explicit
        // null.
        String realmGet$fontColor = ((HomePageRealmProxyInterface)object).realmGet$fontColor();
        if (realmGet$fontColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fontColorIndex, rowIndex, realmGet$fontColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fontColorIndex, rowIndex, false);
        }
        String realmGet$chatIconColor = ((HomePageRealmProxyInterface)object).realmGet$chatIconColor();
        if (realmGet$chatIconColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chatIconColorIndex, rowIndex, realmGet$chatIconColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.chatIconColorIndex, rowIndex, false);
        }
        Boolean realmGet$chatIconColorStatus = ((HomePageRealmProxyInterface)object).realmGet$chatIconColorStatus();
        if (realmGet$chatIconColorStatus != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.chatIconColorStatusIndex, rowIndex, realmGet$chatIconColorStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.chatIconColorStatusIndex, rowIndex, false);
        }
        String realmGet$chatImage = ((HomePageRealmProxyInterface)object).realmGet$chatImage();
        if (realmGet$chatImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.chatImageIndex, rowIndex, realmGet$chatImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.chatImageIndex, rowIndex, false);
        }
        // The returned index is what a parent links to.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It shares one table pointer and column info, skips objects
     * already in the cache, and records same-path managed objects by their current index without
     * writing.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.torroro.ishop.model.cache.HomePage.class);
        long tableNativePtr = table.getNativePtr();
        HomePageColumnInfo columnInfo = (HomePageColumnInfo) realm.schema.getColumnInfo(com.torroro.ishop.model.cache.HomePage.class);
        com.torroro.ishop.model.cache.HomePage object = null;
        while (objects.hasNext()) {
            object = (com.torroro.ishop.model.cache.HomePage) objects.next();
            // A cache hit means the object was already written earlier in this batch or through a
            // Section link.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each remaining object gets a new row, explicit nulls for empty nullable fields,
                // and a cleared link list before its Sections are linked.
                long rowIndex = OsObject.createRow(realm.sharedRealm, table);
                cache.put(object, rowIndex);
                String realmGet$backGroundColor = ((HomePageRealmProxyInterface)object).realmGet$backGroundColor();
                if (realmGet$backGroundColor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backGroundColorIndex, rowIndex, realmGet$backGroundColor, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backGroundColorIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.templateIndex, rowIndex, ((HomePageRealmProxyInterface)object).realmGet$template(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.fontSizeIndex, rowIndex, ((HomePageRealmProxyInterface)object).realmGet$fontSize(), false);
                String realmGet$selectedFont = ((HomePageRealmProxyInterface)object).realmGet$selectedFont();
                if (realmGet$selectedFont != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.selectedFontIndex, rowIndex, realmGet$selectedFont, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.selectedFontIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.sectionTransparentLevelIndex, rowIndex, ((HomePageRealmProxyInterface)object).realmGet$sectionTransparentLevel(), false);
                String realmGet$sectionTransparentColor = ((HomePageRealmProxyInterface)object).realmGet$sectionTransparentColor();
                if (realmGet$sectionTransparentColor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sectionTransparentColorIndex, rowIndex, realmGet$sectionTransparentColor, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sectionTransparentColorIndex, rowIndex, false);
                }

                // Cleared even when the source list is null, matching the single-object
                // insertOrUpdate.
                long sectionsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.sectionsIndex, rowIndex);
                LinkView.nativeClear(sectionsNativeLinkViewPtr);
                RealmList<com.torroro.ishop.model.cache.Section> sectionsList = ((HomePageRealmProxyInterface) object).realmGet$sections();
                if (sectionsList != null) {
                    for (com.torroro.ishop.model.cache.Section sectionsItem : sectionsList) {
                        Long cacheItemIndexsections = cache.get(sectionsItem);
                        if (cacheItemIndexsections == null) {
                            cacheItemIndexsections = SectionRealmProxy.insertOrUpdate(realm, sectionsItem, cache);
                        }
                        LinkView.nativeAdd(sectionsNativeLinkViewPtr, cacheItemIndexsections);
                    }
                }

                String realmGet$fontColor = ((HomePageRealmProxyInterface)object).realmGet$fontColor();
                if (realmGet$fontColor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fontColorIndex, rowIndex, realmGet$fontColor, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fontColorIndex, rowIndex, false);
                }
                String realmGet$chatIconColor = ((HomePageRealmProxyInterface)object).realmGet$chatIconColor();
                if (realmGet$chatIconColor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chatIconColorIndex, rowIndex, realmGet$chatIconColor, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.chatIconColorIndex, rowIndex, false);
                }
                Boolean realmGet$chatIconColorStatus = ((HomePageRealmProxyInterface)object).realmGet$chatIconColorStatus();
                if (realmGet$chatIconColorStatus != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.chatIconColorStatusIndex, rowIndex, realmGet$chatIconColorStatus, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.chatIconColorStatusIndex, rowIndex, false);
                }
                String realmGet$chatImage = ((HomePageRealmProxyInterface)object).realmGet$chatImage();
                if (realmGet$chatImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.chatImageIndex, rowIndex, realmGet$chatImage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.chatImageIndex, rowIndex, false);
                }
            }
        }
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object cannot be read, so a fixed text is returned instead of touching the
        // row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Builds text such as HomePage =
        // proxy[{backGroundColor:null},{template:0},...,{sections:RealmList<Section>[2]},...].
        // Nullable fields print the word null, and each getter runs twice when its value is not
        // null.
        StringBuilder stringBuilder = new StringBuilder("HomePage = proxy[");
        stringBuilder.append("{backGroundColor:");
        stringBuilder.append(realmGet$backGroundColor() != null ? realmGet$backGroundColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{template:");
        stringBuilder.append(realmGet$template());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fontSize:");
        stringBuilder.append(realmGet$fontSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{selectedFont:");
        stringBuilder.append(realmGet$selectedFont() != null ? realmGet$selectedFont() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sectionTransparentLevel:");
        stringBuilder.append(realmGet$sectionTransparentLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sectionTransparentColor:");
        stringBuilder.append(realmGet$sectionTransparentColor() != null ? realmGet$sectionTransparentColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sections:");
        // Only the list size is printed, not the Section contents, so the output stays one level
        // deep.
        stringBuilder.append("RealmList<Section>[").append(realmGet$sections().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fontColor:");
        stringBuilder.append(realmGet$fontColor() != null ? realmGet$fontColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatIconColor:");
        stringBuilder.append(realmGet$chatIconColor() != null ? realmGet$chatIconColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatIconColorStatus:");
        stringBuilder.append(realmGet$chatIconColorStatus() != null ? realmGet$chatIconColorStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatImage:");
        stringBuilder.append(realmGet$chatImage() != null ? realmGet$chatImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash depends only on where the row lives: the Realm file path, the table name and
        // the row index. Two proxies for the same row therefore hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 folding. The long index is reduced by XORing its halves; for example,
        // index 4294967299 (high word 1, low word 3) contributes 3 ^ 1 = 2.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality means the same row of the same table in the same Realm file. Field values are
        // never compared, which keeps this consistent with hashCode.
        if (this == o) return true;
        // The exact class must match, so a plain HomePage is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        HomePageRealmProxy aHomePage = (HomePageRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aHomePage.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aHomePage.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After path and table name match, the row index alone decides equality.
        if (proxyState.getRow$realm().getIndex() != aHomePage.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Field names in column order, the same order used by HomePageColumnInfo and
     * createRealmObjectSchema.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("backGroundColor");
        fieldNames.add("template");
        fieldNames.add("fontSize");
        fieldNames.add("selectedFont");
        fieldNames.add("sectionTransparentLevel");
        fieldNames.add("sectionTransparentColor");
        fieldNames.add("sections");
        fieldNames.add("fontColor");
        fieldNames.add("chatIconColor");
        fieldNames.add("chatIconColorStatus");
        fieldNames.add("chatImage");
        // Wrapped as unmodifiable, so callers of getFieldNames cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }
}
