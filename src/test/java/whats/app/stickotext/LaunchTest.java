/*
 * Follows the start-up path. It resolves the launcher activity from the app's manifest and starts
 * it so it parses the bundled contents.json. It then opens the list screen with the intent the
 * launcher started and checks the rows built from the bundled assets. Background tasks wait in a
 * PausedExecutorService until the list is open; runAll and a main-looper idle then let tray images
 * load before the rows are read.
 */
package whats.app.stickotext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stickers.chatting.messenger.R;

/**
 * The app's start (README): starts the launcher as a device would, follows it to the list screen
 * and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensTheListWithTheBundledPacks() throws Exception {
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity finds whichever activity the manifest marks as launcher, so the test
        // does not name EntryActivity itself.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Activity entry = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        // The launcher's next started intent carries the packs it parsed, so the list gets exactly
        // what a real launch passes.
        Intent next = shadowOf(entry).getNextStartedActivity();
        StickerPackListActivity list = Robolectric.buildActivity(StickerPackListActivity.class, next).setup().get();
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView packs = list.findViewById(R.id.sticker_pack_list);
        StringBuilder shown = new StringBuilder();
        // getChildCount counts only rows that are laid out, which covers both packs at the default
        // screen size.
        for (int i = 0; i < packs.getChildCount(); i++) {
            StickerPackViewHolder row = (StickerPackViewHolder) packs.getChildViewHolder(packs.getChildAt(i));
            shown.append(row.titleView.getText()).append(": ").append(row.previewLayout.getChildCount())
                    .append(" previews, tray ").append(row.trayImageView.getDrawable() != null ? "shown" : "missing").append('\n');
        }
        System.out.print(shown);
        // The ad area is only printed, so the test passes whatever ad the fetched config picks.
        System.out.println("ad area: " + describeAds(list));
        // At Robolectric's default 320dp width a row has room for 4 previews, so 3 means Red
        // shapes has three sticker files and Blue shapes has at least four. "tray shown" needs a
        // tray.png in each pack's asset folder.
        assertEquals("Red shapes: 3 previews, tray shown\nBlue shapes: 4 previews, tray shown\n", shown.toString());
    }

    private static String describeAds(StickerPackListActivity list) {
        // The outer container is checked first, because it is gone when the device is offline.
        if (list.parentAdsContainer.getVisibility() != View.VISIBLE) {
            return "hidden";
        }
        if (list.facebookAdsLayout.getVisibility() == View.VISIBLE) {
            TextView title = list.findViewById(R.id.native_ad_title);
            // native_ad_title is absent until a Facebook ad view is added, as in AdsTest, where
            // other networks leave it null.
            return title == null ? "Facebook banner, not loaded" : "Facebook banner \"" + title.getText() + "\"";
        }
        ViewGroup startApp = list.startAppAdLayout;
        // Gives "empty" when no network put a view on screen, for example when small banners are
        // off.
        return startApp.getVisibility() == View.VISIBLE && startApp.getChildCount() > 0 ? "StartApp banner" : "empty";
    }
}
