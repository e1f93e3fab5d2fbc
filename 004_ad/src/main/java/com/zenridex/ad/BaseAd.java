/*
 * Base for full-screen ad requests. It holds the launching Activity only weakly, plus the script
 * callback that subclasses set before loading.
 */
package com.zenridex.ad;

import android.app.Activity;

import com.taobao.weex.bridge.JSCallback;

import java.lang.ref.WeakReference;

public abstract class BaseAd {


    protected WeakReference<Activity> mWeakRef;

    protected JSCallback jsCallback;

    public BaseAd(Activity activity) {
        mWeakRef = new WeakReference<>(activity);
    }

    /**
     * Returns null once the Activity has been collected.
     */
    protected Activity getActivity() {
        Activity activity = null;
        if (mWeakRef != null && mWeakRef.get() != null) {
            activity = mWeakRef.get();
        }
        return activity;
    }

}
