package io.realm;

/**
 * Accessors for one customer the user is a chat assistant of.
 */
public interface ChatAssistantUserDataObjectRealmProxyInterface {
    public int realmGet$customerId();
    public void realmSet$customerId(int value);
}
