// Stands in for the Realm database engine: the base of a model class.
package io.realm;

import io.realm.internal.RealmObjectProxy;

public abstract class RealmObject implements RealmModel {
    /** deleteFromRealm: removes this managed object's row. */
    public final void x() {
        if (!(this instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        ProxyState proxyState = ((RealmObjectProxy) this).u_();
        proxyState.a().checkInTransaction();
        proxyState.b().b().remove(proxyState.b().c());
    }

    /** isValid: an unmanaged object always is; a managed one while its realm is open and its row exists. */
    public static boolean b(RealmModel object) {
        if (!(object instanceof RealmObjectProxy)) {
            return true;
        }
        ProxyState proxyState = ((RealmObjectProxy) object).u_();
        return proxyState.a() != null && !proxyState.a().isClosed() && proxyState.b().isAttached();
    }
}
