/*
 * Robolectric tests of NewsSDK.loadNews, NewsManager and NewsActivity. No page really loads, so
 * the tests call the WebView client's callbacks through its shadow. They move the main looper's
 * clock to fire the delayed reward. Each listener call is appended to one string, so one assertion
 * checks the full order of calls. Each test that needs the static feed URL sets it itself.
 */
package com.dralarix.newssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dralarix.newssdk.activity.NewsActivity;
import com.dralarix.newssdk.model.NewsCode;
import com.dralarix.newssdk.news.News;
import com.dralarix.newssdk.news.NewsListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NewsSdkTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * One entry per listener call, such as "error -2;" or "load;".
     */
    private final StringBuilder calls = new StringBuilder();
    private final NewsListener listener = new NewsListener() {
        public void onError(int adType, int errorCode, String errorMessage) {
            calls.append("error ").append(errorCode).append(';');
        }

        public void onNewsLoad(News news) {
            calls.append("load;");
        }

        public void onNewsReload() {
            calls.append("reload;");
        }

        public void onReward() {
            calls.append("reward;");
        }
    };

    /**
     * The container becomes the content view, and loadNews adds the NewsManager as its only child.
     */
    private NewsManager loadFeed() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        NewsSDK.loadNews(activity, container, new NewsCode.Builder().setNewsId("n1").setUserId("u1").setExt("e1").build(), listener);
        return (NewsManager) container.getChildAt(0);
    }

    private static void finishPage(WebView webView) {
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
    }

    @Test
    public void feedLoadsForTheCodeAndRewardsOnceAfterTheValidDuration() {
        NewsSDK.setFeedUrl("http://localhost/feed");
        NewsManager news = loadFeed();
        // channel is "0" because loadNews always loads with channel 0.
        Uri url = Uri.parse(shadowOf(news.getWebView()).getLastLoadedUrl());
        assertEquals("n1", url.getQueryParameter("newsId"));
        assertEquals("u1", url.getQueryParameter("userId"));
        assertEquals("e1", url.getQueryParameter("ext"));
        assertEquals("0", url.getQueryParameter("channel"));

        finishPage(news.getWebView());
        // The first finish reported load and posted the reward; this wait lets the reward run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NewsCode.getValidDuration()));
        // After the reload, the second finish reports load again, but rewardStarted keeps the
        // second wait from adding another reward.
        news.reload();
        finishPage(news.getWebView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NewsCode.getValidDuration()));
        assertEquals("load;reward;reload;load;", calls.toString());

        news.destroy();
        assertEquals(null, news.getParent());
        // destroy both detaches the view and destroys its WebView.
        assertTrue(shadowOf(news.getWebView()).wasDestroyCalled());
    }

    @Test
    public void pageErrorIsReportedInsteadOfALoad() {
        NewsSDK.setFeedUrl("http://localhost/feed");
        NewsManager news = loadFeed();
        WebView webView = news.getWebView();
        // Start, error, finish: the error is reported and the finish that follows is suppressed,
        // so no load appears.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://localhost/feed", null);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host lookup", "http://localhost/feed");
        finishPage(webView);
        // A null activity and container fail with ERROR_NO_ACTIVITY before any view is made.
        NewsSDK.loadNews(null, null, new NewsCode.Builder().build(), listener);
        // With no feed URL, the view is still added, but load reports ERROR_NO_FEED_URL instead of
        // loading.
        NewsSDK.setFeedUrl(null);
        loadFeed();
        assertEquals("error -2;error " + NewsManager.ERROR_NO_ACTIVITY + ";error " + NewsManager.ERROR_NO_FEED_URL + ";", calls.toString());
    }

    @Test
    public void articleTappedInTheFeedOpensNewsActivity() {
        NewsSDK.setFeedUrl("http://localhost/feed");
        WebView feed = loadFeed().getWebView();
        // A feed view intercepts the link and starts NewsActivity from the activity.
        assertTrue(shadowOf(feed).getWebViewClient().shouldOverrideUrlLoading(feed, "http://localhost/article/1"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost/article/1", intent.getStringExtra("url"));
        // A default of -1 would show a missing extra; 0 is the feed's channel.
        assertEquals(0L, intent.getLongExtra("index", -1));

        NewsManager article = new NewsManager(activity, NewsManager.TYPE_ARTICLE);
        // An article view lets the WebView navigate in place.
        assertFalse(shadowOf(article.getWebView()).getWebViewClient().shouldOverrideUrlLoading(article.getWebView(), "http://localhost/article/2"));
    }

    @Test
    public void newsActivityShowsTheArticleAndBackWalksItsHistoryFirst() {
        Intent intent = new Intent(activity, NewsActivity.class).putExtra("url", "http://localhost/article/1").putExtra("index", 0L);
        ActivityController<NewsActivity> controller = Robolectric.buildActivity(NewsActivity.class, intent).setup();
        NewsActivity news = controller.get();
        WebView webView = news.newsView.getWebView();
        assertEquals("http://localhost/article/1", shadowOf(webView).getLastLoadedUrl());
        // Two history entries let the home item step back once instead of closing the screen.
        shadowOf(webView).pushEntryToHistory("http://localhost/article/1");
        shadowOf(webView).pushEntryToHistory("http://localhost/article/2");
        news.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertFalse(news.isFinishing());
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        // After that one step back, the back press closes the screen.
        news.onBackPressed();
        assertTrue(news.isFinishing());
        // Destroying the activity also destroys its WebView.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(webView).wasDestroyCalled());

        // Started without a url extra, NewsActivity finishes at once.
        NewsActivity noUrl = Robolectric.buildActivity(NewsActivity.class).setup().get();
        assertTrue(noUrl.isFinishing());
    }
}
