// Stand-in for the Firebase realtime database's DatabaseError (minified b_2); the in-memory tree never
// fails a read, so none is made here.
package com.google.firebase.database;

public class b_2 {
    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    /** The error message. */
    public String b() {
        return message;
    }
}
