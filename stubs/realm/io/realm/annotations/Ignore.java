// Stand-in for Realm's @Ignore: a marker only.
package io.realm.annotations;

public @interface Ignore {
}
