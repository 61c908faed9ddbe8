// Stands in for the Realm database engine: the base of a model's column positions.
package io.realm;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.Table;

import java.util.Map;

public abstract class ColumnInfo {
    private Map<String, Long> indicesMap;

    /** The position of columnName in table; a missing column needs a migration. */
    protected final long a(String realmPath, Table table, String className, String columnName) {
        long index = table.a(columnName);
        if (index == -1) {
            throw new RealmMigrationNeededException(realmPath, "Field '" + columnName + "' not found for type " + className);
        }
        return index;
    }

    public Map<String, Long> c() {
        return indicesMap;
    }

    public void a(Map<String, Long> indicesMap) {
        this.indicesMap = indicesMap;
    }

    /** Copies every position from other. */
    public abstract void a(ColumnInfo other);

    /** A copy (the subclass must be Cloneable). */
    public ColumnInfo b() {
        try {
            return (ColumnInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new UnsupportedOperationException(e);
        }
    }
}
