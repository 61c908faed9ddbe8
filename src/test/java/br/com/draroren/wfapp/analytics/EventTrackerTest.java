/*
 * Checks that each event is logged under both analytics tags, with its parameters appended.
 */
package br.com.draroren.wfapp.analytics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void eventsReachBothLogsWithTheirParameters() {
        Context app = RuntimeEnvironment.getApplication();
        EventTracker.trackEvent(app, "clicked close blue balloon");
        EventTracker.trackEventWithParams(app, "removed blue balloon", Collections.singletonMap("count", "2"));
        for (String tag : new String[] {"AppsFlyer", "Answers"}) {
            assertEquals(2, ShadowLog.getLogsForTag(tag).size());
            assertEquals("clicked close blue balloon", ShadowLog.getLogsForTag(tag).get(0).msg);
            // The parameter map is appended after a space in Map.toString form, giving {count=2}.
            assertEquals("removed blue balloon {count=2}", ShadowLog.getLogsForTag(tag).get(1).msg);
        }
    }
}
