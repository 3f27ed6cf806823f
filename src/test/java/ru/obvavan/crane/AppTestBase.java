package ru.obvavan.crane;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ru.obvavan.crane.server.CraneServer;
import ru.obvavan.crane.server.Start;

/** A device pointed at a fresh server stand-in, and the steps of a user on it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected CraneServer server;
    protected ActivityController<MainActivity> main;

    @Before
    public void startServer() throws Exception {
        server = new CraneServer().start();
        Start.device(server);
    }

    /** Closes the main screen first, so its countdowns post nothing into the next test. */
    @After
    public void stopServer() {
        if (main != null && !main.get().isDestroyed()) main.pause().stop().destroy();
        server.stop();
    }

    protected SharedPreferences prefs() {
        return app.getSharedPreferences("cm_settings", Context.MODE_PRIVATE);
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        assertTrue(Start.waitFor(condition));
    }

    protected static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static String text(Activity activity, int id) {
        return Start.text(activity, id);
    }

    /** A user who agreed to the privacy policy before opens the app, which loads the account. */
    protected MainActivity open(Intent intent) throws InterruptedException {
        prefs().edit().putBoolean("isAgree", true).commit();
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = main.get();
        await(() -> !visible(activity, R.id.loadingScreen) || visible(activity, R.id.reconBtn));
        return activity;
    }

    protected MainActivity open() throws InterruptedException {
        return open(new Intent(app, MainActivity.class));
    }

    /** The account that the server made first. */
    protected CraneServer.Account account() {
        return server.accounts.values().iterator().next();
    }

    /** The activity that the given one started last, opened as the system would. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Whether the activity went back to MainActivity, as the screens do when they are done. */
    protected static boolean backToMain(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        return intent != null && intent.getComponent() != null && intent.getComponent().getClassName().equals(MainActivity.class.getName())
                && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
    }
}
