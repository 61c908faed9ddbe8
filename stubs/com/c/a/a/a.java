// Stand-in for Answers (minified com.c.a.a.a): each custom event, with its attributes, is written to
// the log under the tag "Answers".
package com.c.a.a;

import android.util.Log;

public class a {
    private static final a instance = new a();

    public static a c() {
        return instance;
    }

    public void a(k event) {
        Log.i("Answers", event.name + (event.attributes.isEmpty() ? "" : " " + event.attributes));
    }
}
