/*
 * The host's part of starting the app here (README's start command), where Robolectric stands in
 * for the device: starts the server stand-in, points the app's "server" setting at it, gives the
 * device an ANDROID_ID, launches MainActivity, answers the privacy dialog with Yes as a user
 * would, lets the account load and prints what the main screen shows.
 */
package ru.obvavan.crane.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.security.SecureRandom;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.obvavan.crane.MainActivity;
import ru.obvavan.crane.R;

@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Points the app at the server and gives this device its ANDROID_ID, 16 hex digits. */
    public static void device(CraneServer server) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("cm_settings", Context.MODE_PRIVATE).edit().putString("server", server.url()).commit();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                String.format("%016x", new SecureRandom().nextLong()));
    }

    /**
     * Runs the main looper as the device's runs until the condition holds; false after 500 turns
     * (10 s or more; Robolectric's clock, which System.currentTimeMillis reads here, moves 100 ms a turn).
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int turn = 0; turn < 500; turn++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The user's Yes in the privacy dialog of a first start. */
    public static void agree() {
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void start() throws Exception {
        CraneServer server = new CraneServer().start();
        device(server);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        agree();
        if (!waitFor(() -> activity.findViewById(R.id.mainScreen).getVisibility() == View.VISIBLE
                && !text(activity, R.id.textTimer).isEmpty())) {
            throw new AssertionError("the main screen did not load: " + text(activity, R.id.textLoading));
        }
        System.out.println("Баланс:         " + text(activity, R.id.textMoney));
        System.out.println("В рублях:       " + text(activity, R.id.textBalanceToRub));
        System.out.println("Рефералы:       " + text(activity, R.id.textReferrals));
        System.out.println("Реферальный код: " + text(activity, R.id.refTextMain));
        System.out.println("Таймер:         " + text(activity, R.id.textTimer).replace('\n', ' '));
        System.out.println("Предупреждение: " + text(activity, R.id.textWarn));
        server.stop();
    }
}
