package com.dralarix.zenridex.ads.video;

import com.dralarix.zenridex.ads.CommonListener;

/**
 * 全屏视频广告监听器
 */
public interface FullScreenVideoAdListener extends CommonListener{
    /**
     * 广告加载成功
     */
    void onFullScreenVideoAdLoad(FullScreenVideoAd fullScreenVideoAd);

    /**
     * 视频缓存成功
     */
    void onFullScreenVideoCached();


    /**
     * 广告点击
     */
    void onAdClicked();

    /**
     * 广告关闭
     */
    void onAdClosed();
    /**
     * 广告显示
     */
    void onAdShow();

    /**
     * 视频播放完成
     */
    void onVideoComplete();

    /**
     * 看视频期间点击跳过
     */
    void onVideoSkipped();
}
