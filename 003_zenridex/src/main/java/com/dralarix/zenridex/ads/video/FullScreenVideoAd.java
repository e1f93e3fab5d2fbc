package com.dralarix.zenridex.ads.video;

/**
 * 全屏视频广告
 */
public interface FullScreenVideoAd {
}
