/*
 * Stand-in for the ad network's plugin, which the network ships as assets/fusv1.jar: an ad service that
 * can't be had here. It sits on the class path, where the DexClassLoader that PluginLoader builds finds it
 * through its parent class loader. It serves no real ads: each ad is a plain coloured view, and the
 * listeners get the calls that a shown ad would give.
 */
package com.dralarix.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralarix.zenridex.IFusionAdSDKListener;
import com.dralarix.zenridex.activity.ADActivity;
import com.dralarix.zenridex.activity.AdDelegate;
import com.dralarix.zenridex.ads.CommonListener;
import com.dralarix.zenridex.ads.banner.BannerAd;
import com.dralarix.zenridex.ads.banner.BannerAdListener;
import com.dralarix.zenridex.ads.entry.EntryElementListener;
import com.dralarix.zenridex.ads.entry.EntryPage;
import com.dralarix.zenridex.ads.entry.EntryPageListener;
import com.dralarix.zenridex.ads.interstitial.InterstitialAd;
import com.dralarix.zenridex.ads.interstitial.InterstitialAdListener;
import com.dralarix.zenridex.ads.nativ.NativeAd;
import com.dralarix.zenridex.ads.nativ.NativeAdListener;
import com.dralarix.zenridex.ads.nativ.NativeExpressAd;
import com.dralarix.zenridex.ads.nativ.NativeExpressAdListener;
import com.dralarix.zenridex.ads.rewardvideo.RewardVideoAd;
import com.dralarix.zenridex.ads.rewardvideo.RewardVideoAdListener;
import com.dralarix.zenridex.ads.splash.SplashAd;
import com.dralarix.zenridex.ads.splash.SplashAdListener;
import com.dralarix.zenridex.ads.video.FullScreenVideoAd;
import com.dralarix.zenridex.ads.video.FullScreenVideoAdListener;
import com.dralarix.zenridex.ads.video.NativeExpressVideoAd;
import com.dralarix.zenridex.ads.video.NativeExpressVideoAdListener;
import com.dralarix.zenridex.model.AdCode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class FusionAdFactory {
    public static final int ERROR_NOT_INITIALIZED = 4001;
    public static final int ERROR_NO_CODE_ID = 4002;
    public static final long SPLASH_MILLIS = 5000;
    public static final long TICK_MILLIS = 1000;
    public static final long VIDEO_MILLIS = 5000;

    private static String appId;
    private static String uniqueCode;
    private static AdDelegate adDelegate;

    public static int getPluginVer() {
        return 0x0b01;
    }

    /**
     * There is no update server, so there is never an update to fetch.
     */
    public static void checkUpdate(Context context) {
    }

    public static void init(Application application, String appId, IFusionAdSDKListener listener) {
        FusionAdFactory.appId = appId;
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            listener.onSdkInitFail();
        } else {
            listener.onSdkInitSuccess();
        }
    }

    public static void init(Application application, String appId, String uniqueCode, IFusionAdSDKListener listener) {
        FusionAdFactory.uniqueCode = uniqueCode;
        init(application, appId, listener);
    }

    public static void setUniqueCode(String uniqueCode) {
        FusionAdFactory.uniqueCode = uniqueCode;
    }

    /**
     * The screen of the full-screen ad being shown, which ADActivity drives.
     */
    public static AdDelegate getAdDelegate() {
        return adDelegate;
    }

    /**
     * params: activity, adCode, adContainer, skipContainer, listener (FusionPluginGateway.loadAd).
     */
    public static void getAd(Object[] params) {
        final Activity activity = (Activity) params[0];
        final AdCode code = (AdCode) params[1];
        ViewGroup container = (ViewGroup) params[2];
        CommonListener listener = (CommonListener) params[4];
        if (TextUtils.isEmpty(appId)) {
            listener.onError(0, ERROR_NOT_INITIALIZED, "SDK not initialized");
        } else if (code == null || TextUtils.isEmpty(code.getCodeId())) {
            listener.onError(0, ERROR_NO_CODE_ID, "codeId is empty");
        } else if (listener instanceof SplashAdListener) {
            new Splash(container, (View) params[3], (SplashAdListener) listener);
        } else if (listener instanceof BannerAdListener) {
            final BannerAdListener l = (BannerAdListener) listener;
            container.addView(adView(container.getContext(), Color.rgb(0x2E, 0x7D, 0x32), l::onAdClicked));
            l.onBannerAdLoad(minimal(BannerAd.class));
            l.onAdShow();
        } else if (listener instanceof InterstitialAdListener) {
            final InterstitialAdListener l = (InterstitialAdListener) listener;
            l.onInterstitialAdLoad(new Screen() {
                void shown() {
                    l.onAdShow();
                }

                void clicked() {
                    l.onAdClicked();
                }

                void closed() {
                    l.onAdClosed();
                }
            });
        } else if (listener instanceof RewardVideoAdListener) {
            final RewardVideoAdListener l = (RewardVideoAdListener) listener;
            l.onRewardVideoAdLoad(new Screen() {
                final Runnable video = () -> {
                    l.onVideoComplete();
                    l.onReward("userId=" + code.getExtraMap().get("userId") + "&ext=" + code.getExtraMap().get("ext"));
                };

                void shown() {
                    l.onAdShow();
                    handler.postDelayed(video, VIDEO_MILLIS);
                }

                void clicked() {
                    l.onAdClicked();
                }

                void closed() {
                    handler.removeCallbacks(video);
                    l.onAdClosed();
                }
            });
            l.onRewardVideoCached();
        } else if (listener instanceof FullScreenVideoAdListener) {
            ((FullScreenVideoAdListener) listener).onFullScreenVideoAdLoad(minimal(FullScreenVideoAd.class));
        } else if (listener instanceof NativeAdListener) {
            ((NativeAdListener) listener).onNativeAdLoad(ads(code, NativeAd.class));
        } else if (listener instanceof NativeExpressAdListener) {
            ((NativeExpressAdListener) listener).onNativeExpressAdLoad(ads(code, NativeExpressAd.class));
        } else if (listener instanceof NativeExpressVideoAdListener) {
            ((NativeExpressVideoAdListener) listener).onNativeExpressVideoAdLoad(ads(code, NativeExpressVideoAd.class));
        } else if (listener instanceof EntryElementListener) {
            ((EntryElementListener) listener).onEntryLoad(adView(activity, Color.rgb(0x6A, 0x1B, 0x9A), null));
        } else if (listener instanceof EntryPageListener) {
            ((EntryPageListener) listener).onEntryPageLoad(minimal(EntryPage.class));
        }
    }

    private static TextView adView(Context context, int color, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setOnClickListener(onClick);
        return view;
    }

    private static <T> List<T> ads(AdCode code, Class<T> type) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, code.getAdCount()); i++) {
            ads.add(minimal(type));
        }
        return ads;
    }

    /**
     * An ad object on which the project calls nothing: every method answers its type's default.
     */
    private static <T> T minimal(final Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return type.getSimpleName();
            }
            Class<?> result = method.getReturnType();
            return result == int.class ? (Object) 0 : result == double.class ? (Object) 0d : null;
        }));
    }

    /**
     * A splash in the container, counting down on the main looper; a click on the skip view closes it at once.
     */
    private static class Splash implements SplashAd, Runnable {
        final Handler handler = new Handler(Looper.getMainLooper());
        final SplashAdListener listener;
        long millisLeft = SPLASH_MILLIS;
        boolean closed;

        Splash(ViewGroup container, View skipContainer, SplashAdListener listener) {
            this.listener = listener;
            container.addView(adView(container.getContext(), Color.rgb(0x15, 0x65, 0xC0), v -> listener.onAdClicked()));
            if (skipContainer != null) {
                skipContainer.setOnClickListener(v -> close());
            }
            listener.onSplashAdLoad(this);
            listener.onAdShow();
            handler.post(this);
        }

        public void run() {
            if (millisLeft <= 0) {
                close();
                return;
            }
            listener.onADTick(millisLeft);
            millisLeft -= TICK_MILLIS;
            handler.postDelayed(this, TICK_MILLIS);
        }

        void close() {
            if (!closed) {
                closed = true;
                handler.removeCallbacks(this);
                listener.onAdClosed();
            }
        }
    }

    /**
     * A full-screen ad: show() opens ADActivity, whose behaviour this delegate gives.
     */
    private abstract static class Screen implements InterstitialAd, RewardVideoAd, AdDelegate {
        final Handler handler = new Handler(Looper.getMainLooper());
        Activity activity;

        abstract void shown();

        abstract void clicked();

        abstract void closed();

        public void show(Activity from) {
            adDelegate = this;
            from.startActivity(new Intent(from, ADActivity.class));
        }

        public void destroy() {
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public void onBeforeCreate(Bundle savedInstanceState, Intent intent) {
        }

        public void onAfterCreate(Bundle savedInstanceState, Intent intent) {
            activity.setContentView(adView(activity, Color.rgb(0x21, 0x21, 0x21), v -> clicked()));
            shown();
        }

        public void onSaveInstanceState(Bundle outState) {
        }

        public void onResume() {
        }

        public void onPause() {
        }

        public void onStop() {
        }

        public void onDestroy() {
            if (adDelegate == this) {
                adDelegate = null;
            }
            closed();
        }

        public boolean onBackPressed() {
            activity.finish();
            return true;
        }
    }
}
