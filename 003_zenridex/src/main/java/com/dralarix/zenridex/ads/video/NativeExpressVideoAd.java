/*
 * Express video ad with a view to fetch, a render step, resource release, and a string tag. The
 * deprecated members remain part of the contract that implementers must still provide.
 */
package com.dralarix.zenridex.ads.video;

import android.view.View;

import java.util.List;

/**
 * 自渲染视频广告
 */
public interface NativeExpressVideoAd {
    /**
     * 获取广告view
     */
    View getNativeExpressView();

    /**
     * 渲染广告
     */
    void render();


    /**
     * 注册关联的View
     * @param onlyViews 可点击View列表，如点击下载按钮等
     */
    @Deprecated
    void render(List<View> onlyViews);

    /**
     * 销毁广告，释放资源
     */
    void destroy();

    /**
     * 设置视频标签
     */
    void setVideoTag(String tag);

    /**
     * Read side of the tag given through setVideoTag.
     */
    String getVideoTag();

    /**
     * 获取视频时长
     */
    @Deprecated
    double getVideoDuration();

    /**
     * 设置是否当加载广告数据成功时，暂停本页面中正在播放的视频
     */
    @Deprecated
    void setCanInterruptVideoPlay(boolean canInterruptVideoPlay);
}
