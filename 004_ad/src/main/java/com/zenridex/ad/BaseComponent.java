/*
 * Base for Weex ad components that host an ad inside a RelativeLayout. Creating the host view
 * captures the Activity for later SDK calls. Subclasses store the script callback, set a code id
 * through setCodeId, and then build the request with buildCodeModel.
 */
package com.zenridex.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;
import com.dralarix.zenridex.model.AdCode;

public abstract class BaseComponent extends WXComponent<RelativeLayout> {


    protected JSCallback jsCallback;
    protected Activity activity;

    /**
     * There is one builder per component, so a second setCodeId replaces the id and buildCodeModel
     * builds from the latest settings.
     */
    private AdCode.Builder builder = new AdCode.Builder();


    public BaseComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }



    public BaseComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }


    @Override
    protected RelativeLayout initComponentHostView(@NonNull Context context) {
        // When the context is not an Activity, activity stays null and the default host view is
        // used.
        if (getInstance() != null && getInstance().getContext() instanceof Activity) {
            activity = (Activity) getInstance().getContext();
            RelativeLayout relativeLayout = new RelativeLayout(context);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The layout fills its parent so the ad takes the component's whole area.
            relativeLayout.setLayoutParams(rlp);
            return relativeLayout;
        } else {
            return super.initComponentHostView(context);
        }
    }






    public void setCodeId(String codeId) {
        builder.setCodeId(codeId);
    }

    protected AdCode buildCodeModel() {
        return builder.build();
    }


}
