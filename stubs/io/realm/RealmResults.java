// Stands in for the Realm database engine: the live results of a query; each access runs it again,
// so later commits and deletes show.
package io.realm;

public class RealmResults<E extends RealmModel> {
    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    public int size() {
        return query.rows().size();
    }

    public boolean isEmpty() {
        return size() == 0;
    }

    /** get */
    public E a(int location) {
        return query.object(query.rows().get(location));
    }

    /** first */
    public E a() {
        return a(0);
    }

    /** last */
    public E b() {
        return a(size() - 1);
    }
}
