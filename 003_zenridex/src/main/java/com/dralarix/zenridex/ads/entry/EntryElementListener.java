package com.dralarix.zenridex.ads.entry;

import android.view.View;

import com.dralarix.zenridex.ads.CommonListener;

/**
 * 入口广告监听器
 */
public interface EntryElementListener extends CommonListener {
    /**
     * 加载成功，返回入口的View
     */
    void onEntryLoad(View entry);
}
