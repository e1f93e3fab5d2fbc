/*
 * Shared constants for the ad bridge. They cover the numeric ad kinds, the numeric event codes
 * sent to script, and the JSON key names under which AdManager stores type, event, payload and
 * error fields.
 */
package com.zenridex.ad;

public interface AdConfigs {

    public static final int AD_TYPE_SPLASH = 0x01;// 开屏
    public static final int AD_TYPE_BANNER = 0x02;
    public static final int AD_TYPE_INTER = 0x03;  // 插屏
    public static final int AD_TYPE_FEED = 0x04;
    public static final int AD_TYPE_FEED_TEMPLATE = 0x05;
    public static final int AD_TYPE_REWARD_VIDEO = 0x06; // 激励视频

    /**
     * Event codes are stored under the adEvent key. onAdError (4) is set directly by
     * AdManager.buildErrorAdEvent rather than passed in by callers.
     */
    public static final int onAdLoaded = 0x01;
    public static final int onAdShow = 0x02;
    public static final int onAdClick = 0x03;
    public static final int onAdError = 0x04;
    public static final int onAdClosed = 0x05; // 广告关闭

    public static final int onAdVideoComplete = 0x06;
    public static final int onAdReward = 0x07;
    public static final int onAdVideoVerify = 0x08;

    /**
     * These are the key names used in every event object. adData maps to the key "data", so script
     * reads the payload from data.
     */
    public static final String adType = "adType";
    public static final String adEvent = "adEvent";
    public static final String adData = "data";
    public static final String errorCode = "errorCode";
    public static final String errorMessage = "errorMessage";
    public static final String adEventMsg = "adEventMsg";

}
