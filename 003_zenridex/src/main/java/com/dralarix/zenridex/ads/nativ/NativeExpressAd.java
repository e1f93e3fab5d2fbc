package com.dralarix.zenridex.ads.nativ;

import android.view.View;

/**
 * 自渲染广告
 */
public interface NativeExpressAd {
    /**
     * 获取广告view
     */
    View getNativeExpressView();

    /**
     * 渲染广告
     */
    void render();

    /**
     * 销毁广告，释放资源
     */
    void destroy();

}
