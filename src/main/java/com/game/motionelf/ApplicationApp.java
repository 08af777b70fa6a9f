/*
 * Sets up process-wide services when the Android process starts: screen scaling metrics, a shared
 * Volley request queue also handed to AppConfig, a background copy of a bundled config file, the
 * X5 web engine and a broadcast receiver for gamepad service events. Static getters expose the
 * single instance and the queue to the rest of the program, and they return null until onCreate
 * has run. The image loader and activation manager start later, once only, through initModules.
 * The receiver registered at start is removed in onTerminate.
 */
package com.game.motionelf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tormeren.gamehelper.GamepadState;
import com.tormeren.gamehelper.AppConfig;
import com.tormeren.layout.ScreenScale;
import com.game.motionelf.manager.ActivationManager;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;

public class ApplicationApp extends Application
{
    /**
     * Set in onCreate; getAppContext and getInstance both return this same object.
     */
    private static ApplicationApp instance;
    private static RequestQueue requestQueue = null;
    /** 手柄服务事件广播接收器。 */
    private BroadcastReceiver serviceEventReceiver = new ServiceEventReceiver(this);

    /**
     * Guards initModules so that calls after the first do nothing.
     */
    private boolean initialized = false;

    public static boolean imageLoaderReady = false;

    /**
     * Sets up the global image loader with a file cache under "tormeren/Cache". The ready flag is
     * set before the setup runs.
     */
    public static void initImageLoader(Context context)
    {
        imageLoaderReady = true;

        File cacheDir = StorageUtils.getOwnCacheDirectory(context, "tormeren/Cache");
        Log.i("cacheDir", cacheDir.getPath());

        // Three worker threads and last-in-first-out ordering, so the most recently requested
        // images load first. Only one cached size per image is kept in memory, and the disk cache
        // is unlimited, with MD5-derived file names.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .build();
        ImageLoader.getInstance().init(config);
    }

    public static Context getAppContext()
    {
        return instance;
    }

    public static ApplicationApp getInstance()
    {
        return instance;
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    private void initDisplayMetrics()
    {
        // getRealMetrics reports the full display including system bars, so ScreenScale works from
        // the physical pixel size.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)this.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRealMetrics(metrics);
        ScreenScale.applyMetrics(metrics);
    }

    public void initX5Sdk()
    {
        QbSdk.initX5Environment(this, new X5InitCallback(this));
    }

    /**
     * 注册服务接收器。
     */
    public void registerServiceReceiver()
    {
        Log.e("tormeren", "app registerGameHallReceiver:" + GamepadState.gameHallState);
        this.registerReceiver(this.serviceEventReceiver, new IntentFilter("tormeren_gamepad_service_event"));
    }

    /**
     * 取消注册服务接收器。
     */
    public void unregisterServiceReceiver() {
        // Errors from unregistering, such as when the receiver was never registered, are swallowed
        // so that shutdown continues.
        try {
            this.unregisterReceiver(this.serviceEventReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * 异步复制配置文件。
     */
    public void copyConfigAsync()
    {
        // Runs on a plain background thread so the file I/O does not block onCreate; nothing waits
        // for it to finish.
        new Thread(new ConfigCopyTask(this)).start();
    }

    /**
     * Runs only once per process, guarded by the initialized flag. It also replaces the request
     * queue created in onCreate, while AppConfig keeps the earlier one.
     */
    public void initModules()
    {
        if (!initialized) {
            initialized = true;

            initImageLoader(getApplicationContext());
            requestQueue = Volley.newRequestQueue(getApplicationContext());

            ActivationManager activationManager = ActivationManager.getInstance();
            // 初始化
            activationManager.init(this.getApplicationContext());
            activationManager.start();
        }
    }


    @Override
    public void onCreate()
    {
        super.onCreate();

        // Metrics are applied first so the ScreenScale values are ready before any TV layout is
        // inflated or any TVItemContainer reads densityRatio.
        initDisplayMetrics();
        instance = this;
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        // These are set before the receiver below is registered, so an event that reaches
        // AppConfig.update finds them in place.
        AppConfig.context = this;
        AppConfig.requestQueue = requestQueue;

        copyConfigAsync();

        initX5Sdk();
        registerServiceReceiver();
    }

    @Override
    public void onTerminate()
    {
        // Android calls onTerminate only in emulated processes, so on real devices the receiver is
        // not removed by this path.
        unregisterServiceReceiver();

        super.onTerminate();
    }
}
