// Stands in for the Realm database engine: the column types the models use.
package io.realm;

public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, LIST
}
