package com.dralarix.zenridex.ads.nativ;

import android.view.View;

import com.dralarix.zenridex.ads.CommonListener;

import java.util.List;

/**
 * 自渲染原生模板广告监听
 */
public interface NativeExpressAdListener extends CommonListener {
    /**
     * 广告加载，可以获取到广告后开始渲染
     */
    void onNativeExpressAdLoad(List<NativeExpressAd> ad);

    /**
     * 广告点击了
     */
    void onAdClicked(NativeExpressAd nativeAd, View view);

    /**
     * 广告展示了
     */
    void onAdShow(NativeExpressAd nativeAd);

    /**
     * 渲染失败
     */
    void onRenderFail(NativeExpressAd nativeAd);

    /**
     * 渲染成功
     */
    void onRenderSuccess(NativeExpressAd nativeAd);

    /**
     * 广告被关闭
     */
    void onAdClosed(NativeExpressAd nativeAd);
}
