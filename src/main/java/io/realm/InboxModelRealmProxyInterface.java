/*
 * Declares the get and set pair through which Realm reads and writes each of the ten stored fields
 * of an inbox entry. Every setter takes exactly the type its getter returns, so changing a field's
 * type means changing both methods together.
 */
package io.realm;

public interface InboxModelRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public int realmGet$customerId();
    public void realmSet$customerId(int value);
    public int realmGet$typeId();
    public void realmSet$typeId(int value);
    public int realmGet$unreadCount();
    public void realmSet$unreadCount(int value);
    public String realmGet$createdDate();
    public void realmSet$createdDate(String value);
    public String realmGet$customerName();
    public void realmSet$customerName(String value);
    public String realmGet$customerLogo();
    public void realmSet$customerLogo(String value);
    /**
     * isSelected is a primitive boolean, so it reads false until set and can never hold null,
     * unlike the String fields.
     */
    public boolean realmGet$isSelected();
    public void realmSet$isSelected(boolean value);
    public int realmGet$lineColor();
    public void realmSet$lineColor(int value);
}
