/*
 * Plain JUnit tests of AdManager's static JSON builders for normal, reward and error events, and
 * of its event-name lookup.
 */
package com.zenridex.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class AdManagerTest {

    @Test
    public void payloadsCarryTheirTypeEventAndMessage() {
        // Comparing the whole string also fixes which keys appear and in what order.
        assertEquals("{\"adType\":3,\"adEvent\":2,\"adEventMsg\":\"onAdShow\"}",
                AdManager.buildNormalAdEvent(AdConfigs.AD_TYPE_INTER, AdConfigs.onAdShow).toJSONString());
        // Reward events add the user value under data.
        assertEquals("u1", AdManager.buildRewardAdEvent(6, AdConfigs.onAdReward, "u1").getString("data"));
        assertEquals("onAdReward", AdManager.buildRewardAdEvent(6, AdConfigs.onAdReward, "u1").getString("adEventMsg"));

        // Error payloads carry adEvent 4 with errorCode and errorMessage, and no event name.
        JSONObject error = AdManager.buildErrorAdEvent(AdConfigs.AD_TYPE_BANNER, 7, "bad");
        assertEquals(4, error.getIntValue("adEvent"));
        assertEquals(7, error.getIntValue("errorCode"));
        assertEquals("bad", error.getString("errorMessage"));
        assertFalse(error.containsKey("adEventMsg"));
    }

    @Test
    public void eventNamesStopAtSeven() {
        assertEquals("onAdLoaded", AdManager.getEventMsgByType(AdConfigs.onAdLoaded));
        assertEquals("onAdVideoComplete", AdManager.getEventMsgByType(AdConfigs.onAdVideoComplete));
        assertEquals("onAdReward", AdManager.getEventMsgByType(AdConfigs.onAdReward));
        // Past onAdReward, and for 0, the lookup yields the text "null".
        assertEquals("null", AdManager.getEventMsgByType(AdConfigs.onAdVideoVerify));
        assertEquals("null", AdManager.getEventMsgByType(0));
    }
}
