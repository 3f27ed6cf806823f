/*
 * Builds WorkActivity directly from an Intent, because no screen of the app starts it. panels()
 * supplies the extras: panel 1 is visible with a description, an icon, a package and a text, and
 * panel 2 is hidden. One test gives the timers as extras, with timer_r false. The other sets
 * timer_r true and points "server" at the API with the account's key, so the times come from the
 * server's account state. A last test checks that IPWorkActivity shows the ipwork string.
 */
package ru.obvavan.crane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** WorkActivity's two panels (no screen of the app starts it: the tests give its extras), and IPWorkActivity. */
public class WorkActivityTest extends AppTestBase {

    private Intent panels(boolean fromServer) {
        return new Intent(app, WorkActivity.class).putExtra("dataInit", "{\"tVis\": true}")
                .putExtra("server", server.files()).putExtra("timer_r", fromServer)
                .putExtra("vis_1", true).putExtra("descr1", "Первое задание").putExtra("imgIcW_1", "icons/w1.png")
                .putExtra("vis_2", false).putExtra("imgIcW_2", "icons/w2.png")
                .putExtra("pkg_1", "com.example.game").putExtra("text1_1", "Установите игру");
    }

    @Test
    public void panelsCountDownFromTheExtrasAndOpenTheirWork() throws Exception {
        // With 125 seconds (02:05), one tick of the countdown gives the awaited 02:04. A timer
        // given as "0" stays at 00:00.
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class,
                panels(false).putExtra("timer_1", "125").putExtra("timer_2", "0")).setup().get();
        assertEquals("Первое задание", text(work, R.id.descr1));
        assertFalse(visible(work, R.id.workScreen2));
        // The icon check waits for imageIt1 to receive a drawable, loaded from the "server" extra
        // plus icons/w1.png.
        await(() -> text(work, R.id.textTimer1).equals("02:04") && text(work, R.id.textTimer2).equals("00:00")
                && ((ImageView) work.findViewById(R.id.imageIt1)).getDrawable() != null);
        // R.id.button opens panel 1's work in PWorkActivity, which receives pkg and text1 copied
        // from the pkg_1 and text1_1 extras.
        work.findViewById(R.id.button).performClick();
        Intent open = shadowOf(work).getNextStartedActivity();
        assertEquals(PWorkActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("com.example.game", open.getStringExtra("pkg"));
        assertEquals("Установите игру", open.getStringExtra("text1"));
    }

    @Test
    public void panelsTakeTheirTimesFromTheServer() throws Exception {
        open();
        // Work 1 is set 90 seconds ahead (01:30) before the activity is built, so the first read
        // of the times already sees it. Work 2 is left alone and reads 00:00.
        account().workAt[0] = System.currentTimeMillis() + 90_000;
        WorkActivity work = Robolectric.buildActivity(WorkActivity.class,
                panels(true).putExtra("server", server.url()).putExtra("hkey", account().key)).setup().get();
        await(() -> text(work, R.id.textTimer1).startsWith("01:") && text(work, R.id.textTimer2).equals("00:00"));
        // Pressing back from this panel must lead back to the main screen.
        work.onBackPressed();
        assertTrue(backToMain(work));
    }

    @Test
    public void ipWorkShowsItsScreen() {
        IPWorkActivity work = Robolectric.buildActivity(IPWorkActivity.class).setup().get();
        assertEquals(app.getString(R.string.ipwork), text(work, R.id.textView17));
    }
}
