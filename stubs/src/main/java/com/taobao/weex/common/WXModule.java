/* Stand-in for the Weex SDK's module base: the host sets the page instance before JS calls a method. */
package com.taobao.weex.common;

import com.taobao.weex.WXSDKInstance;

public abstract class WXModule {
    public WXSDKInstance mWXSDKInstance;
}
