/*
 * Routes SDK calls to the plugin through PluginLoader and owns the one worker thread used while
 * the plugin is not yet initialized. ensureWorkerThread lazily creates and starts the worker, and
 * PluginLoader queues calls on it until init completes. releaseWorkerThread stops and clears it on
 * the first direct call after initialization. The load helpers narrow every ad request to one
 * reflective signature, getAd(Object[]).
 */
package com.dralarix.zenridex;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.dralarix.zenridex.ads.CommonListener;
import com.dralarix.zenridex.model.AdCode;

public class FusionPluginGateway {

    /**
     * Read by PluginWorkerThread and its tasks; while it is null, PluginLoader cannot queue and
     * calls the plugin directly on the caller's thread.
     */
    public static PluginWorkerThread workerThread;

    /**
     * 启动worker线程并调用插件的init
     */
    public static void initPlugin(final Application application, final String appId, final String uniqueCode, final IFusionAdSDKListener listener){
        ensureWorkerThread();
        FusionNative.init(application,appId, uniqueCode);
        String pluginClassName = "com.dralarix.plugin.FusionAdFactory";
        String pluginMethodName = "init";
        Class<?>[] paramsClass = {Application.class, String.class, String.class, IFusionAdSDKListener.class};
        Object[] params = {application, appId, uniqueCode, listener};
        PluginLoader.invokePlugin(application, pluginClassName, pluginMethodName, paramsClass, params);
    }

    /**
     * 把参数打包成一个Object[]，交给插件的getAd
     */
    public static void loadAd(final Activity activity, final AdCode adCode, final ViewGroup adContainer, final View skipContainer, final CommonListener listener) {
        String pluginClassName = "com.dralarix.plugin.FusionAdFactory";
        String pluginMethodName = "getAd";

        // This order is the positional contract with the plugin's getAd: activity, adCode,
        // adContainer, skipContainer, listener.
        Object[] params = {activity, adCode, adContainer, skipContainer, listener};
        Class<?>[] paramsClass = {Object[].class};
        // Wrapped once more because invokePlugin's varargs take this outer array as the argument
        // list; Method.invoke then passes the five-element array as the single Object[] parameter
        // instead of spreading it into five arguments.
        Object[] paramsObj = {params};
        PluginLoader.invokePlugin(activity, pluginClassName, pluginMethodName, paramsClass, paramsObj);
    }

    /**
     * 没有跳过视图
     */
    public static void loadAdInGroup(final Activity activity, final AdCode adCode, final ViewGroup adContainer, final CommonListener listener) {
        loadAd(activity, adCode, adContainer, null, listener);
    }

    /**
     * 没有广告容器
     */
    public static void loadAdOnly(final Activity activity, final AdCode adCode, final CommonListener listener) {
        loadAdInGroup(activity, adCode, null, listener);
    }

    public static void ensureWorkerThread() {
        if (workerThread == null) {
            // Double-checked under the class lock, so concurrent init calls create and start just
            // one thread.
            synchronized (FusionPluginGateway.class) {
                if (workerThread == null) {
                    PluginWorkerThread thread = new PluginWorkerThread("wht");
                    try{
                        if (!thread.started) {
                            thread.start();
                            thread.started = true;
                        }
                    }catch (Exception ignore){}

                    workerThread =  thread;
                }
            }
        }
    }

    public static void releaseWorkerThread() {
        if (workerThread != null && workerThread.running) {
            synchronized (FusionPluginGateway.class) {
                // Rechecked under the lock; the field is cleared after quitting, so a later
                // ensureWorkerThread builds a fresh thread instead of reusing a dead one.
                if (workerThread != null && workerThread.running) {

                    try{
                        workerThread.stopThread();
                    }catch (Exception ignore){}

                    workerThread = null;
                }
            }
        }
    }

}
