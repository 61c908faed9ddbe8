// Stands in for the Realm database engine: the classes of an open Realm and their column positions.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();

    /** contains(className) */
    public boolean c(String className) {
        return classes.containsKey(className);
    }

    /** get(className) */
    public RealmObjectSchema a(String className) {
        return classes.get(className);
    }

    /** create(className) */
    public RealmObjectSchema b(String className) {
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    /** The column positions of a model class, as its proxy's validateTable returned them. */
    public ColumnInfo a(Class<? extends RealmModel> clazz) {
        return columnInfos.get(clazz);
    }

    void put(Class<? extends RealmModel> clazz, ColumnInfo columnInfo) {
        columnInfos.put(clazz, columnInfo);
    }
}
