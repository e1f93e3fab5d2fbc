package com.dralarix.newssdk;

import android.app.Activity;
import android.view.ViewGroup;

import com.dralarix.newssdk.model.NewsCode;
import com.dralarix.newssdk.news.NewsListener;

public class NewsSDK {
    /**
     * Address of the news provider's feed page. Static, so it is shared by every load, like
     * NewsCode's valid duration; it must be set before news is loaded.
     */
    private static String feed_url;

    public static void setFeedUrl(String feedUrl) {
        NewsSDK.feed_url = feedUrl;
    }

    public static String getFeedUrl() {
        return feed_url;
    }

    /**
     * 在容器中加载资讯列表
     */
    public static void loadNews(Activity activity, ViewGroup container, NewsCode code, NewsListener listener) {
        if (activity == null || container == null) {
            listener.onError(NewsManager.TYPE_FEED, NewsManager.ERROR_NO_ACTIVITY, "news needs an Activity and a container");
            return;
        }
        NewsManager newsManager = new NewsManager(activity, NewsManager.TYPE_FEED);
        container.addView(newsManager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        newsManager.load(0, code, listener);
    }
}
