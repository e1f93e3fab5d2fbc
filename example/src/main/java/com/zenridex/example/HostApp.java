/*
 * Runs as a plain Java program that starts one Robolectric test through JUnit, playing the uni-app
 * host page that the plugins expect. The helpers js and printing make callbacks and listeners that
 * only print what they receive, so the output is a log of every event in call order. The test
 * depends on each step finishing before the next one starts. launch takes the activity the
 * previous step started, runLoopers makes posted and delayed work happen, and closeWithBack ends a
 * screen so its close events fire. Moving a step can leave launch with no intent to read.
 */
package com.zenridex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dralarix.newssdk.NewsManager;
import com.dralarix.newssdk.NewsSDK;
import com.dralarix.newssdk.model.NewsCode;
import com.dralarix.newssdk.news.NewsListener;
import com.dralarix.zenridex.FusionAdSDK;
import com.dralarix.zenridex.FusionPluginGateway;
import com.dralarix.zenridex.IFusionAdSDKListener;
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
import com.zenridex.ad.AdModule;
import com.zenridex.ad.AppProxy;
import com.zenridex.ad.BannerView;
import com.zenridex.ad.SplashView;
import com.zenridex.news.NewsAd;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

/**
 * Does the uni-app host's part under Robolectric: starts the app hook, puts the plugins' components on a
 * page, calls their JS methods and prints every JSON event that JS receives, then makes the SDKs' other
 * public calls and prints what their listeners get.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HostApp {
    /**
     * Exits with status 0 only when every test passed, after printing each failure's stack trace,
     * so a script can check the result.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(HostApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * invoke marks its line "(last)" and invokeAndKeepAlive does not, so the log shows whether the
     * plugin sends more events through the same callback.
     */
    private static JSCallback js(final String call) {
        return new JSCallback() {
            public void invoke(Object data) {
                System.out.println("  JS " + call + " <- " + data + " (last)");
            }

            public void invokeAndKeepAlive(Object data) {
                System.out.println("  JS " + call + " <- " + data);
            }
        };
    }

    /**
     * Every call to the proxy prints the interface name, the method name and its arguments, then
     * returns null. This only suits methods that return void or a reference type, because null
     * cannot be unboxed to a primitive.
     */
    private static <T> T printing(final Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            System.out.println("  " + type.getSimpleName() + "." + method.getName() + (args == null ? "()" : Arrays.toString(args)));
            return null;
        }));
    }

    private static void step(String what) {
        System.out.println(what);
    }

    /**
     * Idles the gateway's worker looper first, and only if that thread exists. Main-looper work
     * the worker posts is then run when the main clock moves ahead by millis. With 0, only tasks
     * that are already due run.
     */
    private static void runLoopers(long millis) {
        if (FusionPluginGateway.workerThread != null) {
            shadowOf(FusionPluginGateway.workerThread.getLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Launches the activity that the code started, as Android would. */
    private static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        // Takes the next intent from the application's queue of started activities; with nothing
        // started this is null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        step("  started " + intent.getComponent().getShortClassName() + " " + intent.getExtras());
        // Builds the named activity with the same intent and takes it through create, start and
        // resume, as if the system had launched it.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /**
     * Clicks the first child of the content frame, which is the view the screen passed to
     * setContentView.
     */
    private static void click(Activity screen) {
        ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    /**
     * onBackPressed lets the activity decide to finish; pause, stop and destroy are then driven by
     * hand, since Robolectric does not run them, so the screen's close callbacks reach the
     * listener.
     */
    private static void closeWithBack(ActivityController<? extends Activity> screen) {
        screen.get().onBackPressed();
        screen.pause().stop().destroy();
    }

    @Test
    public void run() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // Set before AppProxy.onCreate and before any news view exists, so every feed page below
        // is read from this address.
        NewsSDK.setFeedUrl("http://localhost:8080/news/feed");
        step("AppProxy.onCreate (FUS_APP_KEY from the manifest)");
        new AppProxy().onCreate(app);
        // Lets the start-up work that onCreate posted finish before any ad is requested.
        runLoopers(0);

        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        WXSDKInstance instance = new WXSDKInstance(page);
        AdModule adModule = new AdModule();
        // Set directly, as the Weex host would do before a page's JS calls a module method.
        adModule.mWXSDKInstance = instance;
        BannerView banner = new BannerView(instance, null, null);
        SplashView splash = new SplashView(instance, null, null);
        NewsAd news = new NewsAd(instance, null, null);
        LinearLayout layout = new LinearLayout(page);
        layout.setOrientation(LinearLayout.VERTICAL);
        // getHostView builds each component's view on first use; -1 is MATCH_PARENT and the
        // heights are in pixels.
        layout.addView(banner.getHostView(), new LinearLayout.LayoutParams(-1, 150));
        layout.addView(splash.getHostView(), new LinearLayout.LayoutParams(-1, 400));
        layout.addView(news.getHostView(), new LinearLayout.LayoutParams(-1, 800));
        page.setContentView(layout);

        step("AdModule.loadInter: click, back");
        adModule.loadInter("inter-1", js("loadInter"));
        ActivityController<? extends Activity> screen = launch();
        click(screen.get());
        closeWithBack(screen);

        step("AdModule.loadRewardVideo(codeId, userId, ext): click, watch the video, back");
        adModule.loadRewardVideo("video-1", "user-1", "ext-1", js("loadRewardVideo"));
        screen = launch();
        click(screen.get());
        // Moves the main clock ahead 5 s while the screen is open, so video-end and reward events
        // that far ahead fire before back is pressed.
        runLoopers(5000);
        closeWithBack(screen);

        step("AdModule.loadRewardVideo(codeId): back before the video ends");
        adModule.loadRewardVideo("video-2", js("loadRewardVideo"));
        // No loopers run between launch and back, so this screen closes before any delayed
        // video-end event is due.
        closeWithBack(launch());

        step("AdModule.loadInter with an empty codeId");
        // No launch follows, because this call is expected to start no screen; calling launch here
        // would throw on the missing intent.
        adModule.loadInter("", js("loadInter"));

        step("BannerView.load: click");
        banner.load("banner-1", js("banner.load"));
        // Child 0 is the view the banner put into its host view while load ran, so load must have
        // added it synchronously.
        banner.getHostView().getChildAt(0).performClick();

        step("SplashView.load: click, the page pauses, the countdown ends, the page resumes");
        splash.load("splash-1", js("splash.load"));
        splash.getHostView().getChildAt(0).performClick();
        splash.onActivityPause();
        // The page is paused before 6 s pass, so countdown ticks and the close arrive while it is
        // paused; resume comes only after.
        runLoopers(6000);
        step("  resume");
        splash.onActivityResume();

        step("NewsAd.load: the feed page finishes, stays shown, an article is tapped; reload; destroy");
        news.load("news-1", "user-1", "ext-1", js("news.load"));
        WebView feed = ((NewsManager) news.getHostView().getChildAt(0)).getWebView();
        step("  feed " + feed.getUrl());
        // Robolectric loads no pages, so the finish event is sent by hand through the
        // WebViewClient the news view installed.
        shadowOf(feed).getWebViewClient().onPageFinished(feed, feed.getUrl());
        // Idles the main looper for exactly the valid duration, so the feed counts as shown long
        // enough.
        runLoopers(NewsCode.getValidDuration());
        // Acts as an article tap; the news code is expected to start an activity, which launch on
        // the next line opens and closes.
        shadowOf(feed).getWebViewClient().shouldOverrideUrlLoading(feed, "http://localhost:8080/news/article/7");
        closeWithBack(launch());
        news.reload();
        // Kept before destroy, because getHostView afterwards would build a new view instead of
        // reporting on the old one.
        ViewGroup newsView = news.getHostView();
        news.destroy();
        step("  news views left: " + newsView.getChildCount() + ", on the page: " + (newsView.getParent() != null));

        step("NewsSDK.loadNews");
        FrameLayout container = new FrameLayout(page);
        NewsSDK.loadNews(page, container, new NewsCode.Builder().setNewsId("news-2").build(), printing(NewsListener.class));
        WebView direct = ((NewsManager) container.getChildAt(0)).getWebView();
        shadowOf(direct).getWebViewClient().onPageFinished(direct, direct.getUrl());

        step("FusionAdSDK's other calls");
        // Calls both init overloads, first with a printing listener and then without any listener.
        FusionAdSDK.init(app, "example-app-key", "unique-1", printing(IFusionAdSDKListener.class));
        FusionAdSDK.init(app, "example-app-key", "unique-1");
        FusionAdSDK.setUniqueCode(app, "unique-2");
        // adCount 2 makes each native load report a list of ads rather than a single one.
        AdCode two = new AdCode.Builder().setCodeId("feed-1").setAdCount(2).build();
        FusionAdSDK.loadNativeAd(page, two, printing(NativeAdListener.class));
        FusionAdSDK.loadNativeExpressAd(page, two, printing(NativeExpressAdListener.class));
        FusionAdSDK.loadNativeExpressVideoAd(page, two, printing(NativeExpressVideoAdListener.class));
        FusionAdSDK.loadFullScreenVideoAd(page, two, printing(FullScreenVideoAdListener.class));
        FusionAdSDK.loadEntry(page, two, printing(EntryElementListener.class));
        FusionAdSDK.loadEntryPage(page, two, printing(EntryPageListener.class));
        View skip = new View(page);
        FusionAdSDK.loadSplashAd(page, two, new FrameLayout(page), skip, printing(SplashAdListener.class));
        // Lets 2 s of the splash countdown pass before the skip view is clicked to close it early.
        runLoopers(2000);
        skip.performClick();
        step("  getSdkVersion: " + Integer.toHexString(FusionAdSDK.getSdkVersion()));

        step("FusionAdSDK.requestPermissionIfNecessary: denied");
        // Called with the Application, not an activity, so the request has to come from a screen
        // it starts, which launch opens.
        FusionAdSDK.requestPermissionIfNecessary(app);
        ActivityController<? extends Activity> permissions = launch();
        String[] asked = shadowOf(permissions.get()).getLastRequestedPermission().requestedPermissions;
        step("  asked for " + Arrays.toString(asked));
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Robolectric records permission requests but never answers them, so an all-denied result
        // is delivered by hand.
        permissions.get().onRequestPermissionsResult(1024, asked, denied);
        step("  toast: " + ShadowToast.getTextOfLatestToast());
        // Prints null when the activity started nothing after the denial.
        step("  started " + shadowOf(permissions.get()).getNextStartedActivity());
    }
}
