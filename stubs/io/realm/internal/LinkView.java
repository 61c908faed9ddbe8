// Stands in for the Realm database engine: a list column's links from one row to rows of another table.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class LinkView {
    private final Table target;
    private final List<Long> rows = new ArrayList<>();

    LinkView(Table target) {
        this.target = target;
    }

    public Table target() {
        return target;
    }

    public long size() {
        return rows.size();
    }

    /** The target row index at position. */
    public long get(long position) {
        return rows.get((int) position);
    }

    public void add(long targetRow) {
        rows.add(targetRow);
    }

    public void clear() {
        rows.clear();
    }
}
