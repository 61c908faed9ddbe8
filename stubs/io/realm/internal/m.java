// Stands in for the Realm database engine: the base of a module's mediator (io.realm.ChatMediator),
// which the engine asks for each model class's schema, table, column positions, copies and proxies.
package io.realm.internal;

import io.realm.ColumnInfo;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.exceptions.RealmException;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class m {
    /** createRealmObjectSchema */
    public abstract RealmObjectSchema a(Class<? extends RealmModel> clazz, RealmSchema realmSchema);

    /** createTable */
    public abstract Table a(Class<? extends RealmModel> clazz, SharedRealm sharedRealm);

    /** validateTable */
    public abstract ColumnInfo a(Class<? extends RealmModel> clazz, SharedRealm sharedRealm, boolean allowExtraColumns);

    /** copyOrUpdate */
    public abstract <E extends RealmModel> E a(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache);

    /** newInstance: the proxy for row */
    public abstract <E extends RealmModel> E a(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo,
                                               boolean acceptDefaultValue, List<String> excludeFields);

    /** getTableName */
    public abstract String a(Class<? extends RealmModel> clazz);

    /** getModelClasses */
    public abstract Set<Class<? extends RealmModel>> a();

    /** transformerApplied */
    public abstract boolean b();

    /** checkClass */
    protected static void b(Class<? extends RealmModel> clazz) {
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
    }

    /** The error for a class this module does not hold. */
    protected static RealmException c(Class<? extends RealmModel> clazz) {
        return new RealmException(clazz + " is not part of the schema for this Realm.");
    }
}
