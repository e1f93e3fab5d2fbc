package com.dralarix.zenridex.ads;

/**
 * 所有广告监听器的公共部分
 */
public interface CommonListener {
    /**
     * 广告加载或展示出错
     */
    void onError(int reqId, int errCode, String errMsg);
}
