// Stands in for the Realm database engine: a query on one model class's table.
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final Table table;
    private final List<Long> columns = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.b(clazz);
    }

    /** equalTo */
    public RealmQuery<E> a(String fieldName, Object value) {
        columns.add(table.a(fieldName));
        values.add(value);
        return this;
    }

    /** findAll: live results, evaluated again on each access */
    public RealmResults<E> a() {
        return new RealmResults<>(this);
    }

    /** findFirst, null when nothing matches */
    public E b() {
        List<Long> rows = rows();
        return rows.isEmpty() ? null : object(rows.get(0));
    }

    /** max, null when nothing matches */
    public Number a(String fieldName) {
        long column = table.a(fieldName);
        Long max = null;
        for (long row : rows()) {
            Long value = (Long) table.get(column, row);
            if (value != null && (max == null || value > max)) {
                max = value;
            }
        }
        return max;
    }

    List<Long> rows() {
        realm.e();
        return table.findAll(columns, values);
    }

    E object(long row) {
        return realm.get(clazz, table.f(row), false, Collections.<String>emptyList());
    }
}
