/*
 * Carries an admin advertisement setting: its id, on/off status, publisher and ad space ids, and
 * the list of selectedCustomer entries it targets. Gson fills it from the matching JSON keys, and
 * Realm can persist it. Public accessors forward to the realmGet$/realmSet$ methods. A managed
 * proxy that overrides them intercepts each read and write, while an unmanaged instance uses the
 * private fields.
 */
package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.AdminAdvertisementRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class AdminAdvertisement extends RealmObject implements AdminAdvertisementRealmProxyInterface{

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("publisherId")
    @Expose
    private int publisherId;
    @SerializedName("adspaceId")
    @Expose
    private int adspaceId;
    /**
     * Stays null until Gson finds the "selectedCustomers" key or a setter assigns a list, so
     * callers of getSelectedCustomers on an unmanaged instance must handle null.
     */
    @SerializedName("selectedCustomers")
    @Expose
    private RealmList<selectedCustomer> selectedCustomers ;

    /**
     * Context injection runs only for RealmObjectProxy instances.
     */
    public AdminAdvertisement() {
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
     * The boolean getter is named isStatus, while JSON and Realm still use the "status" key and
     * realmGet$status.
     */
    public boolean isStatus() {
        return realmGet$status();
    }

    public void setStatus(boolean status) {
        realmSet$status( status);
    }

    public int getPublisherId() {
        return realmGet$publisherId();
    }

    public void setPublisherId(int publisherId) {
        realmSet$publisherId( publisherId);
    }

    public int getAdspaceId() {
        return realmGet$adspaceId();
    }

    public void setAdspaceId(int adspaceId) {
        realmSet$adspaceId( adspaceId);
    }

    public RealmList<selectedCustomer> getSelectedCustomers() {
        return realmGet$selectedCustomers();
    }

    public void setSelectedCustomers(RealmList<selectedCustomer> selectedCustomers) {
        realmSet$selectedCustomers( selectedCustomers);
    }

    @Override
    public int realmGet$adspaceId() {
        return adspaceId;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$publisherId() {
        return publisherId;
    }

    /**
     * Returns the raw RealmList type declared by the accessor interface; getSelectedCustomers
     * narrows it to RealmList<selectedCustomer> through an unchecked conversion.
     */
    @Override
    public RealmList realmGet$selectedCustomers() {
        return selectedCustomers;
    }

    @Override
    public boolean realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$adspaceId(int adspaceId) {
        this.adspaceId = adspaceId;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$publisherId(int publisherId) {
        this.publisherId = publisherId;
    }

    @Override
    public void realmSet$selectedCustomers(RealmList selectedCustomers) {
        this.selectedCustomers = selectedCustomers;
    }

    @Override
    public void realmSet$status(boolean status) {
        this.status = status;
    }
}
