package com.dralarix.zenridex.ads.splash;

import com.dralarix.zenridex.ads.CommonListener;

/**
 * 开屏广告监听器
 */
public interface SplashAdListener extends CommonListener{
    /**
     * 加载成功
     */
    void onSplashAdLoad(SplashAd ad);

    /**
     * 广告点击
     */
    void onAdClicked();

    /**
     * 广告显示
     */
    void onAdShow();
    /**
     * 广告关闭
     */
    void onAdClosed();

    /**
     * 回调剩余时间
     *
     * @param millisUntilFinished 剩余时间
     */
    void onADTick(long millisUntilFinished);
}
