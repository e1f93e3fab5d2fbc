package com.dralarix.zenridex.ads.banner;

/**
 * banner广告
 */
public interface BannerAd {
}
