/*
 * Weex component that fills its host view with a banner ad. Script calls load with a code id and a
 * callback, and that callback is kept and reused for every later event. The SDK reports through
 * the BannerAdListener methods here, which turn clicks, shows and errors into event objects tagged
 * as banner (2).
 */
package com.zenridex.ad;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXVContainer;
import com.dralarix.zenridex.FusionAdSDK;
import com.dralarix.zenridex.ads.banner.BannerAd;
import com.dralarix.zenridex.ads.banner.BannerAdListener;

public class BannerView extends BaseComponent implements BannerAdListener {

    public BannerView(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public BannerView(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }


    @JSMethod(uiThread = true)
    public void load(String codeId, JSCallback jsCallback) {
        this.jsCallback = jsCallback;
        this.setCodeId(codeId);
        // activity is set only in initComponentHostView when the context is an Activity; otherwise
        // null is passed here.
        FusionAdSDK.loadBannerAd(activity, buildCodeModel(), getHostView(), this);
    }

    @Override
    public void onError(int reqId, int errCode, String errMsg) {
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildErrorAdEvent(AdConfigs.AD_TYPE_BANNER, errCode, errMsg);
            jsCallback.invokeAndKeepAlive(resultObj);
        }
    }


    /**
     * Nothing is reported to script when the ad loads.
     */
    @Override
    public void onBannerAdLoad(BannerAd bannerAd) {

    }

    @Override
    public void onAdClicked(View view) {
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_BANNER, AdConfigs.onAdClick);
            jsCallback.invokeAndKeepAlive(resultObj);
        }
    }


    @Override
    public void onAdShow() {
        if (jsCallback != null) {
            // A show sends two events in order, onAdLoaded (1) then onAdShow (2). This way script
            // still sees a loaded event even though onBannerAdLoad sends none.
            JSONObject resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_BANNER, AdConfigs.onAdLoaded);
            jsCallback.invokeAndKeepAlive(resultObj);
            resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_BANNER, AdConfigs.onAdShow);
            jsCallback.invokeAndKeepAlive(resultObj);
        }
    }


}
