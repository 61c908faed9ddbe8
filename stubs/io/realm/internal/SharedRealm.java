// Stands in for the Realm database engine: the stored tables of one Realm path, kept in memory for
// the life of the process and shared by every instance opened on that path.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public class SharedRealm {
    private static final Map<String, SharedRealm> FILES = new HashMap<>();

    private final String path;
    private final Map<String, Table> tables = new HashMap<>();

    private SharedRealm(String path) {
        this.path = path;
    }

    public static synchronized SharedRealm open(String path) {
        return FILES.computeIfAbsent(path, SharedRealm::new);
    }

    /** hasTable */
    public boolean a(String name) {
        return tables.containsKey(name);
    }

    /** getTable, made empty when missing */
    public Table b(String name) {
        return tables.computeIfAbsent(name, Table::new);
    }

    /** getPath */
    public String h() {
        return path;
    }

    /** Drops every table (the configuration's delete-if-migration-needed). */
    public void clear() {
        tables.clear();
    }
}
