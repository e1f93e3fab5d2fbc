/*
 * Hosts an ad screen whose behaviour is supplied at runtime by a delegate loaded from the plugin
 * class loader. Every lifecycle callback is forwarded to that delegate when one exists. The
 * delegate is obtained once in onCreate, before anything else runs, and the field stays null if
 * loading fails.
 */
package com.dralarix.zenridex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dralarix.zenridex.PluginLoader;

import java.lang.reflect.Method;

public class ADActivity extends Activity {

    /**
     * Null whenever plugin loading failed; every forwarding method checks for this.
     */
    public AdDelegate delegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        try {
            //加载代理
            Class<?> adFactory = PluginLoader.pluginClassLoader.loadClass("com.dralarix.plugin.FusionAdFactory");
            // The factory method takes no arguments and is invoked with a null receiver, so it
            // must be static.
            Method getDelegateMethod = adFactory.getDeclaredMethod("getAdDelegate");
            delegate = (AdDelegate) getDelegateMethod.invoke(null);
        } catch (Exception e) {
            // Any failure is caught here and leaves the delegate null: a missing class loader, a
            // missing class or method, or a result that is not an AdDelegate.
            delegate = null;
        }
        if (delegate != null) {
            delegate.setActivity(this);
            delegate.onBeforeCreate(savedInstanceState, intent);
        } else {
            // Activity cleanup is scheduled, but super.onCreate below must still run, or the
            // platform throws for a missing super call.
            finish();
        }
        // Sits between the two delegate hooks, so onBeforeCreate sees the activity before platform
        // setup and onAfterCreate sees it after.
        super.onCreate(savedInstanceState);
        if (delegate != null) {
            delegate.onAfterCreate(savedInstanceState, intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (delegate != null) {
            delegate.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (delegate != null)
            delegate.onResume();
    }


    @Override
    public void onPause() {
        // Teardown callbacks reach the delegate before super, while resume and destroy call super
        // first.
        if (delegate != null)
            delegate.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (delegate != null)
            delegate.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delegate != null)
            delegate.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A true return consumes the back press, and the activity stays open.
        if (delegate != null && delegate.onBackPressed())
            return;
        super.onBackPressed();
    }
}
