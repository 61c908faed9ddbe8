// Stands in for the Realm database engine: its log.
package io.realm.log;

import android.util.Log;

import java.util.Locale;

public final class RealmLog {
    /** Logs a warning; the message is a format string for args. */
    public static void a(String message, Object... args) {
        Log.w("REALM", String.format(Locale.US, message, args));
    }
}
