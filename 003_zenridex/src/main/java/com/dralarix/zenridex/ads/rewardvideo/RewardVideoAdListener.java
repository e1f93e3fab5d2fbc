package com.dralarix.zenridex.ads.rewardvideo;

import com.dralarix.zenridex.ads.CommonListener;

/**
 * 激励视频广告监听器
 */
public interface RewardVideoAdListener extends CommonListener{
    /**
     * 广告加载成功
     */
    void onRewardVideoAdLoad(RewardVideoAd rewardVideoAd);

    /**
     * 视频缓存成功可播放
     */
    void onRewardVideoCached();

    /**
     * 广告显示了
     */
    void onAdShow();

    /**
     * 广告点击了
     */
    void onAdClicked();

    /**
     * 广告被关闭
     */
    void onAdClosed();

    /**
     * 广告完整看完
     */
    void onVideoComplete();
    /**
     * 视频播放出错
     */
    void onVideoError();
    /**
     * 广告获取奖励
     */
    void onReward(String data);
    /**
     * 视频验证
     */
    void onVideoVerify();
}
