/*
 * Loads the plugin jar into a DexClassLoader and invokes its static methods by reflection.
 * invokePlugin picks the route: it queues through the worker thread until the plugin is
 * initialized and calls directly afterwards. ensurePluginLoaded builds the class loader once,
 * first moving any pending update jar into place and falling back to the bundled asset when no
 * running jar exists. Failures are swallowed throughout, so a missing class, method or jar makes a
 * call silently do nothing.
 */
package com.dralarix.zenridex;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class PluginLoader {
    /**
     * Set by the main-thread init task, or below when no worker exists; once true, every call
     * skips the worker queue.
     */
    public static boolean pluginInitialized = false;
    public static DexClassLoader pluginClassLoader;
    /**
     * Counts loads rejected for a low plugin version; it is static and never reset, so at most
     * three loads are attempted per process.
     */
    public static int loadRetryCount = 0;

    /**
     * 插件初始化之前把调用交给worker线程，初始化之后直接通过反射调用插件
     */
    public synchronized static void invokePlugin(Context ctx, String pluginClassName,
                                                 String pluginMethodName, Class<?>[] paramsClass, Object... params) {
        try {
            if (pluginInitialized) {
                // Runs on the caller's thread; the release that follows stops the worker, since
                // nothing needs queuing any more.
                invokePluginNow(ctx, pluginClassName, pluginMethodName, paramsClass, params);
                FusionPluginGateway.releaseWorkerThread();
            } else if (!PluginWorkerThread.postPluginCall(ctx, pluginClassName, pluginMethodName, paramsClass, params)) {
                invokePluginNow(ctx, pluginClassName, pluginMethodName, paramsClass, params);
                pluginInitialized = true;
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * 直接通过反射调用插件
     */
    public synchronized static void invokePluginNow(Context ctx, String pluginClassName,
                                                    String pluginMethodName, Class<?>[] paramsClass, Object... params) {
        try {
            ensurePluginLoaded(ctx);
            if (pluginClassLoader != null) {
                // getDeclaredMethod needs the exact parameter types, so paramsClass must match the
                // plugin's declaration; the plugin methods are static, hence the null receiver.
                Method pluginMethod = pluginClassLoader.loadClass(pluginClassName).
                        getDeclaredMethod(pluginMethodName, paramsClass);
                pluginMethod.invoke(null, params);
            }
        } catch (Exception ignore) {
            return;
        }
    }

    public static File getCacheDirectory(Context ctx) {
        // Resolves to filesDir/_fusion_cache_dir_, created on demand; both the running jar and the
        // update jar live here.
        File cacheDir = new File(ctx.getFilesDir(), "_" + "fusion" + "_" + "cache_dir" + "_");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public synchronized static void ensurePluginLoaded(Context ctx) {
        try {
            if (pluginClassLoader == null) {
                synchronized (PluginLoader.class) {
                    if (pluginClassLoader == null) {
                        // The update must be installed before loading because the class loader
                        // reads the running jar; it is only installed while no loader exists in
                        // this process.
                        installPendingUpdate(ctx);
                        loadPluginJar(ctx);
                    }
                }
            }
        } catch (Exception ignore) {

        }
    }

    public static void installPendingUpdate(Context ctx) {
        try {
            File updateFile = new File(getCacheDirectory(ctx),"funsionUpdate.jar");
            // A missing or zero-length update file leaves the running jar untouched.
            if (!updateFile.exists() || updateFile.length() <= 0) {
                return;
            }
            File runningJar = getRunningJarFile(ctx);
            boolean copyResult = false;
            try (FileInputStream in = new FileInputStream(updateFile);
                 FileOutputStream out = new FileOutputStream(runningJar)) {
                byte[] tempData = new byte[1024];
                int length;
                while ((length = in.read(tempData)) != -1) {
                    out.write(tempData, 0, length);
                }
                copyResult = true;
            } catch (IOException e) {
                copyResult = false;
            }
            Boolean.valueOf(copyResult);
            // The update file is deleted whether or not the copy succeeded.
            updateFile.delete();
        } catch (Exception ignore) {

        }
    }

    public static void loadPluginJar(Context ctx) {
        try {
            File runningJar = getRunningJarFile(ctx);
            String runningJarPath = runningJar.getAbsolutePath();
            // A zero-length running jar counts as missing and is replaced by a copy of the bundled
            // asset.
            if (!runningJar.exists() || runningJar.length() == 0) {
                // 运行中的jar不存在或为空时从assets复制
                String assetName = "fusv1"+ ".jar";
                try (InputStream assetInputStream = ctx.getAssets().open(assetName)) {
                    runningJar.createNewFile();
                    try (FileOutputStream out = new FileOutputStream(runningJar)) {
                        byte[] tempData = new byte[1024];
                        int length;
                        while ((length = assetInputStream.read(tempData)) != -1) {
                            out.write(tempData, 0, length);
                        }
                    }
                } catch (Exception ex) {
                }
            }

            // The optimized dex output goes to the app's files directory, and the app's class
            // loader is the parent, so SDK types such as the listener interfaces resolve to the
            // same classes inside the plugin.
            pluginClassLoader = new DexClassLoader(
                    runningJarPath,
                    ctx.getFilesDir().getAbsolutePath(),
                    null,
                    ctx.getClassLoader());
            // Stays -1 when getPluginVer cannot be called, which then takes the same branch as a
            // version that is too low.
            int pluginVer = -1;
            try {
                Method pluginMethod = pluginClassLoader.loadClass("com.dralarix.plugin.FusionAdFactory").
                        getDeclaredMethod("getPluginVer");
                pluginVer = (int) pluginMethod.invoke(null);
            } catch (Exception ignore) {
            }

            // Accepts only plugins at least as new as getSdkVersion's value, then passes the
            // context to the plugin's checkUpdate.
            if (pluginVer != -1 && pluginVer >= 0x0b01) {
                try {
                    Method pluginMethod = pluginClassLoader.loadClass("com.dralarix.plugin.FusionAdFactory").
                            getDeclaredMethod("checkUpdate", Context.class);
                    pluginMethod.invoke(null, ctx);
                } catch (Exception ignore) {
                }

            } else {
                // 插件版本过低：删除jar后重试，最多三次
                try {
                    if (runningJar.exists()) {
                        runningJar.delete();
                    }
                    pluginClassLoader = null;
                    // Deleting the jar makes the retry copy the asset again. A first rejection
                    // sets the count to 1 and retries, and a second sets it to 2 and retries; a
                    // third sets it to 3 and stops, leaving pluginClassLoader null.
                    if (++loadRetryCount < 3) {
                        loadPluginJar(ctx);
                    }
                } catch (Exception ignore) {
                }
            }

        } catch (Exception ignore) {

        }
    }

    public static File getRunningJarFile(Context context) {
        return new File(getCacheDirectory(context), "funsionRunning.jar");
    }
}
