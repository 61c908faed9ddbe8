/*
 * Checks that the launcher entry opens TutorialActivity and that both ways out of it, the skip
 * button on the first page and the done button on page 7, start MainActivity and finish the
 * tutorial.
 */
package br.com.draroren.wfapp.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import br.com.draroren.wfapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void startShowsTutorialAndSkipOrDoneOpenTheChatList() {
        leave(0, R.id.textview_skip_button);
        leave(7, R.id.textview_done_button);
    }

    /**
     * Each call builds a fresh tutorial from the launcher intent, moves the pager to page, clicks
     * buttonId and checks where that leads.
     */
    private void leave(int page, int buttonId) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        String launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        assertEquals(TutorialActivity.class.getName(), launcher);
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, launch).setup().get();
        ((ViewPager) tutorial.findViewById(R.id.pager)).setCurrentItem(page);
        // Runs whatever the page change queued on the main looper before the button is clicked.
        ShadowLooper.idleMainLooper();
        tutorial.findViewById(buttonId).performClick();

        Intent next = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
        // Starting MainActivity from the captured intent makes a failure in its start-up fail this
        // test too.
        Robolectric.buildActivity(MainActivity.class, next).setup();
    }
}
