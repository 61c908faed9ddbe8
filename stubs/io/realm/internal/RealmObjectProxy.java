// Stands in for the Realm database engine: what every generated proxy (a row-backed model) offers.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    /** Takes realm, row and column positions from the thread's object context. */
    void l();

    ProxyState u_();
}
