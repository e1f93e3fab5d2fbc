/*
 * HandlerThread that orders plugin calls made before the plugin is initialized. postPluginCall
 * wraps each call in a WorkerTask on this thread's looper. For init calls the worker loads the
 * plugin jar, keeping file and dex work off the main thread, then hands each call to the main
 * looper as a MainThreadTask that performs the reflective invocation. Both queues are FIFO, so a
 * queued init reaches the plugin before load calls posted after it.
 */
package com.dralarix.zenridex;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * 插件加载WorkThread
 */
public class PluginWorkerThread extends HandlerThread {
    public Handler workHandler;
    /**
     * Bound to the main looper at construction, which may happen on any thread.
     */
    public Handler mainHandler;
    public boolean started = false;
    /**
     * Cleared by stopThread; releaseWorkerThread only stops a thread still marked running.
     */
    public boolean running = true;

    public PluginWorkerThread(String name) {
        super(name);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onLooperPrepared() {
    }

    public void stopThread(){
        try {
            quit();
            running = false;
        } catch (Exception ignore) {
        }
    }


    /**
     * 把调用交给worker线程；worker线程不存在时返回false
     */
    public static boolean postPluginCall(Context ctx, String className, String methodName, Class<?>[] paramTypes, Object... args) {
        try {
            if (FusionPluginGateway.workerThread == null) {
                return false;
            }

            PluginWorkerThread thread = FusionPluginGateway.workerThread;
            WorkerTask task = new WorkerTask(ctx, className, methodName, paramTypes, args);
            // getLooper waits until a started thread has prepared its looper and returns null if
            // the thread is not alive; the work handler is created on the first post and reused
            // afterwards.
            if (thread.getLooper() != null) {
                if (thread.workHandler == null) {
                    thread.workHandler = new Handler(thread.getLooper());
                }
                thread.workHandler.post(task);
            }
            return true;
        } catch (Exception ignore) {
        }

        return false;
    }

    /**
     * 执行任务基类
     */
    public static abstract class PluginTask implements Runnable {
        /**
         * Weak, so a queued call does not keep a finished Activity alive; each task returns early
         * once the reference is cleared.
         */
        public WeakReference<Context> contextRef;
        public String className;
        public String methodName;
        public Class<?>[] paramTypes;
        public Object[] args;

        public PluginTask(Context ctx, String className, String methodName, Class<?>[] paramTypes, Object[] args) {
            contextRef = new WeakReference<>(ctx);
            this.className = className;
            this.methodName = methodName;
            this.paramTypes = paramTypes;
            this.args = args;
        }
    }

    /**
     * 在worker线程执行的任务：
     * 1.init时确保插件已加载
     * 2.把插件调用转到主线程执行
     */
    public static class WorkerTask extends PluginTask{
        public WorkerTask(Context ctx, String className, String methodName, Class<?>[] paramTypes, Object[] args) {
            super(ctx, className, methodName, paramTypes, args);
        }
        @Override
        public void run() {
            try {
                if (contextRef.get() == null) {
                    return;
                }

                try{
                    // Only init loads the jar here; other calls rely on invokePluginNow loading it
                    // on the main thread when needed.
                    if ("init".equals(methodName)) {
                        PluginLoader.ensurePluginLoaded(contextRef.get());
                    }

                    // If the worker was released in the meantime, the call is dropped rather than
                    // forwarded.
                    if (FusionPluginGateway.workerThread != null) {
                        PluginWorkerThread thread = FusionPluginGateway.workerThread;
                        MainThreadTask task = new MainThreadTask(contextRef.get(), className, methodName, paramTypes, args);
                        Handler handler = thread.mainHandler;
                        if (handler != null) {
                            handler.post(task);
                        }
                    }
                }catch (Exception ignore){
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * 在主线程通过反射调用插件；Activity已结束时跳过
     */
    public static class MainThreadTask extends PluginTask{
        public MainThreadTask(Context ctx, String className, String methodName, Class<?>[] paramTypes, Object[] args) {
            super(ctx, className, methodName, paramTypes, args);
        }
        @Override
        public void run() {
            try {
                if (contextRef.get() == null) {
                    return;
                }

                try{
                    // Init runs before any Activity check and marks the plugin initialized, so
                    // later invokePlugin calls bypass the worker.
                    if ("init".equals(methodName)) {
                        PluginLoader.invokePluginNow(contextRef.get(), className, methodName, paramTypes, args);
                        PluginLoader.pluginInitialized = true;
                        return;
                    }

                    // Application and other non-Activity contexts get no lifecycle check.
                    if (!(contextRef.get() instanceof Activity)) {
                        PluginLoader.invokePluginNow(contextRef.get(), className, methodName, paramTypes, args);
                        return;
                    }

                    Activity activity = (Activity) contextRef.get();
                    // A finishing Activity is skipped once it is destroyed on API 17 and above,
                    // where isDestroyed exists, and skipped on finishing alone below that; a
                    // finishing but not yet destroyed Activity still receives the call.
                    if (activity.isFinishing()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            if (activity.isDestroyed()) {
                                return;
                            }
                        } else {
                            return;
                        }
                    }

                    PluginLoader.invokePluginNow(contextRef.get(), className, methodName, paramTypes, args);
                }catch (Exception ignore){
                }
            } catch (Exception ignore) {
            }
        }
    }
}
