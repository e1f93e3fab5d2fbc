/*
 * Exposes interstitial and reward video loading to Weex script. Each call casts the instance
 * context to an Activity, creates a fresh ad object for that one request and hands it the
 * callback. The ad object then loads and shows the ad itself and reports events through that
 * callback.
 */
package com.zenridex.ad;

import android.app.Activity;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public class AdModule extends WXModule {

    //  加载插屏广告
    @JSMethod(uiThread = true)
    public void loadInter(String codeId, JSCallback jsCallback) {
        // The cast throws ClassCastException if the instance context is not an Activity.
        Activity activity = (Activity) mWXSDKInstance.getContext();
        InterAd interAd = new InterAd(activity);
        interAd.loadInter(codeId, jsCallback);
    }


    //  加载激励视频广告
    @JSMethod(uiThread = true)
    public void loadRewardVideo(String codeId, JSCallback jsCallback) {
        Activity activity = (Activity) mWXSDKInstance.getContext();
        RwdVideoAd rwdVideoAd = new RwdVideoAd(activity);
        rwdVideoAd.loadRewardVideo(codeId, jsCallback);
    }


    //  加载激励视频广告
    @JSMethod(uiThread = true)
    public void loadRewardVideo(String codeId, String userId, String ext, JSCallback jsCallback) {
        Activity activity = (Activity) mWXSDKInstance.getContext();
        RwdVideoAd rwdVideoAd = new RwdVideoAd(activity);
        rwdVideoAd.loadRewardVideo(codeId, userId, ext, jsCallback);
    }


}
