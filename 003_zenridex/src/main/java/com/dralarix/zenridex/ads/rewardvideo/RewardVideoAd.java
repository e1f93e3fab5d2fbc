package com.dralarix.zenridex.ads.rewardvideo;

import android.app.Activity;

/**
 * 激励视频广告
 */
public interface RewardVideoAd {
    /**
     * 展示广告
     */
    void show(Activity activity);
}
