package com.dralarix.zenridex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dralarix.zenridex.PluginLoader;

import java.lang.reflect.Method;

/**
 * Shell activity whose behaviour comes from an AdDelegate. The delegate is fetched by reflection
 * from the plugin class loader, and each lifecycle call is forwarded to it.
 */
public class ADActivity extends Activity {

    public AdDelegate detegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        try {
            //加载代理
            Class<?> adFactory = PluginLoader.pluginClassLoader.loadClass("com.dralarix.plugin.FusionAdFactory");
            Method getDelegateMethod = adFactory.getDeclaredMethod("getAdDelegate");
            detegate = (AdDelegate) getDelegateMethod.invoke(null);
        } catch (Exception e) {
            // Any failure to load the class, find or invoke the method, or cast the result leaves
            // the delegate null, so the activity finishes.
            detegate = null;
        }
        if (detegate != null) {
            detegate.setActivity(this);
            detegate.onBeforeCreate(savedInstanceState, intent);
        } else {
            finish();
        }
        // super.onCreate must still run after finish(); Android throws if onCreate returns without
        // calling it.
        super.onCreate(savedInstanceState);
        if (detegate != null) {
            detegate.onAfterCreate(savedInstanceState, intent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (detegate != null) {
            detegate.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (detegate != null)
            detegate.onResume();
    }


    /**
     * The delegate pauses and stops before the framework, but is destroyed after it.
     */
    @Override
    public void onPause() {
        if (detegate != null)
            detegate.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        if (detegate != null)
            detegate.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (detegate != null)
            detegate.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A true return means the delegate consumed the back press, so the default handling is
        // skipped.
        if (detegate != null && detegate.onBackPressed())
            return;
        super.onBackPressed();
    }
}
