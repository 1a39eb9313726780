// Stand-in for Realm (the database can't run on this host): a small in-memory replacement of the
// members the app calls. Models extend this plain base; nothing is persisted.
package io.realm;

public abstract class RealmObject {
}
