package com.dralarix.zenridex.ads.interstitial;

import com.dralarix.zenridex.ads.CommonListener;

/**
 * 插屏广告监听器
 */
public interface InterstitialAdListener extends CommonListener {
    /**
     * 加载成功,可以调用show方法展示广告
     */
    void onInterstitialAdLoad(InterstitialAd ad);

    /**
     * 广告点击
     */
    void onAdClicked();

    /**
     * 广告显示
     */
    void onAdShow();

    /**
     * 广告点击了关闭
     */
    void onAdClosed();
}
