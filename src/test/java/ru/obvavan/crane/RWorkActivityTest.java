/*
 * Tests the works list that MainActivity opens when the server is out of ad mode. It covers the
 * two work screens reached from its rows, the bonus button and progress bar, and how WorksAdapter
 * reuses a row. Each test reaches RWorkActivity through btnClaim and next(), which rebuilds the
 * started intent into a set-up activity, then acts on the rows of rv_works. The server's first
 * work opens in PWorkActivity and its second in PassiveWorkActivity.
 */
package ru.obvavan.crane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.progressview.ProgressView;

import ru.obvavan.crane.utils.WorksAdapter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The works list, its bonus, and the screens of a work (PWorkActivity, PassiveWorkActivity). */
public class RWorkActivityTest extends AppTestBase {

    @Before
    public void worksMode() {
        server.modeAd = false;
    }

    private RWorkActivity works() throws InterruptedException {
        MainActivity activity = open();
        activity.findViewById(R.id.btnClaim).performClick();
        return next(activity, RWorkActivity.class);
    }

    /** Taps the start button of the work at the position in the list. */
    private static void tapWork(RWorkActivity works, int position) {
        RecyclerView list = works.findViewById(R.id.rv_works);
        // getChildAt counts attached rows. It matches the list position here because both works
        // fit on screen from the top.
        list.getChildAt(position).findViewById(R.id.btnStartWork).performClick();
    }

    /**
     * Registers a MAIN/LAUNCHER activity for the package in the shadow PackageManager, so a
     * launcher query for that package finds it.
     */
    private void install(String pkg) {
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void worksListOpensEachKindOfWork() throws Exception {
        RWorkActivity works = works();
        RecyclerView list = works.findViewById(R.id.rv_works);
        // Two works are listed. The first row shows its +20 reward, and buttonBonus is disabled
        // while no bonus is due.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("+20", ((TextView) list.getChildAt(0).findViewById(R.id.workTimer)).getText().toString());
        assertFalse(works.findViewById(R.id.buttonBonus).isEnabled());

        tapWork(works, 0);
        PWorkActivity work = next(works, PWorkActivity.class);
        assertEquals("Задание 1", text(work, R.id.it1));
        assertEquals(app.getString(R.string.workRGo), text(work, R.id.button6));

        tapWork(works, 1);
        PassiveWorkActivity passive = next(works, PassiveWorkActivity.class);
        assertEquals("Задание 2", text(passive, R.id.it1));
        // The passive work's WebView must load server.files() plus video2, the URL the server puts
        // in the youtube extra.
        assertEquals(server.files() + "video2", shadowOf((android.webkit.WebView) passive.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aWorkThatTheLoadedDataLacksOpensNothing() throws Exception {
        MainActivity main = open();
        main.findViewById(R.id.btnClaim).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The works entry is dropped from dataInit in the intent MainActivity started. A row
        // tapped in the rebuilt activity then has no work behind it and must start nothing.
        JSONObject data = new JSONObject(intent.getStringExtra("dataInit"));
        data.remove("works");
        intent.putExtra("dataInit", data.toString());
        RWorkActivity works = Robolectric.buildActivity(RWorkActivity.class, intent).setup().get();
        shadowOf(works).clearNextStartedActivities();
        tapWork(works, 0);
        assertNull(shadowOf(works).getNextStartedActivity());
    }

    private static Bitmap shown(ImageView picture) {
        // Null when the ImageView holds no drawable. Otherwise it returns the bitmap that a
        // finished download set.
        return picture.getDrawable() == null ? null : ((BitmapDrawable) picture.getDrawable()).getBitmap();
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnTimerAndPicture() throws Exception {
        // Pausing the AsyncTask executor lets the test decide when picture downloads finish. A
        // late download can then be checked against a row bound to another work since.
        PausedExecutorService downloads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(downloads);
        MainActivity main = open();
        // workAt[0] an hour ahead puts work 1 into countdown after the reload. imageReload
        // becoming clickable again is taken as the end of the reload.
        account().workAt[0] = System.currentTimeMillis() + 3_600_000;
        main.findViewById(R.id.imageReload).performClick();
        await(() -> main.findViewById(R.id.imageReload).isClickable());
        main.findViewById(R.id.btnClaim).performClick();
        RecyclerView list = next(main, RWorkActivity.class).findViewById(R.id.rv_works);
        WorksAdapter adapter = (WorksAdapter) list.getAdapter();
        // One holder is created by hand and bound to positions 0 and 1 in turn, as RecyclerView
        // does when it reuses a row.
        WorksAdapter.ViewHolder row = adapter.createViewHolder(list, 0);
        ImageView picture = row.itemView.findViewById(R.id.workImg);
        TextView timer = row.itemView.findViewById(R.id.workTimer);
        float size = timer.getTextSize();

        adapter.bindViewHolder(row, 0); // work 1 counts down
        downloads.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shown(picture));
        // Binding the ready work 2 must clear work 1's picture. Binding work 1 again must restore
        // the original timer text size and textView23's visibility, so nothing set for one work
        // stays on the other.
        adapter.bindViewHolder(row, 1); // work 2 is ready
        assertNull(shown(picture));
        adapter.bindViewHolder(row, 0);
        assertEquals(size, timer.getTextSize(), 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.textView23).getVisibility());
        // Work 1's download completes only after the row has been rebound to work 2, and it must
        // not land in that row.
        adapter.bindViewHolder(row, 1); // before work 1's picture arrives
        downloads.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(picture));
        adapter.onViewRecycled(row);
    }

    @Test
    public void startingAnInstalledWorkReportsIt() throws Exception {
        install("com.example.game");
        RWorkActivity works = works();
        tapWork(works, 0);
        PWorkActivity work = next(works, PWorkActivity.class);
        // With the game installed, button7 launches its package and reports the work. The app then
        // returns to main with 20 coins credited and bonusProgress at 1.
        work.findViewById(R.id.button7).performClick();
        Intent started = shadowOf(work).getNextStartedActivity();
        assertEquals("com.example.game", started.getComponent().getPackageName());
        await(() -> backToMain(work));
        assertEquals("Начислено монет: 20", ShadowToast.getTextOfLatestToast());
        assertEquals(20, account().money);
        assertEquals(1, account().bonusProgress);
    }

    @Test
    public void startingAMissingAppOnlyTellsToInstallIt() throws Exception {
        RWorkActivity works = works();
        tapWork(works, 1);
        PassiveWorkActivity passive = next(works, PassiveWorkActivity.class);
        // With the app not installed, button7 only shows the statRI toast. button6 opens the store
        // URL for com.example.video.
        passive.findViewById(R.id.button7).performClick();
        assertEquals(app.getString(R.string.statRI), ShadowToast.getTextOfLatestToast());
        passive.findViewById(R.id.button6).performClick();
        Intent store = shadowOf(passive).getNextStartedActivity();
        assertEquals("market://details?id=com.example.video", store.getData().toString());
    }

    @Test
    public void fullProgressClaimsTheBonus() throws Exception {
        MainActivity main = open();
        // bonusProgress 2 counts as full here, so buttonBonus is enabled showing 50. A tap credits
        // 50 coins, marks the bonus claimed and returns to main.
        account().bonusProgress = 2;
        main.findViewById(R.id.imageReload).performClick();
        await(() -> main.findViewById(R.id.imageReload).isClickable());
        main.findViewById(R.id.btnClaim).performClick();
        RWorkActivity works = next(main, RWorkActivity.class);
        assertTrue(works.findViewById(R.id.buttonBonus).isEnabled());
        assertEquals("50", text(works, R.id.buttonBonus));
        works.findViewById(R.id.buttonBonus).performClick();
        await(() -> backToMain(works));
        assertEquals(50, account().money);
        assertTrue(account().bonusClaimed);
    }

    @Test
    public void progressTapExplainsTheBonusAndBackGoesToMain() throws Exception {
        RWorkActivity works = works();
        // the tap lands on the progress bar's top layer, its highlight's stroke
        ProgressView progress = works.findViewById(R.id.progressView1);
        ((ViewGroup) progress.getHighlightView()).getChildAt(1).performClick();
        // A tap on the progress bar explains the bonus in a dialog with bonusInfo.
        assertEquals(app.getString(R.string.bonusInfo),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textHelp)).getText().toString());
        // Back must return to MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which backToMain checks.
        works.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(backToMain(works));
    }
}
