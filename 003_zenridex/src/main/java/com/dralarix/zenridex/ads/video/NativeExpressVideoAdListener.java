package com.dralarix.zenridex.ads.video;

import android.view.View;

import com.dralarix.zenridex.ads.CommonListener;

import java.util.List;

/**
 * 自渲染视频广告监听器
 */
public interface NativeExpressVideoAdListener extends CommonListener{
    /**
     * 广告加载，可以获取到广告后开始渲染
     */
    void onNativeExpressVideoAdLoad(List<NativeExpressVideoAd> ad);

    /**
     * 广告点击了
     */
    void onAdClicked(NativeExpressVideoAd nativeVideoAd, View view);

    /**
     * 广告展示了
     */
    void onAdShow(NativeExpressVideoAd nativeVideoAd);

    /**
     * 渲染失败
     */
    void onRenderFail(NativeExpressVideoAd nativeVideoAd);

    /**
     * 渲染成功
     */
    void onRenderSuccess(NativeExpressVideoAd nativeVideoAd);

    /**
     * 视频暂停
     */
    void onVideoAdPaused(NativeExpressVideoAd nativeVideoAd);

    /**
     * 视频开始播放
     */
    void onVideoAdStartPlay(NativeExpressVideoAd nativeVideoAd);

    /**
     * 视频继续播放
     */
    void onVideoAdContinuePlay(NativeExpressVideoAd nativeVideoAd);

    /**
     * 视频播放完成
     */
    void onVideoAdComplete(NativeExpressVideoAd nativeExpressVideoAd);

    /**
     * 视频播放出错
     */
    void onVideoError(NativeExpressVideoAd nativeExpressVideoAd, int errorCode, String errorMsg);

    /**
     * 视频素材加载完成
     */
    void onVideoLoad(NativeExpressVideoAd nativeExpressVideoAd);

    /**
     * 视频播放进度更新
     *
     * @param currentTime 当前进度
     * @param totalTime   总时长
     */
    void onVideoProgressUpdate(NativeExpressVideoAd nativeExpressVideoAd, long currentTime, long totalTime);

    /**
     * 视频点击重新播放
     */
    void onVideoClickRetry(NativeExpressVideoAd nativeExpressVideoAd);

}
