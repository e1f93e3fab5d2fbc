/*
 * Public static entry point of the ad SDK. It never links to the ad plugin directly: every call
 * goes through FusionPluginGateway or PluginLoader, which reach the plugin's FusionAdFactory class
 * by reflection. The init overloads start the worker thread, record the application context in
 * FusionNative and queue the plugin's init. Load calls made while that init is still pending wait
 * behind it on the worker. Every load method ends in the plugin's single getAd(Object[]) entry,
 * with null for the ad container or skip view when the ad type has none.
 */
package com.dralarix.zenridex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.dralarix.zenridex.ads.banner.BannerAdListener;
import com.dralarix.zenridex.ads.entry.EntryElementListener;
import com.dralarix.zenridex.ads.entry.EntryPageListener;
import com.dralarix.zenridex.ads.interstitial.InterstitialAdListener;
import com.dralarix.zenridex.ads.nativ.NativeAdListener;
import com.dralarix.zenridex.ads.nativ.NativeExpressAdListener;
import com.dralarix.zenridex.ads.rewardvideo.RewardVideoAdListener;
import com.dralarix.zenridex.ads.splash.SplashAdListener;
import com.dralarix.zenridex.ads.video.FullScreenVideoAdListener;
import com.dralarix.zenridex.ads.video.NativeExpressVideoAdListener;
import com.dralarix.zenridex.model.AdCode;

public class FusionAdSDK {

    /**
     * 初始化SDK
     * 异步
     */
    public static void init(Application application, String appId) {
        // Creating the worker first makes invokePlugin queue this init on it, so the plugin jar is
        // loaded off the calling thread instead of inline.
        FusionPluginGateway.ensureWorkerThread();
        // Records the application context and appId with a null unique code; nothing is
        // overwritten if a context was already recorded.
        FusionNative.init(application,appId, null);
        String pluginClassName = "com.dralarix.plugin.FusionAdFactory";
        String pluginMethodName = "init";
        // Targets the plugin's three-argument init(Application, String, IFusionAdSDKListener), a
        // different overload from the four-argument one that the other init methods reach through
        // initPlugin; the listener is always null here.
        Class<?>[] paramsClass = {Application.class, String.class, IFusionAdSDKListener.class};
        Object[] params = {application, appId, null};
        PluginLoader.invokePlugin(application, pluginClassName, pluginMethodName, paramsClass, params);
    }

    /**
     * 初始化SDK
     * 异步
     */
    public static void init(Application application, String appId, String uniqueCode) {
        FusionPluginGateway.initPlugin(application, appId, uniqueCode, null);
    }

    /**
     * 初始化SDK
     * 异步
     */
    public static void init(Application application, String appId, String uniqueCode, IFusionAdSDKListener listener) {
        FusionPluginGateway.initPlugin(application, appId, uniqueCode, listener);
    }

    public static void requestPermissionIfNecessary(Context context) {
        FusionNative.requestPermissionIfNecessary(context);
    }

    public static void setUniqueCode(Context context, String uniqueCode) {
        // Ensures a worker exists so this call is queued behind init before the plugin is
        // initialized; once it is initialized, invokePlugin calls setUniqueCode directly and then
        // stops that worker again.
        FusionPluginGateway.ensureWorkerThread();
        String pluginClassName = "com.dralarix.plugin.FusionAdFactory";
        Class<?>[] paramsClass = {String.class};
        Object[] params = {uniqueCode};
        String pluginMethodName = "setUniqueCode";
        PluginLoader.invokePlugin(context, pluginClassName, pluginMethodName, paramsClass, params);
    }

    public static void loadSplashAd(Activity ctx, AdCode adCode, ViewGroup adContainer, View skipContainer, SplashAdListener listener) {
        // Only this overload forwards a skip view; the four-argument splash overload and the
        // banner loader pass null in its place.
        FusionPluginGateway.loadAd(ctx, adCode, adContainer, skipContainer, listener);
    }

    public static void loadSplashAd(Activity ctx, AdCode adCode, ViewGroup adContainer, SplashAdListener listener) {
        FusionPluginGateway.loadAdInGroup(ctx, adCode, adContainer, listener);
    }

    public static void loadBannerAd(Activity ctx, AdCode adCode, ViewGroup adContainer, BannerAdListener listener) {
        FusionPluginGateway.loadAdInGroup(ctx, adCode, adContainer, listener);
    }

    public static void loadInterstitialAd(Activity ctx, AdCode adCode, InterstitialAdListener listener) {
        // This ad type has no container, so the plugin's getAd receives null for both the ad
        // container and the skip view.
        FusionPluginGateway.loadAdOnly(ctx, adCode, listener);
    }

    public static void loadNativeExpressAd(Activity ctx, AdCode adCode, NativeExpressAdListener listener) {
        FusionPluginGateway.loadAdOnly(ctx, adCode, listener);
    }

    public static void loadNativeAd(Activity ctx, AdCode adCode, NativeAdListener listener) {
        FusionPluginGateway.loadAdOnly(ctx, adCode, listener);
    }
    public static void loadRewardVideoAd(Activity ctx, AdCode adCode, RewardVideoAdListener listener) {
        FusionPluginGateway.loadAdOnly(ctx, adCode, listener);
    }

    public static void loadNativeExpressVideoAd(Activity ctx, AdCode adCode, NativeExpressVideoAdListener listener) {
        FusionPluginGateway.loadAdOnly(ctx, adCode, listener);
    }

    public static void loadFullScreenVideoAd(Activity ctx, AdCode adCode, FullScreenVideoAdListener listener) {
        FusionPluginGateway.loadAdOnly(ctx, adCode, listener);
    }

    public static void loadEntry(Activity ctx, AdCode adCode, EntryElementListener listener) {
        FusionPluginGateway.loadAdOnly(ctx, adCode, listener);
    }

    public static void loadEntryPage(Activity ctx, AdCode adCode, EntryPageListener listener) {
        FusionPluginGateway.loadAdOnly(ctx, adCode, listener);
    }

    /**
     * Same constant that PluginLoader.loadPluginJar requires as the minimum value returned by the
     * plugin's getPluginVer.
     */
    public static int getSdkVersion() {
        return 0x0b01;
    }

}
