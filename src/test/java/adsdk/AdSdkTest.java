/*
 * Exercises the embedded ad SDK under Robolectric, one job per test: offer parsing, the stored
 * promo page, the disk cache and downloads, the presentation controller's callbacks, preloading
 * and caching of VAST offers, initialization, view controllers, banners, consent and page timing.
 * RecordingEngine and RecordingReporter take the place of the script engine and the error
 * reporter, so the assertions read the scripts sent and the error types reported. Suspend APIs are
 * called from Java through await, which blocks on runBlocking. The unconfined scope runs launched
 * work inline, and runUntil polls for work that finishes on other threads or on the main looper.
 */
package adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.content.Ad;
import ads.model.AdContent;
import ads.model.AdImage;
import ads.model.AdReference;
import android.app.Application;
import android.os.Looper;
import androidx.lifecycle.LiveData;
import app.repository2.PageRepositoryImpl;
import is.torratia.canary.base.BaseApplication;
import java.util.Date;
import services.database.CmsDatabaseService;
import ad.content.AdCacheEntity;
import ad.content.TrackedAd;
import android.content.Context;
import app.ads.utility.Result;
import app.core.ApplicationComponent;
import app.errors.BridgeApi;
import app.errors.ErrorReporter;
import app.lifecycle.LifecycleEventListener;
import app.network2.DefaultJsLibraryClient;
import app.network2.JsRequestOptions;
import app.network2.NetworkResult;
import app.script.ScriptEngine;
import app.script.ScriptErrorListener;
import app.timing.StopwatchImpl;
import app.tracking.PageTrackingSession;
import banner.BannerView;
import banner.presenter.BannerEvent;
import banner.presenter.BannerPresenter;
import app.viewcontroller.AdSession;
import app.viewcontroller.ViewControllerHolder;
import com.draratix.android.sdk.activity.DraraTixNoOffersActivity;
import com.draratix.android.sdk.activity.DraraTixOfferViewerActivity;
import com.draratix.android.sdk.assert_.ThreadAssert;
import com.draratix.android.sdk.banner.DraraTixBannerSize;
import com.draratix.android.sdk.consent.ConsentStatus;
import com.draratix.android.sdk.core.DraraTixErrors;
import com.draratix.android.sdk.placement.Placement;
import com.draratix.android.sdk.placement.PlacementListener;
import com.draratix.android.sdk.placement.PlacementType;
import com.draratix.android.sdk.placement.RewardedPlacementListener;
import com.draratix.android.sdk.utility.DraraTixErrorType;
import consent.ConsentController;
import draratix.params.DevicePlatformData;
import events.FilteredCollectors;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import powersave.PowerSaveModeListener;
import app.ads.utility.ImageCacheManager;
import preload.DefaultWebViewFactory;
import preload.DiskLruCacheHelperImpl;
import preload.PreloadedWebViewManager;
import preload.CacheController;
import app.imagecapture.ImageCapturer;
import ad.content.FormSection;
import app.errors.PresentationEvents;
import com.draratix.android.sdk.activity.DraraTixVastViewController;
import app.core.DefaultApplicationModule;
import app.core.DefaultConsentSessionFactory;
import app.core.DraraTixController;
import app.core.DraraTixDelegate;
import app.core.DraraTixMediation;
import com.draratix.android.sdk.core.DraraTixIf;
import com.draratix.android.sdk.core.DraraTixState;
import app.ads.utility.CacheJournal;
import preload.PreloadController;
import presentation.DefaultPresentationController;
import presentation.PresentationStatusImpl;
import presentation.PresentationViewModel;

/**
 * One short test a job of the embedded ad SDK, through its own classes, with the error paths they
 * report. The SDK needs no particular Application, so a plain one keeps these tests to the SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdSdkTest {
    /** Runs launched work at once on the caller's thread. */
    private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());

    /** Runs a suspend call to its end. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> call) {
        // The lambda's Continuation type does not match runBlocking's parameter, so the raw
        // Function2 cast is needed. The result is cast unchecked to T, which callers fix with a
        // type witness such as AdSdkTest.<Boolean>await.
        try {
            return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (Function2) call);
        } catch (InterruptedException e) {
            // runBlocking declares InterruptedException, and rethrowing it as an AssertionError
            // fails the test without each caller having to declare it.
            throw new AssertionError(e);
        }
    }

    /** A script engine that records the scripts the SDK sends to its JavaScript. */
    static final class RecordingEngine implements ScriptEngine {
        /**
         * Holds every script passed to evaluate, execute and evaluateForResponse, in call order.
         * Tests usually check the last entry to see the most recent call.
         */
        final List<String> scripts = new ArrayList<>();
        /**
         * Objects the SDK exposes to the script, keyed by the name given to setGlobal. The
         * presentation test uses it to find the controller registered as its listener.
         */
        final java.util.Map<String, Object> globals = new java.util.HashMap<>();
        /** What the script answers to evaluateForResponse; uncaught script errors when [errors]. */
        Object answer;
        /**
         * True by default, so hasUncaughtErrors reports errors unless a test clears it, as the
         * initialization test does.
         */
        boolean errors = true;

        @Override public void removeErrorListener(ScriptErrorListener l) {}
        @Override public void setGlobal(Object obj, String name) { globals.put(name, obj); }
        /**
         * Returns true at once instead of suspending, which is allowed because a suspend function
         * called from Java may return its value directly.
         */
        @Override public Object loadSharedJs(String s, Continuation<? super Boolean> c) { return true; }
        /** A bind script answers with its view model's handle. */
        @Override public Object evaluate(String s) { scripts.add(s); return s.startsWith("HYPRPresentationController.bind") ? "bound-vm" : null; }
        @Override public boolean hasUncaughtErrors() { return errors; }
        /**
         * Returning Unit.INSTANCE directly means the call finished without suspending.
         */
        @Override public Object execute(String s, Continuation<? super Unit> c) { scripts.add(s); return Unit.INSTANCE; }
        /**
         * Null unless a test sets answer, and the same value is returned for every script.
         */
        @Override public Object evaluateForResponse(String s, Continuation<? super Object> c) { scripts.add(s); return answer; }
        @Override public void addErrorListener(ScriptErrorListener l) {}
        @Override public void close() {}
    }

    static final class RecordingReporter implements ErrorReporter {
        /**
         * Only the types are kept; the message and code are dropped, so assertions compare the
         * sequence of error types.
         */
        final List<DraraTixErrorType> errors = new ArrayList<>();

        @Override public void reportError(DraraTixErrorType type, String message, int code) { errors.add(type); }
    }

    @Test
    public void parsesAWebTrafficOfferAndReportsBadJson() throws Exception {
        RecordingReporter reporter = new RecordingReporter();
        // The type "web_traffic" makes the parser return a TrackedAd, which the cast below relies
        // on. The footer has override_text but no text of its own.
        String offer = new JSONObject()
                .put("id", "offer-1").put("type", "web_traffic").put("reward_token", "tok")
                .put("web_traffic_header", new JSONObject().put("text", "Sponsored"))
                .put("footer", new JSONObject().put("override_text", true))
                .toString();

        Result<Ad> parsed = Ad.AdParser.INSTANCE.parseAd(offer, false, reporter);
        TrackedAd ad = (TrackedAd) ((Result.Success<Ad>) parsed).value;
        assertEquals("offer-1", ad.getId());
        // The expected footer text is the header's "Sponsored", since the footer set override_text
        // and carried no text.
        assertEquals("Sponsored", ad.footer.text);

        // Malformed JSON comes back as a Failure rather than an exception.
        assertTrue(Ad.AdParser.INSTANCE.parseAd("{not json", false, reporter) instanceof Result.Failure);
        // Exactly one error is expected: the valid offer reported nothing, and the bad one
        // reported a single parsing failure.
        assertEquals(Arrays.asList(DraraTixErrorType.HYPRErrorTypeJSONParsingFailure), reporter.errors);
    }

    /** The dashboard's promo offer: the CMS page stored by CmsDatabaseService, read back through PageRepository. */
    @Test
    public void servesTheStoredPromoOfferAndHidesItOnceExpired() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set by hand because the configured Application is plain android.app.Application, not
        // BaseApplication.
        BaseApplication.context = app;
        AdContent promo = new AdContent();
        promo.setTitle("Go Premium");
        promo.setShowAd(true);
        // 86,400,000 ms is 24 hours, so the page is still current when it is read.
        promo.setExpirationDate(new Date(System.currentTimeMillis() + 86_400_000L));
        AdReference ref = new AdReference();
        ref.setRef("image-abc-png");
        promo.setImage(new AdImage());
        promo.getImage().setAsset(ref);
        // Stored under the key that getInterstitialAdFreePage is expected to read back.
        CmsDatabaseService.insertCmsResource(app, promo, "interstitialAdPageFree");

        AdContent shown = null;
        // Each pass fetches the page again and polls its LiveData up to 50 times at 10 ms, for up
        // to 250 passes, until a page with a title arrives. That bounds the sleeping at 250 × 50 ×
        // 10 ms = 125 s.
        for (int i = 0; i < 250 && (shown == null || shown.getTitle() == null); i++) {
            LiveData<AdContent> page = PageRepositoryImpl.Companion.getInstance(app).getInterstitialAdFreePage();
            for (int j = 0; j < 50 && page.getValue() == null; j++) {
                Thread.sleep(10);
                // Runs main-thread work that is already queued, such as the LiveData value being
                // set.
                shadowOf(Looper.getMainLooper()).idle();
            }
            shown = page.getValue();
        }
        assertEquals("Go Premium", shown.getTitle());
        // The asset ref "image-abc-png" is expected to become this image URL, with abc.png as its
        // file part.
        assertEquals("https://cdn.sanity.io/images/YOUR_PROJECT_ID/production/abc.png", shown.getImageUrl());
        assertTrue(shown.isAdVisible());
        // With the expiry one second in the past, the page hides even though showAd is still true.
        shown.setExpirationDate(new Date(System.currentTimeMillis() - 1000L));
        assertFalse(shown.isAdVisible());
    }

    @Test
    public void cachesAnAssetOnDiskAndReportsAFailedDownload() {
        Context context = RuntimeEnvironment.getApplication();
        // The cache is not opened here; the first write below checks that a write before openCache
        // is refused.
        DiskLruCacheHelperImpl cache = new DiskLruCacheHelperImpl(context);
        // Not opened yet: the write is refused.
        assertFalse(AdSdkTest.<Boolean>await((s, c) -> cache.writeAdFile("video", new ByteArrayInputStream(new byte[1]), c)));

        await((s, c) -> cache.openCache(c));
        // Writes 2048 bytes, which getAdSize must report exactly.
        assertTrue(AdSdkTest.<Boolean>await((s, c) -> cache.writeAdFile("video", new ByteArrayInputStream(new byte[2048]), c)));
        assertTrue(AdSdkTest.<Boolean>await((s, c) -> cache.hasAdFile("video", c)));
        assertEquals(2048L, (long) AdSdkTest.<Long>await((s, c) -> cache.getAdSize("video", c)));
        // The file sits in the SDK's cache directory, named by the key with a ".0" ending.
        assertTrue(AdSdkTest.<String>await((s, c) -> cache.getAdFilePath("video", context, c)).endsWith("draratix_cache/video.0"));

        DefaultJsLibraryClient client = new DefaultJsLibraryClient();
        // Nothing listens on port 1 of the loopback address, so the fetch fails and has to return
        // NetworkResult.Error rather than throw.
        Object download = await((s, c) -> client.fetch("http://127.0.0.1:1/video.mp4", new JsRequestOptions(2000, "GET", null), c));
        assertTrue(download instanceof NetworkResult.Error);
    }

    @Test
    public void presentsAnOfferAndReportsItsStartRewardAndFinish() {
        RecordingEngine engine = new RecordingEngine();
        List<String> heard = new ArrayList<>();
        RewardedPlacementListener listener = new RewardedPlacementListener() {
            @Override public void onAdStarted(Placement p) { heard.add("started"); }
            @Override public void onAdClosed(Placement p, boolean finished) { heard.add("closed finished=" + finished); }
            @Override public void onAdDisplayError(Placement p, DraraTixErrors e) { heard.add("error " + e); }
            @Override public void onAdRewarded(Placement p, String name, int value) { heard.add("reward " + value + " " + name); }
        };
        Placement placement = new Placement() {
            // The listener is held in a field so that setListener can replace it; getListener
            // returns whichever is current.
            PlacementListener current = listener;
            @Override public String getName() { return "rewarded_1"; }
            @Override public PlacementType getType() { return PlacementType.REWARDED; }
            @Override public PlacementListener getListener() { return current; }
            @Override public void setListener(PlacementListener l) { current = l; }
        };
        AdSession session = new AdSession() {};
        // The proxy answers createAdSession with the session above and getAppVersion with "1.0".
        // Every other component method returns null.
        ApplicationComponent component = (ApplicationComponent) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ApplicationComponent.class}, (p, m, a) -> m.getName().equals("createAdSession") ? session : m.getName().equals("getAppVersion") ? "1.0" : null);
        RecordingReporter reporter = new RecordingReporter();
        // The placement lookup returns the same placement for any id, so every name the script
        // passes reaches the listener above.
        DefaultPresentationController controller = new DefaultPresentationController(
                component, "user-1", reporter, RuntimeEnvironment.getApplication(), engine,
                id -> placement, new DevicePlatformData(), () -> false,
                new ThreadAssert(), scope, new PresentationStatusImpl());
        // Constructing the controller registers it with the engine as the script's presentation
        // listener.
        assertSame(controller, engine.globals.get("HYPRPresentationListener"));

        // The script hands over a web-traffic offer: parsed, its session held, the offer viewer opened.
        String offer = "{\"id\":\"offer-1\",\"type\":\"web_traffic\",\"reward_token\":\"tok\"}";
        // A good web-traffic offer: it is parsed, its session is kept in ViewControllerHolder, and
        // the offer viewer is started.
        controller.showWebOffer(offer, "{}", "rewarded_1", 0L, "{}");
        assertSame(session, ViewControllerHolder.getOfferViewController());
        assertEquals(DraraTixOfferViewerActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // A bad offer opens nothing and tells the script the ad ended unfinished.
        controller.showWebOffer("{bad", "{}", "rewarded_1", 0L, "{}");
        // The bad offer adds the first of the two errors checked at the end and ends with a script
        // call reporting an unfinished dismissal.
        assertEquals("HYPRPresentationController.adDismissed(false);", engine.scripts.get(engine.scripts.size() - 1));
        // No ad for the placement: the no-offers screen opens.
        controller.showNoAd("{}");
        // Each started activity is taken off the queue, so this reads the no-offers screen and not
        // the earlier viewer.
        assertEquals(DraraTixNoOffersActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Presenting asks the script to show the full-screen ad, naming the placement.
        await((s, c) -> controller.presentAd(placement, c));
        assertEquals("HYPRPresentationController.showFullscreenAd(\"rewarded_1\");", engine.scripts.get(engine.scripts.size() - 1));

        // The script's callbacks name the placement. The controller looks it up and calls the
        // listener.
        controller.adStarted("rewarded_1");
        controller.adRewarded("rewarded_1", "coins", 10);
        // Finishing reaches the listener as onAdClosed with finished=true.
        controller.adFinished("rewarded_1");
        // A display error reaches both the listener, as DISPLAY_ERROR, and the reporter.
        controller.adDisplayError("rewarded_1", "no fill");
        assertEquals(Arrays.asList("started", "reward 10 coins", "closed finished=true", "error DISPLAY_ERROR"), heard);
        // The reporter holds the parse failure from the bad offer, then the display error.
        assertEquals(Arrays.asList(DraraTixErrorType.HYPRErrorTypeJSONParsingFailure, DraraTixErrorType.HYPRErrorAdDisplay), reporter.errors);
    }

    /** Lets the store's IO work and its main-thread steps run until [done] holds (5 s at most). */
    private static void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep, about 5 s in all. The final assertion
        // fails the test if the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Runs main-thread steps that the IO work has posted, so conditions that depend on
            // them can become true.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private CacheController newStore(Context context, RecordingReporter reporter) {
        // Two journals, one for VAST offers and one for assets, are kept in files named
        // "vast_journal" and "asset_journal". The SupervisorJob has no parent, so one failing
        // child job does not cancel the store's other jobs.
        return new CacheController(reporter, context, new DefaultJsLibraryClient(), new DiskLruCacheHelperImpl(context),
                new CacheJournal("vast_journal", reporter), new CacheJournal("asset_journal", reporter), scope,
                new ThreadAssert(), kotlinx.coroutines.SupervisorKt.SupervisorJob(null));
    }

    private PreloadController newPreload(Context context, RecordingEngine engine, RecordingReporter reporter, CacheController store) {
        return new PreloadController(engine, reporter, store,
                new PreloadedWebViewManager(context, new HashMap<>(), reporter, scope, new DefaultWebViewFactory()),
                new ImageCacheManager(context, new DefaultJsLibraryClient(), new HashMap<>(), 3), context,
                context.getResources().getDisplayMetrics(), 320, 640, scope);
    }

    @Test
    public void cachesTheVastOfferThatTheScriptPreloads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RecordingEngine engine = new RecordingEngine();
        RecordingReporter reporter = new RecordingReporter();
        CacheController store = newStore(context, reporter);
        // prepareStore runs before any use, so the store starts from whatever its journals hold.
        await((s, c) -> store.prepareStore(c));
        PreloadController preload = newPreload(context, engine, reporter, store);

        // The offer's id and tag URL are what the store must keep, as the next assertions check.
        preload.retrieveVastOffer("{\"id\":\"vast-1\",\"vast_tag_url\":\"http://127.0.0.1:8090/vast/1.xml\"}");
        // Waits until the preload controller has reported back to the script, which marks the
        // offer as cached.
        runUntil(() -> !engine.scripts.isEmpty());
        assertEquals("http://127.0.0.1:8090/vast/1.xml", store.getAd("vast-1").getUrl());
        assertTrue(engine.scripts.get(0).startsWith("HYPRPreloadController.cachedVastOfferWithDirective("));

        // Commits the offer with one tag-download failure, the value the journal and the next
        // store must show.
        preload.commitVastOffer("{\"identifier\":\"vast-1\",\"url\":\"http://127.0.0.1:8090/vast/1.xml\","
                + "\"tag_parse_failures\":0,\"tag_download_failures\":1}", "vast-1");
        // The journal is written asynchronously, so it is polled. It is a JSON object keyed by
        // offer id, and each value is itself a JSON string, hence the two parses.
        runUntil(() -> {
            try {
                String journal = new String(java.nio.file.Files.readAllBytes(new java.io.File(context.getFilesDir(), "vast_journal").toPath()));
                return new JSONObject(new JSONObject(journal).getString("vast-1")).getInt("tag_download_failures") == 1;
            } catch (Exception notYet) {
                // A missing file, a partial write or an absent key all count as not written yet.
                return false;
            }
        });

        // The journal outlives the store: a new one (the next start) reads the committed offer back.
        CacheController next = newStore(context, reporter);
        // A new store over the same files must rebuild the committed offer from the journal alone.
        await((s, c) -> next.prepareStore(c));
        assertEquals(1, next.getAd("vast-1").getTagDownloadFailures());
        assertEquals("http://127.0.0.1:8090/vast/1.xml", next.getAd("vast-1").getUrl());
        // Neither store reported any error.
        assertTrue(reporter.errors.isEmpty());
    }

    @Test
    public void cancelsTheRunningDownloadOfTheOfferTheScriptRecachesWithCancel() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RecordingEngine engine = new RecordingEngine();
        RecordingReporter reporter = new RecordingReporter();
        CacheController store = newStore(context, reporter);
        await((s, c) -> store.prepareStore(c));
        PreloadController preload = newPreload(context, engine, reporter, store);
        // A video server that sends half of the video, then the rest once let go.
        java.net.ServerSocket server = new java.net.ServerSocket(0);
        java.util.concurrent.CountDownLatch halfSent = new java.util.concurrent.CountDownLatch(1);
        java.util.concurrent.CountDownLatch letGo = new java.util.concurrent.CountDownLatch(1);
        // The server thread reads the request headers up to the blank line and announces 4096
        // bytes. It sends 2048, signals halfSent, waits for letGo, then sends the other 2048.
        new Thread(() -> {
            try (java.net.Socket socket = server.accept()) {
                java.io.BufferedReader request = new java.io.BufferedReader(new java.io.InputStreamReader(socket.getInputStream()));
                while (!request.readLine().isEmpty()) {
                    // the request's headers
                }
                java.io.OutputStream out = socket.getOutputStream();
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 4096\r\nConnection: close\r\n\r\n".getBytes());
                out.write(new byte[2048]);
                out.flush();
                halfSent.countDown();
                letGo.await();
                out.write(new byte[2048]);
                out.flush();
            } catch (Exception ignored) {
            }
        }).start();
        // The first video is served by the local server. The second points at port 1, where
        // nothing listens, so its download fails.
        String video = "http://127.0.0.1:" + server.getLocalPort() + "/video.mp4";
        String nextVideo = "http://127.0.0.1:1/next.mp4";
        // The cache key of the first video; it also names the cache file registered with the media
        // player below.
        String videoKey = CacheController.Companion.hashUrl(video);
        // A device with room for the video, which plays.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1000, 1000, 1000);
        // Declares the cache file playable, with a 1000 ms duration and no preparation delay, so a
        // finished video would pass any playback check.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(context.getFilesDir().getPath() + "/draratix_cache/" + videoKey + ".0"),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));

        preload.cacheVastAssetForOffer("vast-1", video, false);
        // The download is now mid-stream, with half the bytes received, when the cancel arrives.
        assertTrue(halfSent.await(5, java.util.concurrent.TimeUnit.SECONDS));
        // The script caches another asset for the offer and asks for the running download to stop.
        preload.cacheVastAssetForOffer("vast-1", nextVideo, true);
        // The server finishes sending after the cancel, so the video would only stay incomplete if
        // the cancel really stopped its download.
        letGo.countDown();
        // The second asset failing once shows that its download ran, which happens after the
        // cancel.
        runUntil(() -> store.getAssetCacheMap().containsKey(CacheController.Companion.hashUrl(nextVideo))
                && store.getAssetCacheMap().get(CacheController.Companion.hashUrl(nextVideo)).failureCount == 1);
        server.close();

        // The first video's entry stays, marked incomplete, and no file for it is left on disk.
        assertFalse(store.getAssetCacheMap().get(videoKey).cacheComplete);
        assertFalse(AdSdkTest.<Boolean>await((s, c) -> store.getDiskLruCacheHelper().hasAdFile(videoKey, c)));
    }

    @Test
    public void initializationFailsWithoutACoreScript() throws Exception {
        List<String> heard = new ArrayList<>();
        DraraTixDelegate draraTix = new DraraTixDelegate(new DefaultConsentSessionFactory(), kotlinx.coroutines.SupervisorKt.SupervisorJob(null),
                context -> true, new DraraTixMediation());
        // No core script is available in this setup, so initialization is expected to fail.
        draraTix.initialize(RuntimeEnvironment.getApplication(), "distributor-1", "user-1", new DraraTixIf.DraraTixInitializationListener() {
            @Override public void initializationComplete() { heard.add("complete"); }
            @Override public void initializationFailed() { heard.add("failed"); }
        });
        runUntil(() -> !heard.isEmpty());
        // Only the failure callback runs, and only once.
        assertEquals(Arrays.asList("failed"), heard);
        assertEquals(DraraTixState.NOT_INITIALIZED, draraTix.getInitializationState());
        // A placement asked for after a failed start comes back with type INVALID rather than
        // null.
        assertEquals(PlacementType.INVALID, draraTix.getPlacement("rewarded_1").getType());
    }

    @Test
    public void initializesThePlacementsTheCoreScriptLists() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RecordingEngine engine = new RecordingEngine();
        engine.errors = false;
        // The answer says to initialize and lists one rewarded placement named "rewarded_1", which
        // getPlacement must then return.
        engine.answer = "{\"status\":\"initialize\",\"placements\":[{\"id\":7,\"name\":\"rewarded_1\",\"type\":\"rewarded\"}]}";
        DraraTixController controller = new DraraTixController(context, "distributor-1", "user-1", ConsentStatus.CONSENT_GIVEN,
                new DefaultApplicationModule(context, "distributor-1", "user-1", ConsentStatus.CONSENT_GIVEN, engine));
        // A one-element array, because the lambda cannot assign a local variable.
        Object[] result = {null};
        // Initialization runs on its own thread so that this thread can keep idling the main
        // looper through runUntil in the meantime.
        Thread init = new Thread(() -> result[0] = await((s, c) -> controller.initialize("/* core script 2 */", c)));
        init.start();
        runUntil(() -> !init.isAlive());

        assertSame(DraraTixController.InitResult.Success.INSTANCE, result[0]);
        assertEquals(PlacementType.REWARDED, controller.getPlacement("rewarded_1").getType());
        // The SDK sent its init call to the script and registered a cache listener global.
        assertTrue(engine.scripts.stream().anyMatch(script -> script.startsWith("HYPRInitializationController.initSDK(")));
        assertTrue(engine.globals.containsKey("HYPRCacheListener"));
        // The core script that came with the upgrade is kept for the next start.
        assertEquals("/* core script 2 */", new String(java.nio.file.Files.readAllBytes(
                new java.io.File(context.getFilesDir(), "draraTix_js/draraTix_sdk_core.js").toPath())));
    }

    @Test
    public void theOfferScriptsCommandsShowItsDialogAndCloseTheOffer() {
        List<String> reported = new ArrayList<>();
        // Records each call as its method name and first argument, and returns Unit for the Kotlin
        // callers.
        PresentationEvents events = (PresentationEvents) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {PresentationEvents.class}, (p, m, a) -> {
                    reported.add(m.getName() + " " + a[0]);
                    return Unit.INSTANCE;
                });
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        List<FormSection> dialogs = new ArrayList<>();
        // The dialog presenter only records the FormSection it is given, so the parsed dialog can
        // be checked without showing it.
        DraraTixVastViewController offer = new DraraTixVastViewController(activity, events, (ctx, request, result, data, c, k) -> Unit.INSTANCE,
                (shownOn, dialog) -> dialogs.add(dialog), scope, new android.widget.VideoView(activity), remaining -> {}, null, null,
                () -> 100, new RecordingReporter(), (duration, position) -> {});

        // The button's script becomes the dialog item's value, as the checks below show.
        offer.presentDialog("{\"title\":\"Leave the offer?\",\"buttons\":[{\"name\":\"Leave\",\"script\":\"leave()\"}]}");
        // Runs the queued main-thread work before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Leave the offer?", dialogs.get(0).title);
        assertEquals("leave()", dialogs.get(0).items.get(0).value);
        offer.setAlertDialog(new android.app.AlertDialog.Builder(activity).setMessage("Leave the offer?").create());
        // ShowDialogAction shows the AlertDialog set on the controller.
        new app.viewcontroller.ShowDialogAction(offer).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(offer.getAlertDialog().isShowing());

        // Completing and then aborting from the dialog reports the COMPLETED status, then the
        // PRESENT_DIALOG_OK close reason. It marks the ad both completed and finished, and
        // finishes the activity.
        offer.adCompleted();
        offer.abort("presentDialog");
        assertTrue(offer.getAdCompleted() && offer.getAdFinished());
        assertEquals(Arrays.asList("reportOfferStatus COMPLETED", "reportCloseReason PRESENT_DIALOG_OK"), reported);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAdsImageChooserOffersTheCameraAndHandsBackThePickedImage() {
        // The manifest declares CAMERA: the chooser offers the camera once it is granted.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ImageCapturer capturer = new ImageCapturer();
        capturer.launchImageChooser(activity);
        // The chooser is started for a result, which processActivityResult later receives.
        android.content.Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        // The first initial intent is the camera's. Its output URI goes through the app's file
        // provider authority.
        android.content.Intent camera = (android.content.Intent) chooser.getParcelableArrayExtra(android.content.Intent.EXTRA_INITIAL_INTENTS)[0];
        assertTrue(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT).toString()
                .startsWith("content://is.torratia.canary.com.draratix.android.hyprmxfileprovider/"));

        List<String> published = new ArrayList<>();
        // Records each event the capturer publishes, as its name and properties.
        PresentationViewModel viewModel = new PresentationViewModel() {
            @Override public String getBindResult() { return "chooser-vm"; }
            @Override public Object destroy(Continuation<? super Unit> c) { return Unit.INSTANCE; }
            @Override public Object publishEvent(String name, Map<String, ?> props) { return null; }
            @Override public Object publishEventSuspend(String name, Map<String, ?> props, Continuation<? super Object> c) {
                published.add(name + " " + props);
                return null;
            }
        };
        android.content.Intent picked = new android.content.Intent().setData(android.net.Uri.parse("content://media/picked/1"));
        // A picked image publishes its content URI as url.
        await((s, c) -> capturer.processActivityResult(activity, 1, android.app.Activity.RESULT_OK, picked, viewModel, c));
        // A cancelled result still publishes the event, with an empty url.
        await((s, c) -> capturer.processActivityResult(activity, 1, android.app.Activity.RESULT_CANCELED, null, viewModel, c));
        assertEquals(Arrays.asList("imageCaptured {url=content://media/picked/1}", "imageCaptured {url=}"), published);
    }

    @Test
    public void makesAnAdWebViewWhosePresenterLoadsTheCreativeAndRunsItsScripts() {
        RecordingEngine engine = new RecordingEngine();
        // the script's web view configuration: load the creative
        engine.answer = "{\"loadData\":{\"data\":\"<p>Ad</p>\",\"url\":\"https://ads.example/\",\"mimeType\":\"text/html\",\"encoding\":\"utf-8\"}}";
        bridge.FlowJsBridge events = new bridge.FlowJsBridge();
        presentation.AdViewFactory factory = new presentation.AdViewFactory(events, engine, scope);
        Context context = RuntimeEnvironment.getApplication();
        // Web views are kept per placement and view-model id, so asking again returns the same
        // instance.
        com.draratix.android.sdk.webview.DraraTixWebView webView = factory.getOrCreateWebView(context, "rewarded", "vm-1");
        assertSame(webView, factory.getOrCreateWebView(context, "rewarded", "vm-1"));

        web.WebViewPresenterApi presenter = factory.createView(webView, "rewarded", "vm-1");
        // Lets the presenter apply the script's loadData configuration before the check.
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertEquals("<p>Ad</p>", loaded.data);
        assertEquals("https://ads.example/", loaded.baseUrl);

        // a command from the creative's script, and a bad one (reported back as an error event, ignored)
        await((s, c) -> events.webEvents("rewarded").emit(app.web.EventParser.parseEvent("vm-1", "{\"scriptExecution\":{\"batch\":[\"start()\"]}}"), c));
        assertEquals("start()", shadowOf(webView).getLastEvaluatedJavascript());
        // A loadUrl event without fields parses to an ErrorEvent instead of throwing.
        assertTrue(app.web.EventParser.parseEvent("vm-1", "{\"loadUrl\":{}}") instanceof app.web.WebEvent.ErrorEvent);

        // The page-finished event goes to the script under 'bound-vm', the handle
        // RecordingEngine.evaluate returns for a bind script.
        presenter.onPageFinished("https://ads.example/");
        String published = engine.scripts.get(engine.scripts.size() - 1);
        assertTrue(published, published.startsWith("HYPRPresentationController.publishEvent('bound-vm', ") && published.contains("'onPageFinished'"));
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type) {
        // Every method of the stub returns null.
        return (T) Proxy.newProxyInstance(AdSdkTest.class.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> null);
    }

    /** The session's module makes the offer's view controller by the offer's type. */
    @Test
    public void theSessionModuleMakesTheOffersViewControllerByItsType() throws Exception {
        DefaultApplicationModule app = new DefaultApplicationModule(RuntimeEnvironment.getApplication(), "distributor-1", "user-1",
                ConsentStatus.CONSENT_GIVEN, new RecordingEngine());
        DraraTixOfferViewerActivity activity = org.robolectric.Robolectric.buildActivity(DraraTixOfferViewerActivity.class).create().get();
        List<String> made = new ArrayList<>();
        // One offer of each type goes through the same parse and session set-up. Only the type
        // decides which controller is made.
        for (String type : new String[] {"vast_video", "web_traffic", "mraid"}) {
            // Every offer carries the header, so the web-traffic one parses the same way as in the
            // parsing test.
            String offer = new JSONObject().put("id", "offer-1").put("type", type)
                    .put("web_traffic_header", new JSONObject().put("text", "Sponsored")).toString();
            Ad ad = ((Result.Success<Ad>) Ad.AdParser.INSTANCE.parseAd(offer, false, new RecordingReporter())).value;
            app.viewcontroller.ViewControllerModuleWrapper session = new app.viewcontroller.ViewControllerModuleWrapper(
                    new app.core.DelegatingApplicationComponent(app, ad, stub(presentation.AdLifecycleListener.class), "session-1",
                            "rewarded", "{}", stub(app.tracking.PageTimeRecorder.class),
                            SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND),
                            stub(PresentationEvents.class), stub(app.ads.utility.FullscreenAd.class),
                            stub(app.network2.NetworkConnectionMonitor.class), stub(app.tracking.VideoTrackingDelegate.class),
                            stub(presentation.PresentationStatusHolder.class)));
            made.add(session.createController(activity, null, new com.draratix.android.sdk.activity.DraraTixBaseViewController.b_2() {})
                    .getClass().getSimpleName());
        }
        // vast_video maps to the VAST controller, web_traffic to the web-traffic one, and mraid to
        // the full-screen web-view controller.
        assertEquals(Arrays.asList("DraraTixVastViewController", "DraraTixWebTrafficViewController",
                "DraraTixBaseFullScreenWebViewController"), made);
    }

    @Test
    public void loadsABannerAndReportsNoFill() {
        List<String> published = new ArrayList<>();
        PresentationViewModel viewModel = new PresentationViewModel() {
            @Override public String getBindResult() { return "banner-vm"; }
            @Override public Object destroy(Continuation<? super Unit> c) { return Unit.INSTANCE; }
            @Override public Object publishEvent(String name, Map<String, ?> props) { return null; }
            @Override public Object publishEventSuspend(String name, Map<String, ?> props, Continuation<? super Object> c) {
                published.add(name + " " + props);
                return null;
            }
        };
        List<String> seen = new ArrayList<>();
        BannerView view = new BannerView() {
            @Override public void onAdClicked() { seen.add("clicked"); }
            @Override public void showDraraTixBrowser(String placementName, String url) {}
            @Override public void showPlatformBrowser(String url) {}
            @Override public void createCalendarEvent(String data) {}
            @Override public void savePhoto(String url) {}
            @Override public void draraTixBrowserClosed() {}
            @Override public void loadAdFailure(DraraTixErrors error) { seen.add("failed " + error); }
            @Override public void reloadWebView() {}
            @Override public void removePresenter() {}
            @Override public void loadAdSuccess() { seen.add("loaded"); }
            @Override public void openOutsideApplication(String url) {}
        };
        // With no replay and no buffer, emit suspends until the collectors take the event; the
        // unconfined scope runs them inline.
        MutableSharedFlow<BannerEvent> events = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        LifecycleEventListener lifecycle = event -> {};
        BannerPresenter presenter = new BannerPresenter(view, "banner_1", events, new RecordingEngine(), scope, viewModel,
                lifecycle, FilteredCollectors.create(events, scope));

        // The banner size gives the defined size as whole numbers, and the measured 320 × 50 is
        // sent as floats, as the published event shows.
        presenter.loadAd(DraraTixBannerSize.DraraTixAdSizeBanner.INSTANCE, 320f, 50f);
        assertEquals(Arrays.asList("loadAd {definedSize={width=320, height=50}, actualSize={width=320.0, height=50.0}}"), published);

        await((s, c) -> events.emit(BannerEvent.LoadSuccess.INSTANCE, c));
        // A load failure reaches the view as NO_FILL.
        await((s, c) -> events.emit(BannerEvent.LoadFailed.INSTANCE, c));
        assertEquals(Arrays.asList("loaded", "failed NO_FILL"), seen);
    }

    @Test
    public void tellsTheScriptWhenConsentChanges() {
        RecordingEngine engine = new RecordingEngine();
        ConsentController consent = new ConsentController(engine, ConsentStatus.CONSENT_STATUS_UNKNOWN, scope);
        // The unknown status reads as 0 and the given status as 1, the number also passed to the
        // script.
        assertEquals(0, consent.getConsentStatus());

        consent.setConsent(ConsentStatus.CONSENT_GIVEN);
        assertEquals(1, consent.getConsentStatus());
        assertEquals("HYPRConsentController.consentStatusChanged(1)", engine.scripts.get(engine.scripts.size() - 1));
    }

    @Test
    public void timesAPageInTheForegroundAndTheBackground() throws Exception {
        // A one-element array serves as a clock that the test moves by hand. All four stopwatches
        // read it.
        long[] now = {0L};
        List<JSONObject> sent = new ArrayList<>();
        // Keeps the JSON payload, the second argument, of each sendTrackingEvent call.
        BridgeApi bridge = (BridgeApi) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {BridgeApi.class}, (p, m, a) -> {
            if (m.getName().equals("sendTrackingEvent")) {
                sent.add((JSONObject) a[1]);
            }
            return Unit.INSTANCE;
        });
        PageTrackingSession session = new PageTrackingSession("https://ads.example/track",
                new StopwatchImpl(() -> now[0]), new StopwatchImpl(() -> now[0]),
                new StopwatchImpl(() -> now[0]), new StopwatchImpl(() -> now[0]), bridge, scope);

        // Starts timing with the page in the foreground.
        session.startOnPage(true);
        now[0] += 1500;
        // After 1500 ms in the foreground, the page goes to the background for another 500 ms.
        session.onForegroundChanged(false);
        now[0] += 500;
        session.endOnPage();
        session.sendTrackingEvent();

        // Times are sent in seconds: 1500 ms becomes 1.5 and 500 ms becomes 0.5.
        JSONObject onPage = sent.get(0).getJSONObject("time_on_page");
        assertEquals(1.5, onPage.getDouble("foreground"), 0.0);
        assertEquals(0.5, onPage.getDouble("background"), 0.0);
    }
}
