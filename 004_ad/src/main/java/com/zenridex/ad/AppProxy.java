/*
 * Hooks application startup to initialize the ad SDK with a key read from the FUS_APP_KEY manifest
 * meta-data entry.
 */
package com.zenridex.ad;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.dralarix.zenridex.FusionAdSDK;

import io.dcloud.weex.AppHookProxy;

public class AppProxy implements AppHookProxy {



    @Override
    public void onCreate(Application application) {

        try {

            // getAppId returns null on any failure, including a missing entry or absent meta-data.
            // init still runs with that null key, and only the log line is skipped.
            String appKey = getAppId(application);
            FusionAdSDK.init(application, appKey);

            if (!TextUtils.isEmpty(appKey)) {
                Log.d("Fs", "init appKey " + appKey);
            }



        } catch (Exception e) {
            // Any exception from init is logged and swallowed, so app startup continues.
            Log.e("Fs", "init failed", e);
        }
    }


    public String getAppId(Application application) {
        String appKey = null;
        try {
            ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            appKey = appInfo.metaData.getString("FUS_APP_KEY");
        } catch (Exception e) {

        }

        return appKey;
    }


}
