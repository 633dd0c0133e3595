// Stand-in for Realm (io.realm): the base class of the objects the store keeps.
package io.realm;

public abstract class RealmObject {
}
