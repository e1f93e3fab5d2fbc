/*
 * Weex component that exposes a news SDK's load, reload and destroy to JS and sends the SDK's
 * listener events back through the callback saved by load. load builds a NewsCode and asks the SDK
 * to fill the host view, with this component as listener. onNewsLoad stores the News object that
 * reload and destroy then act on. Each event sends a JSON object with adType 1 and an adEvent
 * code: 1 error, 2 loaded, 3 reloaded, 4 reward.
 */
package com.zenridex.news;

import app.weex.base.ActivityComponent;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;
import com.dralarix.newssdk.NewsSDK;
import com.dralarix.newssdk.model.NewsCode;
import com.dralarix.newssdk.news.News;
import com.dralarix.newssdk.news.NewsListener;

public class NewsAd extends ActivityComponent implements NewsListener {

    public NewsAd(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public NewsAd(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @JSMethod(uiThread = true)
    public void load(String newsId, String userId, String ext, JSCallback jsCallback) {
        // Stored before loading so the listener methods have a target; a later load replaces it.
        this.jsCallback = jsCallback;
        NewsCode code = new NewsCode.Builder().setNewsId(newsId).setUserId(userId).setExt(ext).build();
        // activity comes from the base class and is null when the host context is not an Activity.
        NewsSDK.loadNews(activity, getHostView(), code, this);
    }

    @JSMethod(uiThread = true)
    public void reload() {
        // news is null until onNewsLoad has run, so calling reload before a load finishes does
        // nothing.
        if (news != null) {
            news.reload();
        }
    }

    @JSMethod(uiThread = true)
    public void destroy() {
        if (news != null) {
            news.destroy();
        }
        // The SDK's news is released before the component itself is torn down.
        super.destroy();
    }

    public News news;

    @Override
    public void onError(int adType, int errorCode, String errorMessage) {
        if (jsCallback != null) {
            JSONObject jsonObject = new JSONObject();
            // adType is always sent as 1, whatever value the SDK passes in.
            jsonObject.put("adType", 1);
            jsonObject.put("adEvent", 1);
            jsonObject.put("errorCode", errorCode);
            jsonObject.put("errorMessage", errorMessage);
            // invokeAndKeepAlive keeps the callback usable, so later events reach the same JS
            // function.
            jsCallback.invokeAndKeepAlive(jsonObject);
        }
    }

    @Override
    public void onNewsLoad(News news) {
        if (jsCallback != null) {
            // news is kept only when a callback is set, so reload and destroy find it only in that
            // case.
            this.news = news;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("adType", 1);
            jsonObject.put("adEvent", 2);
            jsCallback.invokeAndKeepAlive(jsonObject);
        }
    }

    @Override
    public void onNewsReload() {
        if (jsCallback != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("adType", 1);
            jsonObject.put("adEvent", 3);
            jsCallback.invokeAndKeepAlive(jsonObject);
        }
    }

    @Override
    public void onReward() {
        if (jsCallback != null) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("adType", 1);
            jsonObject.put("adEvent", 4);
            jsCallback.invokeAndKeepAlive(jsonObject);
        }
    }
}
