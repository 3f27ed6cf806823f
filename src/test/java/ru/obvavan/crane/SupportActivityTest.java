/*
 * Drives SupportActivity under Robolectric, always reaching it from the main screen. Each test
 * clicks button4 in MainActivity and takes the activity that click starts. The tests then check
 * the support text and its single clickable link, and the view intents of five external-link
 * buttons. They also check both outcomes of the detach button (button8): either the account is
 * removed and the no-account screen shows, or a maintenance text appears as a toast and the
 * account stays.
 */
package ru.obvavan.crane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ru.obvavan.crane.utils.LinksClicable;

/** The support text, its links, and detaching the account. */
public class SupportActivityTest extends AppTestBase {

    /**
     * Every test starts from this helper, so the support screen is always opened the way a user
     * reaches it, through the main screen, and never built directly.
     */
    private SupportActivity support() throws InterruptedException {
        MainActivity activity = open();
        activity.findViewById(R.id.button4).performClick();
        return next(activity, SupportActivity.class);
    }

    @Test
    public void supportTextLinksOpen() throws Exception {
        SupportActivity support = support();
        TextView text = support.findViewById(R.id.textSupport);
        // Only the visible words are compared because the anchor markup is gone once the text is
        // rendered; the span lookup below proves the link survived as a clickable span.
        assertEquals("Вопросы о выплатах: ответы.", text.getText().toString());
        LinksClicable.CustomerTextClick[] links = ((Spanned) text.getText())
                .getSpans(0, text.length(), LinksClicable.CustomerTextClick.class);
        assertEquals(1, links.length);
        // The span is clicked directly instead of through a touch; the started activity must carry
        // the link's target, files() followed by "faq".
        links[0].onClick(text);
        assertEquals(server.files() + "faq", shadowOf(support).getNextStartedActivity().getDataString());
    }

    @Test
    public void externalLinksOpen() throws Exception {
        SupportActivity support = support();
        int[] buttons = {R.id.write_vk, R.id.btnTg, R.id.rules_btn, R.id.hpay_payeer, R.id.privacypolicy_btn};
        String[] urls = {"https://vk.com/example_app", "https://t.me/example_channel", "https://site.example/app/",
                "https://site.example/app/stepsPayeer/", "https://site.example/privacy-security/app/"};
        // The buttons and the URLs are paired by index. getNextStartedActivity consumes each
        // intent, so every turn sees only the intent from its own click.
        for (int i = 0; i < buttons.length; i++) {
            support.findViewById(buttons[i]).performClick();
            Intent link = shadowOf(support).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(urls[i], link.getDataString());
        }
    }

    @Test
    public void detachingRemovesTheAccount() throws Exception {
        SupportActivity support = support();
        support.findViewById(R.id.button8).performClick();
        // The detach call completes asynchronously, so the test polls until the activity goes back
        // to the main screen before it looks at the account.
        await(() -> backToMain(support));
        assertTrue(account().removed);
        // A fresh MainActivity confirms that the removal lasts: the same device now lands on the
        // no-account screen.
        MainActivity activity = open();
        assertTrue(visible(activity, R.id.noAccountScreen));
    }

    @Test
    public void detachAnsweredWithATextKeepsTheAccountAndShowsTheText() throws Exception {
        SupportActivity support = support();
        // The maintenance text is set only after the support screen has loaded normally, so only
        // the detach call gets it as an answer.
        server.maintenance = "Сервер на обслуживании";
        support.findViewById(R.id.button8).performClick();
        await(() -> "Сервер на обслуживании".equals(ShadowToast.getTextOfLatestToast()));
        // Once the toast has appeared, the activity must still not have gone back, and the account
        // must not be marked removed.
        assertFalse(backToMain(support));
        assertFalse(account().removed);
    }
}
