package io.realm;

import com.torroro.ishop.model.cache.TextPositionObject;

/**
 * Accessors of a home-page section that callers use through realmGet$: its text positions.
 */
public interface SectionRealmProxyInterface {
    public RealmList<TextPositionObject> realmGet$textPositionsList();
    public void realmSet$textPositionsList(RealmList<TextPositionObject> value);
}
