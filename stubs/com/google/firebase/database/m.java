// Stand-in for the Firebase realtime database's ValueEventListener (minified m).
package com.google.firebase.database;

public interface m {
    void a(a_2 dataSnapshot);
    void a(b_2 databaseError);
}
