// Stand-in for the Firebase realtime database's DatabaseReference (callers never name it): a child path
// in the in-memory tree of f; setValue stores, a single-value listener gets the stored value on the
// main thread after the call returns.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

public class DatabaseReference {
    private final f database;
    private final String path;

    DatabaseReference(f database, String path) {
        this.database = database;
        this.path = path;
    }

    /** The child reference. */
    public DatabaseReference a(String child) {
        return new DatabaseReference(database, path + "/" + child);
    }

    /** Stores the value at this path. */
    public void a(Object value) {
        synchronized (database.values) {
            database.values.put(path, value);
        }
    }

    /** Reports the value stored at this path once (null when there is none). */
    public void a(final m listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object value;
                synchronized (database.values) {
                    value = database.values.get(path);
                }
                listener.a(new a_2(value));
            }
        });
    }
}
