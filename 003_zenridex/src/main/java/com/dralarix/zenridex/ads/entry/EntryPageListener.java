package com.dralarix.zenridex.ads.entry;

import com.dralarix.zenridex.ads.CommonListener;

/**
 * 列表页广告监听器
 */
public interface EntryPageListener extends CommonListener {
    /**
     * 加载成功，返回列表页
     */
    void onEntryPageLoad(EntryPage page);
}
