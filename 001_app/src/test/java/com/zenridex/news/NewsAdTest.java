/*
 * Robolectric tests of NewsAd, which hosts a NewsManager. A JSCallback records each adEvent code
 * it is given into one string, so one assertion checks the order of all events. The first test
 * drives the feed WebView by hand, waits out the reward delay, reloads and destroys. The second
 * test builds the component on the application context.
 */
package com.zenridex.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.dralarix.newssdk.NewsManager;
import com.dralarix.newssdk.NewsSDK;
import com.dralarix.newssdk.model.NewsCode;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewsAdTest {
    /**
     * Codes are appended with no separator, so "243" means three events in that order.
     */
    private final StringBuilder adEvents = new StringBuilder();
    private final JSCallback js = new JSCallback() {
        public void invoke(Object data) {
            adEvents.append("used up;");
        }

        public void invokeAndKeepAlive(Object data) {
            adEvents.append(((JSONObject) data).getIntValue("adEvent"));
        }
    };

    @Test
    public void newsFeedFillsTheComponentAndReportsLoadRewardAndReload() {
        NewsSDK.setFeedUrl("http://localhost/feed");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NewsAd newsAd = new NewsAd(new WXSDKInstance(activity), null, null);
        activity.setContentView(newsAd.getHostView());
        newsAd.load("news-1", "user-1", "ext-1", js);

        WebView webView = ((NewsManager) newsAd.getHostView().getChildAt(0)).getWebView();
        // Robolectric loads no page, so the finish is delivered straight to the client that
        // NewsManager installed.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        assertEquals("2", adEvents.toString());
        // Advances the main looper by the valid duration so the reward that NewsManager posted on
        // the first finish can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NewsCode.getValidDuration()));
        newsAd.reload();
        assertEquals("243", adEvents.toString());
        // The host is kept before destroy so it can be checked afterwards: it should have no
        // children and no parent.
        RelativeLayout host = newsAd.getHostView();
        newsAd.destroy();
        assertEquals(0, host.getChildCount());
        assertNull(host.getParent());
    }

    @Test
    public void contextThatIsNotAnActivityEndsInAnErrorEvent() {
        NewsAd newsAd = new NewsAd(new WXSDKInstance(RuntimeEnvironment.getApplication()), null, null);
        // Without an Activity there is no host view, and load still answers with exactly one
        // event.
        assertNull(newsAd.getHostView());
        newsAd.load("news-1", "user-1", "ext-1", js);
        assertEquals("1", adEvents.toString());
    }
}
