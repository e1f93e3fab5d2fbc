package com.dralarix.zenridex.ads;

/**
 * 附加监听器的标记接口
 */
public interface ExtraListener {
}
