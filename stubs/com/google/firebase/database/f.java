// Stand-in for the Firebase realtime database (minified com.google.firebase.database.f): one
// process-wide in-memory tree, its values kept by child path.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class f {
    private static final f instance = new f();
    final Map<String, Object> values = new HashMap<>();

    public static f a() {
        return instance;
    }

    /** The root of the tree. */
    public DatabaseReference b() {
        return new DatabaseReference(this, "");
    }
}
