/*
 * Generic wrapper over an ad provider's list page object of type T, exposing it alongside a
 * refresh call. Load, video and page-visibility listeners are attached through separate setters.
 * Video and page callbacks identify the affected entry with EntryItem.
 */
package com.dralarix.zenridex.ads.entry;

import android.support.annotation.Keep;

import com.dralarix.zenridex.ads.ExtraListener;

/**
 * 用于统一不同广告平台的列表页广告 Page
 */
public interface EntryPage<T> {

    /**
     * 返回广告提供商的Page
     */
    T getPage();

    /**
     * 在Activity或Fragment生命周期中调用
     */
    void tryToRefresh();

    /**
     * 设置监听器
     */
    void setPageLoadListener(OnPageLoadListener pageLoadListener);

    /**
     * 设置监听器
     */
    void setVideoListener(VideoListener videoListener);

    /**
     * 页展示监听器
     */
    void setPageListener(PageListener pageListener);

    /**
     * 页数据加载监听
     */
    @Keep
    interface OnPageLoadListener extends ExtraListener {
        /**
         * Load start and finish report a position, but errors report only the page.
         */
        void onLoadStart(EntryPage page, int position);

        void onLoadFinish(EntryPage page, int position);

        void onLoadError(EntryPage page);
    }

    /**
     * 页内视频播放监听
     */
    @Keep
    interface VideoListener extends ExtraListener {
        void onVideoPlayStart(EntryItem item);

        void onVideoPlayPaused(EntryItem item);

        void onVideoPlayResume(EntryItem item);

        void onVideoPlayCompleted(EntryItem item);

        /**
         * The two integers are passed through as error codes alongside the item.
         */
        void onVideoPlayError(EntryItem item, int what, int extra);
    }

    /**
     * 页展示监听
     */
    @Keep
    interface PageListener extends ExtraListener {
        void onPageEnter(EntryItem item);

        void onPageResume(EntryItem item);

        void onPagePause(EntryItem item);

        void onPageLeave(EntryItem item);
    }

    /**
     * 列表项
     */
    @SuppressWarnings("unused")
    @Keep
    class EntryItem {
        /**
         * Public mutable fields with no constructor, so they default to null and 0 until set.
         */
        public String id;
        public int position;
    }
}
