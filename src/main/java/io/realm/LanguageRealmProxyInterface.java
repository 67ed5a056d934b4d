/*
 * Declares Realm's get and set pairs for a stored language record: an int id, a code and a name,
 * three boolean flags, and who created or updated it and when. The creator and updater are ints,
 * while both dates are kept as Strings.
 */
package io.realm;

public interface LanguageRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * isDefault, isRtl and isActive are primitive booleans, so none of them can be null.
     */
    public boolean realmGet$isDefault();
    public void realmSet$isDefault(boolean value);
    public boolean realmGet$isRtl();
    public void realmSet$isRtl(boolean value);
    public boolean realmGet$isActive();
    public void realmSet$isActive(boolean value);
    public int realmGet$createdBy();
    public void realmSet$createdBy(int value);
    public String realmGet$createdDate();
    public void realmSet$createdDate(String value);
    public String realmGet$updatedDate();
    public void realmSet$updatedDate(String value);
    public int realmGet$updatedBy();
    public void realmSet$updatedBy(int value);
}
