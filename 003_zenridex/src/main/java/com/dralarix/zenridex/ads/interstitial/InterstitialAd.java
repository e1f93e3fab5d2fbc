package com.dralarix.zenridex.ads.interstitial;

import android.app.Activity;

/**
 * 公共广告（插屏广告）
 */
public interface InterstitialAd {
    /**
     * 展示广告
     */
    void show(Activity activity);

    /**
     * 销毁广告，释放资源
     */
    void destroy();
}
