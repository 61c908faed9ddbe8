// Stands in for the Realm database engine: the marker of a model class.
package io.realm;

public interface RealmModel {
}
