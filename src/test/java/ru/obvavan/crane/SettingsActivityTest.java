/*
 * Tests SettingsActivity opened from MainActivity's button3. It covers payouts through three
 * wallet forms, refusals and network errors, entering another account's referral code, copying and
 * sharing the own code, and the payout history tab. settings(money) writes the balance on the
 * server and reloads main before opening settings, so the screen starts from that balance. payOut
 * fills a wallet field, taps its button, and tells a return to MainActivity apart from a refusal
 * dialog.
 */
package ru.obvavan.crane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.obvavan.crane.server.Start;

/** Payouts, the referral code and the payout history. */
public class SettingsActivityTest extends AppTestBase {

    /** Opens the settings from the main screen of an account that holds the money. */
    private SettingsActivity settings(int money) throws InterruptedException {
        MainActivity activity = open();
        account().money = money;
        activity.findViewById(R.id.imageReload).performClick();
        // Waiting for textMoney to match means the reload has finished before button3 is tapped,
        // so settings receives the new balance.
        await(() -> text(activity, R.id.textMoney).equals(String.valueOf(money)));
        activity.findViewById(R.id.button3).performClick();
        return next(activity, SettingsActivity.class);
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textHelp)).getText().toString();
    }

    /** Pays out to the wallet through the form's button: true when the app went back to main, false on a refusal. */
    private boolean payOut(SettingsActivity settings, int field, int button, String wallet) throws InterruptedException {
        ((EditText) settings.findViewById(field)).setText(wallet);
        settings.findViewById(button).performClick();
        // Either a return to main or any dialog ends the wait. The return is then checked on its
        // own, so a dialog without a return counts as a refusal.
        await(() -> backToMain(settings) || ShadowDialog.getLatestDialog() != null);
        return backToMain(settings);
    }

    @Test
    public void payoutToQiwiSendsTheWalletAndKeepsHistory() throws Exception {
        SettingsActivity settings = settings(150);
        // 150 coins pay out as 1.5 RUB. The wallet is stored, money drops to 0, and the first
        // history row holds type qiwi and count 1.5.
        assertTrue(payOut(settings, R.id.editQiwiNumber, R.id.buttonPay, "+79001234567"));
        assertEquals("Заявка на вывод 1.5 RUB принята", ShadowToast.getTextOfLatestToast());
        assertEquals("+79001234567", account().qiwi);
        assertEquals(0, account().money);
        JSONObject row = account().history.getJSONObject(0);
        assertEquals("qiwi", row.getString("type_pay"));
        assertEquals("1.5", row.getString("count"));
    }

    @Test
    public void payoutToYooMoney() throws Exception {
        SettingsActivity settings = settings(300);
        assertTrue(payOut(settings, R.id.editYoomoneyNumber, R.id.buttonPayYoomoney, "410011234567890"));
        assertEquals("410011234567890", account().yoomoney);
        assertEquals("yoomoney", account().history.getJSONObject(0).getString("type_pay"));
    }

    @Test
    public void payoutToPayeer() throws Exception {
        SettingsActivity settings = settings(100);
        assertTrue(payOut(settings, R.id.payeerWallet, R.id.buttonPayPayeer, "P1000000"));
        assertEquals("P1000000", account().payeer);
        assertEquals("payeer", account().history.getJSONObject(0).getString("type_pay"));
    }

    @Test
    public void payoutToAnEmptyWalletIsRefusedWithTheServersReason() throws Exception {
        SettingsActivity settings = settings(150);
        // An empty wallet is refused with the server's own text in the dialog, and neither the
        // money nor the history changes.
        assertTrue(!payOut(settings, R.id.payeerWallet, R.id.buttonPayPayeer, ""));
        assertEquals("Укажите кошелёк для вывода", dialogText());
        assertEquals(150, account().money);
        assertEquals(0, account().history.length());
    }

    @Test
    public void referralCodeOfAnotherAccountIsTakenOnce() throws Exception {
        open();
        String code = account().referralsCode;
        main.pause().stop().destroy();
        Start.device(server);
        SettingsActivity settings = settings(0);
        ((EditText) settings.findViewById(R.id.editNumberRef)).setText("CR999999");
        settings.findViewById(R.id.buttonRef).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(app.getString(R.string.refCodeNotFoundText), dialogText());

        ((EditText) settings.findViewById(R.id.editNumberRef)).setText(code);
        settings.findViewById(R.id.buttonRef).performClick();
        await(() -> backToMain(settings));
        assertEquals(1, account().referralsCount);
    }

    @Test
    public void payoutAndReferralButtonsWorkAgainAfterANetworkError() throws Exception {
        SettingsActivity settings = settings(150);
        server.stop();
        int[] buttons = {R.id.buttonPay, R.id.buttonPayYoomoney, R.id.buttonPayPayeer, R.id.buttonRef};
        // With the server stopped, each of the four buttons is unclickable while its request runs
        // and clickable again after the failure. Each failure adds one errorConnect dialog, so the
        // dialog count after button i is i + 1.
        for (int i = 0; i < buttons.length; i++) {
            View button = settings.findViewById(buttons[i]);
            button.performClick();
            assertFalse(button.isClickable());
            await(button::isClickable);
            assertEquals(i + 1, ShadowDialog.getShownDialogs().size());
            assertEquals(app.getString(R.string.errorConnect), dialogText());
        }
    }

    @Test
    public void referralCodeIsCopiedAndShared() throws Exception {
        SettingsActivity settings = settings(0);
        String code = account().referralsCode;
        assertEquals(code, text(settings, R.id.textRefCode));
        // imageView11 copies the code to the clipboard. imageView14 starts a chooser whose wrapped
        // share intent carries the code in EXTRA_TEXT.
        settings.findViewById(R.id.imageView11).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        settings.findViewById(R.id.imageView14).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));
    }

    @Test
    public void historyTabListsThePayouts() throws Exception {
        SettingsActivity empty = settings(150);
        TabLayout tabs = empty.findViewById(R.id.tabLayout);
        // Tab 1 shows tabPayHistory, with noPayStory while nothing has been paid. Tab 0 brings
        // back tabPay.
        tabs.getTabAt(1).select();
        assertTrue(visible(empty, R.id.tabPayHistory));
        assertTrue(visible(empty, R.id.noPayStory));
        tabs.getTabAt(0).select();
        assertTrue(visible(empty, R.id.tabPay));

        assertTrue(payOut(empty, R.id.editQiwiNumber, R.id.buttonPay, "+79001234567"));
        // After one payout, a newly opened settings lists one row reading 1.5 RUB. The main looper
        // is idled first so the list lays out its row before getChildAt.
        SettingsActivity paid = settings(0);
        ((TabLayout) paid.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView history = paid.findViewById(R.id.rvHistory);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, history.getAdapter().getItemCount());
        assertEquals("1.5 RUB.", ((TextView) history.getChildAt(0).findViewById(R.id.count)).getText().toString());
    }
}
