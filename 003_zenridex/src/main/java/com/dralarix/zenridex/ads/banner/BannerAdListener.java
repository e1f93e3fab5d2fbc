package com.dralarix.zenridex.ads.banner;

import android.view.View;

import com.dralarix.zenridex.ads.CommonListener;

/**
 * banner广告监听器
 */
public interface BannerAdListener extends CommonListener {

    /**
     * 广告加载成功
     */
    void onBannerAdLoad(BannerAd banner);

    /**
     * 广告点击
     */
    void onAdClicked(View banner);

    /**
     * 广告显示
     */
    void onAdShow();

}
