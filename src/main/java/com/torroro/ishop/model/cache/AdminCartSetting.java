/*
 * Keeps the admin cart configuration: whether the cart is active, the currency id, name, symbol
 * and code, a distance unit code, and the selectedCustomer list it applies to. Gson populates it
 * from the JSON keys given in each @SerializedName, and Realm can store it. Each public getter and
 * setter only forwards to the matching realmGet$/realmSet$ method. On an unmanaged object these
 * touch the private fields, while a managed proxy subclass that overrides them reads and writes
 * the stored row instead.
 */
package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.AdminCartSettingRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class AdminCartSetting extends RealmObject implements AdminCartSettingRealmProxyInterface{

    @SerializedName("id")
    @Expose
    private int id;
    /**
     * The field, the JSON key and the Realm accessors keep the "isActiveCart" name, while the
     * public pair is isActiveCart and setActiveCart.
     */
    @SerializedName("isActiveCart")
    @Expose
    private boolean isActiveCart;
    /**
     * This is a primitive int, so an absent "currencyId" key reads back as 0 rather than null,
     * unlike the currency strings.
     */
    @SerializedName("currencyId")
    @Expose
    private int currencyId;
    @SerializedName("currencyName")
    @Expose
    private String currencyName;
    @SerializedName("currencySymbol")
    @Expose
    private String currencySymbol;
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    /**
     * A plain int code with no mapping in this class; a missing JSON key leaves it at 0.
     */
    @SerializedName("distanceUnit")
    @Expose
    private int distanceUnit;
    /**
     * Stays null when the JSON omits "selectedCustomers", so callers of getSelectedCustomers must
     * check for null.
     */
    @SerializedName("selectedCustomers")
    @Expose
    private RealmList<selectedCustomer> selectedCustomers;

    /**
     * Injects the Realm object context only when constructed as a RealmObjectProxy; new
     * AdminCartSetting() produces an unmanaged object.
     */
    public AdminCartSetting() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id( id);
    }

    /**
     * Reads through realmGet$isActiveCart, so on a managed object the value comes from the stored
     * row rather than the field.
     */
    public boolean isActiveCart() {
        return realmGet$isActiveCart();
    }

    public void setActiveCart(boolean activeCart) {
        realmSet$isActiveCart( activeCart);
    }

    public int getCurrencyId() {
        return realmGet$currencyId();
    }

    public void setCurrencyId(int currencyId) {
        realmSet$currencyId( currencyId);
    }

    public String getCurrencyName() {
        return realmGet$currencyName();
    }

    public void setCurrencyName(String currencyName) {
        realmSet$currencyName( currencyName);
    }

    public String getCurrencySymbol() {
        return realmGet$currencySymbol();
    }

    public void setCurrencySymbol(String currencySymbol) {
        realmSet$currencySymbol( currencySymbol);
    }

    public String getCurrencyCode() {
        return realmGet$currencyCode();
    }

    public void setCurrencyCode(String currencyCode) {
        realmSet$currencyCode( currencyCode);
    }

    public int getDistanceUnit() {
        return realmGet$distanceUnit();
    }

    public void setDistanceUnit(int distanceUnit) {
        realmSet$distanceUnit( distanceUnit);
    }

    public RealmList<selectedCustomer> getSelectedCustomers() {
        return realmGet$selectedCustomers();
    }

    public void setSelectedCustomers(RealmList<selectedCustomer> selectedCustomers) {
        realmSet$selectedCustomers( selectedCustomers);
    }

    @Override
    public String realmGet$currencyCode() {
        return currencyCode;
    }

    @Override
    public int realmGet$currencyId() {
        return currencyId;
    }

    @Override
    public String realmGet$currencyName() {
        return currencyName;
    }

    @Override
    public String realmGet$currencySymbol() {
        return currencySymbol;
    }

    @Override
    public int realmGet$distanceUnit() {
        return distanceUnit;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isActiveCart() {
        return isActiveCart;
    }

    /**
     * Returns the raw RealmList from the accessor interface; getSelectedCustomers converts it
     * unchecked to RealmList<selectedCustomer>.
     */
    @Override
    public RealmList realmGet$selectedCustomers() {
        return selectedCustomers;
    }

    @Override
    public void realmSet$currencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    @Override
    public void realmSet$currencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    @Override
    public void realmSet$currencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    @Override
    public void realmSet$currencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    @Override
    public void realmSet$distanceUnit(int distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isActiveCart(boolean isActiveCart) {
        this.isActiveCart = isActiveCart;
    }

    @Override
    public void realmSet$selectedCustomers(RealmList selectedCustomers) {
        this.selectedCustomers = selectedCustomers;
    }
}
