// Stands in for the Realm database engine: what every Realm instance has.
package io.realm;

import android.content.Context;

import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.List;

public abstract class BaseRealm {
    static Context applicationContext;

    /** The thread's object context: what the next proxy built on this thread takes in its l(). */
    public static final ThreadLocal<RealmObjectContext> g = ThreadLocal.withInitial(RealmObjectContext::new);

    /** The opening thread's id. */
    final long c = Thread.currentThread().getId();
    final RealmConfiguration configuration;
    final SharedRealm sharedRealm;
    /** The schema, with each model class's column positions. */
    final RealmSchema f = new RealmSchema();
    private boolean inTransaction;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.sharedRealm = SharedRealm.open(configuration.path);
    }

    /** getPath */
    public String f() {
        return configuration.path;
    }

    /** checkIfValid */
    public void e() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** beginTransaction */
    public void b() {
        e();
        // Only a flag is set in this stub; Realm's beginTransaction also takes the write lock and
        // throws when a write transaction is already open.
        inTransaction = true;
    }

    /** commitTransaction */
    public void c() {
        e();
        inTransaction = false;
    }

    void checkInTransaction() {
        e();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** getTable */
    public Table b(Class<? extends RealmModel> clazz) {
        return sharedRealm.b(configuration.mediator.a(clazz));
    }

    /** The proxy for row, built by the module's mediator. */
    <E extends RealmModel> E get(Class<E> clazz, Row row, boolean acceptDefaultValue, List<String> excludeFields) {
        return configuration.mediator.a(clazz, this, row, f.a(clazz), acceptDefaultValue, excludeFields);
    }

    boolean isClosed() {
        return closed;
    }

    public void close() {
        // Only the flag is set here; Realm's close also counts open instances per thread and
        // releases the shared Realm when the last one closes.
        closed = true;
    }

    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void a(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm a() {
            return realm;
        }

        public Row b() {
            return row;
        }

        public ColumnInfo c() {
            return columnInfo;
        }

        public boolean d() {
            return acceptDefaultValue;
        }

        public List<String> e() {
            return excludeFields;
        }

        /** clear */
        public void f() {
            a(null, null, null, false, null);
        }
    }
}
