/*
 * Holds process-wide state: the application context recorded by the first init, together with the
 * appId and unique code passed with it. Also launches the permission delegate activity.
 */
package com.dralarix.zenridex;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dralarix.zenridex.activity.DelegateActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FusionNative {
    public static ExecutorService sSingleThreadExecutor = Executors.newSingleThreadExecutor();
    public static Context sContext;
    public static String sTempCodeId;
    public static String sTempAppId;
    public static String sTempUserId;

    public static void init(Context ctx) {
         if (sContext == null && ctx != null) {
            sContext = ctx.getApplicationContext();
        }
    }

    public static void init(Context ctx, String appId, String uniqueCode) {
        // Only the first non-null context is kept, converted to the application context so that a
        // passed Activity is not retained; appId and unique code are stored only on that same
        // first call.
        if (sContext == null && ctx != null) {
            sContext = ctx.getApplicationContext();
            sTempAppId = appId;
            sTempUserId = uniqueCode;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static void requestPermissionIfNecessary(Context context) {
        // Runtime permissions exist only from API 23; below that, the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Intent intent = new Intent(context, DelegateActivity.class);
                // NEW_TASK lets a non-Activity context such as the Application start the activity;
                // any launch failure is printed and ignored.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
