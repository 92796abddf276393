/*
 * Drives StickerPackListActivity with packs built in the test and passed in the launch intent.
 * AsyncTasks go to a PausedExecutorService, so open only creates, resumes and idles the screen,
 * and tray loading waits until runBackgroundTasks. A test can therefore look at the list before
 * and after the load, pause the screen in between, or act on rows and results without the load
 * interfering.
 */
package whats.app.stickotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stickers.chatting.messenger.R;

@RunWith(RobolectricTestRunner.class)
public class StickerPackListActivityTest {

    private final PausedExecutorService executor = new PausedExecutorService();

    @Before
    public void runTasksOnDemand() {
        // Installed before any activity opens, so tasks started while opening queue here instead
        // of running.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    private static StickerPack bluePack() {
        // Asset folder 2 holds tray.png, as the tray test shows, and the five stickers let the
        // preview count reach five.
        return new StickerPack("2", "Blue shapes",
                Arrays.asList("circle.png", "square.png", "triangle.png", "diamond.png", "bar.png"));
    }

    private ActivityController<StickerPackListActivity> open(StickerPack... packs) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerPackListActivity.class)
                .putParcelableArrayListExtra("sticker_pack_list", new ArrayList<>(Arrays.asList(packs)));
        ActivityController<StickerPackListActivity> controller =
                Robolectric.buildActivity(StickerPackListActivity.class, intent).setup();
        // Idling runs posted main-thread work such as the first layout, so rows exist when a test
        // looks them up; background tasks still wait.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private void runBackgroundTasks() {
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static StickerPackViewHolder firstRow(Activity list) {
        RecyclerView packs = list.findViewById(R.id.sticker_pack_list);
        // Null when position 0 has no laid-out row, for example with an empty list.
        return (StickerPackViewHolder) packs.findViewHolderForAdapterPosition(0);
    }

    private int previewsAtWidth(String qualifiers) {
        // The qualifiers apply to activities opened afterwards, so each call opens a fresh screen
        // at that width.
        RuntimeEnvironment.setQualifiers(qualifiers);
        return firstRow(open(bluePack()).get()).previewLayout.getChildCount();
    }

    @Test
    public void previewCountIsRowWidthOverPreviewSizeFromOneToFive() {
        assertEquals(4, previewsAtWidth("w320dp")); // 304 px row / 72 px
        // The blue pack has five stickers, so at this width five is reached whether the limit
        // comes from the column count or the pack size.
        assertEquals(5, previewsAtWidth("w1000dp"));
        // At 60dp the row is narrower than one 72 px preview, yet one preview is still shown.
        assertEquals(1, previewsAtWidth("w60dp"));
        // With no packs, the list has no rows at all.
        RecyclerView empty = open().get().findViewById(R.id.sticker_pack_list);
        assertEquals(0, empty.getChildCount());
    }

    @Test
    public void trayImagesLoadAfterResumeAndRefreshTheList() {
        // There is no tray.png under assets/9, so this pack's tray file must stay null.
        StickerPackListActivity list = open(bluePack(), new StickerPack("9", "No files", Arrays.asList("a.png"))).get();
        int[] refreshes = {0};
        list.<RecyclerView>findViewById(R.id.sticker_pack_list).getAdapter()
                .registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        refreshes[0]++;
                    }
                });
        // Tray images load in the background, so right after opening the row has none.
        assertNull(firstRow(list).trayImageView.getDrawable());

        runBackgroundTasks();

        assertEquals("2/tray.png", list.stickerPacks.get(0).getTrayImageFile());
        assertNull(list.stickerPacks.get(1).getTrayImageFile());
        // The list is refreshed once for the whole load, not once per pack.
        assertEquals(1, refreshes[0]);
        assertTrue(firstRow(list).trayImageView.getDrawable() != null);
    }

    @Test
    public void loadStillRunningAtPauseIsCancelled() {
        ActivityController<StickerPackListActivity> controller = open(bluePack());
        // Pausing before the queued load runs cancels it. AsyncTask then skips onPostExecute, so
        // no tray file is set.
        controller.pause();
        runBackgroundTasks();
        assertTrue(controller.get().imageLoader.isCancelled());
        assertNull(controller.get().stickerPacks.get(0).getTrayImageFile());
    }

    @Test
    public void tappingAPackAsksTheMessengerAppToAddIt() {
        StickerPackListActivity list = open(bluePack()).get();
        firstRow(list).itemView.performClick();
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        // The add-pack request uses code 200 and the ENABLE_STICKER_PACK action, with the pack's
        // id and name beside a fixed authority as extras.
        assertEquals(200, request.requestCode);
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", request.intent.getAction());
        assertEquals("2", request.intent.getStringExtra("sticker_pack_id"));
        assertEquals("stickers.chatting.messenger.stickercontentprovider",
                request.intent.getStringExtra("sticker_pack_authority"));
        assertEquals("Blue shapes", request.intent.getStringExtra("sticker_pack_name"));

        // With activity checking on, an intent that no installed app handles makes the start
        // throw, and the screen answers with the error toast instead of crashing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        firstRow(list).itemView.performClick();
        assertEquals(list.getString(R.string.error_adding_sticker_pack), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyACancelledAnswerWithAValidationErrorIsLogged() {
        StickerPackListActivity list = open(bluePack()).get();
        firstRow(list).itemView.performClick();
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        // The text of validation_error is appended to "Validation failed:" with no space between
        // them.
        Intent answer = new Intent().putExtra("validation_error", "tray image too large");

        // RESULT_OK is not logged, even with an error extra.
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, answer);
        assertTrue(ShadowLog.getLogsForTag("StickerPackList").isEmpty());

        shadowOf(list).receiveResult(request, Activity.RESULT_CANCELED, answer);
        assertEquals("Validation failed:tray image too large", ShadowLog.getLogsForTag("StickerPackList").get(0).msg);
    }

    @Test
    public void rateUsAndMoreAppsOpenTheStore() {
        StickerPackListActivity list = open(bluePack()).get();
        list.findViewById(R.id.rateus).performClick();
        // Rate us opens this app's package page through a market: URI.
        assertEquals("market://details?id=stickers.chatting.messenger",
                shadowOf(list).getNextStartedActivity().getDataString());
        list.findViewById(R.id.moreapp).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Apps+Developer",
                shadowOf(list).getNextStartedActivity().getDataString());

        // With no app to open store links, the tap starts nothing and the screen keeps running.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.findViewById(R.id.rateus).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void upArrowActsAsBack() {
        StickerPackListActivity list = open(bluePack()).get();
        // clickMenuItem returns true when the activity handled the item.
        assertTrue(shadowOf(list).clickMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
    }
}
