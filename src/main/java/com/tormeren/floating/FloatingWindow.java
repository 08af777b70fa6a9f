/*
 * Runs as an Android background service that drives the floating overlays shown over another app,
 * using static state shared with the rest of the program (launch package, gamepad connection
 * fields, config flags). Intents reaching onStartCommand carry an integer "type" that updates that
 * state and posts messages to handlers, while handleMessage, onPkgChanged and the create/remove
 * pairs decide which overlays exist. Most overlays live in a nullable field: the init or start
 * method builds one only while the field is null, and the stop, remove or release method tears it
 * down and sets the field back to null. One live service is kept in the static field instance, and
 * onCreate ends the whole process if a second one starts. Network work shares one Volley queue:
 * strategy lookups, an update check and an app check paced by pollTick, and event reports.
 */
package com.tormeren.floating;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.tormeren.floating.layout.FloatingLayout;
import com.tormeren.floating.newlayout.FloatingMenu;
import com.tormeren.floating.ui.KeyConfigOverlay;
import com.tormeren.floating.ui.TipDialog;
import com.tormeren.gamehelper.ApiUrls;
import com.tormeren.gamehelper.AppConfig;
import com.tormeren.gamehelper.GamepadState;
import com.tormeren.gamehelper.EventReporter;
import com.tormeren.gamehelper.FloatingUtils;
import com.tormeren.gamehelper.StatsLogger;
import com.game.motionelf.ResourceIds2;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onBind returns null, so the service cannot be bound; callers reach it only by starting it with
 * intents handled in onStartCommand or by the two broadcast receivers.
 */
public class FloatingWindow extends Service {

    /**
     * Set in onCreate and cleared by shutdown and onDestroy. Several methods go through it instead
     * of this, so those paths need it to be non-null while they run.
     */
    public static FloatingWindow instance = null;
    KeyConfigOverlay overlayPanel;
    private final static String AUTHORITY_KEY = "floating_authority_on";
    /**
     * Action filtered by floatingReceiver, registered in registerReceivers.
     */
    private final static String SIGNAL_EVENT = "tormeren_floating_server_event";
    /**
     * Serves both as the filter for gamepadReceiver and as the action of the broadcast sent by
     * openMainActivity, so that broadcast also reaches this service's own receiver while it is
     * registered.
     */
    private final static String GAMEPAD_EVENT = "tormeren_gamepad_service_event";
    /**
     * reportPeriodTime keeps the last package it considered here and sends the per-game event only
     * when the launch package differs from it.
     */
    private String lastGamePkg = "";
    /**
     * Same de-duplication for the event sent for every package, whether or not it is a game.
     */
    private String lastAllPkg = "";
    String pendingPkg;
    /**
     * Overlay fields in this block stay null until their init or show method creates them; the
     * matching stop or release method removes the view and nulls the field again.
     */
    FloatingMenu newLayoutPanel = null;
    StrategyWindow popupWindow = null;
    OverlayRemover guideView = null;
    FloatingButton floatingMenu = null;
    PageSwitcher pageSwitcher = null;
    FloatingWebWindow webWindow = null;
    FloatingTools floatingTools = null;
    CursorView cursorView = null;
    SgameTraining sgameTraining = null;
    public ProfileStore profileStore = null;
    /**
     * showOverlayMode clears it; refreshOverlayState and resumeOverlay set it again. handleMessage
     * cases 6 and 99 toggle the floating menu only while it is true.
     */
    public boolean canShowOverlay = true;
    /**
     * Set by the four intent handlers for types 100, 101, 102 and 104 and cleared by stopForPkg.
     * In onPkgChanged it lets a profile load without a connected gamepad, hides the menu and tools
     * instead of showing them, and suppresses the event report.
     */
    public boolean fromLaunch = false;
    private String pendingName = "";
    /**
     * Set by startSgameTraining; onPkgChanged clears it when a profile loads for a package that is
     * not an sgame package, and reads it to decide whether to restart training.
     */
    boolean trainingStarted = false;
    /**
     * Set when onPkgChanged loads a profile; resetOverlays clears profileStore only while this is
     * true and then resets it.
     */
    public boolean hasActiveOverlay = false;
    /**
     * Taken from the "pid" extra of several intent types; reportEventStat puts it into every event
     * key as "[pid:...]".
     */
    public String pid = "";
    public boolean startedFromPid = false;
    private boolean startedFromHome = false;
    int sgameTutorialStep = 0;
    private RequestQueue volleyQueue = null;
    public Handler overlayHandler = new VisibilityHandler(this);
    public Handler toolsHandler = new ToolsHandler(this);
    public Handler cursorHandler = new CursorHandler(this);
    public Handler sgameHandler = new SgameHandler(this);
    public Handler webWindowHandler = new WebWindowHandler(this);
    public Handler pageHandler = new CloseHandler(this);
    GamepadKeyOverlay helperController = null;
    /**
     * Consumed once in onPkgChanged: it is reset there before the start logging and tutorial
     * checks run, so they happen at most once per time it is set.
     */
    boolean helperPending = false;
    boolean helperFlag = false;
    public Handler mainHandler = new MainHandler(this);
    UsbDebugPanel usbDebugPanel = null;
    private Handler usbDebugHandler = new UsbDebugPanelHandler(this);
    DevelopmentPanel developmentPanel = null;
    private Handler developmentHandler = new DevelopmentPanelHandler(this);
    ThreeFingerPanel threeFingerPanel = null;
    private Handler threeFingerHandler = new ThreeFingerPanelHandler(this);
    PermissionPanel permissionPanel = null;
    private Handler permissionHandler = new PermissionPanelHandler(this);
    ConnectionToast fakeTips = null;
    private Handler fakeTipsHandler = new FakeTipsHandler(this);
    /**
     * Set by handleMessage case 200 before it shows overlay mode 2. While set, onPkgChanged
     * returns early instead of calling resetOverlays when no profile loads; refreshOverlayState
     * (outside help), stopOverlayPanel and resumeOverlay clear it.
     */
    public boolean suppressOverlay = false;
    Handler delayHandler = new Handler();
    Runnable showCtrlTask = new DelayedShowRunnable(this);
    Runnable showMenuTask = new ShowMenuTask(this);
    public Handler statusHandler = new StatusTipHandler(this);
    private Handler tipHandler = new TextMessageHandler(this);
    private Handler updateHandler = new RemoveTipHandler(this);
    public TipsWindow ctTips = null;
    private Handler ctTipsHandler = new TipsClosedHandler(this);
    public Handler startHandler = new StateChangeHandler(this);
    public Handler overlayEventHandler = new OverlayEventHandler(this);
    private TipDialog tipView = null;
    /**
     * Handed to tipView.showMessage so the tip dialog can report its events back.
     */
    public Handler tipEventHandler = new RemoveTipHandler(this);
    byte[] dataBuffer = null;
    /**
     * Both receivers are registered together in registerReceivers and unregistered together in
     * unregisterReceivers; registering or unregistering only one of them would break that pairing.
     */
    private final BroadcastReceiver gamepadReceiver = new BleDataReceiver(this);
    private BroadcastReceiver floatingReceiver = new FloatingActionReceiver(this);
    int appCheckState = 0;
    private int pollCounter = 6;
    int requestState = 0;
    Handler requestHandler = new RequestHandler(this);
    /**
     * Server date stored by isUpdateResponse only when positive; shouldPoll compares it with the
     * date kept in shared preferences.
     */
    long lastUpdateDate = 0L;
    /**
     * Makes sendPeriodicReport upload the game config only on its first call.
     */
    public boolean firstReport = true;
    /**
     * Created on the thread that constructs the service, so the periodic tasks posted to it run on
     * that thread's looper.
     */
    public Handler reportHandler = new Handler();
    public Handler pageEventHandler = new PageEventHandler(this);
    /**
     * Preference file and key read by getLastGameTime and written by setLastGameTime.
     */
    private final static String APP_MANAGE_SHARED_PREF = "APP_MANAGE_SHARE";
    private final static String GAME_PROFILE_V2_TIME = "GAMES_V2_TIME";

    /**
     * Finds the strategy text for the launch package. A cache hit is used at once; a miss sends a
     * request whose listeners receive isStart, so they can continue the same automatic or manual
     * path. An empty cached string means no strategy exists: an automatic start then shows cursor
     * mode 2 on a first game start only, and a manual request opens a fixed page instead.
     */
    private void checkPackageInfo(Boolean isStart) {
        // Null means the package has never been looked up, which differs from the empty string
        // cached for a package with no strategy.
        String result = (String) ConfigCache.strategyCache.get(FloatingConfig.launchPackage);
        if (result != null) {
            if (result.equals("")) {
                if (isStart) {
                    if (FloatingUtils.isFirstGameStart()) {
                        showCursorMode(2);
                    }
                } else {
                    showPageTips("http://www.vendor.example/a/u.php?u=1509524343&hidden=1");
                }
            } else {
                showPopupFor(result, isStart);
            }
        } else {
            // If the put fails, the object stays empty and the request is still sent.
            JSONObject reqJSON = new JSONObject();
            try {
                reqJSON.put("pkgname", FloatingConfig.launchPackage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The URL-encoded JSON query is appended to the URL itself; the request is sent with
            // no body.
            String reqUrl = (new StringBuilder()).append(ApiUrls.strategyUrl).append(java.net.URLEncoder.encode(reqJSON.toString())).toString();
            JsonObjectRequest reqRequest = new JsonObjectRequest(Request.Method.POST,
                    reqUrl, (JSONObject) null, new StrategyResponseListener(this, isStart), new StrategyErrorListener(this, isStart));
            // Goes through the static instance, so this needs instance to be set; while it is set,
            // it is this same service.
            instance.getVolleyQueue().add(reqRequest);
        }
    }

    /**
     * On the automatic path a first game start shows cursor mode 4 instead of a popup. Otherwise
     * the per-package counter is incremented before it is read, so the popup appears on the first
     * three automatic starts (counts 1, 2, 3) and never from count 4 on. The manual path always
     * shows the popup and leaves the counter alone. Each popup is logged under event 10001 with a
     * label that differs between the two paths.
     */
    void showPopupFor(String result, Boolean isStart) {
        if (isStart) {
            if (FloatingUtils.isFirstGameStart()) {
                showCursorMode(4);
            } else {
                FloatingUtils.incrementStrategyCount(FloatingConfig.launchPackage);
                int count = FloatingUtils.getStrategyCount(FloatingConfig.launchPackage);
                if (count < 4) {
                    this.popupWindow = new StrategyWindow(instance, result, this.pageEventHandler);
                    this.popupWindow.show();
                    StatsLogger.log(10001, "自动弹出");
                    new Handler().postDelayed(new ReinitWindowRunnable(this), 500L);
                }
            }
        } else {
            this.popupWindow = new StrategyWindow(instance, result, this.pageEventHandler);
            this.popupWindow.show();
            StatsLogger.log(10001, "手动弹出");
            new Handler().postDelayed(new ResetWindowRunnable(this), 500L);
        }
    }

    /**
     * Builds one event key and value from the state code and the gamepad connection, then sends
     * them through EventReporter on the shared queue. States above 5 are ignored; negative states
     * pass the check and are reported as "UNK". The two branches differ only in the code for state
     * 0: "GAM" when a profile was loaded for the package, "APP" otherwise.
     */
    void reportEventStat(boolean reportGame, String packageName, int state) {
        if (state <= 5) {
            String key;
            if (reportGame) {
                String name = FloatingUtils.getAppLabel(this, packageName);
                switch (state) {
                    case 0:
                        key = "GAM";
                        break;
                    case 1:
                        key = "DEV";
                        break;
                    case 2:
                        key = "COF";
                        break;
                    case 3:
                        key = "TES";
                        break;
                    case 4:
                        key = "STA";
                        break;
                    case 5:
                        key = "UPD";
                        break;
                    default:
                        key = "UNK";
                        break;
                }

                // Stays "nul" unless connected is 1. Mode 0 gives "x9"; mode 1 gives the device
                // name plus "_sys" or "_rem" from remoteType, and any other remoteType adds
                // nothing.
                String modeStr = "nul";
                String classStr = "";
                if (GamepadState.connected == 1) {
                    if (GamepadState.connectMode == 0) {
                        modeStr = "x9";
                    } else if (GamepadState.connectMode == 1) {
                        modeStr = GamepadState.deviceName;
                        if (GamepadState.remoteType == 0) {
                            classStr = "_sys";
                        } else if (GamepadState.remoteType == 1) {
                            classStr = "_rem";
                        }
                    }
                }

                String subkey = (new StringBuilder()).append("[state:").append(modeStr + classStr).append("]").toString();
                String pidkey = (new StringBuilder()).append("[pid:").append(pid).append("]").toString();
                // Example: state 4, connected in mode 1 to device "Pad" with remoteType 1, pid "7"
                // gives key "STA_[state:Pad_rem]_[pid:7]" and value "Label[com.pkg]".
                String finalkey = (new StringBuilder()).append(key).append("_").append(subkey).append("_").append(pidkey).toString();
                String finalVal = (new StringBuilder()).append(name).append("[").append(packageName).append("]").toString();
                // The boolean argument is true only when reportFlag equals 1.
                EventReporter.getInstance().report(getVolleyQueue(), GamepadState.deviceId, GamepadState.reportFlag == 1, finalkey, finalVal);
            } else {
                // Same construction as the game branch above, apart from the state-0 code.
                String name = FloatingUtils.getAppLabel(this, packageName);
                switch (state) {
                    case 0:
                        key = "APP";
                        break;
                    case 1:
                        key = "DEV";
                        break;
                    case 2:
                        key = "COF";
                        break;
                    case 3:
                        key = "TES";
                        break;
                    case 4:
                        key = "STA";
                        break;
                    case 5:
                        key = "UPD";
                        break;
                    default:
                        key = "UNK";
                        break;
                }

                String modeStr = "nul";
                String classStr = "";
                if (GamepadState.connected == 1) {
                    if (GamepadState.connectMode == 0) {
                        modeStr = "x9";
                    } else if (GamepadState.connectMode == 1) {
                        modeStr = GamepadState.deviceName;
                        if (GamepadState.remoteType == 0) {
                            classStr = "_sys";
                        } else if (GamepadState.remoteType == 1) {
                            classStr = "_rem";
                        }
                    }
                }

                String subkey = (new StringBuilder()).append("[state:").append(modeStr + classStr).append("]").toString();
                String pidkey = (new StringBuilder()).append("[pid:").append(pid).append("]").toString();
                String finalkey = (new StringBuilder()).append(key).append("_").append(subkey).append("_").append(pidkey).toString();
                String finalVal = (new StringBuilder()).append(name).append("[").append(packageName).append("]").toString();
                EventReporter.getInstance().report(getVolleyQueue(), GamepadState.deviceId, GamepadState.reportFlag == 1, finalkey, finalVal);
            }
        }
    }

    /**
     * Called on each tick; the body runs once every six ticks. pollCounter starts at 6, so the
     * first tick already does the work. requestState 0 means the update check has not been sent, 1
     * means it is in flight, 2 means the app check may be sent; appCheckState 1 means the app check
     * was already sent.
     */
    final void pollTick() {
        this.pollCounter += 1;
        if (this.pollCounter >= 6) {
            this.pollCounter = 0;
            if (this.requestState == 0) {
                // With no known games, the update check is skipped and the state jumps straight to
                // 2, the state that allows the app check.
                if (GameList.games.size() <= 0) {
                    this.requestState = 2;
                } else {
                    this.requestUpdateCheck();
                }
            } else if (this.appCheckState == 0) {
                if (this.requestState == 2 && this.shouldPoll()) {
                    this.requestAppCheck();
                }
            }
        }

    }

    /**
     * True when the server's update date is newer than the stored one, or the game list is empty.
     * Example: server date 1000 and stored 900 gives 100, so true; while lastUpdateDate is still 0
     * and the stored value is the default 0, the difference is 0 and it stays false unless the
     * list is empty.
     */
    private boolean shouldPoll() {
        boolean ourFlag = false;
        long date = this.lastUpdateDate - getLastGameTime(this);
        if (date > 0L || GameList.games.size() <= 0) {
            ourFlag = true;
        }

        return ourFlag;
    }

    /**
     * requestState becomes 1 as soon as the request is queued, before any reply. With no queue it
     * stays 0, so the next polling cycle tries again.
     */
    private void requestUpdateCheck() {
        if (this.volleyQueue != null) {
            String reqUrl = ApiUrls.getUpdateUrl();
            JsonObjectRequest updateReq
                    = new JsonObjectRequest(Request.Method.GET, reqUrl, (JSONObject) null, new UpdateCheckListener(this), new UpdateCheckErrorListener(this));
            this.volleyQueue.add(updateReq);
            this.requestState = 1;
        }

    }

    /**
     * appCheckState becomes 1 when the request is queued, which keeps pollTick from sending
     * another; with no queue it stays 0 and a later cycle retries.
     */
    private void requestAppCheck() {
        if (this.volleyQueue != null) {
            String reqUrl = ApiUrls.getAppCheckUrl();
            JsonObjectRequest reqRequest
                    = new JsonObjectRequest(Request.Method.GET,
                    reqUrl, (JSONObject) null, new AppCheckListener(this), new AppCheckErrorListener(this));
            this.volleyQueue.add(reqRequest);
            this.appCheckState = 1;
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Removes any windows FloatingLayout still holds, before initServices creates new overlays.
     */
    private void removeFloatingLayout() {
        FloatingLayout.clear((WindowManager) this.getSystemService(Context.WINDOW_SERVICE));
    }

    private void setUmengScenario() {
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These flags are static, so they are reset here in case a previous service run left them
        // set.
        FloatingConfig.showHelp = false;
        FloatingConfig.inited = false;
        // A second creation while one instance is live clears the field, stops this service and
        // ends the whole process, not only this service.
        if (instance != null) {
            instance = null;
            stopSelf();
            Process.killProcess(Process.myPid());
        } else {
            // instance is set before initServices, because code reached from it may go through the
            // static field.
            instance = this;
            // The queue must exist before initServices, since its steps and later reports use
            // getVolleyQueue.
            this.volleyQueue = Volley.newRequestQueue(this);
            // The helper starts visible only when the floating icon setting is off.
            OverlayState.helperVisible = !FloatingUtils.isFloatingIconEnabled(this);
            initServices();
            requestFwChange();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopped by the system or stopService rather than through shutdown.
        if (instance == this) {
            unregisterReceivers();
        }
        // Cleared on every destroy; inited is set to true here, while onCreate sets it to false.
        instance = null;
        FloatingConfig.inited = true;
    }

    /**
     * Dispatches on the integer "type" extra. Nothing happens when instance is null or the intent
     * is null (as on a restart with no intent), and unknown types are ignored. Most types first
     * copy package, pid and connection extras into static state and then post a message to
     * startHandler or mainHandler.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (instance != null && intent != null) {
            String xpkg;
            int xx9;
            // A missing "type" extra reads as -1 and matches no case.
            switch (intent.getIntExtra("type", -1)) {
                case 0:
                    // startFrom 0 sets fromMyGames, which onPkgChanged reads to choose its log
                    // label and run the tutorial and training checks.
                    if (intent.getIntExtra("startFrom", -1) == 0) {
                        startedFromHome = true;
                        AppConfig.fromMyGames = true;
                    }
                    this.pid = intent.getStringExtra("pid");
                    FloatingConfig.launchPackage = intent.getStringExtra("pkg");
                    // A missing "x9" extra stores -1; other code treats only the value 1 as
                    // connected.
                    GamepadState.connected = intent.getIntExtra("x9", -1);
                    this.startHandler.sendEmptyMessage(0);
                    break;
                case 1:
                    xpkg = intent.getStringExtra("pkg");
                    xx9 = intent.getIntExtra("x9", -1);
                    this.pid = intent.getStringExtra("pid");
                    // Restart only when the package or the connection value changed. Example: same
                    // package and x9 1 both times gives false, so only message 6 is posted. A null
                    // "pkg" makes equals false and forces a restart; launchPackage itself must be
                    // non-null here.
                    boolean startIt = !FloatingConfig.launchPackage.equals(xpkg) || xx9 != GamepadState.connected;
                    FloatingConfig.launchPackage = xpkg;
                    GamepadState.connected = xx9;
                    if (startIt) {
                        startHandler.sendEmptyMessage(0);
                    }
                    // Posted whether or not a restart was requested.
                    mainHandler.sendEmptyMessage(6);
                    break;
                case 2:
                    FloatingConfig.launchPackage = intent.getStringExtra("pkg");
                    this.pid = intent.getStringExtra("pid");
                    // AppConfig.update reads its own extras from the same intent before the
                    // connection change is announced.
                    AppConfig.update(intent);
                    FloatingConfig.notifyConnected(this);
                    this.startHandler.sendEmptyMessage(1);
                    break;
                case 3:
                    FloatingConfig.launchPackage = intent.getStringExtra("pkg");
                    this.pid = intent.getStringExtra("pid");
                    AppConfig.update(intent);
                    FloatingConfig.notifyDisconnected(this);
                    this.startHandler.sendEmptyMessage(1);
                    break;
                // Same change test as type 1, but also sets startedFromPid and posts 14 instead of
                // 6.
                case 5:
                    startedFromPid = true;
                    xpkg = intent.getStringExtra("pkg");
                    xx9 = intent.getIntExtra("x9", -1);
                    this.pid = intent.getStringExtra("pid");
                    boolean startItAgain = !FloatingConfig.launchPackage.equals(xpkg) || xx9 != GamepadState.connected;
                    FloatingConfig.launchPackage = xpkg;
                    GamepadState.connected = xx9;
                    if (startItAgain) {
                        startHandler.sendEmptyMessage(0);
                    }
                    mainHandler.sendEmptyMessage(14);
                    break;
                case 6:
                    FloatingConfig.launchPackage = intent.getStringExtra("pkg");
                    this.pid = intent.getStringExtra("pid");
                    GamepadState.connected = intent.getIntExtra("x9", -1);
                    // Only records the launch; no overlay state changes.
                    reportLaunch();
                    break;
                case 7:
                    // Carries the "device" extra as obj with what 500.
                    Message trainMessage = new Message();
                    trainMessage.what = 500;
                    trainMessage.obj = intent.getStringExtra("device");
                    this.mainHandler.sendMessage(trainMessage);
                    break;
                case 8:
                    this.sendMessageToHandler(this.getString(ResourceIds2.str_lib_text_4));
                    break;
                // Types 100 to 104 hand the whole intent to a handler method; 102 also sets
                // startedFromPid and 103 shuts the service down.
                case 100:
                    handleStartAction(intent);
                    break;
                case 101:
                    handleEditorAction(intent);
                    break;
                case 102:
                    startedFromPid = true;
                    handleHelperAction(intent);
                    break;
                case 103:
                    stopForPkg(intent);
                    break;
                case 104:
                    handleTrainingAction(intent);
                    break;
                case 200:
                    FloatingConfig.notifyConnected(this);
                    break;
                case 201:
                    FloatingConfig.notifyDisconnected(this);
                    break;
                case 300:
                    FloatingConfig.launchPackage = intent.getStringExtra("pkg");
                    this.pid = intent.getStringExtra("pid");
                    AppConfig.update(intent);
                    this.startHandler.sendEmptyMessage(1);
                    break;
                // Types 1000 to 1003 only create and schedule the tutorial panels.
                case 1000:
                    togglePermissionPanel();
                    break;
                case 1001:
                    toggleUsbDebugPanel();
                    break;
                case 1002:
                    toggleDevelopmentPanel();
                    break;
                case 1003:
                    toggleThreeFingerPanel();
                    break;
            }
        }

        // START_NOT_STICKY: if the system kills the service it is not recreated until another
        // start intent arrives.
        return START_NOT_STICKY;
    }


    /**
     * Returns 0 when nothing has been stored, which makes shouldPoll treat any positive server
     * date as newer.
     */
    public static long getLastGameTime(Context context) {
        SharedPreferences shared = context.getSharedPreferences(APP_MANAGE_SHARED_PREF, MODE_PRIVATE);
        return shared.getLong(GAME_PROFILE_V2_TIME, 0);
    }

    public static void setLastGameTime(Context context, long time) {
        SharedPreferences shared = context.getSharedPreferences(APP_MANAGE_SHARED_PREF, MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putLong(GAME_PROFILE_V2_TIME, time);
        // commit writes synchronously, so the value is stored before this method returns.
        editor.commit();
    }

    /**
     * The target activity depends on the project ID meta-data: "0" and "1" pick different screens,
     * and any other value leaves the component unset.
     */
    final void backToPrevious() {
        StatsLogger.log(112, "返回上一层");
        Intent backIntent = new Intent();
        if (FloatingUtils.getMetaData(getApplicationContext(), "TormerenAndroidProjectID").equals("0")) {
            backIntent.setComponent(new ComponentName(AppConfig.context.getPackageName(), "com.tormeren.android.tutorial.flymapping.ActivityTutorialXiaoYouStep1"));
        } else if (FloatingUtils.getMetaData(getApplicationContext(), "TormerenAndroidProjectID").equals("1")) {
            backIntent.setComponent(new ComponentName(AppConfig.context.getPackageName(), "com.game.motionelf.fragment.Activity_Home"));
        }
        // Needed because startActivity is called from a service, not from an activity.
        backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(backIntent);
    }

    /**
     * Sends the authority broadcast first, then opens a screen chosen by the project ID. For ID
     * "0" the choice also depends on whether a device id above zero is known.
     */
    final void openMainActivity() {
        Intent authIntent = new Intent(GAMEPAD_EVENT);
        authIntent.putExtra("action", AUTHORITY_KEY);
        sendBroadcast(authIntent);
        Intent actIntent = new Intent();
        if (FloatingUtils.getMetaData(getApplicationContext(), "TormerenAndroidProjectID").equals("0")) {
            if (GamepadState.deviceId > 0) {
                actIntent.setComponent(new ComponentName(AppConfig.context.getPackageName(), "com.game.motionelf.activity.ActivityMotionelf"));
            } else {
                actIntent.setComponent(new ComponentName(AppConfig.context.getPackageName(), "com.tormeren.android.tutorial.flymapping.ActivityTutorialFlymapping"));
            }
        } else if (FloatingUtils.getMetaData(getApplicationContext(), "TormerenAndroidProjectID").equals("1")) {
            actIntent.setComponent(new ComponentName(AppConfig.context.getPackageName(), "com.game.motionelf.fragment.Activity_Home"));
        }
        actIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(actIntent);
        StatsLogger.log(110, "开启成功");
    }

    final void sendPermissionCheck() {
        Intent checkIntent = new Intent("tormeren_floating_service_event");
        checkIntent.putExtra("action", "floating_permission_check");
        sendBroadcast(checkIntent);
    }

    /**
     * False when no panel has been created.
     */
    private boolean isOverlayShowing() {
        return overlayPanel != null && overlayPanel.isOverlayVisible();
    }

    /**
     * Empty package: false. This app's own package: false unless debugMode is on. Any other
     * package: true. A null launchPackage throws here.
     */
    private boolean isValidPkg() {
        String pkg = FloatingConfig.launchPackage;
        if (pkg.equals("")) {
            return false;
        } else if (pkg.equals(this.getPackageName()) && !FloatingConfig.debugMode) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Both project IDs open the same activity. Any exception from startActivity is printed and
     * swallowed so the service keeps running.
     */
    private void startHomeActivity() {
        try {
            Intent intent = new Intent();
            if (FloatingUtils.getMetaData(getApplicationContext(), "TormerenAndroidProjectID").equals("0")) {
                intent.setComponent(new ComponentName(AppConfig.context.getPackageName(), "com.game.motionelf.activity.ActivityStart"));
            } else if (FloatingUtils.getMetaData(getApplicationContext(), "TormerenAndroidProjectID").equals("1")) {
                intent.setComponent(new ComponentName(AppConfig.context.getPackageName(), "com.game.motionelf.activity.ActivityStart"));
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Rewrites the launch package's config file in place, in GB2312. Lines with 2, 5, 6, 8 or 9
     * fields are kept and all others dropped, and the first two-field line with code 234 is
     * replaced by the command isOut picks; if none is found, that command is appended at the end.
     * Example: "234,1", "10,2" and "1,2,3" become the 234 command, then "10,2"; the three-field
     * line disappears. startConfigFileUpdate calls this on its own thread.
     */
    void updateConfigFile(boolean isOut) {
        File cfgFile = ProfileStore.getConfigFile(FloatingConfig.launchPackage);
        if (cfgFile != null && cfgFile.exists()) {
            ArrayList dataList = new ArrayList();
            boolean exists = false;
            FileInputStream fInputStream = null;
            InputStreamReader isReader = null;
            BufferedReader bReader = null;
            try {

                String lineStr = "";
                fInputStream = new FileInputStream(cfgFile);
                isReader = new InputStreamReader(fInputStream, "GB2312");
                bReader = new BufferedReader(isReader);
                // The loop condition never changes inside the loop, so it runs until the reader
                // returns null; a blank line splits into one field and is dropped.
                while (0 < com.android.motionelf.MotionConfig.maxConfigLines) {
                    lineStr = bReader.readLine();
                    if (lineStr == null) {
                        break;
                    }

                    lineStr = lineStr.replace("\r\n", "");
                    // split drops trailing empty fields, so "5,," yields one field and the line is
                    // dropped.
                    String[] lineSplit = lineStr.split(",");
                    if (lineSplit != null) {
                        // Only the first 234 line is replaced; any later two-field line, including
                        // another 234, is copied unchanged.
                        if (lineSplit.length == 2) {
                            // The first "234" entry is replaced by the command matching isOut
                            if (!exists) {
                                // A two-field line whose first field is not an integer is kept
                                // as it is.
                                int code;
                                try {
                                    code = Integer.valueOf(lineSplit[0]).intValue();
                                } catch (NumberFormatException e) {
                                    code = -1;
                                }
                                if (code == 234) {
                                    String addInfo;
                                    if (isOut) {
                                        // Index 1 is used when isOut is true, index 0 otherwise.
                                        addInfo = FloatingConfig.keyCommands234[1];
                                    } else {
                                        addInfo = FloatingConfig.keyCommands234[0];
                                    }
                                    dataList.add(addInfo);
                                    exists = true;
                                } else {
                                    dataList.add(lineStr);
                                }
                            } else {
                                dataList.add(lineStr);
                            }
                        } else if (lineSplit.length == 5 || lineSplit.length == 6) {
                            dataList.add(lineStr);
                        } else if (lineSplit.length == 8 || lineSplit.length == 9) {
                            dataList.add(lineStr);
                        }
                    }

                }

                // Appended last, after every kept line.
                if (!exists) {
                    String addInfo;
                    if (isOut) {
                        addInfo = FloatingConfig.keyCommands234[1];
                    } else {
                        addInfo = FloatingConfig.keyCommands234[0];
                    }
                    dataList.add(addInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed read leaves the file as it is rather than rewriting it with part of it.
                return;
            } finally {
                if (bReader != null) {
                    try {
                        bReader.close();
                    } catch (IOException e) {
                    }
                }

                if (isReader != null) {
                    try {
                        isReader.close();
                    } catch (IOException e) {
                    }
                }

                if (fInputStream != null) {
                    try {
                        fInputStream.close();
                    } catch (IOException e) {
                    }
                }

            }
            FileOutputStream fOutputStream = null;
            OutputStreamWriter osWriter = null;
            BufferedWriter bWriter = null;
            String strCommand = null;
            try {
                // Opening the stream truncates the file, so the file then holds only what dataList
                // contains.
                fOutputStream = new FileOutputStream(cfgFile);
                osWriter = new OutputStreamWriter(fOutputStream, "GB2312");
                bWriter = new BufferedWriter(osWriter);
                if (dataList != null && dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        strCommand = (String) dataList.get(i);
                        bWriter.write(strCommand);
                        bWriter.newLine();
                    }
                }
                // Closing the buffered writer flushes it and closes the streams under it.
                bWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
                if (fOutputStream != null) {
                    try {
                        fOutputStream.close();
                    } catch (IOException e2) {
                    }
                }
            }

        }
    }

    /**
     * True only when a device id above zero is known, the gamepad is connected and profileStore
     * exists. Each item's code is masked to its low 6 bits and compared only when below 43.
     * Example: code 0x46 (70) masks to 6 and matches key 6; a code masking to 43 or more is never
     * matched.
     */
    private boolean isKeyBound(int key) {
        boolean isBound = false;
        if (GamepadState.deviceId > 0) {
            if (GamepadState.connected == 1) {
                if ((profileStore != null)) {
                    for (int i = 0; i < this.profileStore.items.size(); i++) {
                        ItemConfig kcInfo = this.profileStore.items.get(i);
                        int test = kcInfo.code & 0x3f;
                        if (test < 43) {
                            if (test == key) {
                                isBound = true;
                                break;
                            }
                        }
                    }
                }
            }
        }

        return isBound;
    }

    /**
     * For an sgame package whose tutorial state is 0, it schedules a permission check 200 ms later
     * on cursorHandler and returns true. An sgame package in any other state returns false and
     * does nothing. Any other package starts the automatic strategy lookup and returns false.
     * onPkgChanged may start training only on false.
     */
    private boolean checkPkgPermission(String packageName) {
        if (FloatingUtils.isSgamePackage(packageName)) {
            if (FloatingUtils.getSmobaTutorialState(this) == 0) {
                this.cursorHandler.postDelayed(new PermissionCheckTask(this), 200L);
                return true;
            }
        } else {
            this.checkPackageInfo(Boolean.valueOf(true));
        }
        return false;
    }

    public void initHelper() {
        if (helperController == null) {
            helperController = new GamepadKeyOverlay(this);
            helperController.create();
        }
    }

    /**
     * Does nothing while the key-config overlay is visible. The first call only creates the
     * helper; later calls activate it when test mode is on or the helper is marked visible.
     */
    public void refreshHelper() {
        if (!isOverlayShowing()) {
            if (this.helperController == null) {
                this.initHelper();
            } else {
                if (FloatingConfig.isTestMode()) {
                    this.helperController.activate(true);
                } else if (OverlayState.helperVisible) {
                    this.helperController.activate(true);
                }
            }
        }
    }

    /**
     * Activates the helper, then hides it again unless test mode is on or the helper is marked
     * visible.
     */
    public void pauseHelper() {
        if (helperController != null) {
            helperController.activate(true);
        }
        if (!FloatingConfig.isTestMode() && !OverlayState.helperVisible) {
            stopHelperTask();
        }
    }

    /**
     * reset is the only call made here; it neither creates nor hides the helper.
     */
    public void showHelperPanel() {
        if (helperController != null) {
            helperController.reset();
        }
    }

    public void stopHelperTask() {
        if (helperController != null) {
            helperController.hide();
        }
    }

    /**
     * Removes the view and drops the reference, so the next refreshHelper builds a new helper.
     */
    public void releaseHelper() {
        if (helperController != null) {
            helperController.remove();
            helperController = null;
        }
    }

    /**
     * Stores the screen size in FloatingConfig with the longer side as width, along with density
     * and two scale factors. On API 17 and later the real size, which includes system bars, is
     * used; the NoSuchMethodError catch falls back to the metrics size.
     */
    public void measureScreen() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wManager.getDefaultDisplay().getMetrics(metrics);
        int sWidth;
        int sHeight;
        if (Build.VERSION.SDK_INT >= 17) {
            Point size = new Point();
            try {
                wManager.getDefaultDisplay().getRealSize(size);
                sWidth = size.x;
                sHeight = size.y;
                FloatingConfig.screenWidth = sWidth;
                FloatingConfig.screenHeight = sHeight;
            } catch (NoSuchMethodError err) {
                sWidth = metrics.widthPixels;
                sHeight = metrics.heightPixels;
                FloatingConfig.screenWidth = sWidth;
                FloatingConfig.screenHeight = sHeight;
            }
        } else {
            sWidth = metrics.widthPixels;
            sHeight = metrics.heightPixels;
            FloatingConfig.screenWidth = sWidth;
            FloatingConfig.screenHeight = sHeight;
        }

        // Swaps so width is always the longer side, whatever the current orientation.
        if (FloatingConfig.screenWidth < FloatingConfig.screenHeight) {
            int temp = FloatingConfig.screenWidth;
            FloatingConfig.screenWidth = FloatingConfig.screenHeight;
            FloatingConfig.screenHeight = temp;
        }

        FloatingConfig.screenDpi = metrics.densityDpi;
        // Scale against a 1280-pixel-wide layout: a 1920-pixel width gives 1.5.
        FloatingConfig.xScale = ((float) FloatingConfig.screenWidth) * 1.0F / 1280.0F;
        // Example: xScale 1.5 at 480 dpi gives 1.5 * 160 / 480 = 0.5.
        FloatingConfig.yScale = FloatingConfig.xScale * 160.0F / ((float) FloatingConfig.screenDpi);
    }

    /**
     * Tears down the per-app overlays when the current app has no profile. While showHelp is on,
     * the tools, the floating menu and the key-config overlay are only hidden, not removed. It
     * also turns debugMode off.
     */
    public void resetOverlays() {
        stopToolsByState();
        stopFloatingMenuState();
        refreshOverlayState();
        // The helper is reset here and hidden on the next step.
        showHelperPanel();
        stopHelperTask();
        stopPageSwitcher();
        stopWebWindow();
        endSgameTraining();
        stopCursor();
        FloatingConfig.debugMode = false;
        // The profile is cleared only if one was loaded, and the flag is reset with it.
        if (this.hasActiveOverlay) {
            profileStore.clear();
            this.hasActiveOverlay = false;
        }
        if (this.popupWindow != null) {
            this.popupWindow.hide();
            this.popupWindow = null;
        }
        if (this.guideView != null) {
            this.guideView.dismiss();
            guideView = null;
        }

        if (this.newLayoutPanel != null) {
            this.newLayoutPanel.dismiss();
            newLayoutPanel = null;
        }


    }

    /**
     * Removes all four tutorial panels; each stop method ignores a panel that does not exist.
     */
    public void stopTutorialPanels() {
        stopPermissionPanel();
        stopUsbDebugPanel();
        stopDevelopmentPanel();
        stopThreeFingerPanel();
    }

    /**
     * Creates and shows the panel only when none exists; a second call does nothing.
     */
    public void startUsbDebugPanel() {
        if (this.usbDebugPanel == null) {
            this.usbDebugPanel = new UsbDebugPanel(this, this.usbDebugHandler);
            this.usbDebugPanel.create();
            this.usbDebugPanel.show();
        }
    }

    /**
     * Never removes the panel: it creates it if missing and in both cases schedules the show task.
     */
    public void toggleUsbDebugPanel() {
        if (this.usbDebugPanel != null) {
            postShowUsbDebug();
        } else {
            this.startUsbDebugPanel();
            this.postShowUsbDebug();
        }

    }

    /**
     * Posts the show task 500 ms later on usbDebugHandler without checking that a panel exists,
     * unlike the other three postShow methods.
     */
    public void postShowUsbDebug() {
        this.usbDebugHandler.postDelayed(new UsbDebugPanelShowTask(this), 500L);
    }

    public void stopUsbDebugPanel() {
        if (this.usbDebugPanel != null) {
            this.usbDebugPanel.remove();
            this.usbDebugPanel = null;
        }

    }

    public void startDevelopmentPanel() {
        if (this.developmentPanel == null) {
            this.developmentPanel = new DevelopmentPanel(this, this.developmentHandler);
            this.developmentPanel.create();
            this.developmentPanel.show();
        }
    }

    /**
     * Creates the panel if missing, then schedules its show task; it never removes it.
     */
    public void toggleDevelopmentPanel() {
        if (this.developmentPanel != null) {
            postShowDevelopment();
        } else {
            this.startDevelopmentPanel();
            this.postShowDevelopment();
        }

    }

    /**
     * The show task is posted only while the panel exists.
     */
    public void postShowDevelopment() {
        if (this.developmentPanel != null) {
            this.developmentHandler.postDelayed(new DevelopmentPanelShowTask(this), 500L);
        }

    }

    public void stopDevelopmentPanel() {
        if (this.developmentPanel != null) {
            this.developmentPanel.remove();
            this.developmentPanel = null;
        }

    }

    public void startThreeFingerPanel() {
        if (this.threeFingerPanel == null) {
            this.threeFingerPanel = new ThreeFingerPanel(this, this.threeFingerHandler);
            this.threeFingerPanel.create();
            this.threeFingerPanel.show();
        }
    }

    /**
     * Creates the panel if missing, then schedules its show task; it never removes it.
     */
    public void toggleThreeFingerPanel() {
        if (this.threeFingerPanel != null) {
            postShowThreeFinger();
        } else {
            this.startThreeFingerPanel();
            this.postShowThreeFinger();
        }

    }

    public void postShowThreeFinger() {
        if (this.threeFingerPanel != null) {
            this.threeFingerHandler.postDelayed(new ThreeFingerPanelShowTask(this), 500L);
        }
    }

    public void stopThreeFingerPanel() {
        if (this.threeFingerPanel != null) {
            this.threeFingerPanel.remove();
            this.threeFingerPanel = null;
        }
    }

    /**
     * Creates the panel if missing, then schedules its show task; it never removes it.
     */
    public void togglePermissionPanel() {
        if (this.permissionPanel != null) {
            postShowPermission();
        } else {
            this.startPermissionPanel();
            this.postShowPermission();
        }

    }

    public void startPermissionPanel() {
        if (this.permissionPanel == null) {
            this.permissionPanel = new PermissionPanel(this, this.permissionHandler);
            this.permissionPanel.show();
            this.permissionPanel.create();
        }

    }

    public void postShowPermission() {
        if (this.permissionPanel != null) {
            this.permissionHandler.postDelayed(new PermissionPanelShowTask(this), 500L);
        }
    }

    public void stopPermissionPanel() {
        if (this.permissionPanel != null) {
            this.permissionPanel.remove();
            this.permissionPanel = null;
        }
    }

    /**
     * For project ID "0": an sgame package reports the click and either starts training or, in
     * connect mode 0, shows a tip instead; any other package starts a manual strategy lookup.
     * Project ID "1" only shows a toast. Other IDs do nothing.
     */
    public void launchTraining() {
        if (FloatingUtils.getMetaData(getApplicationContext(), "TormerenAndroidProjectID").equals("0")) {
            if (FloatingUtils.isSgamePackage(FloatingConfig.launchPackage)) {
                FloatingUtils.reportDeviceEventByName(this, "ClickSmobaTraining");
                if (GamepadState.connectMode == 0) {
                    showCtTips(getString(ResourceIds2.str_lib_text_6));
                } else {
                    this.startSgameTraining(0);
                }
            } else {
                this.checkPackageInfo(false);
            }
        } else if (FloatingUtils.getMetaData(getApplicationContext(), "TormerenAndroidProjectID").equals("1")) {
            Toast.makeText(getApplicationContext(), getString(ResourceIds2.str_lib_text_154), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends two broadcasts on different actions; nothing here waits for a reply.
     */
    public void sendUpdateFrame() {
        Intent updateIntent = new Intent("tormeren_floating_service_event");
        updateIntent.putExtra("action", "selfdefine_updateframe");
        sendBroadcast(updateIntent);
        Intent cygameIntent = new Intent("TORMEREN_REPACKAGE_FILTER");
        cygameIntent.putExtra("action", "execute");
        sendBroadcast(cygameIntent);
    }

    /**
     * Hides the helper first, then creates the cursor view on first use and switches it to the
     * given mode.
     */
    public void showCursorMode(int mode) {
        stopHelperTask();
        if (this.cursorView != null) {
            this.cursorView.showMode(mode);
        } else {
            initCursor();
            this.cursorView.showMode(mode);
        }

    }

    /**
     * Dispatches the message number given in what. Numbers 1000 to 1003 are the ones the start,
     * editor, helper and training intent handlers post to mainHandler. Unknown numbers do nothing.
     */
    public void handleMessage(int what, Object data) {
        switch (what) {
            case 6:
                // The menu toggles only if key 6 is not bound in the profile, no sgame training
                // object exists (or windowShown is set), the package is valid, the menu exists and
                // canShowOverlay is true.
                if (!isKeyBound(6)
                        && (!isSgameRunning() || FloatingConfig.windowShown)) {
                    if (isValidPkg()) {
                        if (this.floatingMenu != null) {
                            if (canShowOverlay) {
                                this.floatingMenu.toggle();
                            }
                        }
                    }
                }
                break;
            case 14:
                // A non-null data skips the key-binding test. Example: key 14 bound and data null
                // blocks the toggle; key 14 bound and data non-null lets it through while no
                // overlay panel is visible.
                if (!(data == null && isKeyBound(14)) && (!isOverlayShowing())) {
                    if (OverlayState.helperVisible && helperController != null) {
                        helperController.toggle();
                    }
                }
                break;
            // Same as case 6 without the key-binding test.
            case 99:
                if (!isSgameRunning() || FloatingConfig.windowShown) {
                    if (isValidPkg()) {
                        if (this.floatingMenu != null) {
                            if (canShowOverlay) {
                                this.floatingMenu.toggle();
                            }
                        }
                    }
                }
                break;
            case 100:
                // Skipped entirely in debug mode; otherwise it toggles the menu and then starts
                // training or the strategy lookup.
                if (!FloatingConfig.debugMode) {
                    if (isValidPkg()) {
                        if (this.floatingMenu != null) {
                            this.floatingMenu.toggle();
                        }
                    }

                    this.launchTraining();
                }
                break;
            case 200:
                // Set before showing mode 2 so that a package change with no profile does not tear
                // down this overlay.
                this.suppressOverlay = true;
                this.showOverlayMode(2);
                break;
            case 300:
                if (this.floatingMenu != null) {
                    this.floatingMenu.toggle();
                }
                if (!FloatingConfig.debugMode) {
                    if (GamepadState.connected == 1) {
                        instance.showOverlayMode(0);
                        instance.stopHelperTask();
                    }
                }
                break;
            case 400:
                // The wee hint is used when either the device name or the BLE name identifies a
                // wee device.
                if (!FloatingConfig.isWeeDevice(GamepadState.deviceName) && !FloatingConfig.isWeeDevice(FloatingConfig.bleName)) {
                    this.sendMessageToHandler(this.getResources().getString(ResourceIds2.str_hint_thumbl));
                } else {
                    this.sendMessageToHandler(this.getResources().getString(ResourceIds2.str_hint_thumbl_wee));
                }
                break;
            case 500:
                this.showFakeTips((String) data);
                break;
            case 600:
                if (!FloatingConfig.debugMode) {
                    FloatingConfig.reconnecting = false;
                    this.showPageFor("http://www.vendor.example/a/u.php?u=GsqXPPR797X");
                    instance.stopHelperTask();
                }
                break;
            case 700:
                if (!FloatingConfig.debugMode) {
                    if (this.floatingMenu != null) {
                        this.floatingMenu.toggle();
                    }
                    this.showHelpOverlay();
                }
                break;
            case 800:
                if (!FloatingConfig.debugMode) {
                    FloatingConfig.reconnecting = true;
                    // The page gets signalLevel plus one, which is then reset: signalLevel 2 opens
                    // help=3 and leaves it at 0.
                    this.showPageFor(String.format("http://next.vendor.example/static/wzry/?help=%d", Integer.valueOf(FloatingConfig.signalLevel + 1)));
                    instance.stopHelperTask();
                    FloatingConfig.signalLevel = 0;
                }
                break;
            case 900:
                this.showNewLayoutPanel();
                break;
            case 1000:
                if (this.floatingMenu != null) {
                    this.floatingMenu.close();
                }
                if (this.floatingTools != null) {
                    this.floatingTools.hide();
                }

                this.refreshHelper();
                break;
            case 1001:
                if (this.floatingMenu != null) {
                    this.floatingMenu.close();
                }
                if (this.floatingTools != null) {
                    this.floatingTools.hide();
                }
                // Opens overlay mode 0 only when no overlay panel is visible, but hides the helper
                // in every case.
                if (overlayPanel == null || !overlayPanel.isOverlayVisible()) {
                    instance.showOverlayMode(0);
                }
                instance.stopHelperTask();
                break;
            case 1002:
                if (this.helperController != null) {
                    this.helperController.toggle();
                }
                break;
            case 1003:
                this.launchTraining();
                break;
            case 2000:
                String pageUrl = (String) data;
                // A null URL is ignored.
                if (pageUrl != null) {
                    this.showPageTips(pageUrl);
                }
                break;
        }
    }

    /**
     * Reacts to the foreground package changing. Two package-name substrings are ignored. Whether
     * a profile loads depends on a device id above zero being known and not on the package itself,
     * except that this app's own package never counts. A loaded profile shows the tools, menu and
     * helper; otherwise the overlays are reset. The event is reported unless fromLaunch is set.
     */
    public void onPkgChanged(int eventType, String packageName) {
        if (!packageName.contains("com.google.android.gms") && !packageName.contains("com.xiaomi.gamecenter.sdk.service")) {
            FloatingConfig.windowShown = false;
            boolean isGame = false;
            boolean isRemote = false;
            if (GamepadState.deviceId > 0) {
                isGame = true;
            }

            if (this.getPackageName().equals(packageName)) {
                isGame = false;
            }

            // A profile is loaded only while connected or after a launch intent; otherwise any
            // loaded profile is cleared.
            if (isGame) {
                if (GamepadState.connected == 1 || this.fromLaunch) {
                    // Debug mode first loads the debug profile, then the same per-package load as
                    // the normal path.
                    if (FloatingConfig.debugMode) {
                        FileEntry fEntry = new FileEntry();
                        fEntry.file = GameList.loadDebugProfile(this);
                        isRemote = this.profileStore.load(packageName);
                    } else {
                        GameList.loadProfile(packageName, this.getApplicationContext());
                        isRemote = this.profileStore.load(packageName);
                    }
                } else {
                    this.profileStore.clear();
                }
            } else {
                this.profileStore.clear();
            }


            if (isRemote) {
                if (!FloatingUtils.isSgamePackage(packageName)) {
                    this.trainingStarted = false;
                }

                // After a launch intent the menu and tools are hidden rather than shown.
                if (!this.fromLaunch) {
                    this.ensureToolsStarted();
                    this.initFloatingMenu();
                } else {
                    this.pauseFloatingMenu();
                    this.pauseTools();
                }


                // While connected or after a launch intent the helper is created or activated and
                // then hidden again unless it is marked visible; otherwise it is only reset.
                if (GamepadState.connected == 1 || this.fromLaunch) {
                    this.refreshHelper();
                    pauseHelper();
                } else {
                    this.showHelperPanel();
                }


                // Runs once per setting of helperPending, never after a launch intent and never in
                // test mode.
                if (!this.fromLaunch && helperPending) {
                    helperPending = false;
                    if (!FloatingConfig.isTestMode()) {
                        if (AppConfig.fromMyGames) {
                            StatsLogger.log(118, "我的:" + FloatingConfig.launchPackage);
                            (new Handler()).postDelayed(new StartLogRunnable(this), 1000L);
                            // Cleared here so only the first package change after a start from the
                            // games list takes this path.
                            AppConfig.fromMyGames = false;
                            postDelayedCheck();
                            if (FloatingUtils.getMetaData(getApplicationContext(), "TormerenAndroidProjectID").equals("0")) {
                                // Training restarts only when checkPkgPermission returns false,
                                // training was started before, and the package is an sgame
                                // package.
                                if (!this.checkPkgPermission(packageName)) {
                                    if (this.trainingStarted) {
                                        if (FloatingUtils.isSgamePackage(packageName)) {
                                            this.startSgameTraining(0);
                                        }
                                    }
                                }
                            } else if (FloatingUtils.getMetaData(getApplicationContext(), "TormerenAndroidProjectID").equals("1")) {

                            }
                        } else {
                            StatsLogger.log(118, "启动:" + FloatingConfig.launchPackage);
                        }
                    }
                }


                this.hasActiveOverlay = true;
            } else {
                this.startedFromHome = false;
                this.helperFlag = false;
                // Returning here also skips the event report below.
                if (this.suppressOverlay) {
                    return;
                }

                resetOverlays();
            }

            if (!this.fromLaunch) {
                reportEventStat(isRemote, packageName, eventType);
            }
        }
    }

    /**
     * Marks the start as a launch, stores the BLE name and package, then posts 0 to startHandler
     * and 1000 to mainHandler.
     */
    public void handleStartAction(Intent intent) {
        this.fromLaunch = true;
        String pkg = intent.getStringExtra("pkg");
        FloatingConfig.bleName = intent.getStringExtra("bleName");
        FloatingConfig.launchPackage = pkg;
        this.startHandler.sendEmptyMessage(0);
        this.mainHandler.sendEmptyMessage(1000);
    }

    /**
     * Creates the web window hidden on first use, then loads the URL into it.
     */
    public void showPageFor(String url) {
        if (this.webWindow != null) {
            this.webWindow.showUrl(url);
        } else {
            initWebWindow();
            this.webWindow.showUrl(url);
        }
    }

    /**
     * The dialog is created and shown once and reused for later tips until removeTipView drops it.
     */
    public void showFloatingTip(String title, String msg) {
        if (this.tipView == null) {
            WindowManager wManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            this.tipView = new TipDialog(this, wManager);
            this.tipView.show();
        }
        this.tipView.showMessage(title, msg, tipEventHandler);
    }

    /**
     * Creates the key-config overlay on first use, then shows the dialog in it.
     */
    public void showOverlayDialog(String title, String msg, String btnText) {
        if (this.overlayPanel == null) {
            this.overlayPanel = new KeyConfigOverlay(this, overlayEventHandler);
            this.overlayPanel.onShow();
        }
        this.overlayPanel.showDialog(title, msg, btnText);
    }

    /**
     * Each call starts a new thread that runs updateConfigFile, keeping file IO off the calling
     * thread.
     */
    public void startConfigFileUpdate(boolean isOut) {
        new Thread(new ConfigFileUpdateTask(this, isOut)).start();
    }

    /**
     * True only when err is 0 and action is "get_new_update". The date is stored only when
     * positive. A missing key throws JSONException, which is printed and yields false; a missing
     * date therefore makes the reply invalid.
     */
    public boolean isUpdateResponse(JSONObject json) {
        boolean isValid = false;
        try {
            if (json.getInt("err") == 0) {
                String action = json.getString("action");
                if (action != null) {
                    if (action.equals("get_new_update")) {
                        long date = json.getLong("date");
                        if (date > 0L) {
                            this.lastUpdateDate = date;
                        }
                        isValid = true;
                    }

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isValid;
    }

    /**
     * True only when err is 0 and action equals the given action; missing keys yield false.
     */
    public boolean isActionResponse(JSONObject json, String action) {
        boolean isValid = false;
        try {
            if (json.getInt("err") == 0) {
                String responseAction = json.getString("action");
                if (responseAction != null) {
                    if (responseAction.equals(action)) {
                        isValid = true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return isValid;
    }

    public void startMainIfNotDebug() {
        if (!FloatingConfig.debugMode) {
            startHomeActivity();
        }
    }

    public void cleanup() {
        releaseAll();
        unregisterReceivers();
    }

    /**
     * instance is cleared before cleanup unregisters the receivers, so the instance == this test
     * in onDestroy fails and the receivers are not unregistered a second time, which would throw.
     */
    public void shutdown() {
        instance = null;
        cleanup();
        this.stopSelf();
    }

    public void stopCtTips() {
        if (ctTips != null) {
            ctTips.remove();
            ctTips = null;
        }

    }

    public void startSyncThread() {
        new SyncThread(this).start();
    }

    /**
     * Sends at most one event per package change. Games also get the build product, model and
     * manufacturer joined with "%" and the hour of day (0 to 23). lastGamePkg is updated even for
     * non-games, so switching from game A to another app and back to A reports A again.
     */
    public void reportPeriodTime() {
        if (FloatingConfig.launchPackage != null && !FloatingConfig.launchPackage.equals("")) {
            if (!FloatingConfig.launchPackage.equals(lastGamePkg)) {
                if (GameList.isGame(FloatingConfig.launchPackage)) {
                    Map eventKeys = new HashMap();
                    eventKeys.put("name", FloatingConfig.launchPackage);
                    String deviceInfo = (new StringBuilder()).append(Build.PRODUCT).append("%").append(Build.MODEL).append("%").append(Build.MANUFACTURER).toString();
                    eventKeys.put("box", deviceInfo);
                    String launchTime = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                    eventKeys.put("time", launchTime);
                    MobclickAgent.onEvent(this, "PeriodTimeGame", eventKeys);
                }
                lastGamePkg = FloatingConfig.launchPackage;
            }
            if (!FloatingConfig.launchPackage.equals(lastAllPkg)) {
                lastAllPkg = FloatingConfig.launchPackage;
                MobclickAgent.onEvent(this, "PeriodTimeAll", FloatingConfig.launchPackage);
            }
        }

    }

    public void showHelpOverlay() {
        if (overlayPanel == null) {
            overlayPanel = new KeyConfigOverlay(this, overlayEventHandler);
            overlayPanel.onShow();
        }
        // Creates the key-config overlay on first use, then switches it to help.
        overlayPanel.showHelp();
    }

    public void hideOverlayPanel() {
        if (overlayPanel != null) {
            overlayPanel.hideOverlay();
        }
    }

    /**
     * In help mode the overlay panel is only hidden; otherwise it is removed and suppressOverlay
     * cleared. canShowOverlay is set back to true either way.
     */
    public void refreshOverlayState() {
        if (FloatingConfig.showHelp) {
            hideOverlayPanel();
        } else {
            this.suppressOverlay = false;
            if (overlayPanel != null) {
                overlayPanel.removeOverlay();
                overlayPanel = null;
            }

        }

        this.canShowOverlay = true;
    }

    public void stopOverlayPanel() {
        this.suppressOverlay = false;
        if (this.overlayPanel != null) {
            this.overlayPanel.removeOverlay();
            this.overlayPanel = null;
        }

    }

    /**
     * Same panel handling as refreshOverlayState, followed in both cases by refreshHelper.
     */
    public void resumeOverlay() {
        this.canShowOverlay = true;
        if (FloatingConfig.showHelp) {
            if (this.overlayPanel != null) {
                this.overlayPanel.hideOverlay();
            }

            this.refreshHelper();
        } else {
            this.suppressOverlay = false;
            if (this.overlayPanel != null) {
                this.overlayPanel.removeOverlay();
                this.overlayPanel = null;
            }
            this.refreshHelper();
        }

    }

    /**
     * profileStore is null until this runs from initServices; onPkgChanged and resetOverlays use
     * it.
     */
    public void initDataStore() {
        this.profileStore = new ProfileStore(this.getApplicationContext());
    }

    public void registerReceivers() {
        this.registerReceiver(this.floatingReceiver, new IntentFilter(SIGNAL_EVENT));
        this.registerReceiver(this.gamepadReceiver, new IntentFilter(GAMEPAD_EVENT));
    }

    public void unregisterReceivers() {
        this.unregisterReceiver(this.floatingReceiver);
        this.unregisterReceiver(this.gamepadReceiver);
    }

    public void showForceBleTip() {
        showFloatingTip(getResources().getString(ResourceIds2.str_matter_notice), getResources().getString(ResourceIds2.str_launch_force_ble_tip));
    }

    public void showForce24gTip() {
        Toast.makeText(this, getResources().getString(ResourceIds2.str_launch_force_24g_tip), Toast.LENGTH_LONG).show();
    }

    public void removeTipView() {
        if (this.tipView != null) {
            this.tipView.dismiss();
            this.tipView = null;
        }

    }

    /**
     * Each call uploads the config only the first time and queues one PeriodicReportTask 60 000 ms
     * later on reportHandler.
     */
    public void sendPeriodicReport() {
        if (this.firstReport) {
            GameList.uploadConfig(this);
            this.firstReport = false;
        }
        this.reportHandler.postDelayed(new PeriodicReportTask(this), 60000L);
    }

    /**
     * Same setup as handleStartAction, but posts 1003 to mainHandler.
     */
    public void handleTrainingAction(Intent intent) {
        fromLaunch = true;
        String pkg = intent.getStringExtra("pkg");
        FloatingConfig.bleName = intent.getStringExtra("bleName");
        FloatingConfig.launchPackage = pkg;
        this.startHandler.sendEmptyMessage(0);
        this.mainHandler.sendEmptyMessage(1003);
    }

    public void requestFwChange() {
        Intent modeIntent = new Intent("tormeren_floating_service_event");
        modeIntent.putExtra("action", "fw_request_change");
        this.sendBroadcast(modeIntent);
    }

    /**
     * Creates the training view on first use and starts it in the given mode, then marks training
     * started and broadcasts the start.
     */
    public void startSgameTraining(int mode) {
        if (this.sgameTraining != null) {
            this.sgameTraining.start(mode);
        } else {
            initSgame();
            this.sgameTraining.start(mode);
        }
        this.trainingStarted = true;
        Intent startIntent = new Intent("tormeren_floating_service_event");
        startIntent.putExtra("action", "start_sgame_training");
        this.sendBroadcast(startIntent);
    }

    /**
     * Same setup as handleStartAction, but posts 1001 to mainHandler.
     */
    public void handleEditorAction(Intent intent) {
        this.fromLaunch = true;
        String pkg = intent.getStringExtra("pkg");
        FloatingConfig.bleName = intent.getStringExtra("bleName");
        FloatingConfig.launchPackage = pkg;
        this.startHandler.sendEmptyMessage(0);
        this.mainHandler.sendEmptyMessage(1001);
    }

    /**
     * Creates the page switcher on first use, loads the URL, then hides the helper.
     */
    public void showPageTips(String url) {
        if (this.pageSwitcher != null) {
            this.pageSwitcher.loadUrl(url);
        } else {
            initPageSwitcher();
            this.pageSwitcher.loadUrl(url);
        }

        stopHelperTask();
    }

    /**
     * Connection mode 0 counts as 2.4G and mode 1 as Bluetooth, but only while connected is 1. The
     * event is then sent with state 4, which reportEventStat turns into "STA" on the app branch.
     */
    public void reportLaunch() {
        boolean isBluetooth = false;
        boolean is24G = false;
        if (GamepadState.connected == 1) {
            if (GamepadState.connectMode == 0) {
                is24G = true;
            } else if (GamepadState.connectMode == 1) {
                isBluetooth = true;
            }
        }
        FloatingUtils.reportDeviceInfo(this.volleyQueue, true, 2, is24G, false, false, isBluetooth, this, true);
        reportEventStat(false, FloatingConfig.launchPackage, 4);
    }

    /**
     * Creates the key-config overlay on first use and sets its mode; canShowOverlay stays false
     * until refreshOverlayState or resumeOverlay.
     */
    public void showOverlayMode(int mode) {
        if (overlayPanel == null) {
            overlayPanel = new KeyConfigOverlay(this, overlayEventHandler);
            overlayPanel.onShow();
        }

        overlayPanel.setCfgMode(mode);
        canShowOverlay = false;
    }

    /**
     * Same setup as handleStartAction, but posts 1002 to mainHandler.
     */
    public void handleHelperAction(Intent intent) {
        fromLaunch = true;
        String pkg = intent.getStringExtra("pkg");
        FloatingConfig.bleName = intent.getStringExtra("bleName");
        FloatingConfig.launchPackage = pkg;
        this.startHandler.sendEmptyMessage(0);
        this.mainHandler.sendEmptyMessage(1002);
    }

    /**
     * Only the first call while fakeTips is null shows anything; msg goes to the constructor and
     * the text shown is a fixed resource string.
     */
    public void showFakeTips(String msg) {
        if (this.fakeTips == null) {
            this.fakeTips = new ConnectionToast(this, this.fakeTipsHandler, msg);
            this.fakeTips.showToast(this.getResources().getString(ResourceIds2.str_floating_fake_tips));
        }
    }

    /**
     * The markers are hidden while the settings menu is open; its close (message 16 to
     * pageEventHandler) brings them back.
     */
    public void showNewLayoutPanel() {
        // Reused while non-null; resetOverlays dismisses it and clears the field.
        if (this.newLayoutPanel == null) {
            this.newLayoutPanel = new FloatingMenu(this, this.pageEventHandler);
        }
        pauseFloatingMenu();
        stopHelperTask();
    }

    public RequestQueue getVolleyQueue() {
        return this.volleyQueue;
    }

    /**
     * Clearing the package makes isValidPkg false for anything still queued, then the service
     * shuts down.
     */
    public void stopForPkg(Intent intent) {
        FloatingConfig.launchPackage = "";
        fromLaunch = false;
        shutdown();
    }

    /**
     * The message keeps the default what of 0 and carries the text as obj.
     */
    public void sendMessageToHandler(String tip) {
        Message msg = new Message();
        msg.obj = tip;
        this.tipHandler.sendMessage(msg);
    }

    /**
     * The order matters: leftover layouts are cleared and the screen measured before any overlay
     * is built, and the receivers are registered before the profile store and sync thread start.
     */
    public void initServices() {
        removeFloatingLayout();
        measureScreen();
        setUmengScenario();
        EventReporter.getInstance().init(this);
        GameList.init(getApplicationContext());
        registerReceivers();
        initDataStore();
        startSyncThread();
        GameList.uploadConfig(this);
    }

    /**
     * Creates and attaches the tips window on first use, then shows the text.
     */
    public void showCtTips(String tip) {
        if (ctTips == null) {
            ctTips = new TipsWindow(this, ctTipsHandler);
            ctTips.attach();
        }
        ctTips.show(tip);
    }

    /**
     * Removes the tools, menu, helper, tips window and overlay panel without regard to showHelp,
     * unlike resetOverlays.
     */
    public void releaseAll() {
        stopTools();
        releaseFloatingMenu();
        releaseHelper();
        stopCtTips();
        stopOverlayPanel();
    }

    public void initTools() {
        if (this.floatingTools == null) {
            this.floatingTools = new FloatingTools(this, this.toolsHandler);
            this.floatingTools.attach();
        }
    }

    /**
     * Creates the tools on first use; later calls only show the existing view.
     */
    public void ensureToolsStarted() {
        if (this.floatingTools == null) {
            this.initTools();
        } else {
            this.floatingTools.show();
        }

    }

    public void pauseTools() {
        if (this.floatingTools != null) {
            this.floatingTools.hide();
        }

    }

    /**
     * In help mode the tools are only hidden; otherwise they are removed and the field cleared.
     */
    public void stopToolsByState() {
        if (FloatingConfig.showHelp) {
            pauseTools();
        } else if (floatingTools != null) {
            floatingTools.remove();
            floatingTools = null;
        }

    }

    public void stopTools() {
        if (floatingTools != null) {
            floatingTools.remove();
            floatingTools = null;
        }

    }

    /**
     * Built on the application context and wired to cursorHandler on first use.
     */
    public void initCursor() {
        if (this.cursorView == null) {
            this.cursorView = new CursorView(this.getApplicationContext());
            this.cursorView.setHandler(this.cursorHandler);
        }

    }

    public void stopCursor() {
        if (this.cursorView != null) {
            this.cursorView.remove();
            this.cursorView = null;
        }

    }

    public void initSgame() {
        if (this.sgameTraining == null) {
            this.sgameTraining = new SgameTraining(this.getApplicationContext(), this.sgameHandler);
            this.sgameTraining.attach();
        }
    }

    /**
     * True whenever the training object exists, even if it is not running; toggleFloatingMenu
     * checks isRunning instead.
     */
    public boolean isSgameRunning() {
        return this.sgameTraining != null;
    }

    /**
     * The end broadcast goes out only when a training view was actually removed.
     */
    public void endSgameTraining() {
        if (this.sgameTraining != null) {
            this.sgameTraining.remove();
            this.sgameTraining = null;
            Intent endIntent = new Intent("tormeren_floating_service_event");
            endIntent.putExtra("action", "end_sgame_training");
            this.sendBroadcast(endIntent);
        }

    }

    /**
     * Created hidden; showPageFor then loads a URL into it.
     */
    public void initWebWindow() {
        if (this.webWindow == null) {
            this.webWindow = new FloatingWebWindow(this.getApplicationContext(), this.webWindowHandler);
            this.webWindow.createView();
            this.webWindow.hide();
        }

    }

    public void stopWebWindow() {
        if (this.webWindow != null) {
            this.webWindow.dismiss();
            this.webWindow = null;
        }

    }

    /**
     * prepare runs before attach on first creation.
     */
    public void initPageSwitcher() {
        if (this.pageSwitcher == null) {
            this.pageSwitcher = new PageSwitcher(this.getApplicationContext(), this.pageHandler);
            this.pageSwitcher.prepare();
            this.pageSwitcher.attach();
        }
    }

    /**
     * Brings the helper back after the page switcher closes.
     */
    public void stopPageSwitcher() {
        if (this.pageSwitcher != null) {
            this.pageSwitcher.remove();
            this.pageSwitcher = null;
            this.refreshHelper();
        }
    }

    /**
     * Created closed, with mainHandler for its events.
     */
    public void initFloatingMenu() {
        if (this.floatingMenu == null) {
            this.floatingMenu = new FloatingButton(this.getApplicationContext());
            this.floatingMenu.setHandler(this.mainHandler);
            this.floatingMenu.close();
        }
    }

    /**
     * Does nothing while training is running; otherwise it creates the menu on first use and
     * toggles it.
     */
    public void toggleFloatingMenu() {
        if (this.sgameTraining == null || !this.sgameTraining.isRunning()) {
            if (this.floatingMenu != null) {
                this.floatingMenu.toggle();
            } else {
                this.initFloatingMenu();
                this.floatingMenu.toggle();
            }
        }
    }

    /**
     * Schedules the tutorial runnable 200 ms later on cursorHandler.
     */
    public void postDelayedCheck() {
        this.cursorHandler.postDelayed(new TutorialRunnable(this), 200L);
    }

    public void pauseFloatingMenu() {
        if (this.floatingMenu != null) {
            this.floatingMenu.close();
        }

    }

    /**
     * In help mode the menu is only closed; otherwise it is removed and the field cleared.
     */
    public void stopFloatingMenuState() {
        if (FloatingConfig.showHelp) {
            pauseFloatingMenu();
        } else if (floatingMenu != null) {
            floatingMenu.remove();
            floatingMenu = null;
        }


    }

    public void releaseFloatingMenu() {
        if (this.floatingMenu != null) {
            this.floatingMenu.remove();
            this.floatingMenu = null;
        }

    }


}
