// Stands in for the Realm database engine: the realm and row behind one proxy.
package io.realm;

import io.realm.internal.Row;

import java.util.List;

public final class ProxyState<E extends RealmModel> {
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;
    private boolean underConstruction = true;

    public ProxyState(E model) {
    }

    public BaseRealm a() {
        return realm;
    }

    public void a(BaseRealm realm) {
        this.realm = realm;
    }

    public Row b() {
        return row;
    }

    public void a(Row row) {
        this.row = row;
    }

    /** getAcceptDefaultValue */
    public boolean c() {
        return acceptDefaultValue;
    }

    public void a(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public void a(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    /** isUnderConstruction: true until the proxy's constructor ends, so later setters write the row. */
    public boolean e() {
        return underConstruction;
    }

    /** setConstructionFinished */
    public void f() {
        underConstruction = false;
    }
}
