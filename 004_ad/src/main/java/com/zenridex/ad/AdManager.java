/*
 * Builds the fastjson objects that each ad class passes to its script callback. Normal events
 * carry adType, adEvent and a text name in adEventMsg. Reward events add a string payload on top
 * of a normal event. Error events fix adEvent to onAdError and add errorCode and errorMessage,
 * with no adEventMsg. Native events always report a loaded feed ad (4, 1) with a nested object as
 * data.
 */
package com.zenridex.ad;

import com.alibaba.fastjson.JSONObject;

public class AdManager {

    public static JSONObject buildJson() {
        return new JSONObject();
    }

    /**
     * For example, adType 2 and eventType 3 yield {adType:2, adEvent:3, adEventMsg:"onAdClick"}.
     */
    public static JSONObject buildNormalAdEvent(int adType, int eventType) {
        JSONObject dataObj = buildJson();
        dataObj.put(AdConfigs.adType, adType);
        dataObj.put(AdConfigs.adEvent, eventType);
        dataObj.put(AdConfigs.adEventMsg, getEventMsgByType(eventType));
        return dataObj;
    }

    /**
     * Starts from the normal event so the adEventMsg text is kept, then adds the payload under the
     * "data" key.
     */
    public static JSONObject buildRewardAdEvent(int adType, int eventType, String data) {
        JSONObject dataObj = buildNormalAdEvent(adType, eventType);
        dataObj.put(AdConfigs.adData, data);
        return dataObj;
    }

    /**
     * Error objects skip getEventMsgByType, so they carry no adEventMsg key.
     */
    public static JSONObject buildErrorAdEvent(int adType, int errCode, String errMsg) {
        JSONObject dataObj = buildJson();
        dataObj.put(AdConfigs.adType, adType);
        dataObj.put(AdConfigs.adEvent, AdConfigs.onAdError);
        dataObj.put(AdConfigs.errorCode, errCode);
        dataObj.put(AdConfigs.errorMessage, errMsg);
        return dataObj;
    }

    public static JSONObject buildNativeAdEvent(JSONObject param) {
        JSONObject dataObj = buildJson();
        dataObj.put(AdConfigs.adType, AdConfigs.AD_TYPE_FEED);
        dataObj.put(AdConfigs.adEvent, AdConfigs.onAdLoaded);
        dataObj.put(AdConfigs.adData, param);
        return dataObj;
    }

    /**
     * Codes outside 1 to 7 return the text "null", not a Java null. This includes onAdVideoVerify
     * (8).
     */
    public static String getEventMsgByType(int eventType) {
        switch (eventType) {
            case AdConfigs.onAdLoaded:
                return "onAdLoaded";
            case AdConfigs.onAdShow:
                return "onAdShow";
            case AdConfigs.onAdClick:
                return "onAdClick";
            case AdConfigs.onAdError:
                return "onAdError";
            case AdConfigs.onAdClosed:
                return "onAdClosed";
            case AdConfigs.onAdVideoComplete:
                return "onAdVideoComplete";
            case AdConfigs.onAdReward:
                return "onAdReward";
        }
        return "null";
    }

}
