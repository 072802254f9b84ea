/*
 * Launches the app the way the home screen would, building the launcher activity named by the
 * package's launch intent, and checks that a fresh install reaches the guide screen. It uses the
 * context and screen helpers from ServerTest.
 */
package com.talroza.yundongme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Starts the app as its host does, from the manifest's launcher activity, and prints the screen it
 * reaches.
 */
public class StartTest extends ServerTest {

    @Test
    public void firstRunReachesGuide() throws Exception {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // The class is looked up by name from the launch intent, so the test follows whichever
        // activity the manifest marks as launcher instead of naming one.
        @SuppressWarnings("unchecked")
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Moves the main looper clock forward 2300 ms, which runs every task queued with a delay
        // up to that point, before the next screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));

        String screen = nextScreen(splash);
        System.out.println("Screen reached: " + screen);
        assertEquals(".activity.GuideActivity", screen);
    }
}
