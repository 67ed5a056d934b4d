/*
 * Stores an action name with its Params as a Realm object that Gson fills from the "name" and
 * "params" keys. Getters and setters route through the realmGet$/realmSet$ accessors, so a managed
 * proxy that overrides them sees every read and write.
 */
package com.torroro.ishop.model.cache;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.ActionRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Action extends RealmObject implements ActionRealmProxyInterface{

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("params")
    @Expose
    private Params params;

    /**
     * A plain instance skips the context injection and keeps its values in its own fields.
     */
    public Action() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name( name);
    }

    public Params getParams() {
        return realmGet$params();
    }

    public void setParams(Params params) {
        realmSet$params( params);
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Params realmGet$params() {
        return params;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$params(Params params) {
        this.params = params;
    }
}
