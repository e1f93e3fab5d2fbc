/*
 * Shows one article page: the launching intent must carry a "url" extra, otherwise the activity
 * finishes at once. A NewsManager in article mode is loaded with the intent's channel id, set as
 * the content view, and its web view is pointed at the URL. Both the action bar's up button and
 * the back key step back through the web view's history before leaving, and the web view is
 * destroyed with the activity.
 */
package com.dralarix.newssdk.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import com.dralarix.newssdk.NewsManager;

public class NewsActivity extends Activity {
    public NewsManager newsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(android.R.style.Theme_DeviceDefault_Light_DarkActionBar);
        ActionBar ab = getActionBar();
        if(ab != null){
            ab.setHomeButtonEnabled(true);
            ab.setDisplayShowHomeEnabled(false);
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // A missing "index" extra yields -1, which is still passed to load.
        long channelId = getIntent().getLongExtra("index", -1);
        String url = getIntent().getStringExtra("url");
        if(url == null) {
            finish();
            return;
        }
        newsView = new NewsManager(this, NewsManager.TYPE_ARTICLE);
        newsView.load(channelId, null, null);
        setContentView(this.newsView);
        this.newsView.getWebView().loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is routed through onBackPressed so it follows the same history-first rule, yet the
        // superclass result is still returned.
        if(item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if(newsView != null && newsView.getWebView().canGoBack()) {
            newsView.getWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(newsView != null) {
            newsView.getWebView().destroy();
        }

    }
}
