/*
 * Backs the LandingPage model with a Realm table named class_LandingPage that holds 21 columns:
 * ten nullable strings, eight ints, two doubles and one boolean. A managed instance reads and
 * writes its row through the realmGet$/realmSet$ pairs. Those pairs find their columns through a
 * LandingPageColumnInfo, which validateTable builds from the live table and
 * realm$injectObjectContext hands to each proxy. Static helpers move data across the managed
 * boundary: JSON objects and streams come in through the two create methods, and unmanaged objects
 * go in through copyOrUpdate/copy or are written straight to native rows by the insert family.
 * createDetachedCopy copies a row back out, and equals and hashCode identify a proxy by realm
 * path, table name and row index rather than by field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.torroro.ishop.model.cache.LandingPage;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass that turns each LandingPage accessor into a row access. Its two instance fields are
 * assigned only in realm$injectObjectContext, so every instance method that touches proxyState or
 * columnInfo needs that method to have run first.
 */
public class LandingPageRealmProxy extends LandingPage
        implements RealmObjectProxy, LandingPageRealmProxyInterface {

    /**
     * Caches the native column position of each of the 21 fields so accessors never look columns
     * up by name. The table constructor fills one long per field, and copy(ColumnInfo, ColumnInfo)
     * duplicates them field by field.
     */
    static final class LandingPageColumnInfo extends ColumnInfo {

        /**
         * Each value is a column position inside class_LandingPage as reported by the table, not
         * an index into FIELD_NAMES. Code must read positions through these fields rather than
         * assume the two orders agree.
         */
        long logoImageIndex;
        long logoWidthIndex;
        long logoHeightIndex;
        long logoMarginTopIndex;
        long textMarginTopIndex;
        long signingMarginTopIndex;
        long guestMarginTopIndex;
        long helpMarginTopIndex;
        long poweredByMarginTopIndex;
        long buttonBackGroundColorIndex;
        long backGroundColorIndex;
        long transparentLevelIndex;
        long buttonTransparentLevelIndex;
        long appDescriptionColorIndex;
        long loginColorIndex;
        long signupColorIndex;
        long skipColorIndex;
        long helpColorIndex;
        long poweredByColorIndex;
        long bgImageIndex;
        long isVideoBgIndex;

        /**
         * Reads every position from the live table, so it needs a table that already carries all
         * 21 columns; validateTable builds it only after the column count check has passed. The 21
         * given to super equals the number of addColumnDetails calls below, and the two must stay
         * in step when a field is added.
         */
        LandingPageColumnInfo(SharedRealm realm, Table table) {
            super(21);
            // Each call pairs a field name with the RealmFieldType expected for it. These types
            // must agree with createRealmObjectSchema and with the type checks in validateTable,
            // or a table accepted by one would be rejected by the other.
            this.logoImageIndex = addColumnDetails(table, "logoImage", RealmFieldType.STRING);
            this.logoWidthIndex = addColumnDetails(table, "logoWidth", RealmFieldType.INTEGER);
            this.logoHeightIndex = addColumnDetails(table, "logoHeight", RealmFieldType.INTEGER);
            this.logoMarginTopIndex = addColumnDetails(table, "logoMarginTop", RealmFieldType.INTEGER);
            this.textMarginTopIndex = addColumnDetails(table, "textMarginTop", RealmFieldType.INTEGER);
            this.signingMarginTopIndex = addColumnDetails(table, "signingMarginTop", RealmFieldType.INTEGER);
            this.guestMarginTopIndex = addColumnDetails(table, "guestMarginTop", RealmFieldType.INTEGER);
            this.helpMarginTopIndex = addColumnDetails(table, "helpMarginTop", RealmFieldType.INTEGER);
            this.poweredByMarginTopIndex = addColumnDetails(table, "poweredByMarginTop", RealmFieldType.INTEGER);
            this.buttonBackGroundColorIndex = addColumnDetails(table, "buttonBackGroundColor", RealmFieldType.STRING);
            this.backGroundColorIndex = addColumnDetails(table, "backGroundColor", RealmFieldType.STRING);
            // The two double fields are the only DOUBLE entries and isVideoBg below is the only
            // BOOLEAN; every other field here is STRING or INTEGER.
            this.transparentLevelIndex = addColumnDetails(table, "transparentLevel", RealmFieldType.DOUBLE);
            this.buttonTransparentLevelIndex = addColumnDetails(table, "buttonTransparentLevel", RealmFieldType.DOUBLE);
            this.appDescriptionColorIndex = addColumnDetails(table, "appDescriptionColor", RealmFieldType.STRING);
            this.loginColorIndex = addColumnDetails(table, "loginColor", RealmFieldType.STRING);
            this.signupColorIndex = addColumnDetails(table, "signupColor", RealmFieldType.STRING);
            this.skipColorIndex = addColumnDetails(table, "skipColor", RealmFieldType.STRING);
            this.helpColorIndex = addColumnDetails(table, "helpColor", RealmFieldType.STRING);
            this.poweredByColorIndex = addColumnDetails(table, "poweredByColor", RealmFieldType.STRING);
            this.bgImageIndex = addColumnDetails(table, "bgImage", RealmFieldType.STRING);
            this.isVideoBgIndex = addColumnDetails(table, "isVideoBg", RealmFieldType.BOOLEAN);
        }

        /**
         * Copy constructor behind copy(boolean). The base constructor receives the source and the
         * mutability flag, then copy(src, this) transfers all 21 positions, so the new instance
         * starts with exactly the source's layout.
         */
        LandingPageColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new LandingPageColumnInfo built from this one instead of returning this. The
         * caller gets a separate object and can change it without altering the instance other
         * proxies already hold.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new LandingPageColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to LandingPageColumnInfo, so passing column info for another
         * model throws ClassCastException. Any index field added above must also be copied here,
         * otherwise a copy keeps that field at the long default of 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final LandingPageColumnInfo src = (LandingPageColumnInfo) rawSrc;
            final LandingPageColumnInfo dst = (LandingPageColumnInfo) rawDst;
            dst.logoImageIndex = src.logoImageIndex;
            dst.logoWidthIndex = src.logoWidthIndex;
            dst.logoHeightIndex = src.logoHeightIndex;
            dst.logoMarginTopIndex = src.logoMarginTopIndex;
            dst.textMarginTopIndex = src.textMarginTopIndex;
            dst.signingMarginTopIndex = src.signingMarginTopIndex;
            dst.guestMarginTopIndex = src.guestMarginTopIndex;
            dst.helpMarginTopIndex = src.helpMarginTopIndex;
            dst.poweredByMarginTopIndex = src.poweredByMarginTopIndex;
            dst.buttonBackGroundColorIndex = src.buttonBackGroundColorIndex;
            dst.backGroundColorIndex = src.backGroundColorIndex;
            dst.transparentLevelIndex = src.transparentLevelIndex;
            dst.buttonTransparentLevelIndex = src.buttonTransparentLevelIndex;
            dst.appDescriptionColorIndex = src.appDescriptionColorIndex;
            dst.loginColorIndex = src.loginColorIndex;
            dst.signupColorIndex = src.signupColorIndex;
            dst.skipColorIndex = src.skipColorIndex;
            dst.helpColorIndex = src.helpColorIndex;
            dst.poweredByColorIndex = src.poweredByColorIndex;
            dst.bgImageIndex = src.bgImageIndex;
            dst.isVideoBgIndex = src.isVideoBgIndex;
        }
    }

    /**
     * Column positions for this proxy's table. realm$injectObjectContext sets them once, and every
     * getter and setter reads them.
     */
    private LandingPageColumnInfo columnInfo;
    /**
     * Links this object to its realm and its row. Its under-construction state decides which
     * branch each setter takes.
     */
    private ProxyState<LandingPage> proxyState;
    /**
     * Field names in the order the model declares them. The static block wraps the list as
     * unmodifiable, so getFieldNames can hand out the shared instance; any add or remove on it
     * throws UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("logoImage");
        fieldNames.add("logoWidth");
        fieldNames.add("logoHeight");
        fieldNames.add("logoMarginTop");
        fieldNames.add("textMarginTop");
        fieldNames.add("signingMarginTop");
        fieldNames.add("guestMarginTop");
        fieldNames.add("helpMarginTop");
        fieldNames.add("poweredByMarginTop");
        fieldNames.add("buttonBackGroundColor");
        fieldNames.add("backGroundColor");
        fieldNames.add("transparentLevel");
        fieldNames.add("buttonTransparentLevel");
        fieldNames.add("appDescriptionColor");
        fieldNames.add("loginColor");
        fieldNames.add("signupColor");
        fieldNames.add("skipColor");
        fieldNames.add("helpColor");
        fieldNames.add("poweredByColor");
        fieldNames.add("bgImage");
        fieldNames.add("isVideoBg");
        // The wrapper is stored rather than the ArrayList itself, so no reference to a mutable
        // copy leaves the static block.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction as finished. From this point every setter skips the default-value branch
     * and writes through the checked path. proxyState is assigned only in
     * realm$injectObjectContext, so that method must have run before this line executes.
     */
    LandingPageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs at most once per instance, because the early return on a non-null proxyState makes
     * later calls do nothing. It copies the realm, the row, the accept-default-value flag and the
     * excluded field list out of the current BaseRealm.objectContext, so it must be called while
     * that context describes this object. The cast of getColumnInfo throws if the context was
     * prepared for a different model.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // columnInfo is taken from the context rather than built here, so all proxies created
        // through the same context share one set of positions.
        this.columnInfo = (LandingPageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<LandingPage>(this);
        // The realm and row are set before the two flags. Each setter reads the flags to choose
        // its branch, and the realm and row to know where to write.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter calls checkIfValid on the owning realm before reading, which throws if that
     * realm is closed or used from another thread. The value is then read straight from the row,
     * and a null string column comes back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$logoImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.logoImageIndex);
    }

    /**
     * Setters take one of two paths. While the object is under construction, the value is written
     * only if the context accepts default values; otherwise the call returns and the row keeps its
     * current value. After construction, the realm is validated and the write goes through the
     * Row.
     */
    public void realmSet$logoImage(String value) {
        if (proxyState.isUnderConstruction()) {
            // Returning here without writing means an assignment made during construction leaves
            // the column exactly as the row already had it.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The construction path writes through row.getTable() with the row's index rather than
            // through the Row. That lets it pass the trailing true flag, which the two-argument
            // Row setters below do not take.
            final Row row = proxyState.getRow$realm();
            // A null string becomes an explicit column null through setNull rather than a call to
            // setString. validateTable requires string columns to be nullable, so this write is
            // accepted.
            if (value == null) {
                row.getTable().setNull(columnInfo.logoImageIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.logoImageIndex, row.getIndex(), value, true);
            return;
        }

        // On the normal path checkIfValid runs before any change, so a write on a closed realm or
        // from the wrong thread fails before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logoImageIndex);
            return;
        }
        // Any non-null string is stored as given, including an empty one; no trimming or format
        // check is applied.
        proxyState.getRow$realm().setString(columnInfo.logoImageIndex, value);
    }

    /**
     * The column holds a long that is narrowed with an int cast. A stored 4294967297 (2^32 + 1)
     * would read back as 1, because only the low 32 bits remain.
     */
    @SuppressWarnings("cast")
    public int realmGet$logoWidth() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.logoWidthIndex);
    }

    /**
     * There is no null branch because an int cannot be null. The value is widened to long for
     * storage, so -5 is written as -5L and reads back as -5 through the getter's cast.
     */
    public void realmSet$logoWidth(int value) {
        if (proxyState.isUnderConstruction()) {
            // With defaults refused during construction, the int is discarded and the column keeps
            // its existing value.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The trailing true tags this write as a construction-time default; the normal-path
            // write at the end of the method carries no such flag.
            row.getTable().setLong(columnInfo.logoWidthIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.logoWidthIndex, value);
    }

    /**
     * Reads logoHeight from its own column position. As with logoWidth, only the low 32 bits of
     * the stored long reach the caller.
     */
    @SuppressWarnings("cast")
    public int realmGet$logoHeight() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.logoHeightIndex);
    }

    /**
     * Writes logoHeight. During construction the value is dropped unless defaults are accepted;
     * afterwards the realm is validated before the row changes.
     */
    public void realmSet$logoHeight(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.logoHeightIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.logoHeightIndex, value);
    }

    /**
     * A stored negative value such as -8 survives the int narrowing unchanged, because values
     * inside int range keep their sign.
     */
    @SuppressWarnings("cast")
    public int realmGet$logoMarginTop() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.logoMarginTopIndex);
    }

    /**
     * No range check is applied, so any int, including negatives, is stored for logoMarginTop.
     */
    public void realmSet$logoMarginTop(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.logoMarginTopIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.logoMarginTopIndex, value);
    }

    /**
     * Reads the column at textMarginTopIndex. Using a different index field here would return
     * another column's long without any error.
     */
    @SuppressWarnings("cast")
    public int realmGet$textMarginTop() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.textMarginTopIndex);
    }

    /**
     * Both branches use textMarginTopIndex, so the construction-time write and the normal write
     * land in the same column.
     */
    public void realmSet$textMarginTop(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.textMarginTopIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.textMarginTopIndex, value);
    }

    /**
     * proxyState and columnInfo are both dereferenced without a null check, so this getter needs a
     * managed, context-injected instance.
     */
    @SuppressWarnings("cast")
    public int realmGet$signingMarginTop() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.signingMarginTopIndex);
    }

    /**
     * The under-construction branch skips checkIfValid and writes to the table directly; only the
     * normal branch validates the realm first.
     */
    public void realmSet$signingMarginTop(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.signingMarginTopIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.signingMarginTopIndex, value);
    }

    /**
     * The (int) cast on getLong is the single point where the stored 64-bit value becomes the
     * model's int.
     */
    @SuppressWarnings("cast")
    public int realmGet$guestMarginTop() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.guestMarginTopIndex);
    }

    /**
     * guestMarginTop follows the int setter pattern: an optional default write during
     * construction, otherwise a validated Row write.
     */
    public void realmSet$guestMarginTop(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.guestMarginTopIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.guestMarginTopIndex, value);
    }

    /**
     * Besides callers outside this class, toString, copy, the insert family and createDetachedCopy
     * all read this value through the proxy interface.
     */
    @SuppressWarnings("cast")
    public int realmGet$helpMarginTop() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.helpMarginTopIndex);
    }

    /**
     * Skipped entirely when defaults are refused during construction, so the column keeps the
     * value the row already holds.
     */
    public void realmSet$helpMarginTop(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.helpMarginTopIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.helpMarginTopIndex, value);
    }

    /**
     * Last of the eight int fields; it reads the column at poweredByMarginTopIndex with the same
     * narrowing cast as the others.
     */
    @SuppressWarnings("cast")
    public int realmGet$poweredByMarginTop() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.poweredByMarginTopIndex);
    }

    /**
     * After construction the realm is validated and the long is written through the Row, exactly
     * as for the other int fields.
     */
    public void realmSet$poweredByMarginTop(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.poweredByMarginTopIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.poweredByMarginTopIndex, value);
    }

    /**
     * Returns null whenever the column holds null. validateTable requires this string column to be
     * nullable, so callers must be ready for null.
     */
    @SuppressWarnings("cast")
    public String realmGet$buttonBackGroundColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.buttonBackGroundColorIndex);
    }

    /**
     * A null value clears the column with setNull in both branches; any non-null string is written
     * unchanged.
     */
    public void realmSet$buttonBackGroundColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.buttonBackGroundColorIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.buttonBackGroundColorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buttonBackGroundColorIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.buttonBackGroundColorIndex, value);
    }

    /**
     * Read from backGroundColorIndex. This is a different column from buttonBackGroundColor, even
     * though the names differ only by the prefix.
     */
    @SuppressWarnings("cast")
    public String realmGet$backGroundColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.backGroundColorIndex);
    }

    /**
     * backGroundColor accepts null in both branches; a null is stored as a column null and reads
     * back as null.
     */
    public void realmSet$backGroundColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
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

    /**
     * Doubles are stored as doubles, so no narrowing takes place; 0.75 reads back as exactly 0.75.
     */
    @SuppressWarnings("cast")
    public double realmGet$transparentLevel() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.transparentLevelIndex);
    }

    /**
     * No range check is applied. Any double the caller passes, negative or above 1, is written to
     * transparentLevel unchanged.
     */
    public void realmSet$transparentLevel(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.transparentLevelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.transparentLevelIndex, value);
    }

    /**
     * Reads buttonTransparentLevel, a column separate from transparentLevel and with the same
     * non-nullable double rules.
     */
    @SuppressWarnings("cast")
    public double realmGet$buttonTransparentLevel() {
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.buttonTransparentLevelIndex);
    }

    /**
     * During construction the double is written with the default flag only when defaults are
     * accepted; otherwise the call returns without writing.
     */
    public void realmSet$buttonTransparentLevel(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.buttonTransparentLevelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.buttonTransparentLevelIndex, value);
    }

    /**
     * A nullable string column, so a row that never received a value or was set to null returns
     * null here.
     */
    @SuppressWarnings("cast")
    public String realmGet$appDescriptionColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appDescriptionColorIndex);
    }

    /**
     * The null and non-null branches mirror each other in both paths, so appDescriptionColor can
     * be cleared at any time after creation.
     */
    public void realmSet$appDescriptionColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.appDescriptionColorIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.appDescriptionColorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appDescriptionColorIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.appDescriptionColorIndex, value);
    }

    /**
     * The getter returns the raw stored text with no parsing or format check.
     */
    @SuppressWarnings("cast")
    public String realmGet$loginColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.loginColorIndex);
    }

    /**
     * Any string is accepted without validation, and null clears the column.
     */
    public void realmSet$loginColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.loginColorIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.loginColorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loginColorIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.loginColorIndex, value);
    }

    /**
     * signupColor reads the same way as the other color strings, with null passed through to the
     * caller.
     */
    @SuppressWarnings("cast")
    public String realmGet$signupColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.signupColorIndex);
    }

    /**
     * During construction with defaults refused, neither setNull nor setString runs and the column
     * stays as it was.
     */
    public void realmSet$signupColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.signupColorIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.signupColorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.signupColorIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.signupColorIndex, value);
    }

    /**
     * Reads skipColor; checkIfValid runs first, so this throws rather than returning stale data
     * from a closed realm.
     */
    @SuppressWarnings("cast")
    public String realmGet$skipColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.skipColorIndex);
    }

    /**
     * A null value takes the setNull branch before setString is reached in either path, so
     * setString never receives null.
     */
    public void realmSet$skipColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.skipColorIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.skipColorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.skipColorIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.skipColorIndex, value);
    }

    /**
     * helpColor is one of the ten nullable string columns and may come back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$helpColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.helpColorIndex);
    }

    /**
     * The normal path validates the realm, then issues exactly one Row write, either setNull or
     * setString.
     */
    public void realmSet$helpColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.helpColorIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.helpColorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.helpColorIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.helpColorIndex, value);
    }

    /**
     * Reads poweredByColor from its own column position, which is held in columnInfo.
     */
    @SuppressWarnings("cast")
    public String realmGet$poweredByColor() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.poweredByColorIndex);
    }

    /**
     * In the construction branch the row's index comes from the Row, while the write itself goes
     * through the Table so it can carry the default flag.
     */
    public void realmSet$poweredByColor(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.poweredByColorIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.poweredByColorIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.poweredByColorIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.poweredByColorIndex, value);
    }

    /**
     * bgImage is stored as a plain nullable string, and the getter returns it unchanged.
     */
    @SuppressWarnings("cast")
    public String realmGet$bgImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.bgImageIndex);
    }

    /**
     * Setting bgImage to null clears the column, and the getter then returns null.
     */
    public void realmSet$bgImage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.bgImageIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.bgImageIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bgImageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.bgImageIndex, value);
    }

    /**
     * validateTable requires this boolean column to be non-nullable, so the getter always yields
     * true or false.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$isVideoBg() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isVideoBgIndex);
    }

    /**
     * Booleans have no null branch; during construction the value is written as a default only
     * when defaults are accepted.
     */
    public void realmSet$isVideoBg(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isVideoBgIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isVideoBgIndex, value);
    }

    /**
     * Returns the existing LandingPage schema if one is already registered, so a second call never
     * declares the class twice. Otherwise it adds the 21 fields in FIELD_NAMES order.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (realmSchema.contains("LandingPage")) {
            return realmSchema.get("LandingPage");
        }
        RealmObjectSchema realmObjectSchema = realmSchema.create("LandingPage");
        // In each add call the first two flags are false for every field. The last flag is false
        // for the ten strings and true for the int, double and boolean fields, the same split that
        // validateTable enforces as nullable versus non-nullable columns.
        realmObjectSchema.add("logoImage", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("logoWidth", RealmFieldType.INTEGER, false, false, true);
        realmObjectSchema.add("logoHeight", RealmFieldType.INTEGER, false, false, true);
        realmObjectSchema.add("logoMarginTop", RealmFieldType.INTEGER, false, false, true);
        realmObjectSchema.add("textMarginTop", RealmFieldType.INTEGER, false, false, true);
        realmObjectSchema.add("signingMarginTop", RealmFieldType.INTEGER, false, false, true);
        realmObjectSchema.add("guestMarginTop", RealmFieldType.INTEGER, false, false, true);
        realmObjectSchema.add("helpMarginTop", RealmFieldType.INTEGER, false, false, true);
        realmObjectSchema.add("poweredByMarginTop", RealmFieldType.INTEGER, false, false, true);
        realmObjectSchema.add("buttonBackGroundColor", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("backGroundColor", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("transparentLevel", RealmFieldType.DOUBLE, false, false, true);
        realmObjectSchema.add("buttonTransparentLevel", RealmFieldType.DOUBLE, false, false, true);
        realmObjectSchema.add("appDescriptionColor", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("loginColor", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("signupColor", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("skipColor", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("helpColor", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("poweredByColor", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("bgImage", RealmFieldType.STRING, false, false, false);
        realmObjectSchema.add("isVideoBg", RealmFieldType.BOOLEAN, false, false, true);
        return realmObjectSchema;
    }

    /**
     * Checks an existing class_LandingPage table against this model and returns column positions
     * for the proxies to use. Any mismatch throws RealmMigrationNeededException carrying the
     * realm's path. The checks run in a fixed order: table present, column count, no primary key,
     * then presence, type and nullability of each field, so the first failing check decides the
     * message.
     */
    public static LandingPageColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_LandingPage")) {
            // A missing table fails before any other check runs.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'LandingPage' class is missing from the schema for this Realm.");
        }
        // Looked up under the class_-prefixed name, the same string that getTableName returns.
        Table table = sharedRealm.getTable("class_LandingPage");
        final long columnCount = table.getColumnCount();
        // Example: 20 columns throws the less-than-expected message, and 21 passes silently. With
        // 22 columns, the call throws unless allowExtraColumns is true; in that case it only logs
        // at debug level and continues, and the extra column is never checked.
        if (columnCount != 21) {
            if (columnCount < 21) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 21 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 21 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 21 but was " + columnCount);
            }
        }
        // Records every column's name and type, including any extras, so the per-field checks
        // below can find fields by name whatever order the columns are in.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Positions are read here, before the per-field checks, because isColumnNullable needs
        // them. For each field, the presence and type checks run before its position is used.
        final LandingPageColumnInfo columnInfo = new LandingPageColumnInfo(sharedRealm, table);

        // The table must not have any primary key. If it has one, the message names that column
        // through getPrimaryKey.
        if (table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key defined for field " + table.getColumnName(table.getPrimaryKey()) + " was removed.");
        }

        // Each string field gets three checks in order: the name is present, the type is STRING,
        // and the column is nullable.
        if (!columnTypes.containsKey("logoImage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'logoImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The type is taken from the map built above. A column named logoImage but of INTEGER type
        // fails here with an invalid-type message.
        if (columnTypes.get("logoImage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'logoImage' in existing Realm file.");
        }
        // A non-nullable string column is reported as required, and the message points at
        // @Required or RealmObjectSchema.setNullable.
        if (!table.isColumnNullable(columnInfo.logoImageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'logoImage' is required. Either set @Required to field 'logoImage' or migrate using RealmObjectSchema.setNullable().");
        }
        // Int fields get the opposite nullability rule: the column must not be nullable. A
        // nullable logoWidth column fails even if every stored value is non-null.
        if (!columnTypes.containsKey("logoWidth")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'logoWidth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The type must be INTEGER; a DOUBLE or STRING column with this name throws before
        // nullability is looked at.
        if (columnTypes.get("logoWidth") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'logoWidth' in existing Realm file.");
        }
        // The message for this case suggests using the boxed type, which is the one way a nullable
        // column would match the model.
        if (table.isColumnNullable(columnInfo.logoWidthIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'logoWidth' does support null values in the existing Realm file. Use corresponding boxed type for field 'logoWidth' or migrate using RealmObjectSchema.setNullable().");
        }
        // logoHeight repeats the three int checks. A failure on any one throws immediately and
        // skips all later fields.
        if (!columnTypes.containsKey("logoHeight")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'logoHeight' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("logoHeight") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'logoHeight' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.logoHeightIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'logoHeight' does support null values in the existing Realm file. Use corresponding boxed type for field 'logoHeight' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("logoMarginTop")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'logoMarginTop' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("logoMarginTop") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'logoMarginTop' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.logoMarginTopIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'logoMarginTop' does support null values in the existing Realm file. Use corresponding boxed type for field 'logoMarginTop' or migrate using RealmObjectSchema.setNullable().");
        }
        // The remaining margin fields use the same present, INTEGER, non-nullable sequence in
        // FIELD_NAMES order.
        if (!columnTypes.containsKey("textMarginTop")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'textMarginTop' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("textMarginTop") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'textMarginTop' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.textMarginTopIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'textMarginTop' does support null values in the existing Realm file. Use corresponding boxed type for field 'textMarginTop' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("signingMarginTop")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'signingMarginTop' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("signingMarginTop") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'signingMarginTop' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.signingMarginTopIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'signingMarginTop' does support null values in the existing Realm file. Use corresponding boxed type for field 'signingMarginTop' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("guestMarginTop")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'guestMarginTop' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("guestMarginTop") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'guestMarginTop' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.guestMarginTopIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'guestMarginTop' does support null values in the existing Realm file. Use corresponding boxed type for field 'guestMarginTop' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("helpMarginTop")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'helpMarginTop' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("helpMarginTop") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'helpMarginTop' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.helpMarginTopIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'helpMarginTop' does support null values in the existing Realm file. Use corresponding boxed type for field 'helpMarginTop' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("poweredByMarginTop")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'poweredByMarginTop' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("poweredByMarginTop") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'poweredByMarginTop' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.poweredByMarginTopIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'poweredByMarginTop' does support null values in the existing Realm file. Use corresponding boxed type for field 'poweredByMarginTop' or migrate using RealmObjectSchema.setNullable().");
        }
        // First string field after the ints. The nullability rule flips back to requiring a
        // nullable column.
        if (!columnTypes.containsKey("buttonBackGroundColor")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'buttonBackGroundColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buttonBackGroundColor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'buttonBackGroundColor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.buttonBackGroundColorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'buttonBackGroundColor' is required. Either set @Required to field 'buttonBackGroundColor' or migrate using RealmObjectSchema.setNullable().");
        }
        // backGroundColor is checked separately from buttonBackGroundColor; both names must exist
        // as columns.
        if (!columnTypes.containsKey("backGroundColor")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'backGroundColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("backGroundColor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'backGroundColor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.backGroundColorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'backGroundColor' is required. Either set @Required to field 'backGroundColor' or migrate using RealmObjectSchema.setNullable().");
        }
        // The two double fields must be DOUBLE and non-nullable, matching the required flag set
        // for them in createRealmObjectSchema.
        if (!columnTypes.containsKey("transparentLevel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'transparentLevel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("transparentLevel") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'transparentLevel' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.transparentLevelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'transparentLevel' does support null values in the existing Realm file. Use corresponding boxed type for field 'transparentLevel' or migrate using RealmObjectSchema.setNullable().");
        }
        // buttonTransparentLevel is checked after transparentLevel; a missing column here throws
        // even when transparentLevel passed.
        if (!columnTypes.containsKey("buttonTransparentLevel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'buttonTransparentLevel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("buttonTransparentLevel") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'double' for field 'buttonTransparentLevel' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.buttonTransparentLevelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'buttonTransparentLevel' does support null values in the existing Realm file. Use corresponding boxed type for field 'buttonTransparentLevel' or migrate using RealmObjectSchema.setNullable().");
        }
        // The last six color strings and bgImage each need a nullable STRING column.
        if (!columnTypes.containsKey("appDescriptionColor")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'appDescriptionColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("appDescriptionColor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'appDescriptionColor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.appDescriptionColorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'appDescriptionColor' is required. Either set @Required to field 'appDescriptionColor' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("loginColor")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'loginColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("loginColor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'loginColor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.loginColorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'loginColor' is required. Either set @Required to field 'loginColor' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("signupColor")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'signupColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("signupColor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'signupColor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.signupColorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'signupColor' is required. Either set @Required to field 'signupColor' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("skipColor")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'skipColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("skipColor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'skipColor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.skipColorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'skipColor' is required. Either set @Required to field 'skipColor' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("helpColor")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'helpColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("helpColor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'helpColor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.helpColorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'helpColor' is required. Either set @Required to field 'helpColor' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("poweredByColor")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'poweredByColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("poweredByColor") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'poweredByColor' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.poweredByColorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'poweredByColor' is required. Either set @Required to field 'poweredByColor' or migrate using RealmObjectSchema.setNullable().");
        }
        // bgImage is the last string field checked. A non-nullable column here is reported as
        // required, like the others.
        if (!columnTypes.containsKey("bgImage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'bgImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bgImage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'bgImage' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.bgImageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'bgImage' is required. Either set @Required to field 'bgImage' or migrate using RealmObjectSchema.setNullable().");
        }
        // The only boolean field. It must be BOOLEAN and non-nullable.
        if (!columnTypes.containsKey("isVideoBg")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isVideoBg' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isVideoBg") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isVideoBg' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isVideoBgIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isVideoBg' does support null values in the existing Realm file. Use corresponding boxed type for field 'isVideoBg' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reaching this line means all 21 fields matched. The positions read before the checks are
        // returned for the proxies to share.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot reorder or change the names that
     * other code relies on.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed LandingPage, then applies only the keys present in json; absent keys
     * leave their columns as the new row holds them, and unknown keys are ignored. A JSON null is
     * accepted for the ten string fields and rejected with IllegalArgumentException for the rest.
     * That exception is thrown after the object has been created and earlier keys have been
     * applied.
     */
    @SuppressWarnings("cast")
    public static LandingPage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.emptyList();
        // The object is created before any key is read, so the setters below write to a managed
        // row and go through its validated path.
        LandingPage obj = realm.createObjectInternal(LandingPage.class, true, excludeFields);
        if (json.has("logoImage")) {
            // isNull is tested only after has(), so here it means an explicit JSON null. A string
            // field is then set to null rather than left untouched.
            if (json.isNull("logoImage")) {
                ((LandingPageRealmProxyInterface) obj).realmSet$logoImage(null);
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$logoImage((String) json.getString("logoImage"));
            }
        }
        // getInt converts what it can: 12, 12.9 (truncated to 12) and the string "12" all give 12,
        // while a non-numeric string throws JSONException.
        if (json.has("logoWidth")) {
            // An explicit null for an int field throws instead of storing 0, so a caller can tell
            // a null from a real 0.
            if (json.isNull("logoWidth")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'logoWidth' to null.");
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$logoWidth((int) json.getInt("logoWidth"));
            }
        }
        // logoHeight follows the same rule: the key may be absent, but it may not be null.
        if (json.has("logoHeight")) {
            if (json.isNull("logoHeight")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'logoHeight' to null.");
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$logoHeight((int) json.getInt("logoHeight"));
            }
        }
        // Each margin key is read only when present, so a partial JSON updates only those margins.
        if (json.has("logoMarginTop")) {
            if (json.isNull("logoMarginTop")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'logoMarginTop' to null.");
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$logoMarginTop((int) json.getInt("logoMarginTop"));
            }
        }
        if (json.has("textMarginTop")) {
            if (json.isNull("textMarginTop")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'textMarginTop' to null.");
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$textMarginTop((int) json.getInt("textMarginTop"));
            }
        }
        if (json.has("signingMarginTop")) {
            if (json.isNull("signingMarginTop")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'signingMarginTop' to null.");
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$signingMarginTop((int) json.getInt("signingMarginTop"));
            }
        }
        if (json.has("guestMarginTop")) {
            if (json.isNull("guestMarginTop")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'guestMarginTop' to null.");
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$guestMarginTop((int) json.getInt("guestMarginTop"));
            }
        }
        if (json.has("helpMarginTop")) {
            if (json.isNull("helpMarginTop")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'helpMarginTop' to null.");
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$helpMarginTop((int) json.getInt("helpMarginTop"));
            }
        }
        if (json.has("poweredByMarginTop")) {
            if (json.isNull("poweredByMarginTop")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'poweredByMarginTop' to null.");
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$poweredByMarginTop((int) json.getInt("poweredByMarginTop"));
            }
        }
        // getString returns non-string values in text form, so a number 255 is stored as the
        // string "255".
        if (json.has("buttonBackGroundColor")) {
            if (json.isNull("buttonBackGroundColor")) {
                ((LandingPageRealmProxyInterface) obj).realmSet$buttonBackGroundColor(null);
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$buttonBackGroundColor((String) json.getString("buttonBackGroundColor"));
            }
        }
        // For the string fields, an explicit null clears the column, while an absent key leaves it
        // unchanged.
        if (json.has("backGroundColor")) {
            if (json.isNull("backGroundColor")) {
                ((LandingPageRealmProxyInterface) obj).realmSet$backGroundColor(null);
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$backGroundColor((String) json.getString("backGroundColor"));
            }
        }
        // getDouble accepts numbers and numeric strings, so 0.5 and "0.5" both store 0.5.
        if (json.has("transparentLevel")) {
            if (json.isNull("transparentLevel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'transparentLevel' to null.");
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$transparentLevel((double) json.getDouble("transparentLevel"));
            }
        }
        // buttonTransparentLevel refuses null for the same reason as transparentLevel: the column
        // is a primitive double.
        if (json.has("buttonTransparentLevel")) {
            if (json.isNull("buttonTransparentLevel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'buttonTransparentLevel' to null.");
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$buttonTransparentLevel((double) json.getDouble("buttonTransparentLevel"));
            }
        }
        // appDescriptionColor and the color keys after it follow the nullable-string pattern.
        if (json.has("appDescriptionColor")) {
            if (json.isNull("appDescriptionColor")) {
                ((LandingPageRealmProxyInterface) obj).realmSet$appDescriptionColor(null);
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$appDescriptionColor((String) json.getString("appDescriptionColor"));
            }
        }
        if (json.has("loginColor")) {
            if (json.isNull("loginColor")) {
                ((LandingPageRealmProxyInterface) obj).realmSet$loginColor(null);
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$loginColor((String) json.getString("loginColor"));
            }
        }
        if (json.has("signupColor")) {
            if (json.isNull("signupColor")) {
                ((LandingPageRealmProxyInterface) obj).realmSet$signupColor(null);
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$signupColor((String) json.getString("signupColor"));
            }
        }
        if (json.has("skipColor")) {
            if (json.isNull("skipColor")) {
                ((LandingPageRealmProxyInterface) obj).realmSet$skipColor(null);
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$skipColor((String) json.getString("skipColor"));
            }
        }
        if (json.has("helpColor")) {
            if (json.isNull("helpColor")) {
                ((LandingPageRealmProxyInterface) obj).realmSet$helpColor(null);
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$helpColor((String) json.getString("helpColor"));
            }
        }
        if (json.has("poweredByColor")) {
            if (json.isNull("poweredByColor")) {
                ((LandingPageRealmProxyInterface) obj).realmSet$poweredByColor(null);
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$poweredByColor((String) json.getString("poweredByColor"));
            }
        }
        // bgImage takes the same nullable-string handling as the color fields.
        if (json.has("bgImage")) {
            if (json.isNull("bgImage")) {
                ((LandingPageRealmProxyInterface) obj).realmSet$bgImage(null);
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$bgImage((String) json.getString("bgImage"));
            }
        }
        // getBoolean accepts true and false, and the strings "true" and "false" in any letter
        // case. Any other value, such as 1, throws JSONException.
        if (json.has("isVideoBg")) {
            if (json.isNull("isVideoBg")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isVideoBg' to null.");
            } else {
                ((LandingPageRealmProxyInterface) obj).realmSet$isVideoBg((boolean) json.getBoolean("isVideoBg"));
            }
        }
        // The object returned is already managed by realm. createUsingJsonStream, by contrast,
        // fills an unmanaged object first.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged LandingPage, then hands it to
     * copyToRealm. Nothing reaches the database until the whole object has parsed, so a malformed
     * stream or a null primitive throws before any row exists. Keys may arrive in any order, and
     * each occurrence of a key is applied in turn.
     */
    @SuppressWarnings("cast")
    public static LandingPage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final LandingPage obj = new LandingPage();
        // beginObject requires the next token to be an object start; an array or a bare value
        // throws before the loop begins.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("logoImage")) {
                // peek must come before reading, because nextString rejects a null token. The null
                // is consumed with skipValue so the reader moves on to the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LandingPageRealmProxyInterface) obj).realmSet$logoImage(null);
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$logoImage((String) reader.nextString());
                }
            } else if (name.equals("logoWidth")) {
                // For int fields the null is skipped before the exception, so the reader has
                // already consumed that value when IllegalArgumentException leaves the method.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'logoWidth' to null.");
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$logoWidth((int) reader.nextInt());
                }
            } else if (name.equals("logoHeight")) {
                // nextInt accepts 12 or "12" but throws NumberFormatException for 12.5, because it
                // will not drop a fractional part.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'logoHeight' to null.");
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$logoHeight((int) reader.nextInt());
                }
            } else if (name.equals("logoMarginTop")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'logoMarginTop' to null.");
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$logoMarginTop((int) reader.nextInt());
                }
            } else if (name.equals("textMarginTop")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'textMarginTop' to null.");
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$textMarginTop((int) reader.nextInt());
                }
            } else if (name.equals("signingMarginTop")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'signingMarginTop' to null.");
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$signingMarginTop((int) reader.nextInt());
                }
            } else if (name.equals("guestMarginTop")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'guestMarginTop' to null.");
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$guestMarginTop((int) reader.nextInt());
                }
            } else if (name.equals("helpMarginTop")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'helpMarginTop' to null.");
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$helpMarginTop((int) reader.nextInt());
                }
            } else if (name.equals("poweredByMarginTop")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'poweredByMarginTop' to null.");
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$poweredByMarginTop((int) reader.nextInt());
                }
            } else if (name.equals("buttonBackGroundColor")) {
                // String fields accept a null token and store null, unlike the primitive fields
                // above.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LandingPageRealmProxyInterface) obj).realmSet$buttonBackGroundColor(null);
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$buttonBackGroundColor((String) reader.nextString());
                }
            } else if (name.equals("backGroundColor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LandingPageRealmProxyInterface) obj).realmSet$backGroundColor(null);
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$backGroundColor((String) reader.nextString());
                }
            } else if (name.equals("transparentLevel")) {
                // nextDouble reads numbers and numeric strings. With lenient parsing off, NaN and
                // infinities throw NumberFormatException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'transparentLevel' to null.");
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$transparentLevel((double) reader.nextDouble());
                }
            } else if (name.equals("buttonTransparentLevel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'buttonTransparentLevel' to null.");
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$buttonTransparentLevel((double) reader.nextDouble());
                }
            } else if (name.equals("appDescriptionColor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LandingPageRealmProxyInterface) obj).realmSet$appDescriptionColor(null);
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$appDescriptionColor((String) reader.nextString());
                }
            } else if (name.equals("loginColor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LandingPageRealmProxyInterface) obj).realmSet$loginColor(null);
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$loginColor((String) reader.nextString());
                }
            } else if (name.equals("signupColor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LandingPageRealmProxyInterface) obj).realmSet$signupColor(null);
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$signupColor((String) reader.nextString());
                }
            } else if (name.equals("skipColor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LandingPageRealmProxyInterface) obj).realmSet$skipColor(null);
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$skipColor((String) reader.nextString());
                }
            } else if (name.equals("helpColor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LandingPageRealmProxyInterface) obj).realmSet$helpColor(null);
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$helpColor((String) reader.nextString());
                }
            } else if (name.equals("poweredByColor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LandingPageRealmProxyInterface) obj).realmSet$poweredByColor(null);
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$poweredByColor((String) reader.nextString());
                }
            } else if (name.equals("bgImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((LandingPageRealmProxyInterface) obj).realmSet$bgImage(null);
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$bgImage((String) reader.nextString());
                }
            } else if (name.equals("isVideoBg")) {
                // nextBoolean needs a real boolean token. A string such as "true" throws
                // IllegalStateException rather than being converted.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isVideoBg' to null.");
                } else {
                    ((LandingPageRealmProxyInterface) obj).realmSet$isVideoBg((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects and
                // arrays included, so extra keys do not break parsing.
                reader.skipValue();
            }
        }
        // endObject expects the closing brace, and the hasNext loop has consumed every name and
        // value before it.
        reader.endObject();
        // The return value is the managed copy that copyToRealm produces, not obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the managed equivalent of object for realm. There are three outcomes: the object
     * itself if it is already managed by a realm with the same path, an earlier copy found in
     * cache, or a new copy made by copy.
     */
    public static LandingPage copyOrUpdate(Realm realm, LandingPage object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check runs first, so an object managed on another thread is refused
                // even when its realm has the same path.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // A same-path object is returned unchanged instead of being copied into a second
                // row.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their managed copies during one copy operation, so a source
        // reached twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LandingPage) cachedRealmObject;
        } else {
            LandingPage realmObject = copy(realm, object, update, cache);
            return realmObject;
        }
    }

    /**
     * Creates a new managed row and copies all 21 fields from newObject through the accessor
     * interface. newObject may therefore be either managed or unmanaged. The cache check at the
     * start returns an existing copy without touching the realm.
     */
    public static LandingPage copy(Realm realm, LandingPage newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LandingPage) cachedRealmObject;
        }
        // An empty list and false are passed to createObjectInternal. Every field is then written
        // explicitly by the calls below.
        LandingPage realmObject = realm.createObjectInternal(LandingPage.class, false, Collections.<String>emptyList());
        // The cache entry is added before any field is copied, so a re-entry for the same source
        // during the copy returns this row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((LandingPageRealmProxyInterface) realmObject).realmSet$logoImage(((LandingPageRealmProxyInterface) newObject).realmGet$logoImage());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$logoWidth(((LandingPageRealmProxyInterface) newObject).realmGet$logoWidth());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$logoHeight(((LandingPageRealmProxyInterface) newObject).realmGet$logoHeight());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$logoMarginTop(((LandingPageRealmProxyInterface) newObject).realmGet$logoMarginTop());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$textMarginTop(((LandingPageRealmProxyInterface) newObject).realmGet$textMarginTop());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$signingMarginTop(((LandingPageRealmProxyInterface) newObject).realmGet$signingMarginTop());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$guestMarginTop(((LandingPageRealmProxyInterface) newObject).realmGet$guestMarginTop());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$helpMarginTop(((LandingPageRealmProxyInterface) newObject).realmGet$helpMarginTop());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$poweredByMarginTop(((LandingPageRealmProxyInterface) newObject).realmGet$poweredByMarginTop());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$buttonBackGroundColor(((LandingPageRealmProxyInterface) newObject).realmGet$buttonBackGroundColor());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$backGroundColor(((LandingPageRealmProxyInterface) newObject).realmGet$backGroundColor());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$transparentLevel(((LandingPageRealmProxyInterface) newObject).realmGet$transparentLevel());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$buttonTransparentLevel(((LandingPageRealmProxyInterface) newObject).realmGet$buttonTransparentLevel());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$appDescriptionColor(((LandingPageRealmProxyInterface) newObject).realmGet$appDescriptionColor());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$loginColor(((LandingPageRealmProxyInterface) newObject).realmGet$loginColor());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$signupColor(((LandingPageRealmProxyInterface) newObject).realmGet$signupColor());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$skipColor(((LandingPageRealmProxyInterface) newObject).realmGet$skipColor());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$helpColor(((LandingPageRealmProxyInterface) newObject).realmGet$helpColor());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$poweredByColor(((LandingPageRealmProxyInterface) newObject).realmGet$poweredByColor());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$bgImage(((LandingPageRealmProxyInterface) newObject).realmGet$bgImage());
        ((LandingPageRealmProxyInterface) realmObject).realmSet$isVideoBg(((LandingPageRealmProxyInterface) newObject).realmGet$isVideoBg());
        // The returned object is managed; later changes to newObject are not reflected in it.
        return realmObject;
    }

    /**
     * Writes one object straight into a new native row, without creating a managed proxy, and
     * returns the row index. An object already managed by a realm with the same path is not
     * inserted again; its current row index is returned instead.
     */
    public static long insert(Realm realm, LandingPage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null
                    && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        // The table, its native pointer and the column positions are fetched once. The native
        // setters below take raw positions, so they rely on the column info registered in
        // realm.schema.
        Table table = realm.getTable(LandingPage.class);
        long tableNativePtr = table.getNativePtr();
        LandingPageColumnInfo columnInfo = (LandingPageColumnInfo) realm.schema.getColumnInfo(LandingPage.class);
        // The row is created before any value is read from object, and object is recorded in cache
        // against the new index.
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        cache.put(object, rowIndex);
        String realmGet$logoImage = ((LandingPageRealmProxyInterface)object).realmGet$logoImage();
        // A null string is skipped rather than written, so the column keeps whatever the new row
        // already holds; insertOrUpdate writes an explicit null instead.
        if (realmGet$logoImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoImageIndex, rowIndex, realmGet$logoImage, false);
        }
        // Int fields are written unconditionally with the default flag false; an int such as 300
        // is widened to the long 300.
        Table.nativeSetLong(tableNativePtr, columnInfo.logoWidthIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$logoWidth(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.logoHeightIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$logoHeight(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.logoMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$logoMarginTop(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.textMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$textMarginTop(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.signingMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$signingMarginTop(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.guestMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$guestMarginTop(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.helpMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$helpMarginTop(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.poweredByMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$poweredByMarginTop(), false);
        // Each string is read once into a local, so the null test and the write use the same
        // value.
        String realmGet$buttonBackGroundColor = ((LandingPageRealmProxyInterface)object).realmGet$buttonBackGroundColor();
        if (realmGet$buttonBackGroundColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buttonBackGroundColorIndex, rowIndex, realmGet$buttonBackGroundColor, false);
        }
        String realmGet$backGroundColor = ((LandingPageRealmProxyInterface)object).realmGet$backGroundColor();
        if (realmGet$backGroundColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backGroundColorIndex, rowIndex, realmGet$backGroundColor, false);
        }
        // Doubles are written as read, with no conversion.
        Table.nativeSetDouble(tableNativePtr, columnInfo.transparentLevelIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$transparentLevel(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.buttonTransparentLevelIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$buttonTransparentLevel(), false);
        String realmGet$appDescriptionColor = ((LandingPageRealmProxyInterface)object).realmGet$appDescriptionColor();
        if (realmGet$appDescriptionColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appDescriptionColorIndex, rowIndex, realmGet$appDescriptionColor, false);
        }
        String realmGet$loginColor = ((LandingPageRealmProxyInterface)object).realmGet$loginColor();
        if (realmGet$loginColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginColorIndex, rowIndex, realmGet$loginColor, false);
        }
        String realmGet$signupColor = ((LandingPageRealmProxyInterface)object).realmGet$signupColor();
        if (realmGet$signupColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signupColorIndex, rowIndex, realmGet$signupColor, false);
        }
        String realmGet$skipColor = ((LandingPageRealmProxyInterface)object).realmGet$skipColor();
        if (realmGet$skipColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skipColorIndex, rowIndex, realmGet$skipColor, false);
        }
        String realmGet$helpColor = ((LandingPageRealmProxyInterface)object).realmGet$helpColor();
        if (realmGet$helpColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.helpColorIndex, rowIndex, realmGet$helpColor, false);
        }
        String realmGet$poweredByColor = ((LandingPageRealmProxyInterface)object).realmGet$poweredByColor();
        if (realmGet$poweredByColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.poweredByColorIndex, rowIndex, realmGet$poweredByColor, false);
        }
        String realmGet$bgImage = ((LandingPageRealmProxyInterface)object).realmGet$bgImage();
        if (realmGet$bgImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bgImageIndex, rowIndex, realmGet$bgImage, false);
        }
        // The boolean is written unconditionally because it has no null state.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVideoBgIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$isVideoBg(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert that resolves the table, pointer and column info once for all objects.
     * Every element must be a LandingPage, or the cast throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(LandingPage.class);
        long tableNativePtr = table.getNativePtr();
        LandingPageColumnInfo columnInfo = (LandingPageColumnInfo) realm.schema.getColumnInfo(LandingPage.class);
        LandingPage object = null;
        while (objects.hasNext()) {
            object = (LandingPage) objects.next();
            // Objects already in cache are skipped. This also covers objects inserted earlier in
            // the same loop, since each one is cached as soon as its row is created.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null
                        && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // An object already managed at this realm's path is recorded with its existing
                    // row index and not copied.
                    cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            // Each remaining object gets its own new row, and its fields are written with the same
            // null-skipping rule as single insert.
            long rowIndex = OsObject.createRow(realm.sharedRealm, table);
            cache.put(object, rowIndex);
            String realmGet$logoImage = ((LandingPageRealmProxyInterface)object).realmGet$logoImage();
            if (realmGet$logoImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logoImageIndex, rowIndex, realmGet$logoImage, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.logoWidthIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$logoWidth(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.logoHeightIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$logoHeight(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.logoMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$logoMarginTop(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.textMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$textMarginTop(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.signingMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$signingMarginTop(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.guestMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$guestMarginTop(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.helpMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$helpMarginTop(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.poweredByMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$poweredByMarginTop(), false);
            String realmGet$buttonBackGroundColor = ((LandingPageRealmProxyInterface)object).realmGet$buttonBackGroundColor();
            if (realmGet$buttonBackGroundColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.buttonBackGroundColorIndex, rowIndex, realmGet$buttonBackGroundColor, false);
            }
            String realmGet$backGroundColor = ((LandingPageRealmProxyInterface)object).realmGet$backGroundColor();
            if (realmGet$backGroundColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backGroundColorIndex, rowIndex, realmGet$backGroundColor, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.transparentLevelIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$transparentLevel(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.buttonTransparentLevelIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$buttonTransparentLevel(), false);
            String realmGet$appDescriptionColor = ((LandingPageRealmProxyInterface)object).realmGet$appDescriptionColor();
            if (realmGet$appDescriptionColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.appDescriptionColorIndex, rowIndex, realmGet$appDescriptionColor, false);
            }
            String realmGet$loginColor = ((LandingPageRealmProxyInterface)object).realmGet$loginColor();
            if (realmGet$loginColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.loginColorIndex, rowIndex, realmGet$loginColor, false);
            }
            String realmGet$signupColor = ((LandingPageRealmProxyInterface)object).realmGet$signupColor();
            if (realmGet$signupColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.signupColorIndex, rowIndex, realmGet$signupColor, false);
            }
            String realmGet$skipColor = ((LandingPageRealmProxyInterface)object).realmGet$skipColor();
            if (realmGet$skipColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.skipColorIndex, rowIndex, realmGet$skipColor, false);
            }
            String realmGet$helpColor = ((LandingPageRealmProxyInterface)object).realmGet$helpColor();
            if (realmGet$helpColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.helpColorIndex, rowIndex, realmGet$helpColor, false);
            }
            String realmGet$poweredByColor = ((LandingPageRealmProxyInterface)object).realmGet$poweredByColor();
            if (realmGet$poweredByColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.poweredByColorIndex, rowIndex, realmGet$poweredByColor, false);
            }
            String realmGet$bgImage = ((LandingPageRealmProxyInterface)object).realmGet$bgImage();
            if (realmGet$bgImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.bgImageIndex, rowIndex, realmGet$bgImage, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isVideoBgIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$isVideoBg(), false);
        }
    }

    /**
     * Follows the same steps as insert, with one difference: a null string is written as an
     * explicit column null instead of being skipped. A new row is created for each object that is
     * not already managed at this realm's path, and its index is returned.
     */
    public static long insertOrUpdate(Realm realm, LandingPage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null
                    && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(LandingPage.class);
        long tableNativePtr = table.getNativePtr();
        LandingPageColumnInfo columnInfo = (LandingPageColumnInfo) realm.schema.getColumnInfo(LandingPage.class);
        // The row index is cached before the field writes, matching insert.
        long rowIndex = OsObject.createRow(realm.sharedRealm, table);
        cache.put(object, rowIndex);
        String realmGet$logoImage = ((LandingPageRealmProxyInterface)object).realmGet$logoImage();
        if (realmGet$logoImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoImageIndex, rowIndex, realmGet$logoImage, false);
        } else {
            // nativeSetNull makes the null explicit, so the column ends up null whether or not the
            // new row started that way.
            Table.nativeSetNull(tableNativePtr, columnInfo.logoImageIndex, rowIndex, false);
        }
        // Int, double and boolean fields are written exactly as in insert; only the string
        // handling differs.
        Table.nativeSetLong(tableNativePtr, columnInfo.logoWidthIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$logoWidth(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.logoHeightIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$logoHeight(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.logoMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$logoMarginTop(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.textMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$textMarginTop(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.signingMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$signingMarginTop(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.guestMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$guestMarginTop(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.helpMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$helpMarginTop(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.poweredByMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$poweredByMarginTop(), false);
        String realmGet$buttonBackGroundColor = ((LandingPageRealmProxyInterface)object).realmGet$buttonBackGroundColor();
        if (realmGet$buttonBackGroundColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buttonBackGroundColorIndex, rowIndex, realmGet$buttonBackGroundColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buttonBackGroundColorIndex, rowIndex, false);
        }
        String realmGet$backGroundColor = ((LandingPageRealmProxyInterface)object).realmGet$backGroundColor();
        if (realmGet$backGroundColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backGroundColorIndex, rowIndex, realmGet$backGroundColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backGroundColorIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.transparentLevelIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$transparentLevel(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.buttonTransparentLevelIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$buttonTransparentLevel(), false);
        String realmGet$appDescriptionColor = ((LandingPageRealmProxyInterface)object).realmGet$appDescriptionColor();
        if (realmGet$appDescriptionColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appDescriptionColorIndex, rowIndex, realmGet$appDescriptionColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.appDescriptionColorIndex, rowIndex, false);
        }
        String realmGet$loginColor = ((LandingPageRealmProxyInterface)object).realmGet$loginColor();
        if (realmGet$loginColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginColorIndex, rowIndex, realmGet$loginColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.loginColorIndex, rowIndex, false);
        }
        String realmGet$signupColor = ((LandingPageRealmProxyInterface)object).realmGet$signupColor();
        if (realmGet$signupColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signupColorIndex, rowIndex, realmGet$signupColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.signupColorIndex, rowIndex, false);
        }
        String realmGet$skipColor = ((LandingPageRealmProxyInterface)object).realmGet$skipColor();
        if (realmGet$skipColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skipColorIndex, rowIndex, realmGet$skipColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.skipColorIndex, rowIndex, false);
        }
        String realmGet$helpColor = ((LandingPageRealmProxyInterface)object).realmGet$helpColor();
        if (realmGet$helpColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.helpColorIndex, rowIndex, realmGet$helpColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.helpColorIndex, rowIndex, false);
        }
        String realmGet$poweredByColor = ((LandingPageRealmProxyInterface)object).realmGet$poweredByColor();
        if (realmGet$poweredByColor != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.poweredByColorIndex, rowIndex, realmGet$poweredByColor, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.poweredByColorIndex, rowIndex, false);
        }
        String realmGet$bgImage = ((LandingPageRealmProxyInterface)object).realmGet$bgImage();
        if (realmGet$bgImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.bgImageIndex, rowIndex, realmGet$bgImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bgImageIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isVideoBgIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$isVideoBg(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate that resolves table and column info once. Objects already cached
     * are skipped, and objects managed at this path are cached with their current index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(LandingPage.class);
        long tableNativePtr = table.getNativePtr();
        LandingPageColumnInfo columnInfo = (LandingPageColumnInfo) realm.schema.getColumnInfo(LandingPage.class);
        LandingPage object = null;
        while (objects.hasNext()) {
            object = (LandingPage) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null
                        && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
            }
            // Each new row gets all ten strings written, as text or as an explicit null, plus the
            // eleven primitive fields.
            long rowIndex = OsObject.createRow(realm.sharedRealm, table);
            cache.put(object, rowIndex);
            String realmGet$logoImage = ((LandingPageRealmProxyInterface)object).realmGet$logoImage();
            if (realmGet$logoImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.logoImageIndex, rowIndex, realmGet$logoImage, false);
            } else {
                // This else branch is the one behavioural difference from the bulk insert loop.
                Table.nativeSetNull(tableNativePtr, columnInfo.logoImageIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.logoWidthIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$logoWidth(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.logoHeightIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$logoHeight(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.logoMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$logoMarginTop(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.textMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$textMarginTop(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.signingMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$signingMarginTop(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.guestMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$guestMarginTop(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.helpMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$helpMarginTop(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.poweredByMarginTopIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$poweredByMarginTop(), false);
            String realmGet$buttonBackGroundColor = ((LandingPageRealmProxyInterface)object).realmGet$buttonBackGroundColor();
            if (realmGet$buttonBackGroundColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.buttonBackGroundColorIndex, rowIndex, realmGet$buttonBackGroundColor, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.buttonBackGroundColorIndex, rowIndex, false);
            }
            String realmGet$backGroundColor = ((LandingPageRealmProxyInterface)object).realmGet$backGroundColor();
            if (realmGet$backGroundColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.backGroundColorIndex, rowIndex, realmGet$backGroundColor, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.backGroundColorIndex, rowIndex, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.transparentLevelIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$transparentLevel(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.buttonTransparentLevelIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$buttonTransparentLevel(), false);
            String realmGet$appDescriptionColor = ((LandingPageRealmProxyInterface)object).realmGet$appDescriptionColor();
            if (realmGet$appDescriptionColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.appDescriptionColorIndex, rowIndex, realmGet$appDescriptionColor, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.appDescriptionColorIndex, rowIndex, false);
            }
            String realmGet$loginColor = ((LandingPageRealmProxyInterface)object).realmGet$loginColor();
            if (realmGet$loginColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.loginColorIndex, rowIndex, realmGet$loginColor, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.loginColorIndex, rowIndex, false);
            }
            String realmGet$signupColor = ((LandingPageRealmProxyInterface)object).realmGet$signupColor();
            if (realmGet$signupColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.signupColorIndex, rowIndex, realmGet$signupColor, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.signupColorIndex, rowIndex, false);
            }
            String realmGet$skipColor = ((LandingPageRealmProxyInterface)object).realmGet$skipColor();
            if (realmGet$skipColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.skipColorIndex, rowIndex, realmGet$skipColor, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.skipColorIndex, rowIndex, false);
            }
            String realmGet$helpColor = ((LandingPageRealmProxyInterface)object).realmGet$helpColor();
            if (realmGet$helpColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.helpColorIndex, rowIndex, realmGet$helpColor, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.helpColorIndex, rowIndex, false);
            }
            String realmGet$poweredByColor = ((LandingPageRealmProxyInterface)object).realmGet$poweredByColor();
            if (realmGet$poweredByColor != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.poweredByColorIndex, rowIndex, realmGet$poweredByColor, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.poweredByColorIndex, rowIndex, false);
            }
            String realmGet$bgImage = ((LandingPageRealmProxyInterface)object).realmGet$bgImage();
            if (realmGet$bgImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.bgImageIndex, rowIndex, realmGet$bgImage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.bgImageIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isVideoBgIndex, rowIndex, ((LandingPageRealmProxyInterface)object).realmGet$isVideoBg(), false);
        }
    }

    /**
     * Builds an unmanaged LandingPage holding the current values of realmObject. With maxDepth 2,
     * a call at depth 3 returns null, and a null input also gives null. cache keeps one unmanaged
     * copy per source together with the smallest depth at which that source was reached.
     */
    public static LandingPage createDetachedCopy(LandingPage realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final LandingPage unmanagedObject;
        // First visit: the new unmanaged object is cached with minDepth set to currentDepth before
        // its fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new LandingPage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (LandingPage)cachedObject.object;
            }
            // Reached only when currentDepth is below the cached minDepth. For example, a copy
            // cached at minDepth 2 and met again at depth 1 has its minDepth lowered to 1 and the
            // same instance refilled; a visit at depth 2 or 3 returns it unchanged above.
            unmanagedObject = (LandingPage)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$logoImage(((LandingPageRealmProxyInterface) realmObject).realmGet$logoImage());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$logoWidth(((LandingPageRealmProxyInterface) realmObject).realmGet$logoWidth());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$logoHeight(((LandingPageRealmProxyInterface) realmObject).realmGet$logoHeight());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$logoMarginTop(((LandingPageRealmProxyInterface) realmObject).realmGet$logoMarginTop());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$textMarginTop(((LandingPageRealmProxyInterface) realmObject).realmGet$textMarginTop());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$signingMarginTop(((LandingPageRealmProxyInterface) realmObject).realmGet$signingMarginTop());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$guestMarginTop(((LandingPageRealmProxyInterface) realmObject).realmGet$guestMarginTop());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$helpMarginTop(((LandingPageRealmProxyInterface) realmObject).realmGet$helpMarginTop());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$poweredByMarginTop(((LandingPageRealmProxyInterface) realmObject).realmGet$poweredByMarginTop());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$buttonBackGroundColor(((LandingPageRealmProxyInterface) realmObject).realmGet$buttonBackGroundColor());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$backGroundColor(((LandingPageRealmProxyInterface) realmObject).realmGet$backGroundColor());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$transparentLevel(((LandingPageRealmProxyInterface) realmObject).realmGet$transparentLevel());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$buttonTransparentLevel(((LandingPageRealmProxyInterface) realmObject).realmGet$buttonTransparentLevel());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$appDescriptionColor(((LandingPageRealmProxyInterface) realmObject).realmGet$appDescriptionColor());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$loginColor(((LandingPageRealmProxyInterface) realmObject).realmGet$loginColor());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$signupColor(((LandingPageRealmProxyInterface) realmObject).realmGet$signupColor());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$skipColor(((LandingPageRealmProxyInterface) realmObject).realmGet$skipColor());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$helpColor(((LandingPageRealmProxyInterface) realmObject).realmGet$helpColor());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$poweredByColor(((LandingPageRealmProxyInterface) realmObject).realmGet$poweredByColor());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$bgImage(((LandingPageRealmProxyInterface) realmObject).realmGet$bgImage());
        ((LandingPageRealmProxyInterface) unmanagedObject).realmSet$isVideoBg(((LandingPageRealmProxyInterface) realmObject).realmGet$isVideoBg());
        // Every field is a primitive or a string, so the result holds no managed objects and can
        // be used after the realm closes.
        return unmanagedObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.isValid reports false, instead of calling getters
     * that would fail in checkIfValid. Otherwise each field is written as {name:value}, joined by
     * commas, with null strings printed as null, e.g. LandingPage =
     * proxy[{logoImage:null},{logoWidth:120},...,{isVideoBg:false}].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LandingPage = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("logoImage:");
        // The ternary prints the literal text null for a null column, so the output shape is the
        // same whether or not the string is set.
        stringBuilder.append(realmGet$logoImage() != null ? realmGet$logoImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("logoWidth:");
        stringBuilder.append(realmGet$logoWidth());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("logoHeight:");
        stringBuilder.append(realmGet$logoHeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("logoMarginTop:");
        stringBuilder.append(realmGet$logoMarginTop());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("textMarginTop:");
        stringBuilder.append(realmGet$textMarginTop());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("signingMarginTop:");
        stringBuilder.append(realmGet$signingMarginTop());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("guestMarginTop:");
        stringBuilder.append(realmGet$guestMarginTop());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("helpMarginTop:");
        stringBuilder.append(realmGet$helpMarginTop());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("poweredByMarginTop:");
        stringBuilder.append(realmGet$poweredByMarginTop());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("buttonBackGroundColor:");
        stringBuilder.append(realmGet$buttonBackGroundColor() != null ? realmGet$buttonBackGroundColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("backGroundColor:");
        stringBuilder.append(realmGet$backGroundColor() != null ? realmGet$backGroundColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("transparentLevel:");
        // Doubles use Java's default text form, so 1.0 prints as 1.0 and 0.0001 prints as 1.0E-4.
        stringBuilder.append(realmGet$transparentLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("buttonTransparentLevel:");
        stringBuilder.append(realmGet$buttonTransparentLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("appDescriptionColor:");
        stringBuilder.append(realmGet$appDescriptionColor() != null ? realmGet$appDescriptionColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("loginColor:");
        stringBuilder.append(realmGet$loginColor() != null ? realmGet$loginColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("signupColor:");
        stringBuilder.append(realmGet$signupColor() != null ? realmGet$signupColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("skipColor:");
        stringBuilder.append(realmGet$skipColor() != null ? realmGet$skipColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("helpColor:");
        stringBuilder.append(realmGet$helpColor() != null ? realmGet$helpColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("poweredByColor:");
        stringBuilder.append(realmGet$poweredByColor() != null ? realmGet$poweredByColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("bgImage:");
        stringBuilder.append(realmGet$bgImage() != null ? realmGet$bgImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isVideoBg:");
        stringBuilder.append(realmGet$isVideoBg());
        stringBuilder.append("}");
        // This bracket closes the one opened in the builder's initial text.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state, so static helpers can inspect the realm and row of any
     * RealmObjectProxy.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row index using the 17/31 pattern. These are the same
     * three values equals compares, so equal proxies produce equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long index is folded by xoring its high and low halves. Index 7 contributes 7; index
        // 4294967299 (2^32 + 3) gives (2^32 + 3) ^ 1 = 2^32 + 2, which the int cast turns into 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same realm path, same table name and
     * same row index. Field values are never compared, so two rows with identical contents are
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass must match exactly, a plain LandingPage is never equal to a proxy, even
        // with the same values.
        if (o == null || getClass() != o.getClass()) return false;

        LandingPageRealmProxy aLandingPage = (LandingPageRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aLandingPage.proxyState.getRealm$realm().getPath();
        // The path comparison is null-safe: two null paths count as equal, while one null and one
        // non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLandingPage.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table name have ruled out rows in other
        // files or tables.
        if (proxyState.getRow$realm().getIndex() != aLandingPage.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * The model name with the class_ prefix; validateTable looks up the same string.
     */
    public static String getTableName() {
        return "class_LandingPage";
    }
}
