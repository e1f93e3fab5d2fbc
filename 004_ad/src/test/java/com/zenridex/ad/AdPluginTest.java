/*
 * Robolectric tests of the Weex ad components and FusionAdSDK running on the ad plugin.
 * AppProxy.onCreate starts the plugin load, whose work runs on FusionPluginGateway's worker looper
 * and reaches listeners through the main looper. Tests therefore drain both loopers before
 * checking results. Components report to a JS callback as JSON events; the Js recorder keeps them
 * in order and fails on any event after a final invoke. Full-screen ads open ADActivity, which
 * tests build from the intent the activity started. PluginLoader's static state is reset before
 * each test.
 */
package com.zenridex.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.dralarix.plugin.FusionAdFactory;
import com.dralarix.zenridex.FusionAdSDK;
import com.dralarix.zenridex.FusionPluginGateway;
import com.dralarix.zenridex.IFusionAdSDKListener;
import com.dralarix.zenridex.PluginLoader;
import com.dralarix.zenridex.activity.ADActivity;
import com.dralarix.zenridex.ads.entry.EntryElementListener;
import com.dralarix.zenridex.ads.entry.EntryPageListener;
import com.dralarix.zenridex.ads.nativ.NativeAdListener;
import com.dralarix.zenridex.ads.nativ.NativeExpressAdListener;
import com.dralarix.zenridex.ads.splash.SplashAdListener;
import com.dralarix.zenridex.ads.video.FullScreenVideoAdListener;
import com.dralarix.zenridex.ads.video.NativeExpressVideoAdListener;
import com.dralarix.zenridex.model.AdCode;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdPluginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private WXSDKInstance instance;

    /** The JS side: every event it receives, and whether the callback was used up. */
    static class Js implements JSCallback {
        final List<JSONObject> events = new ArrayList<>();
        /**
         * Set once invoke is called; any event after that fails the test.
         */
        boolean usedUp;

        public void invoke(Object data) {
            invokeAndKeepAlive(data);
            usedUp = true;
        }

        public void invokeAndKeepAlive(Object data) {
            assertFalse("event after the callback was used up", usedUp);
            events.add((JSONObject) data);
        }

        /**
         * Concatenates the adEvent codes; for example, loaded, show and click give "123".
         */
        String adEvents() {
            StringBuilder codes = new StringBuilder();
            for (JSONObject event : events) {
                codes.append(event.getIntValue("adEvent"));
            }
            return codes.toString();
        }
    }

    @Before
    public void setUp() {
        // The SDK's loading state is static and outlives a test; each test starts the app afresh.
        PluginLoader.pluginInitialized = false;
        // The class loader is cleared too, so none is left over from an earlier test.
        PluginLoader.pluginClassLoader = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The Weex instance is bound to this activity, which is where the ad screen intents are
        // recorded.
        instance = new WXSDKInstance(activity);
    }

    /**
     * Puts the key into the app's manifest meta-data under FUS_APP_KEY, then runs
     * AppProxy.onCreate as the app start; a null key leaves the entry null.
     */
    private void startApp(String appKey) {
        Bundle metaData = new Bundle();
        metaData.putString("FUS_APP_KEY", appKey);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        new AppProxy().onCreate(app);
    }

    /**
     * Starts the app and drains both loopers so the plugin is ready before the test body runs.
     */
    private void startedApp() {
        startApp("app-key");
        runLoopers();
    }

    private void runLoopers() {
        // The worker goes first because what it posts to the main looper only runs in the idle
        // after it; the thread is null until something creates it.
        if (FusionPluginGateway.workerThread != null) {
            shadowOf(FusionPluginGateway.workerThread.getLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdModule module() {
        AdModule module = new AdModule();
        // Set by hand, since the module is not created through Weex here.
        module.mWXSDKInstance = instance;
        return module;
    }

    private ActivityController<ADActivity> openAdScreen() {
        // Robolectric only records started activities, so the ad screen is built from the recorded
        // intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ADActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ADActivity.class, intent).setup();
    }

    /**
     * The ad view is the first child of the screen's content view.
     */
    private static void clickAd(Activity screen) {
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    @Test
    public void appStartLoadsThePluginAndRunsCallsMadeBeforeIt() {
        // Started but not drained, so this load is made before the plugin is ready and reports
        // nothing yet.
        startApp("app-key");
        Js js = new Js();
        BannerView banner = new BannerView(instance, null, null);
        banner.getHostView();
        banner.load("banner-1", js);
        assertEquals("", js.adEvents());

        // Draining runs the queued load: loaded, then show, with the ad view added to the host.
        runLoopers();
        assertTrue(PluginLoader.pluginInitialized);
        assertEquals("12", js.adEvents());
        assertEquals(AdConfigs.AD_TYPE_BANNER, js.events.get(0).getIntValue("adType"));
        assertEquals(1, banner.getHostView().getChildCount());
        banner.getHostView().getChildAt(0).performClick();
        assertEquals("123", js.adEvents());
        // One log under tag Fs is expected with a key; the next test, with no key, expects none.
        assertEquals(1, ShadowLog.getLogsForTag("Fs").size());
    }

    @Test
    public void missingAppKeyStillStartsTheSdkWithoutLogging() {
        ShadowLog.clear();
        startApp(null);
        runLoopers();
        assertTrue(PluginLoader.pluginInitialized);
        assertTrue(ShadowLog.getLogsForTag("Fs").isEmpty());
        Js js = new Js();
        // Even with the SDK started, a missing key makes loads fail with ERROR_NOT_INITIALIZED as
        // event 4.
        module().loadInter("inter-1", js);
        assertEquals("4", js.adEvents());
        assertEquals(FusionAdFactory.ERROR_NOT_INITIALIZED, js.events.get(0).getIntValue("errorCode"));
    }

    @Test
    public void interstitialLoadsShowsOnItsScreenAndCloses() {
        startedApp();
        Js js = new Js();
        module().loadInter("inter-1", js);
        // Only loaded so far; opening the screen, tapping and closing add show, click and closed.
        assertEquals("1", js.adEvents());
        ActivityController<ADActivity> screen = openAdScreen();
        clickAd(screen.get());
        screen.get().onBackPressed();
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        assertEquals("1235", js.adEvents());
        assertEquals(AdConfigs.AD_TYPE_INTER, js.events.get(3).getIntValue("adType"));
        // The interstitial never uses up its callback.
        assertFalse(js.usedUp);
    }

    @Test
    public void rewardVideoVerifiesOnceRewardsAndClosesLast() {
        startedApp();
        Js js = new Js();
        module().loadRewardVideo("video-1", "user-1", "ext-1", js);
        ActivityController<ADActivity> screen = openAdScreen();
        clickAd(screen.get());
        // Moves the clock by the video's length so the video plays to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FusionAdFactory.VIDEO_MILLIS));
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        // loaded, show, click, verify (once), video complete, reward, closed
        assertEquals("1238675", js.adEvents());
        // The reward event, the sixth, carries the user and extra as data.
        assertEquals("userId=user-1&ext=ext-1", js.events.get(5).getString("data"));
        // Unlike the interstitial, the reward video's last event uses up its callback.
        assertTrue(js.usedUp);
    }

    @Test
    public void rewardVideoClosedEarlyGivesNoRewardAndVideoErrorIs1001() {
        startedApp();
        Js js = new Js();
        RwdVideoAd ad = new RwdVideoAd(activity);
        ad.loadRewardVideo("video-1", js);
        ActivityController<ADActivity> screen = openAdScreen();
        // Closed before the video ends, so only loaded, show and closed are reported; the later
        // wait adds no verify, complete or reward.
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FusionAdFactory.VIDEO_MILLIS));
        assertEquals("125", js.adEvents());

        Js errors = new Js();
        ad.jsCallback = errors;
        ad.onVideoError();
        // A fresh recorder takes the error, which comes as code 1001 with the reward video type.
        assertEquals(1001, errors.events.get(0).getIntValue("errorCode"));
        assertEquals(AdConfigs.AD_TYPE_REWARD_VIDEO, errors.events.get(0).getIntValue("adType"));
    }

    @Test
    public void splashShowsInItsViewAndHoldsItsCloseWhilePaused() {
        startedApp();
        Js js = new Js();
        SplashView splash = new SplashView(instance, null, null);
        splash.getHostView();
        splash.load("splash-1", js);
        // The click comes first; then, while paused, the splash time passes without a close.
        splash.getHostView().getChildAt(0).performClick();
        splash.onActivityPause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FusionAdFactory.SPLASH_MILLIS));
        assertEquals("123", js.adEvents());
        // Resuming delivers the held close as event 5.
        splash.onActivityResume();
        assertEquals("1235", js.adEvents());
        assertEquals(AdConfigs.AD_TYPE_SPLASH, js.events.get(3).getIntValue("adType"));
    }

    @Test
    public void emptyCodeIdReachesJsAsAnError() {
        startedApp();
        Js js = new Js();
        // An empty code id is refused with ERROR_NO_CODE_ID, sent as an error event with no event
        // name.
        module().loadRewardVideo("", js);
        assertEquals("4", js.adEvents());
        assertEquals(FusionAdFactory.ERROR_NO_CODE_ID, js.events.get(0).getIntValue("errorCode"));
        assertEquals(AdConfigs.AD_TYPE_REWARD_VIDEO, js.events.get(0).getIntValue("adType"));
        assertNull(js.events.get(0).getString("adEventMsg"));
    }

    /** A listener of the given type that records, on the main thread only, each call and the size of a list it gets. */
    private <T> T recorder(Class<T> type, List<String> calls) {
        // A dynamic proxy implements any listener interface without writing each one out.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Fails the test if a listener call arrives off the main thread.
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            // Lists get their size appended, so three native ads give onNativeAdLoad3.
            calls.add(method.getName() + (args != null && args[0] instanceof List ? ((List<?>) args[0]).size() : ""));
            return null;
        }));
    }

    @Test
    public void initFormsReportToTheirListenerOnTheMainThreadOncePluginIsLoaded() throws Exception {
        List<String> calls = new ArrayList<>();
        IFusionAdSDKListener listener = recorder(IFusionAdSDKListener.class, calls);
        // Made before the loopers run, so there is no callback until the plugin is loaded.
        FusionAdSDK.init(app, "app-id", "unique-1", listener);
        assertTrue(calls.isEmpty());
        runLoopers();
        // An empty app id fails; inits without a listener and setUniqueCode report nothing.
        FusionAdSDK.init(app, "", "unique-1", listener);
        FusionAdSDK.init(app, "app-id", "unique-2");
        FusionAdSDK.setUniqueCode(app, "unique-3");
        assertEquals("[onSdkInitSuccess, onSdkInitFail]", calls.toString());
        // Reflection reads the factory's private static code; the last setUniqueCode wins.
        Field uniqueCode = FusionAdFactory.class.getDeclaredField("uniqueCode");
        uniqueCode.setAccessible(true);
        assertEquals("unique-3", uniqueCode.get(null));
    }

    @Test
    public void eachAdLoadHandsItsListenerWhatWasAskedFor() {
        FusionAdSDK.init(app, "app-id", "unique-1");
        runLoopers();
        List<String> calls = new ArrayList<>();
        // A code with no count set gives one ad, as onNativeExpressAdLoad1 shows.
        AdCode three = new AdCode.Builder().setCodeId("feed-1").setAdCount(3).build();
        AdCode one = new AdCode.Builder().setCodeId("feed-2").build();
        FusionAdSDK.loadNativeAd(activity, three, recorder(NativeAdListener.class, calls));
        FusionAdSDK.loadNativeExpressAd(activity, one, recorder(NativeExpressAdListener.class, calls));
        FusionAdSDK.loadNativeExpressVideoAd(activity, three, recorder(NativeExpressVideoAdListener.class, calls));
        FusionAdSDK.loadFullScreenVideoAd(activity, one, recorder(FullScreenVideoAdListener.class, calls));
        FusionAdSDK.loadEntry(activity, one, recorder(EntryElementListener.class, calls));
        FusionAdSDK.loadEntryPage(activity, one, recorder(EntryPageListener.class, calls));
        FrameLayout container = new FrameLayout(activity);
        View skip = new View(activity);
        FusionAdSDK.loadSplashAd(activity, one, container, skip, recorder(SplashAdListener.class, calls));
        // Tapping the skip view closes the splash.
        skip.performClick();
        assertEquals("[onNativeAdLoad3, onNativeExpressAdLoad1, onNativeExpressVideoAdLoad3, onFullScreenVideoAdLoad, "
                + "onEntryLoad, onEntryPageLoad, onSplashAdLoad, onAdShow, onAdClosed]", calls.toString());
        // The splash put one view into the container.
        assertEquals(1, container.getChildCount());
    }
}
