// Stands in for the Realm database engine: a table held in memory. Columns are addressed by
// position; a deleted row leaves an empty slot, so the other rows keep their indices.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class Table {
    private final String name;
    private final List<String> names = new ArrayList<>();
    private final List<RealmFieldType> types = new ArrayList<>();
    private final List<Boolean> nullable = new ArrayList<>();
    private final List<Table> targets = new ArrayList<>();
    private final Set<Long> indexed = new HashSet<>();
    private long primaryKey = -1;
    private final List<Object[]> rows = new ArrayList<>();

    Table(String name) {
        this.name = name;
    }

    /** getName */
    public String h() {
        return name;
    }

    /** addColumn */
    public long a(RealmFieldType type, String name, boolean isNullable) {
        return addColumn(type, name, isNullable, null);
    }

    /** addColumnLink */
    public long a(RealmFieldType type, String name, Table target) {
        return addColumn(type, name, false, target);
    }

    private long addColumn(RealmFieldType type, String name, boolean isNullable, Table target) {
        names.add(name);
        types.add(type);
        nullable.add(isNullable);
        targets.add(target);
        return names.size() - 1;
    }

    /** getColumnCount */
    public long b() {
        return names.size();
    }

    /** getColumnName */
    public String b(long column) {
        return names.get((int) column);
    }

    /** getColumnType */
    public RealmFieldType c(long column) {
        return types.get((int) column);
    }

    /** getColumnIndex, -1 when absent */
    public long a(String columnName) {
        return names.indexOf(columnName);
    }

    /** isColumnNullable */
    public boolean a(long column) {
        return nullable.get((int) column);
    }

    /** getLinkTarget */
    public Table e(long column) {
        return targets.get((int) column);
    }

    /** hasSameSchema */
    public boolean a(Table other) {
        return names.equals(other.names) && types.equals(other.types);
    }

    /** addSearchIndex */
    public void i(long column) {
        indexed.add(column);
    }

    /** hasSearchIndex */
    public boolean j(long column) {
        return indexed.contains(column);
    }

    /** setPrimaryKey */
    public void b(String columnName) {
        primaryKey = a(columnName);
    }

    /** getPrimaryKey: its column, -1 when none */
    public long c() {
        return primaryKey;
    }

    /** hasPrimaryKey */
    public boolean d() {
        return primaryKey >= 0;
    }

    /** findFirstNull */
    public long k(long column) {
        return first(column, null);
    }

    /** findFirstLong */
    public long b(long column, long value) {
        return first(column, value);
    }

    /** getUncheckedRow */
    public Row f(long row) {
        return new Row(this, row);
    }

    /** setNull */
    public void a(long column, long row, boolean isDefault) {
        // This setter and the ones below check neither nullability nor an open write transaction,
        // unlike Realm, which throws for both.
        rows.get((int) row)[(int) column] = null;
    }

    /** setString */
    public void a(long column, long row, String value, boolean isDefault) {
        rows.get((int) row)[(int) column] = value;
    }

    /** setLong */
    public void a(long column, long row, long value, boolean isDefault) {
        rows.get((int) row)[(int) column] = value;
    }

    /** setBoolean */
    public void a(long column, long row, boolean value, boolean isDefault) {
        rows.get((int) row)[(int) column] = value;
    }

    /** The cell at column of a live row. */
    public Object get(long column, long row) {
        return rows.get((int) row)[(int) column];
    }

    boolean isAttached(long row) {
        return rows.get((int) row) != null;
    }

    /** Adds a row holding each column's default value, keyed by primaryKey when the table has one. */
    public long addRow(Object primaryKeyValue) {
        Object[] row = new Object[names.size()];
        for (int c = 0; c < row.length; c++) {
            RealmFieldType type = types.get(c);
            row[c] = type == RealmFieldType.LIST ? new LinkView(targets.get(c))
                    : nullable.get(c) ? null
                    : type == RealmFieldType.INTEGER ? (Object) 0L
                    : type == RealmFieldType.BOOLEAN ? (Object) false : "";
        }
        if (d()) {
            // This stub handles only numeric keys, since the value is cast to Number, while Realm
            // also accepts String primary keys.
            long key = ((Number) primaryKeyValue).longValue();
            if (b(primaryKey, key) != -1) {
                throw new IllegalArgumentException("Value already exists: " + key);
            }
            row[(int) primaryKey] = key;
        }
        rows.add(row);
        return rows.size() - 1;
    }

    public void remove(long row) {
        rows.set((int) row, null);
    }

    /** Indices of the rows, in insertion order, whose columns hold the values (numbers compare by value). */
    public List<Long> findAll(List<Long> columns, List<Object> values) {
        List<Long> found = new ArrayList<>();
        next:
        for (int r = 0; r < rows.size(); r++) {
            if (rows.get(r) == null) {
                continue;
            }
            for (int i = 0; i < columns.size(); i++) {
                Object cell = rows.get(r)[columns.get(i).intValue()];
                Object value = values.get(i);
                boolean same = cell instanceof Number && value instanceof Number
                        ? ((Number) cell).longValue() == ((Number) value).longValue() : Objects.equals(cell, value);
                if (!same) {
                    continue next;
                }
            }
            found.add((long) r);
        }
        return found;
    }

    private long first(long column, Object value) {
        List<Long> found = findAll(Collections.singletonList(column), Collections.singletonList(value));
        return found.isEmpty() ? -1 : found.get(0);
    }
}
