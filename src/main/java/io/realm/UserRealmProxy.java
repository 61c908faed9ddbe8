/*
 * Lets the Realm runtime treat User as a stored type backed by a table named class_User that has
 * no columns. Schema setup, table creation, validation and copying all use that one table name, so
 * it must stay the same in each place. Each proxy gets its ProxyState from l(), which User's
 * constructor calls before this class's constructor body runs.
 */
package io.realm;

import br.com.draroren.wfapp.models.User;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A row-backed User, with only what ChatMediator calls. User has no fields, so its table has no
 * columns.
 */
public class UserRealmProxy extends User implements RealmObjectProxy {

    static final class UserColumnInfo extends ColumnInfo {
        UserColumnInfo() {
            a(new HashMap<String, Long>());
        }

        @Override
        public final void a(ColumnInfo other) {
            a(other.c());
        }
    }

    private ProxyState<User> proxyState;

    /**
     * proxyState is already set at this point: User's constructor ran l() first, and the field has
     * no initializer that would reset it afterwards.
     */
    UserRealmProxy() {
        proxyState.f();
    }

    @Override
    public void l() {
        // Repeat calls keep the first state.
        if (proxyState != null) {
            return;
        }
        // Copies four values from the context current at construction time into the new state.
        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        proxyState = new ProxyState<User>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    public ProxyState u_() {
        return proxyState;
    }

    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        return realmSchema.c("User") ? realmSchema.a("User") : realmSchema.b("User");
    }

    public static Table createTable(SharedRealm sharedRealm) {
        return sharedRealm.b("class_User");
    }

    public static UserColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // A missing table fails with a migration error rather than being created here.
        if (!sharedRealm.a("class_User")) {
            throw new RealmMigrationNeededException(sharedRealm.h(), "The 'User' class is missing from the schema for this Realm.");
        }
        // There are no columns to check, so the info holds an empty column map.
        return new UserColumnInfo();
    }

    public static String getTableName() {
        return "class_User";
    }

    /** Returns an object of this realm as is; otherwise adds a row, once per source object. */
    public static User copyOrUpdate(Realm realm, User object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy that already belongs to this realm is returned unchanged, so no second row is
        // added for an object that is already stored here.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).u_().a() != null && ((RealmObjectProxy) object).u_().a().f().equals(realm.f())) {
            return object;
        }
        // The cache maps each source object to its copy, so the same source met twice with one
        // cache gives one row; for example, two references to one unmanaged User add a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        }
        // With no fields, nothing is copied from object once the row exists.
        User realmObject = realm.a(User.class, null, false, Collections.<String>emptyList());
        cache.put(object, (RealmObjectProxy) realmObject);
        return realmObject;
    }
}
