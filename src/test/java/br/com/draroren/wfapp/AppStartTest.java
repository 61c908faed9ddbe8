/*
 * Checks that launching the app from its manifest entry reaches a screen that offers the skip
 * action. The launcher activity is looked up by intent, loaded by its class name and built through
 * the full lifecycle. After the main looper drains, every visible text is gathered from the window
 * and printed before the assertion.
 */
package br.com.draroren.wfapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its host does: the launcher activity comes from the manifest, the real App
 * is created, and the texts of the first screen are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsTheTutorial() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // App must register itself as the singleton when the framework creates it.
        assertEquals(app, App.getInstance());

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolved through the manifest, so a change of launcher activity is picked up without
        // editing the test.
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        assertNotNull(info);
        launch.setClassName(app, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Runs work the activity posted during setup, so texts set after it still appear.
        ShadowLooper.idleMainLooper();

        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + texts);
        assertTrue(texts.contains(app.getString(R.string.skip)));
    }

    static void collectTexts(View view, List<String> texts) {
        // A view with no visible area on screen is skipped along with all its children, so hidden
        // pages add no text.
        if (!view.getGlobalVisibleRect(new Rect())) return;
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
