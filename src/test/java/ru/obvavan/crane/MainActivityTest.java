/*
 * Drives MainActivity under Robolectric against a CraneServer started for each test. It covers the
 * first-start agreement dialog, the notification request and reminder alarm, connection and data
 * errors, and the update, sign-in, no-account and migration screens. It also covers the claim,
 * reload, copy and navigation taps. Most tests set fields on the server or its first account, open
 * the activity with open(), and click views. They then poll with await until the loaded state
 * appears. Dialogs, toasts, started intents, alarms and notifications are read back through
 * Robolectric shadows.
 */
package ru.obvavan.crane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;

import java.security.Permission;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDrawable;
import org.robolectric.shadows.ShadowToast;

import ru.obvavan.crane.server.CraneServer;
import ru.obvavan.crane.server.Start;

public class MainActivityTest extends AppTestBase {

    /**
     * Reads the last URL given to the dialog's WebView (id wv). This tells the agreement dialog
     * (index.html) apart from the notification one (notification.html).
     */
    private static String loadedUrl(Dialog dialog) {
        return shadowOf((WebView) dialog.findViewById(R.id.wv)).getLastLoadedUrl();
    }

    @Test
    public void firstStartAgreeStoresItAndLoadsTheAccount() throws Exception {
        // Built directly rather than through open(), so isAgree is unset and the agreement dialog
        // comes up on start.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("file:///android_asset/index.html", loadedUrl(ShadowDialog.getLatestDialog()));
        Start.agree();
        assertTrue(prefs().getBoolean("isAgree", false));
        // Waiting for a non-empty timer as well as the visible main screen means the loaded
        // account has been written to the screen before the texts are compared.
        await(() -> visible(activity, R.id.mainScreen) && !text(activity, R.id.textTimer).isEmpty());
        assertEquals(account().referralsCode, text(activity, R.id.refTextMain));
        // A new account holds 0 coins, shown as 0.0 RUB. The reload test shows 1234 coins as 12.34
        // RUB, so the rate is 100 coins to a ruble.
        assertEquals("0", text(activity, R.id.textMoney));
        assertEquals("0.0 RUB", text(activity, R.id.textBalanceToRub));
        assertEquals(app.getString(R.string.statTimer00), text(activity, R.id.textTimer));
    }

    @Test
    public void firstStartNoClosesTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SecurityManager before = System.getSecurityManager();
        // This SecurityManager turns System.exit into a SecurityException carrying the status. The
        // test thread survives the exit and can check it was exit 0. checkPermission is left empty
        // so that setting and restoring the manager is not refused.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally, so later tests run with the previous manager even when the
            // assertion fails.
            System.setSecurityManager(before);
        }
        // The activity finishes without storing isAgree, so the dialog will come up again on the
        // next start.
        assertTrue(activity.isFinishing());
        assertFalse(prefs().getBoolean("isAgree", false));
    }

    @Test
    public void allowedNotificationsPostTheGreeting() throws Exception {
        // With the rationale flag set for POST_NOTIFICATIONS, the activity first shows the
        // notification.html dialog. Its OK button stores isNotification before the permission is
        // asked.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        prefs().edit().putBoolean("isAgree", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertEquals("file:///android_asset/notification.html", loadedUrl(rationale));
        rationale.findViewById(R.id.button_ok).performClick();
        assertTrue(prefs().getBoolean("isNotification", false));

        // The permission request is answered by hand. The permission is granted in the shadow
        // application first, then the callback gets the same request code and permissions with a
        // granted result.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // Exactly one notification must follow, on channel DCrane. Its tap intent reopens
        // MainActivity with the greeting in the "message from notification" extra, and the
        // greeting is also its title.
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("DCrane", posted.get(0).getChannelId());
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Hi ☕", tap.getStringExtra("message from notification"));
        assertEquals("Hi ☕", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        await(() -> visible(activity, R.id.mainScreen));
    }

    @Test
    public void reminderAlarmPostsOnlyWithThePermission() throws Exception {
        open();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The reminder must fire within three hours of now. Three hours are 10,800,000 ms, so the
        // remaining time must lie in (10,740,000, 10,800,000]. The one-minute slack covers the
        // time spent opening the activity.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        long in = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(in > 3 * 3600_000L - 60_000 && in <= 3 * 3600_000L);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // The alarm's PendingIntent is fired directly and the main looper idled so its receiver
        // runs. Without POST_NOTIFICATIONS granted, nothing may be posted.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // The same alarm fired again after granting the permission must post the reminder.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(reminder.extras.getString(Notification.EXTRA_TITLE).contains("монетки"));
    }

    @Test
    public void serverDownShowsReconnectWhichReloads() throws Exception {
        // A server that is started and stopped at once yields a URL that nothing answers. It is
        // stored in the server preference that the activity loads from.
        CraneServer down = new CraneServer().start();
        prefs().edit().putString("server", down.url()).commit();
        down.stop();
        MainActivity activity = open();
        assertTrue(visible(activity, R.id.reconBtn));
        assertEquals(app.getString(R.string.errorConnect), text(activity, R.id.textLoading));

        // After the preference points back to the live server, tapping reconnect must leave the
        // controller holding a different activity instance that reaches the main screen. Reconnect
        // therefore recreates the activity.
        prefs().edit().putString("server", server.url()).commit();
        activity.findViewById(R.id.reconBtn).performClick();
        await(() -> main.get() != activity && visible(main.get(), R.id.mainScreen));
    }

    @Test
    public void garbageFromTheServerShowsReconnect() throws Exception {
        // The server preference is aimed at an image file on the server, so the answer is not
        // account data. The activity must show errorGetData with the reconnect button.
        prefs().edit().putString("server", server.files() + "big_img/x.png").commit();
        MainActivity activity = open();
        assertTrue(visible(activity, R.id.reconBtn));
        assertEquals(app.getString(R.string.errorGetData), text(activity, R.id.textLoading));
    }

    @Test
    public void newerVersionShowsTheUpdateScreen() throws Exception {
        // With server.version set to 1183, the update screen must replace the main screen, and
        // button5 must open a store page ending in the app's package id.
        server.version = 1183;
        MainActivity activity = open();
        assertTrue(visible(activity, R.id.updateScreen));
        assertFalse(visible(activity, R.id.mainScreen));
        activity.findViewById(R.id.button5).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().endsWith("details?id=ru.obvavan.crane"));
    }

    @Test
    public void serverMessageAndNewLooksAreShown() throws Exception {
        // The server message must appear in a dialog's textHelp. With newE and newE4 both set,
        // panelStat2 must take bg_ne and imageReload must take reload_ny.
        server.message = "Новогодний бонус!";
        server.newE = true;
        server.newE4 = true;
        MainActivity activity = open();
        assertEquals("Новогодний бонус!", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textHelp)).getText().toString());
        ShadowDrawable panel = shadowOf(activity.findViewById(R.id.panelStat2).getBackground());
        assertEquals(R.drawable.bg_ne, panel.getCreatedFromResId());
        android.widget.ImageView reload = activity.findViewById(R.id.imageReload);
        assertEquals(R.drawable.reload_ny, shadowOf(reload.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void reloadShowsNewStateAndTheRemovedAccount() throws Exception {
        MainActivity activity = open();
        // Money changed on the server shows only after imageReload is tapped.
        account().money = 1234;
        activity.findViewById(R.id.imageReload).performClick();
        await(() -> text(activity, R.id.textMoney).equals("1234"));
        assertEquals("12.34 RUB", text(activity, R.id.textBalanceToRub));

        // A removed account sends the next reload to the no-account screen, which shows the
        // referral code prefixed with #.
        account().removed = true;
        activity.findViewById(R.id.imageReload).performClick();
        await(() -> visible(activity, R.id.noAccountScreen));
        assertEquals("#" + account().referralsCode, text(activity, R.id.textDelRef));
        assertFalse(visible(activity, R.id.mainScreen));
    }

    @Test
    public void signInScreenOffersGuestEntry() throws Exception {
        server.gauth = true;
        MainActivity activity = open();
        assertTrue(visible(activity, R.id.authScreen));
        assertTrue(visible(activity, R.id.btnGuest));
        // No await follows the guest tap: the switch from the sign-in screen to the main screen
        // happens within the click.
        activity.findViewById(R.id.btnGuest).performClick();
        assertTrue(visible(activity, R.id.mainScreen));
        assertFalse(visible(activity, R.id.authScreen));
    }

    @Test
    public void googleSignInSendsTheTokenAndReloads() throws Exception {
        server.gauth = true;
        MainActivity activity = open();
        // Clearing the started activities makes the next started-for-result intent the sign-in
        // picker.
        shadowOf(activity).clearNextStartedActivities();
        ((android.view.ViewGroup) activity.findViewById(R.id.sign_in_button)).getChildAt(0).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;

        // A cancelled status packed under googleSignInStatus must end in the Russian error toast
        // without leaving the sign-in screen.
        Intent cancelled = new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED));
        shadowOf(activity).receiveResult(picker, MainActivity.RESULT_CANCELED, cancelled);
        assertEquals("Ошибка при попытке войти.", ShadowToast.getTextOfLatestToast());

        // The success result holds an account with an id token under googleSignInAccount. After
        // it, the activity must reach the main screen and the server must mark the first account
        // signed in.
        GoogleSignInAccount user = GoogleSignInAccount.zaa("1", "id-token", "user@example.org", "User", null, null,
                null, Long.MAX_VALUE / 1000, "1", new java.util.HashSet<>());
        Intent signedIn = new Intent().putExtra("googleSignInAccount", user)
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        shadowOf(activity).receiveResult(picker, MainActivity.RESULT_OK, signedIn);
        await(() -> visible(activity, R.id.mainScreen));
        assertTrue(account().signedIn);
    }

    @Test
    public void claimInAdModeAddsTheRewardAndStartsTheCountdown() throws Exception {
        MainActivity activity = open();
        // The claim is tapped only once the timer text is filled, that is, after the account load
        // has ended.
        await(() -> !text(activity, R.id.textTimer).isEmpty());
        activity.findViewById(R.id.btnClaim).performClick();
        // In ad mode a claim adds 10 coins and starts the countdown, whose text begins with
        // statTimerEnd. btnClaim stays unclickable while it runs.
        await(() -> text(activity, R.id.textMoney).equals("10")
                && text(activity, R.id.textTimer).startsWith(app.getString(R.string.statTimerEnd)));
        assertFalse(activity.findViewById(R.id.btnClaim).isClickable());
    }

    @Test
    public void claimAnsweredWithATextShowsItAndCanBeTriedAgain() throws Exception {
        MainActivity activity = open();
        await(() -> !text(activity, R.id.textTimer).isEmpty());
        // A maintenance text from the server is shown as a toast, and btnClaim becomes clickable
        // again so the claim can be retried.
        server.maintenance = "Сервер на обслуживании";
        activity.findViewById(R.id.btnClaim).performClick();
        await(() -> "Сервер на обслуживании".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.btnClaim).isClickable());
    }

    @Test
    public void claimOutsideAdModeOpensTheWorks() throws Exception {
        // Out of ad mode the timer reads statTimerW, and the claim starts RWorkActivity with the
        // works list in arrayWorks.
        server.modeAd = false;
        MainActivity activity = open();
        assertEquals(app.getString(R.string.statTimerW), text(activity, R.id.textTimer));
        activity.findViewById(R.id.btnClaim).performClick();
        Intent works = shadowOf(activity).getNextStartedActivity();
        assertEquals(RWorkActivity.class.getName(), works.getComponent().getClassName());
        assertTrue(works.getStringExtra("arrayWorks").contains("com.example.game"));
    }

    @Test
    public void referralCodeIsCopied() throws Exception {
        MainActivity activity = open();
        // A tap on the referral code copies it to the clipboard and confirms with refCodeCopyText.
        activity.findViewById(R.id.refTextMain).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(account().referralsCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.refCodeCopyText), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAndHelpOpenWithTheAccount() throws Exception {
        MainActivity activity = open();
        // button3 opens SettingsActivity with the referral code in referrals_code. button4 opens
        // SupportActivity with a supportText extra.
        activity.findViewById(R.id.button3).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(account().referralsCode, settings.getStringExtra("referrals_code"));
        activity.findViewById(R.id.button4).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupportActivity.class.getName(), help.getComponent().getClassName());
        assertNotNull(help.getStringExtra("supportText"));
    }

    @Test
    public void migrationMovesTheOldAccountAndGoesOn() throws Exception {
        // The first open creates account 1, which is given 70 coins before the activity is
        // destroyed. Start.device is then run again, so the next open loads account 2. The old
        // account's key is passed in the uid extra.
        open();
        CraneServer.Account old = account();
        old.money = 70;
        main.pause().stop().destroy();
        Start.device(server);
        MainActivity activity = open(new Intent(app, MainActivity.class).putExtra("uid", old.key));
        await(() -> visible(activity, R.id.migrateScreen));
        // The migrate screen shows ids 1 and 2, and the old account is already at 0 coins before
        // buttonMigrate is tapped. The move is therefore done during the load, and the button only
        // switches to the main screen.
        assertEquals("1", text(activity, R.id.oldId));
        assertEquals("2", text(activity, R.id.newId));
        assertEquals(0, old.money);
        activity.findViewById(R.id.buttonMigrate).performClick();
        assertTrue(visible(activity, R.id.mainScreen));
        assertFalse(visible(activity, R.id.migrateScreen));
    }
}
