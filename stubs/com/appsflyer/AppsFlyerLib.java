// Stand-in for AppsFlyer's AppsFlyerLib: each tracked event, with its values, is written to the log
// under the tag "AppsFlyer".
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.i("AppsFlyer", eventName + (eventValues != null ? " " + eventValues : ""));
    }
}
