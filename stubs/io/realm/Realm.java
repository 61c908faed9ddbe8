// Stands in for the Realm database engine: an open Realm. Opening one runs the module's mediator for
// every model class (schema, createTable, validateTable); objects are then made, copied and read
// through the mediator and the generated proxies. One instance per thread is shared, counted by close().
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Realm extends BaseRealm {
    private static RealmConfiguration defaultConfiguration;
    private static final ThreadLocal<Realm> CACHE = new ThreadLocal<>();
    private int references;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        super(configuration);
        try {
            open();
        } catch (RealmMigrationNeededException e) {
            if (!configuration.deleteRealmIfMigrationNeeded) {
                throw e;
            }
            sharedRealm.clear();
            open();
        }
    }

    private void open() {
        io.realm.internal.m mediator = configuration.mediator;
        for (Class<? extends RealmModel> clazz : mediator.a()) {
            mediator.a(clazz, f);
            mediator.a(clazz, sharedRealm);
            f.put(clazz, mediator.a(clazz, sharedRealm, false));
        }
    }

    /** init */
    public static void a(Context context) {
        // Only the context is stored here, and the default configuration stays unset; Realm's own
        // init also loads its native library and installs a default configuration.
        applicationContext = context;
    }

    /** setDefaultConfiguration */
    public static void b(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** getDefaultInstance */
    public static Realm k() {
        Realm realm = CACHE.get();
        if (realm == null || realm.configuration != defaultConfiguration) {
            realm = new Realm(defaultConfiguration);
            CACHE.set(realm);
        }
        realm.references++;
        return realm;
    }

    /** executeTransaction */
    public void a(Transaction transaction) {
        b();
        try {
            transaction.execute(this);
        } finally {
            c();
        }
    }

    /** where */
    public <E extends RealmModel> RealmQuery<E> a(Class<E> clazz) {
        e();
        return new RealmQuery<>(this, clazz);
    }

    /** createObject with its primary key */
    public <E extends RealmModel> E a(Class<E> clazz, Object primaryKeyValue) {
        return a(clazz, primaryKeyValue, true, Collections.<String>emptyList());
    }

    /** createObjectInternal: a new row and its proxy */
    public <E extends RealmModel> E a(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        checkInTransaction();
        Table table = b(clazz);
        return get(clazz, table.f(table.addRow(primaryKeyValue)), acceptDefaultValue, excludeFields);
    }

    /** copyToRealm */
    public <E extends RealmModel> E a(E object) {
        // This stub has no null check here, unlike Realm, which throws IllegalArgumentException
        // for a null object.
        checkInTransaction();
        return configuration.mediator.a(this, object, false, new HashMap<RealmModel, RealmObjectProxy>());
    }

    /** copyToRealmOrUpdate */
    public <E extends RealmModel> E b(E object) {
        // Realm also throws IllegalArgumentException for a null object or for a class without a
        // primary key; this stub checks neither.
        checkInTransaction();
        return configuration.mediator.a(this, object, true, new HashMap<RealmModel, RealmObjectProxy>());
    }

    @Override
    public void close() {
        if (--references == 0) {
            if (CACHE.get() == this) {
                CACHE.remove();
            }
            super.close();
        }
    }
}
