/*
 * Writes a debug log line under the "Ads" tag that pairs the caller's event name with a readable
 * name and explanation for a numeric ad error code.
 */
package br.com.draroren.wfapp.ads;

import android.util.Log;

public class AdErrorLogger {

    public static void logError(String eventName, int errorCode) {

        // Codes that match no case fall out of the switch, so nothing is logged for them; for
        // example, code 7 produces no output at all.
        switch (errorCode) {
            case 0:
                Log.d("Ads", eventName + ": ERROR_CODE_INTERNAL_ERROR, " +
                        "Something happened internally; for instance, an invalid response was received from the ad server.");
                break;
            case 1:
                Log.d("Ads", eventName + ": ERROR_CODE_INVALID_REQUEST, " +
                        "The ad request was invalid; for instance, the ad unit ID was incorrect.");
                break;
            case 2:
                Log.d("Ads", eventName + ": ERROR_CODE_NETWORK_ERROR, " +
                        "The ad request was unsuccessful due to network connectivity.");
                break;
            case 3:
                Log.d("Ads", eventName + ": ERROR_CODE_NO_FILL, " +
                        "The ad request was successful, but no ad was returned due to lack of ad inventory.");
                break;
            // Code 512 logs only the event name and a fixed message, with no constant name in
            // front.
            case 512:
                Log.d("Ads", eventName + ": The maximum content URL length.");
                break;
        }

    }

}
