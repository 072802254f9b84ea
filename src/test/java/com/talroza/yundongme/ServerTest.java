package com.talroza.yundongme;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.talroza.yundongme.application.App;
import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.utils.SharedPreferenceUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.security.Permission;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the app under Robolectric against the stand-in server of stubs/server, started afresh for
 * each test class on a free port that the server setting of HttpPath points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    public static final String USER = "13800138000";
    public static final String PASSWORD = "123456";

    private static Process server;
    private static String address;
    private static AtomicInteger unanswered;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/server/StubServer.java", String.valueOf(port))
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8")).readLine();
        assertTrue("server did not start", line != null && line.startsWith("StubServer listening"));
        address = "http://127.0.0.1:" + port + "/gogo/";
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    /** Points the app at this class's server again (a test may point it elsewhere) and counts its requests. */
    @Before
    public void countRequests() {
        System.setProperty(HttpPath.SERVER_SETTING, address);
        AtomicInteger count = unanswered = new AtomicInteger(); // answers for an earlier test's queue stay out of it
        App.getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) count.incrementAndGet();
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) count.decrementAndGet();
        });
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void logIn(String username, String password) {
        SharedPreferenceUtil.saveLogin(context(), username, password);
    }

    /** Lets the main looper run, answers from the server included, until the condition holds. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            idle(100);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Waits until every request sent so far has had its answer handled on the main looper. */
    protected static void waitForAnswers() throws Exception {
        waitUntil(() -> unanswered.get() == 0);
    }

    /** The screen that the activity started next, waited for and taken off its list. */
    protected static String nextScreen(final Activity from) throws Exception {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getShortClassName();
    }

    protected static boolean startedNothing(Activity from) {
        return shadowOf(from).peekNextStartedActivity() == null;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE, ...) of the dialog shown last. */
    protected static void clickDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        idle(0);
    }

    /** Drags the view by dy pixels with the finger and lets go. */
    protected static void drag(View view, float dy) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 100, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, MotionEvent.ACTION_MOVE, 50, 100 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 11, MotionEvent.ACTION_UP, 50, 100 + dy, 0));
        idle(0);
    }

    /** Whether the action ended the process (System.exit), which is stopped here. */
    @SuppressWarnings("removal")
    protected static boolean exits(Runnable action) {
        final boolean[] exited = {false};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exited[0] = true;
                throw new SecurityException("exit");
            }
        });
        try {
            action.run();
        } catch (RuntimeException e) {
            if (!exited[0]) {
                throw e;
            }
        } finally {
            System.setSecurityManager(previous);
        }
        return exited[0];
    }
}
