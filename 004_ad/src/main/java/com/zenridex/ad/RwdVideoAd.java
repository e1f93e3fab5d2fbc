/*
 * Loads a portrait reward video and shows it as soon as it arrives, reporting each stage to script
 * through one callback. One load form takes only a code id; the other also puts a user id and an
 * extra string into the request. Click, video completion and reward each also trigger a verify
 * event, and a flag lets only the first one through. The close event uses invoke rather than
 * invokeAndKeepAlive, unlike every other event here.
 */
package com.zenridex.ad;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;
import com.dralarix.zenridex.FusionAdSDK;
import com.dralarix.zenridex.ads.rewardvideo.RewardVideoAd;
import com.dralarix.zenridex.ads.rewardvideo.RewardVideoAdListener;
import com.dralarix.zenridex.model.AdCode;

public class RwdVideoAd extends BaseAd implements RewardVideoAdListener {

    public RwdVideoAd(Activity activity) {
        super(activity);
    }

    public void loadRewardVideo(String codeId, JSCallback jsCallback) {
        this.jsCallback = jsCallback;
        AdCode adCode = new AdCode.Builder()
                .setOrientation(AdCode.Orientation.VERTICAL)
                .setCodeId(codeId)
                .build();
        FusionAdSDK.loadRewardVideoAd(getActivity(), adCode, this);
    }


    public void loadRewardVideo(String codeId, String userId, String ext, JSCallback jsCallback) {
        this.jsCallback = jsCallback;
        AdCode adCode = new AdCode.Builder()
                .setOrientation(AdCode.Orientation.VERTICAL)
                .setCodeId(codeId)
                .setUserId(userId)
                .setExt(ext)
                .build();
        FusionAdSDK.loadRewardVideoAd(getActivity(), adCode, this);
    }

    // 激励广告实现
    @Override
    public void onError(int reqId, int errCode, String errMsg) {
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildErrorAdEvent(AdConfigs.AD_TYPE_REWARD_VIDEO, errCode, errMsg);
            jsCallback.invokeAndKeepAlive(resultObj);
        }
    }

    @Override
    public void onRewardVideoAdLoad(RewardVideoAd rewardVideoAd) {
        // A null ad or a collected Activity drops the result silently, with no loaded event and no
        // show.
        if (rewardVideoAd != null && getActivity() != null) {
            if (jsCallback != null) {
                JSONObject resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_REWARD_VIDEO, AdConfigs.onAdLoaded);
                jsCallback.invokeAndKeepAlive(resultObj);
            }
            rewardVideoAd.show(getActivity());
        }
    }

    /**
     * Cache completion is not reported to script.
     */
    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onAdShow() {
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_REWARD_VIDEO, AdConfigs.onAdShow);
            jsCallback.invokeAndKeepAlive(resultObj);
        }
    }

    @Override
    public void onAdClicked() {
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_REWARD_VIDEO, AdConfigs.onAdClick);
            jsCallback.invokeAndKeepAlive(resultObj);
        }

        // A click counts as verification too, so the verify event may arrive before the video
        // ends.
        onVideoVerify();
    }

    @Override
    public void onAdClosed() {
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_REWARD_VIDEO, AdConfigs.onAdClosed);
            // Because this uses invoke rather than invokeAndKeepAlive, Weex may release the
            // callback after this close event.
            jsCallback.invoke(resultObj);
        }
    }


    @Override
    public void onVideoComplete() {
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_REWARD_VIDEO, AdConfigs.onAdVideoComplete);
            jsCallback.invokeAndKeepAlive(resultObj);
        }
        onVideoVerify();
    }


    @Override
    public void onVideoError() {
        if (jsCallback != null) {
            // Playback errors carry no SDK code, so a fixed code 1001 and message are sent as an
            // onAdError event.
            JSONObject resultObj = AdManager.buildErrorAdEvent(AdConfigs.AD_TYPE_REWARD_VIDEO, 1001, "视频资源错误");
            jsCallback.invokeAndKeepAlive(resultObj);
        }
    }

    @Override
    public void onReward(String data) {


        if (jsCallback != null) {
            // The SDK's reward string goes under the "data" key.
            JSONObject resultObj = AdManager.buildRewardAdEvent(AdConfigs.AD_TYPE_REWARD_VIDEO, AdConfigs.onAdReward, data);
            jsCallback.invokeAndKeepAlive(resultObj);
        }

        onVideoVerify();
    }


    /**
     * Set by the first onVideoVerify call from any source, so script gets at most one verify event
     * per instance. For example, click then completion then reward yields a single verify, sent at
     * the click.
     */
    private boolean isVideoVerified = false;

    @Override
    public void onVideoVerify() {
        if (isVideoVerified) {
            return;
        }

        isVideoVerified = true;
        if (jsCallback != null) {
            JSONObject resultObj = AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_REWARD_VIDEO, AdConfigs.onAdVideoVerify);
            jsCallback.invokeAndKeepAlive(resultObj);
        }
    }
}
