/*
 * Loads one interstitial ad per instance and shows it as soon as it arrives. loadInter stores the
 * callback and requests an ad with only a code id. The SDK then calls the listener methods, and
 * each one sends an event tagged as interstitial (3) through that same callback. The callback is
 * kept alive so several events can follow.
 */
package com.zenridex.ad;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;
import com.dralarix.zenridex.FusionAdSDK;
import com.dralarix.zenridex.ads.interstitial.InterstitialAd;
import com.dralarix.zenridex.ads.interstitial.InterstitialAdListener;
import com.dralarix.zenridex.model.AdCode;

public class InterAd extends BaseAd implements InterstitialAdListener {


    public InterAd(Activity activity) {
        super(activity);
    }


    public void loadInter(String codeId, JSCallback jsCallback) {
        this.jsCallback = jsCallback;
        AdCode adCode = new AdCode.Builder()
                .setCodeId(codeId)
                .build();
        // getActivity may already be null here if the Activity was collected; it is passed to the
        // SDK unchanged.
        FusionAdSDK.loadInterstitialAd(getActivity(), adCode, this);
    }

    @Override
    public void onError(int reqId, int errCode, String errMsg) {
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildErrorAdEvent(AdConfigs.AD_TYPE_INTER, errCode, errMsg);
            jsCallback.invokeAndKeepAlive(resultObj);
        }
    }

    @Override
    public void onInterstitialAdLoad(InterstitialAd interstitialAd) {
        // If the Activity is gone or the ad is null, the ad is dropped and script receives no
        // loaded event.
        if (getActivity() != null && interstitialAd != null) {
            if (jsCallback != null) {
                JSONObject resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_INTER, AdConfigs.onAdLoaded);
                jsCallback.invokeAndKeepAlive(resultObj);
            }
            // Showing happens right after script hears onAdLoaded, so the show, click and close
            // events follow it.
            interstitialAd.show(getActivity());
        }
    }

    @Override
    public void onAdClicked() {
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_INTER, AdConfigs.onAdClick);
            jsCallback.invokeAndKeepAlive(resultObj);
        }
    }

    @Override
    public void onAdShow() {
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_INTER, AdConfigs.onAdShow);
            jsCallback.invokeAndKeepAlive(resultObj);
        }
    }

    @Override
    public void onAdClosed() {
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_INTER, AdConfigs.onAdClosed);
            jsCallback.invokeAndKeepAlive(resultObj);
        }
    }
}
