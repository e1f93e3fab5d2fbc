package com.dralarix.zenridex.ads.nativ;

import android.view.View;

import com.dralarix.zenridex.ads.CommonListener;

import java.util.List;

/**
 * 原生广告监听器
 */
public interface NativeAdListener extends CommonListener {

    /**
     * 广告加载成功回调
     */
    void onNativeAdLoad(List<NativeAd> ad);
    /**
     * 广告点击
     */
    void onAdClicked(NativeAd nativeAd, View view);

    /**
     * 广告显示
     */
    void onAdShow(NativeAd nativeAd);
}
