// Stands in for the Realm database engine: one row of a table, read and written by column position.
package io.realm.internal;

public class Row {
    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    /** getTable */
    public Table b() {
        return table;
    }

    /** getIndex */
    public long c() {
        return index;
    }

    /** getLong */
    public long f(long column) {
        return (Long) table.get(column, index);
    }

    /** getString */
    public String k(long column) {
        return (String) table.get(column, index);
    }

    /** getBoolean */
    public boolean g(long column) {
        return (Boolean) table.get(column, index);
    }

    /** isNull */
    public boolean b(long column) {
        return table.get(column, index) == null;
    }

    /** getLinkList */
    public LinkView m(long column) {
        return (LinkView) table.get(column, index);
    }

    /** setNull */
    public void c(long column) {
        table.a(column, index, false);
    }

    /** setString */
    public void a(long column, String value) {
        table.a(column, index, value, false);
    }

    /** setLong */
    public void a(long column, long value) {
        table.a(column, index, value, false);
    }

    /** setBoolean */
    public void a(long column, boolean value) {
        table.a(column, index, value, false);
    }

    /** False once the row is deleted. */
    public boolean isAttached() {
        return table.isAttached(index);
    }
}
