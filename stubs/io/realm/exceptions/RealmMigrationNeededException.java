// Stands in for the Realm database engine: a stored table does not match its model.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String path, String detailMessage) {
        super(detailMessage);
    }
}
