// Stand-in for Realm's @PrimaryKey: a marker only.
package io.realm.annotations;

public @interface PrimaryKey {
}
