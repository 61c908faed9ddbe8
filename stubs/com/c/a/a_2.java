// Stand-in for the Crashlytics kit (minified com.c.a.a_2) and its builder a_3: once started, a crash
// that ends a thread is written to the log under the tag "Crashlytics" and then handled as before.
package com.c.a;

import android.util.Log;

import com.c.a.c.i;

public class a_2 {
    private static boolean installed;
    private final i core;

    private a_2(i core) {
        this.core = core;
    }

    public void start() {
        if (core.disabled || installed) return;
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e("Crashlytics", "crash in thread " + t.getName(), e);
                if (previous != null) previous.uncaughtException(t, e);
            }
        });
    }

    @Override
    public String toString() {
        return "Crashlytics(disabled=" + core.disabled + ")";
    }

    public static class a_3 {
        private i core;

        public a_3 a(i core) {
            this.core = core;
            return this;
        }

        public a_2 a() {
            return new a_2(core);
        }
    }
}
