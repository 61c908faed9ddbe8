/*
 * Reports a named event to AppsFlyer and also builds a k from the same name and passes it to
 * com.c.a.a.a.c().a. With parameters, each map entry is copied into the k before it is sent.
 */
package br.com.draroren.wfapp.analytics;

import android.content.Context;
import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.c.a.a.k;

import java.util.Iterator;
import java.util.Map;

public class EventTracker {

    public static void trackEvent(Context context, String eventName) {
        AppsFlyerLib.getInstance().trackEvent(context, eventName, null);
        com.c.a.a.a.c().a(new k(eventName));
    }

    public static void trackEventWithParams(Context context, String eventName, Map eventValues) {

        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValues);

        Bundle params = new Bundle();
        k event = new k(eventName);

        // Every key and value is cast to String, so a non-String entry throws ClassCastException.
        // A null map throws at entrySet, after the AppsFlyer call has already run.
        Iterator mapIterator = eventValues.entrySet().iterator();
        while (mapIterator.hasNext()) {
            Map.Entry pair = (Map.Entry) mapIterator.next();
            Object key = pair.getKey();
            Object value = pair.getValue();
            params.putString((String)key, (String)value);
            event.a((String) key, (String) value);
        }
        com.c.a.a.a.c().a(event);
    }

}
