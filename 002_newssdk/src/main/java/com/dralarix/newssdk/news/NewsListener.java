package com.dralarix.newssdk.news;

/**
 * 资讯加载监听
 */
public interface NewsListener {
    /**
     * 加载出错
     */
    void onError(int adType, int errorCode, String errorMessage);

    /**
     * 资讯加载完成
     */
    void onNewsLoad(News news);

    /**
     * 资讯重新加载
     */
    void onNewsReload();

    /**
     * 资讯展示满有效时长，获得奖励
     */
    void onReward();
}
