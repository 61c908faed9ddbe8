// Stand-in for Fabric (minified io.a.a.a.c): starts the given kits, logging each under the tag "Fabric".
package io.a.a.a;

import android.content.Context;
import android.util.Log;

public class c {
    public static void a(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "starting " + kit);
            if (kit instanceof com.c.a.a_2) ((com.c.a.a_2) kit).start();
        }
    }
}
