/*
 * Weex component that shows a splash ad inside its host view and reports to script through one
 * kept callback. Load, click, show and error each map to one SDK callback. Closing is tied to the
 * host Activity's lifecycle: canJump is cleared on pause, and a close that arrives while paused is
 * held back until the next resume.
 */
package com.zenridex.ad;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;
import com.dralarix.zenridex.FusionAdSDK;
import com.dralarix.zenridex.ads.splash.SplashAd;
import com.dralarix.zenridex.ads.splash.SplashAdListener;

public class SplashView extends BaseComponent implements SplashAdListener {


    public SplashView(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public SplashView(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @JSMethod(uiThread = true)
    public void load(String codeId, JSCallback jsCallback) {
        this.jsCallback = jsCallback;
        this.setCodeId(codeId);
        // activity comes from initComponentHostView and is null when the context was not an
        // Activity.
        FusionAdSDK.loadSplashAd(activity, buildCodeModel(), getHostView(), null, this);
    }

    @Override
    public void onError(int reqId, int errCode, String errMsg) {
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildErrorAdEvent(AdConfigs.AD_TYPE_SPLASH, errCode, errMsg);
            jsCallback.invokeAndKeepAlive(resultObj);
        }
    }

    @Override
    public void onSplashAdLoad(SplashAd splashAd) {
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_SPLASH, AdConfigs.onAdLoaded);
            jsCallback.invokeAndKeepAlive(resultObj);
        }
    }


    /**
     * Countdown ticks are not forwarded to script.
     */
    @Override
    public void onADTick(long millisUntilFinished) {

    }


    @Override
    public void onAdClicked() {
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_SPLASH, AdConfigs.onAdClick);
            jsCallback.invokeAndKeepAlive(resultObj);
        }
    }

    @Override
    public void onAdShow() {
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_SPLASH, AdConfigs.onAdShow);
            jsCallback.invokeAndKeepAlive(resultObj);
        }
    }

    @Override
    public void onAdClosed() {
        // A close while paused sends nothing here but sets canJump, so the event goes out on the
        // next resume.
        if (canJump) {
            fireCloseEvent();
        }
        canJump = true;
    }


    private boolean canJump = true;

    /**
     * For example, pause, ad close, resume sends one onAdClosed at resume. Pause then resume with
     * no close sends nothing. A resume with no pause since the last reset does send one.
     */
    @Override
    public void onActivityResume() {
        super.onActivityResume();
        if (canJump) {
            fireCloseEvent();
        }
        canJump = true;
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        canJump = false;
    }

    private void fireCloseEvent() {
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_SPLASH, AdConfigs.onAdClosed);
            jsCallback.invokeAndKeepAlive(resultObj);
        }
    }


}
