// Stand-in for the Firebase realtime database's DataSnapshot (minified a_2): the value read at a path.
package com.google.firebase.database;

public class a_2 {
    private final Object value;

    a_2(Object value) {
        this.value = value;
    }

    /** The stored value, or null when none is stored. */
    public Object a() {
        return value;
    }
}
