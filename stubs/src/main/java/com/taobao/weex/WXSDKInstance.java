/* Stand-in for the Weex SDK's page instance (the Weex SDK is served by no registry): only what the plugins call. */
package com.taobao.weex;

import android.content.Context;

public class WXSDKInstance {
    private final Context context;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
