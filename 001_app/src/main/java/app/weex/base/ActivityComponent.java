/*
 * Base Weex component that hosts its content in a RelativeLayout and keeps the host Activity and a
 * JS callback for subclasses. When the instance's context is an Activity, initComponentHostView
 * stores it in activity and returns a full-size layout. Otherwise the superclass builds the view
 * and activity stays null.
 */
package app.weex.base;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

/**
 * Weex 组件基类，保存宿主 Activity 与 JS 回调
 */
public abstract class ActivityComponent extends WXComponent<RelativeLayout> {

    /**
     * Set only by initComponentHostView, and only when the instance context is an Activity; null
     * otherwise.
     */
    public Activity activity;
    /**
     * Not assigned here; subclasses store the callback passed in from a JS call.
     */
    public JSCallback jsCallback;

    public ActivityComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    public ActivityComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    @Override
    public RelativeLayout initComponentHostView(@NonNull Context context) {
        // 宿主为 Activity 时记录它并创建铺满的布局，否则交给父类处理
        if (getInstance() != null && getInstance().getContext() instanceof Activity) {
            activity = (Activity) getInstance().getContext();
            RelativeLayout layout = new RelativeLayout(context);
            // MATCH_PARENT in both directions so the layout fills the component's bounds.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(params);
            return layout;
        }
        return super.initComponentHostView(context);
    }
}
