// Stands in for the Realm database engine: RealmList, a managed list column (Chat's conversations).
package io.realm;

import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;

import java.util.Collections;

public class m<E extends RealmModel> {
    private final Class<E> clazz;
    private final LinkView linkView;
    private final BaseRealm realm;

    public m(Class<E> clazz, LinkView linkView, BaseRealm realm) {
        this.clazz = clazz;
        this.linkView = linkView;
        this.realm = realm;
    }

    public int size() {
        realm.e();
        return (int) linkView.size();
    }

    /** get */
    public E b(int location) {
        realm.e();
        return realm.get(clazz, linkView.target().f(linkView.get(location)), false, Collections.<String>emptyList());
    }

    /** add: object must be managed by this realm. */
    public void a(E object) {
        realm.e();
        linkView.add(((RealmObjectProxy) object).u_().b().c());
    }

    public void clear() {
        realm.e();
        linkView.clear();
    }
}
