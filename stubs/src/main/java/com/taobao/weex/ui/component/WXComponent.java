/* Stand-in for the Weex SDK's component base: only what the plugins call. */
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance instance;
    private T hostView;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        this.instance = instance;
    }

    public WXComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        this(instance, parent, basicComponentData);
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    /** The component's view, built once on first use, as Weex does when it creates it. */
    public T getHostView() {
        if (hostView == null) {
            hostView = initComponentHostView(instance.getContext());
        }
        return hostView;
    }

    /** A component with no view of its own has none. */
    protected T initComponentHostView(Context context) {
        return null;
    }

    /** Weex calls this when the component's page closes: the host view leaves the page and is let go. */
    public void destroy() {
        if (hostView != null && hostView.getParent() instanceof ViewGroup) {
            ((ViewGroup) hostView.getParent()).removeView(hostView);
        }
        hostView = null;
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }
}
