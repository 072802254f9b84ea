package com.talroza.yundongme;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.talroza.yundongme.common.HttpPath;
import com.talroza.yundongme.utils.SharedPreferenceUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs the app under Robolectric against the stand-in server of stubs/server, started afresh for
 * each test class on a free port that the server setting of HttpPath points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    public static final String USER = "13800138000";
    public static final String PASSWORD = "123456";

    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        server = new ProcessBuilder(java, "stubs/server/StubServer.java", String.valueOf(port))
                .redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(server.getInputStream(), "UTF-8")).readLine();
        assertTrue("server did not start: " + line, line != null && line.startsWith("StubServer listening"));
        System.setProperty(HttpPath.SERVER_SETTING, "http://127.0.0.1:" + port + "/gogo/");
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** The next screen that the activity started, started for real. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected static String nextScreen(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }
}
