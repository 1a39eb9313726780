// Stand-in for Realm's generated-proxy interface: no model implements it here (there are no proxies).
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
