package com.dralarix.zenridex.ads.nativ;

import android.view.View;
import android.view.ViewGroup;

import com.dralarix.zenridex.model.VideoOption;

import java.util.List;

/**
 * 原生广告
 */
public interface NativeAd {
    /**
     * 未知类型
     */
    int CREATIVE_TYPE_UNKNOWN = 0;
    /**
     * 创意类型：视频
     */
    int CREATIVE_TYPE_VIDEO = 4;
    /**
     * 创意类型：广点通，1个图片，2个文本
     */
    int CREATIVE_TYPE_GDT_1IMAGE_2TEXT = 0x02000004;
    /**
     * 创意类型：两图两文本
     */
    int CREATIVE_TYPE_GDT_2IMAGE_2TEXT = 0x02000001;
    /**
     * 创意类型：三图
     */
    int CREATIVE_TYPE_GDT_3IMAGE = 0x02000003;
    /**
     * 创意类型：文本
     */
    int CREATIVE_TYPE_ADX_TXT = 0x01000001;
    /**
     * 创意类型：图片
     */
    int CREATIVE_TYPE_ADX_IMG = 0x01000002;
    /**
     * 创意类型：图文
     */
    int CREATIVE_TYPE_ADX_HYBRID = 0x01000003;
    /**
     * 视频监听
     */
    interface NativeVideoListener {
        /**
         * 视频缓冲或者加载完成
         */
        void onVideoLoad();
        /**
         * 视频播放出错
         * @param errorCode 错误码
         * @param extra 错误码
         * @param message 错误消息
         */
        void onVideoError(int errorCode, int extra, String message);
        /**
         * 视频播放完成
         */
        void onVideoComplete();
        /**
         * 视频播放停止
         */
        void onVideoStop();

        /**
         * 视频播放开始
         */
        void onVideoStart();

        /**
         * 视频播放暂停
         */
        void onVideoPause();

        /**
         * 视频播放恢复
         */
        void onVideoResume();
        /**
         * 视频点击
         */
        void onVideoClicked();
    }

    /**
     * 获取标题
     */
    String getTitle();

    /**
     * 获取description
     */
    String getDesc();

    /**
     * 获取广告图片列表
     */
    List<String> getImageUrls();

    /**
     * 获取显示图地址
     */
    String getImageUrl();

    /**
     * Reported width of the creative, paired with getHeight. The interface fixes no unit.
     */
    int getWidth();

    /**
     * Reported height of the creative, paired with getWidth.
     */
    int getHeight();

    /**
     * 获取HTML代码片段
     */
    String getHtmlSnippet();

    /**
     * 获取广告的icon图片
     */
    String getIconUrl();

    /**
     * 获取广告创意素材类型
     */
    int getCreativeType();

    /**
     * 注册事件，广告关联或对应的View
     *
     * @param container 广告容器
     * @param onlyView  可点击区域
     */
    void registerViewForInteraction(ViewGroup container, View onlyView);

    /**
     * onResume 回调
     */
    void resume();

    /**
     * onDestroy 回调
     */
    void destroy();

    /**
     * 获取广告的VideoView
     */
    View getVideoView();

    /**
     * 开始播放
     */
    void startVideo();

    /**
     * 停止视频播放
     */
    void stopVideo();

    /**
     * 暂停视频播放
     */
    void pauseVideo();

    /**
     * 视频播放设置
     */
    void setVideoOption(VideoOption videoOption);

    /**
     * 设置视频监听
     */
    void setNativeVideoListener(NativeVideoListener videoListener);
}
