/*
 * Runs StickerPackListActivity against a local HTTP server that answers with JSON from the
 * documents map. The tests check how the fetched ad config lands in the default SharedPreferences
 * and which small-banner network the screen then shows. AsyncTasks are held in a
 * PausedExecutorService, so openAndFetch starts the activity, runs every fetch, then idles the
 * main looper so results reach the UI before the asserts. A path with no document gets a 404, so
 * each test serves only the files it needs. Every test starts with empty preferences and a new
 * server on the same port.
 */
package whats.app.stickotext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.startapp.android.publish.ads.banner.Banner;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import stickers.chatting.messenger.R;

/**
 * The ad config, served from inside the test on the port that the service strings name, and the
 * small banner it chooses.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final PausedExecutorService executor = new PausedExecutorService();
    /**
     * Response bodies by request path. The handler reads this map at request time, so tests fill
     * or replace entries before each openAndFetch.
     */
    private final Map<String, String> documents = new HashMap<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    private HttpServer server;
    /**
     * Counts every request that reaches the server, whether served or 404, so a test can show that
     * nothing was fetched.
     */
    private int requests;

    @Before
    public void serveDocuments() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // A fixed port: if another process already holds 8731, create throws and every test fails
        // in setup.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8731), 0);
        server.createContext("/", exchange -> {
            requests++;
            String body = documents.get(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A missing document answers 404 with length -1, which HttpServer treats as no body;
            // the empty array written below then sends nothing.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // stop(0) closes at once without waiting for open exchanges, which frees the port for the
        // next test's server.
        server.stop(0);
    }

    private void serveSmallBanner(String ads) {
        // Wraps the given fields as {"ads": {...}}; for example "\"status\": true" becomes {"ads":
        // {"status": true}}. Calling this again replaces the document, as the fallback tests do
        // between openings.
        documents.put("/smallbanner.json", "{\"ads\": {" + ads + "}}");
    }

    private StickerPackListActivity openAndFetch() {
        // An empty pack list is enough, since only the ad area and preferences are checked.
        Intent intent = new Intent(context, StickerPackListActivity.class)
                .putParcelableArrayListExtra("sticker_pack_list", new ArrayList<StickerPack>());
        StickerPackListActivity list = Robolectric.buildActivity(StickerPackListActivity.class, intent).setup().get();
        // runAll runs the queued fetch tasks on this thread; idling the main looper then delivers
        // their results and any UI work they post.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static String facebookTitle(StickerPackListActivity list) {
        TextView title = list.findViewById(R.id.native_ad_title);
        // Null means no Facebook native ad view is on screen, as when another network was chosen.
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void fetchersStoreTheConfigAndKeepFieldsStoredBeforeAMissingOne() {
        // Stored before the fetch. The served small-banner document names only priority1 and
        // priority2, so these two values show that missing priorities keep what was already
        // stored.
        preferences.edit().putString("ads_priority_3_small_banner", "startapp")
                .putString("ads_priority_4_small_banner", "mopub").commit();
        serveSmallBanner("\"status\": true, \"count\": 3, \"priority1\": \"fan\", \"priority2\": \"disable\"");
        // adids.json carries the push-ad timing and the placement ids for each network. It has no
        // mopub section, so the mopub id stays unset.
        documents.put("/adids.json", "{\"pushad\": {\"status\": true, \"duration\": 7000},"
                + " \"admob\": {\"banner\": \"a1\", \"bigbanner\": \"a2\", \"interstitial\": \"a3\", \"rewarded\": \"a4\"},"
                + " \"fan\": {\"banner\": \"f1\", \"bigbanner\": \"f2\", \"interstitial\": \"f3\", \"rewarded\": \"f4\"}}");
        documents.put("/bigbanner.json", "{\"ads\": {\"status\": false, \"count\": 2,"
                + " \"priority1\": \"admob\", \"priority2\": \"fan\", \"priority3\": \"disable\"}}");
        documents.put("/reward.json", "{\"ads\": {\"priority1\": \"unity\", \"priority2\": \"fan\","
                + " \"priority3\": \"admob\", \"priority4\": \"disable\"}}");
        documents.put("/interstitial.json", "{\"ads\": {\"status\": true, \"count\": 4, \"priority1\": \"admob\","
                + " \"priority2\": \"fan\", \"priority3\": \"startapp\", \"priority4\": \"disable\"}}");

        StickerPackListActivity list = openAndFetch();

        assertTrue(preferences.getBoolean("small_banner_ads_Status_from_server", false));
        assertEquals("fan", preferences.getString("ads_priority_1_small_banner", null));
        assertEquals("disable", AdsConfigLoader.getSmallBannerPriority2(context));
        assertEquals("startapp", AdsConfigLoader.getSmallBannerPriority3(context));
        assertEquals("mopub", AdsConfigLoader.getSmallBannerPriority4(context));
        // The push-ad duration of 7000 is stored under the interstitial surprise-time key.
        assertEquals(7000, preferences.getInt("interstial_ads_Status_from_server_surprise_time", 0));
        // Keys must match the loader's spelling exactly, as in admob_raward_id, or these reads
        // return the default.
        assertEquals("a4", preferences.getString("admob_raward_id", null));
        assertEquals("f1", preferences.getString("facebook_small_banner_id", null));
        assertNull(preferences.getString("mopub_small_banner_id", null));
        assertFalse(preferences.getBoolean("large_banner_ads_Status_from_server", true));
        // ads_count holds 2, the large banner's count, not the small banner's 3.
        assertEquals(2, preferences.getInt("ads_count", 0));
        assertEquals("disable", preferences.getString("ads_priority_3_large_banner", null));
        assertEquals("unity", preferences.getString("ads_priority_1_reward", null));
        assertEquals("disable", preferences.getString("ads_priority_4_reward", null));
        assertTrue(preferences.getBoolean(AdsConfigLoader.interstialAllowsKey, false));
        assertEquals(4, preferences.getInt(AdsConfigLoader.interstialServerCounterKey, 0));
        assertEquals("startapp", AdsConfigLoader.getInterstialPriority3(context));
        // the small banner shown with the Facebook placement id from the ad ids
        assertEquals("Test ad f1", facebookTitle(list));
    }

    @Test
    public void withNoServerNothingIsStoredAndTheDefaultsChooseFacebook() {
        // Stopping the server first makes every fetch fail to connect, so only built-in defaults
        // apply.
        server.stop(0);
        StickerPackListActivity list = openAndFetch();
        // Failed fetches write nothing at all, not even statuses or counts.
        assertTrue(preferences.getAll().isEmpty());
        assertTrue(AdsConfigLoader.isSmallBannerAdsEnabled(context));
        assertEquals("fan", AdsConfigLoader.getSmallBannerPriority1(context));
        assertEquals("fan", AdsConfigLoader.getInterstialPriority4(context));
        // With no fetched ids, the Facebook banner uses the placement id from
        // R.string.fb_small_banner_ad, which the title shows after "Test ad ".
        assertEquals("Test ad " + context.getString(R.string.fb_small_banner_ad), facebookTitle(list));
        assertEquals(View.VISIBLE, list.facebookAdsLayout.getVisibility());
        // Besides the title, the native ad view gets its call-to-action and sponsored label
        // filled, and an AdChoicesView becomes the first child of ad_choices_container.
        assertEquals("Install", list.<TextView>findViewById(R.id.native_ad_call_to_action).getText().toString());
        assertEquals("Sponsored", list.<TextView>findViewById(R.id.native_ad_sponsored_label).getText().toString());
        assertTrue(list.<ViewGroup>findViewById(R.id.ad_choices_container).getChildAt(0) instanceof AdChoicesView);
    }

    @Test
    public void offlineNoFetcherStartsAndTheAdAreaIsHidden() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes NetworkUtils.isNetworkAvailable return false.
        shadowOf(manager).setActiveNetworkInfo(null);
        StickerPackListActivity list = openAndFetch();
        // No request reached the server, and the whole ad container is hidden rather than left
        // empty.
        assertEquals(0, requests);
        assertEquals(View.GONE, list.parentAdsContainer.getVisibility());
    }

    @Test
    public void smallBannerTakesTheFirstPriorityThatIsNotDisabled() {
        // priority1 is disable, so the choice passes to priority2, startapp, and a StartApp Banner
        // is added.
        serveSmallBanner("\"status\": true, \"count\": 3, \"priority1\": \"disable\", \"priority2\": \"startapp\","
                + " \"priority3\": \"fan\", \"priority4\": \"fan\"");
        StickerPackListActivity list = openAndFetch();
        assertEquals(View.VISIBLE, list.startAppAdLayout.getVisibility());
        assertTrue(list.startAppAdLayout.getChildAt(0) instanceof Banner);
        assertNull(facebookTitle(list));

        // mopub is not disable, so it is chosen ahead of startapp, and then neither a StartApp
        // banner nor a Facebook ad appears.
        serveSmallBanner("\"status\": true, \"count\": 3, \"priority1\": \"mopub\", \"priority2\": \"startapp\","
                + " \"priority3\": \"fan\", \"priority4\": \"fan\"");
        list = openAndFetch();
        assertEquals(0, list.startAppAdLayout.getChildCount());
        assertNull(facebookTitle(list));

        // A status of false turns the small banner off even though priority1 names startapp.
        serveSmallBanner("\"status\": false, \"count\": 3, \"priority1\": \"startapp\", \"priority2\": \"fan\","
                + " \"priority3\": \"fan\", \"priority4\": \"fan\"");
        list = openAndFetch();
        assertEquals(0, list.startAppAdLayout.getChildCount());
        assertNull(facebookTitle(list));
    }

    @Test
    public void facebookLoadErrorFallsBackToPriorityTwoThenThree() {
        // Empty placement ids make the Facebook ad fail to load, which drives the fallback.
        documents.put("/adids.json", "{\"pushad\": {\"status\": true, \"duration\": 1},"
                + " \"admob\": {\"banner\": \"\", \"bigbanner\": \"\", \"interstitial\": \"\", \"rewarded\": \"\"},"
                + " \"fan\": {\"banner\": \"\", \"bigbanner\": \"\", \"interstitial\": \"\", \"rewarded\": \"\"}}");
        // After fan fails, priority2 startapp is shown, so mopub at priority3 is never reached.
        serveSmallBanner("\"status\": true, \"count\": 3, \"priority1\": \"fan\", \"priority2\": \"startapp\","
                + " \"priority3\": \"mopub\", \"priority4\": \"fan\"");
        StickerPackListActivity list = openAndFetch();
        assertTrue(list.startAppAdLayout.getChildAt(0) instanceof Banner);

        // With priority2 set to disable, the fallback skips to priority3, startapp, and the
        // Facebook layout is hidden.
        serveSmallBanner("\"status\": true, \"count\": 3, \"priority1\": \"fan\", \"priority2\": \"disable\","
                + " \"priority3\": \"startapp\", \"priority4\": \"fan\"");
        list = openAndFetch();
        assertTrue(list.startAppAdLayout.getChildAt(0) instanceof Banner);
        assertEquals(View.GONE, list.facebookAdsLayout.getVisibility());
    }

    @Test
    public void fetchUrlContentGivesTheBodyOrNull() throws Exception {
        documents.put("/body", "a\r\nb");
        // The lines are rejoined with \n after each one, so the CRLF becomes \n and a trailing \n
        // is added.
        assertEquals("a\nb\n", AdsConfigLoader.fetchUrlContent("http://127.0.0.1:8731/body"));
        // A 404, a string that is not a URL and a refused connection all give null rather than
        // throwing.
        assertNull(AdsConfigLoader.fetchUrlContent("http://127.0.0.1:8731/missing"));
        assertNull(AdsConfigLoader.fetchUrlContent("not a url"));
        int closedPort;
        // Binding port 0 picks a free port; closing the socket at once leaves that port with no
        // listener, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertNull(AdsConfigLoader.fetchUrlContent("http://127.0.0.1:" + closedPort + "/"));
    }

    @Test
    public void facebookCountsAsInstalledOnlyWithALaunchIntent() {
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        packageManager.installPackage(facebook);
        // An installed package alone is not enough: without a launcher activity for
        // com.facebook.katana the check is false.
        assertFalse(AdsConfigLoader.isFacebookInstalled(context));

        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.facebook.katana";
        launcher.activityInfo.name = "com.facebook.katana.Main";
        // Registering a MAIN/LAUNCHER activity for the package makes it resolvable, and the check
        // turns true.
        packageManager.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.facebook.katana"), launcher);
        assertTrue(AdsConfigLoader.isFacebookInstalled(context));
    }
}
