/*
 * Wraps one JavaScript-enabled WebView in a FrameLayout and turns its page events into
 * NewsListener calls. load stores the channel and listener. Given a NewsCode, it then builds the
 * feed URL from the static feed address. The inner client reports errors and reports each finished
 * page that did not fail. On the first such finish it posts a one-time reward after NewsCode's
 * valid duration. In a feed, tapped links open NewsActivity instead of loading in place, and
 * destroy cancels the pending reward, detaches the view and destroys the WebView.
 */
package com.dralarix.newssdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.dralarix.newssdk.activity.NewsActivity;
import com.dralarix.newssdk.model.NewsCode;
import com.dralarix.newssdk.news.News;
import com.dralarix.newssdk.news.NewsListener;

/**
 * The news view: one WebView showing the feed (TYPE_FEED) or an article (TYPE_ARTICLE).
 */
public class NewsManager extends FrameLayout implements News {
    public static final int TYPE_FEED = 1;
    public static final int TYPE_ARTICLE = 2;
    public static final int ERROR_NO_ACTIVITY = -1;
    public static final int ERROR_NO_FEED_URL = -2;

    /**
     * TYPE_FEED or TYPE_ARTICLE. It decides whether links are intercepted and is passed as the
     * adType in every onError.
     */
    private final int type;
    private final WebView webView;
    private long channelId;
    private NewsListener listener;
    /**
     * Set by onReceivedError and cleared by onPageStarted, so only the page that failed loses its
     * onNewsLoad.
     */
    private boolean pageFailed;
    /**
     * Never reset, so each reload reports load again but the reward is scheduled at most once per
     * view.
     */
    private boolean rewardStarted;
    private final Runnable reward = new Runnable() {
        @Override
        public void run() {
            listener.onReward();
        }
    };

    public NewsManager(Context context, int type) {
        super(context);
        this.type = type;
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new NewsClient());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * With a code, loads the feed page for it; without one the caller loads its own url.
     */
    public void load(long channelId, NewsCode code, NewsListener listener) {
        // Stored before the null check so a caller that loads its own url still gets page
        // callbacks.
        this.channelId = channelId;
        this.listener = listener;
        if (code == null) {
            return;
        }
        if (NewsSDK.getFeedUrl() == null) {
            listener.onError(type, ERROR_NO_FEED_URL, "feed url not set");
            return;
        }
        webView.loadUrl(Uri.parse(NewsSDK.getFeedUrl()).buildUpon()
                .appendQueryParameter("newsId", code.getNewsId())
                .appendQueryParameter("userId", code.getUserId())
                .appendQueryParameter("ext", code.getExt())
                .appendQueryParameter("channel", String.valueOf(channelId))
                .build().toString());
    }

    @Override
    public void reload() {
        webView.reload();
        // reload may run before any load, when there is no listener yet.
        if (listener != null) {
            listener.onNewsReload();
        }
    }

    @Override
    public void destroy() {
        // Without this, a pending reward could reach the listener after the view is gone.
        removeCallbacks(reward);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        webView.destroy();
    }

    private class NewsClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // In the feed a tapped article opens in NewsActivity; an article navigates in place.
            if (type != TYPE_FEED) {
                return false;
            }
            Intent intent = new Intent(getContext(), NewsActivity.class);
            intent.putExtra("url", url);
            // The channel travels as a long extra named index.
            intent.putExtra("index", channelId);
            getContext().startActivity(intent);
            // Returning true stops the WebView from loading the link itself.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageFailed = false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            pageFailed = true;
            if (listener != null) {
                listener.onError(type, errorCode, description);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A failed page was already reported through onError, so it gets no load call.
            if (listener == null || pageFailed) {
                return;
            }
            listener.onNewsLoad(NewsManager.this);
            // The reward counts from the first load; it runs once the view has been shown that long.
            if (!rewardStarted) {
                rewardStarted = true;
                postDelayed(reward, NewsCode.getValidDuration());
            }
        }
    }
}
