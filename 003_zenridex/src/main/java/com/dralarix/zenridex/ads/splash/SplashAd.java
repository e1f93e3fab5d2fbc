package com.dralarix.zenridex.ads.splash;

/**
 * 开屏广告
 */
public interface SplashAd {
}
