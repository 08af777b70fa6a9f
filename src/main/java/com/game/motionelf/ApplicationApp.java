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
import com.b.a.b.j;
import com.b.a.c.h;
import com.tormeren.gamehelper.AppConfig2;
import com.tormeren.common.ConfigItem;
import com.tormeren.layout.ScreenScale;
import com.game.motionelf.manager.ActivationManager;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;

public class ApplicationApp extends Application
{
    private static ApplicationApp instance;
    private static RequestQueue requestQueue = null;
    /** 手柄服务事件广播接收器。 */
    private BroadcastReceiver serviceEventReceiver = new ServiceEventReceiver(this);

    private boolean initialized = false;

    public static boolean imageLoaderReady = false;

    /**
     * Sets up the global image loader with a file cache under "tormeren/Cache". The ready flag is
     * set before the setup runs.
     */
    public static void initImageLoader(Context context)
    {
        imageLoaderReady = true;

        File cacheDir = h.a(context, "tormeren/Cache");
        Log.i("cacheDir", cacheDir.getPath());

        com.b.a.b.h config = new j(context)
                .a(3)
                .b(3)
                .a()
                .a(new com.b.a.a.a.b.c_2())
                .a(com.b.a.b.a.h.LIFO)
                .a(new com.b.a.a.a.a.b_2(cacheDir))
                .b();
        com.b.a.b.g_2.a().a(config);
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

    /**
     * Real metrics include system bars, so the scale is based on the full panel size.
     */
    private void initDisplayMetrics()
    {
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
        Log.e("tormeren", "app registerGameHallReceiver:" + AppConfig2.gameHallState);
        this.registerReceiver(this.serviceEventReceiver, new IntentFilter("tormeren_gamepad_service_event"));
    }

    /**
     * 取消注册服务接收器。
     */
    public void unregisterServiceReceiver() {
        // Unregistering a receiver that is not registered throws, so any exception here is
        // ignored.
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
        new Thread(new ConfigCopyTask(this)).start();
    }

    /**
     * Runs only once per process, guarded by the initialized flag. It also replaces the request
     * queue created in onCreate, while ConfigItem keeps the earlier one.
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

        // Must run before any TV layout inflates, so that widthScale is already set when children
        // are scaled.
        initDisplayMetrics();
        // The instance is published only after the metrics are set.
        instance = this;
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        ConfigItem.app = this;
        ConfigItem.requestQueue = requestQueue;

        copyConfigAsync();

        initX5Sdk();
        registerServiceReceiver();
    }

    @Override
    public void onTerminate()
    {
        unregisterServiceReceiver();

        super.onTerminate();
    }
}
