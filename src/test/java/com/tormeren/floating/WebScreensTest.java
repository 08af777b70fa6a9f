/*
 * Drives the in-app web screen through a simulated device and checks what reaches the page and the
 * file system. Tests start the screen with a step string carrying typed extras, then fire page
 * callbacks, clicks or js: bridge calls. Every URL the page loads is recorded, so the
 * javascript:progress(...) and render(...) replies can be decoded back into JSON. Config files are
 * written as GB2312 into the shared cfg folder and named package.name.x9.cfg. The sync server is
 * the host's local Server, whose SyncRoutes.stored map holds uploaded bytes by path.
 */
package com.tormeren.floating;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.tormeren.gamehelper.GamepadState;

import host.Device;
import host.Server;
import host.SyncRoutes;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    /**
     * Start step for the sync page; each extra is name=type:value, so s: is a string and i: an
     * int. package names the game whose configs the page lists, uploads and downloads.
     */
    static final String SYNC = "start:com.tormeren.floating.ActivityX5WebView:"
            + "path=s:http://sync.example/cfgsync/?os=android,orientation=i:0,action=s:cloud_sync,package=s:com.example.game";
    /**
     * Resolved through Device.external, so each test gets its own folder even though the path is
     * fixed.
     */
    final File CFG = Device.external("Android/data/com.android.motionelf/cfg");

    /**
     * The screen keeps its WebView behind webView.getView(), so the cast is needed before
     * Robolectric can shadow it.
     */
    static WebView page(ActivityX5WebView screen) {
        return (WebView) screen.webView.getView();
    }

    /** Starts the sync page and records every URL it loads (javascript: callbacks included). */
    static ActivityX5WebView sync(Device device, String start, List<String> loaded) throws Exception {
        // The step launches the activity, so the new top screen is the web screen to inspect.
        device.step(start);
        ActivityX5WebView screen = (ActivityX5WebView) device.top();
        // Finishes the first page load before the client is swapped. Without it the initial
        // onPageStarted would land in loaded and be miscounted as a callback.
        shadowOf(page(screen)).performSuccessfulPageLoadClientCallbacks();
        // Replaces the screen's own client, so only URLs loaded from now on are recorded,
        // including each javascript: reply.
        page(screen).setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loaded.add(url);
            }
        });
        return screen;
    }

    /** The JSON the page's progress(...) callbacks were given, in order. */
    static List<JSONObject> progress(List<String> loaded) throws Exception {
        List<JSONObject> calls = new ArrayList<>();
        for (String url : loaded) {
            if (url.startsWith("javascript:progress(")) {
                // Drops the prefix and the closing parenthesis and keeps only the argument.
                String arg = url.substring("javascript:progress(".length(), url.length() - 1);
                // The page gets either raw JSON in single quotes, for example '{"status":"TRUE"}',
                // or a JSON string literal. The literal is unescaped with JSONTokener; quote
                // stripping alone would leave its backslashes.
                if (arg.startsWith("'")) {
                    arg = arg.substring(1, arg.length() - 1);
                } else {
                    arg = (String) new JSONTokener(arg).nextValue();
                }
                calls.add(new JSONObject(arg));
            }
        }
        return calls;
    }

    /** Lets the queue run until the page was told of that many steps. */
    static List<JSONObject> progress(Device device, List<String> loaded, int count) throws Exception {
        // Polls at most 200 times 50 ms, about ten seconds, because uploads and downloads report
        // from the background. It stops as soon as count replies have arrived.
        for (int i = 0; i < 200 && progress(loaded).size() < count; i++) {
            device.waitFor(50);
        }
        // Exact equality also catches a reply too many, not just too few.
        assertEquals(count, progress(loaded).size());
        return progress(loaded);
    }

    File cfg(String name, String text) throws Exception {
        CFG.mkdirs();
        File file = new File(CFG, name);
        // GB2312 is the encoding the tests also use to read configs back, so Chinese key text
        // keeps its bytes.
        Files.write(file.toPath(), text.getBytes("GB2312"));
        return file;
    }

    /**
     * uid 42 becomes part of the storage path /package/42/file on the sync server.
     */
    static String item(String title, String path) {
        return "{\"title\":" + JSONObject.quote(title) + ",\"configpath\":" + JSONObject.quote(path) + ",\"uid\":\"42\"}";
    }

    @Test
    public void helpPageLoadsItsUrlAndTheBarActsOnThePage() throws Exception {
        SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager sensorShadow = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensorShadow.addSensor(accelerometer);
        Device device = new Device().launch();
        // orientation_flag=b:true is what makes the orientation hint show; i:1 asks for portrait.
        device.step("start:com.tormeren.floating.ActivityX5WebView:path=s:http://www.vendor.example/a/u.php?u=1514257913,"
                + "orientation=i:1,orientation_flag=b:true");
        ActivityX5WebView screen = (ActivityX5WebView) device.top();
        WebView page = page(screen);
        assertEquals("http://www.vendor.example/a/u.php?u=1514257913", shadowOf(page).getLastLoadedUrl());
        assertEquals(1, screen.getRequestedOrientation());
        assertEquals(View.VISIBLE, screen.orientationHint.getVisibility());

        WebChromeClient engine = shadowOf(page).getWebChromeClient();
        engine.onProgressChanged(page, 40);
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        assertEquals(40, screen.progressBar.getProgress());
        // The back button is enabled only after progress reaches 100 and the page can go back. The
        // forward button stays off because the shadow cannot go forward.
        shadowOf(page).setCanGoBack(true);
        engine.onProgressChanged(page, 100);
        assertEquals(View.INVISIBLE, screen.progressBar.getVisibility());
        assertTrue(screen.leftButton.isEnabled());
        assertFalse(screen.rightButton.isEnabled());
        engine.onReceivedTitle(page, "购买手柄");
        assertEquals("购买手柄", ((TextView) device.view("txtTitle")).getText().toString());
        // An empty title falls back to the screen's default title rather than blanking it.
        engine.onReceivedTitle(page, "");
        assertEquals("Vendor，玩出更多可能", ((TextView) device.view("txtTitle")).getText().toString());

        device.step("click:btn_refresh");
        device.step("click:btn_left");
        device.step("click:btn_share");
        // Each of the three clicks must act exactly once: one reload, one go-back and a printed
        // VIEW intent.
        assertEquals(1, shadowOf(page).getReloadInvocations());
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertTrue(device.printed().contains("act=android.intent.action.VIEW"));

        // The phone turned on its side: the sensor listener picks sensor landscape and hides the hint.
        sensorShadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {-9.8f, 0, 0}).build());
        // An acceleration of -9.8 on x means gravity lies along the side, and 6 is sensor
        // landscape.
        assertEquals(6, screen.getRequestedOrientation());
        assertEquals(View.GONE, screen.orientationHint.getVisibility());

        device.step("click:btn_close");
        assertNotSame(screen, device.top());
        // Closing must unregister the accelerometer listener, or the sensor would keep driving a
        // finished activity.
        assertTrue(sensorShadow.getListeners().isEmpty());
    }

    @Test
    public void syncPageListsTheGamesLocalConfigs() throws Exception {
        // Three files: the game's active config, one named config and another game's config. Only
        // the named one should be listed.
        cfg("com.example.game.x9.cfg", "current");
        File mine = cfg("com.example.game.我的.x9.cfg", "mine");
        cfg("com.other.game.a.x9.cfg", "other");
        Device device = new Device().launch();
        device.step(SYNC);
        ActivityX5WebView screen = (ActivityX5WebView) device.top();
        device.step("js:browseLocalDirectory");

        String url = shadowOf(page(screen)).getLastLoadedUrl();
        assertTrue(url.startsWith("javascript:render("));
        // 18 is the length of "javascript:render(". The argument is a JSON string literal holding
        // the array, so it is decoded twice.
        JSONArray files = new JSONArray((String) new JSONTokener(url.substring(18, url.length() - 1)).nextValue());
        assertEquals(1, files.length());
        assertEquals(mine.getPath(), files.getJSONObject(0).getString("filePath"));
        // The shown name drops the package prefix and ".x9": com.example.game.我的.x9.cfg becomes
        // 我的.cfg.
        assertEquals("我的.cfg", files.getJSONObject(0).getString("fileName"));
    }

    @Test
    public void syncUploadSendsEachFileAndTellsTheSyncServer() throws Exception {
        Server.start();
        File mine = cfg("com.example.game.我的.x9.cfg", "A=按键\n");
        Device device = new Device().launch();
        List<String> loaded = new ArrayList<>();
        sync(device, SYNC, loaded);
        // The first item points at a file that does not exist, so the batch has one failure and
        // one success, in that order.
        device.step("js:syncUpload:[" + item("丢失.cfg", new File(CFG, "gone.x9.cfg").getPath()) + "," + item("我的.cfg", mine.getPath()) + "]");
        List<JSONObject> steps = progress(device, loaded, 2);
        // complete counts items tried, failed ones included: 1 of 2 after the missing file, 2 of 2
        // after the good one.
        assertEquals("{\"status\":\"FALSE\",\"data\":\"丢失.cfg\",\"total\":\"2\",\"complete\":\"1\",\"type\":\"up\"}", steps.get(0).toString());
        assertEquals("{\"status\":\"TRUE\",\"data\":\"我的.cfg\",\"total\":\"2\",\"complete\":\"2\",\"type\":\"up\"}", steps.get(1).toString());
        // The file is stored under /gid/uid/filename with the local file name, and its bytes are
        // unchanged.
        assertArrayEquals(Files.readAllBytes(mine.toPath()), SyncRoutes.stored.get("/com.example.game/42/com.example.game.我的.x9.cfg"));
        // The last request to the sync server (pictures of other screens may arrive later).
        Server.Request told = Server.received.stream().filter(r -> "sync.example".equals(r.host)).reduce((a, b) -> b).get();
        assertEquals("POST http://sync.example/cfgsync/uploaded", told.toString().split(" \\{")[0]);
        JSONObject body = new JSONObject(told.body);
        assertEquals("我的.cfg", body.getString("title"));
        assertEquals("com.example.game", body.getString("gid"));
    }

    @Test
    public void syncDownloadSavesEachFileIntoTheCfgFolder() throws Exception {
        Server.start();
        byte[] cloud = "A=云端\n".getBytes("GB2312");
        // The server copy is named "云端 1.x9.cfg", but the local file is named from the item title:
        // 云端.cfg becomes com.example.game.云端.x9.cfg.
        SyncRoutes.stored.put("/com.example.game/42/云端 1.x9.cfg", cloud);
        Device device = new Device().launch();
        List<String> loaded = new ArrayList<>();
        sync(device, SYNC, loaded);
        device.step("js:syncDownload:[" + item("云端.cfg", SyncRoutes.url("/com.example.game/42/云端 1.x9.cfg")) + ","
                + item("没有.cfg", SyncRoutes.url("/com.example.game/42/none.cfg")) + "]");
        List<JSONObject> steps = progress(device, loaded, 2);
        assertArrayEquals(cloud, Files.readAllBytes(new File(CFG, "com.example.game.云端.x9.cfg").toPath()));
        // A download that fails writes no file and reports FALSE, and the batch still counts it as
        // complete 2.
        assertFalse(new File(CFG, "com.example.game.没有.x9.cfg").exists());
        assertEquals("{\"status\":\"TRUE\",\"data\":\"云端.cfg\",\"total\":\"2\",\"complete\":\"1\",\"type\":\"down\"}", steps.get(0).toString());
        assertEquals("{\"status\":\"FALSE\",\"data\":\"没有.cfg\",\"total\":\"2\",\"complete\":\"2\",\"type\":\"down\"}", steps.get(1).toString());
    }

    @Test
    public void syncDeleteLocalDeletesOnlyInsideTheCfgFolder() throws Exception {
        File inside = cfg("com.example.game.a.x9.cfg", "a");
        File outside = Device.external("keep.cfg");
        Files.write(outside.toPath(), new byte[] {1});
        Device device = new Device().launch();
        device.step(SYNC);
        ActivityX5WebView screen = (ActivityX5WebView) device.top();
        // The second path climbs out of the cfg folder with "/..", and the third lies outside it.
        // Neither may be deleted.
        device.step("js:syncDeleteLocal:[" + item("a.cfg", inside.getPath()) + "," + item("x.cfg", CFG.getPath() + "/../keep.cfg")
                + "," + item("y.cfg", outside.getPath()) + "]");

        assertFalse(inside.exists());
        assertTrue(outside.exists());
        // Deletion sends a single reply with empty data and no totals, not one reply per item.
        assertEquals("javascript:progress('{\"status\":\"TRUE\",\"data\":\"\",\"type\":\"delete\"}')", shadowOf(page(screen)).getLastLoadedUrl());
    }

    @Test
    public void syncShortcutsOpenSettingsAndDriveThePage() throws Exception {
        Device device = new Device().launch();
        device.step(SYNC);
        ActivityX5WebView screen = (ActivityX5WebView) device.top();
        device.step("js:goToDeverloper");
        device.step("js:goToSystemSettings");
        device.step("js:goToAppDetailsSettings");
        assertTrue(device.printed().contains("act=android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
        assertTrue(device.printed().contains("act=android.settings.SETTINGS"));
        assertTrue(device.printed().contains("act=android.settings.APPLICATION_DETAILS_SETTINGS"));

        device.step("js:syncHideBottom");
        assertEquals(View.GONE, screen.bottomBar.getVisibility());
        // Hiding the bar asks the page to resetLayout() only after a delay, so the test waits 600
        // ms before checking.
        device.waitFor(600);
        assertEquals("javascript:resetLayout()", shadowOf(page(screen)).getLastLoadedUrl());
        device.step("js:syncShowBottom");
        assertEquals(View.VISIBLE, screen.bottomBar.getVisibility());
        device.step("js:lockSlide");
        assertFalse(page(screen).isVerticalScrollBarEnabled());
        device.step("js:syncRefresh");
        assertEquals(1, shadowOf(page(screen)).getReloadInvocations());

        // With no DFU tool installed, a toast appears and the page goes to the download site
        // instead.
        device.step("js:goDFUTool");
        assertEquals("您还没有安装，请先下载", ShadowToast.getTextOfLatestToast());
        assertEquals("http://www.vendor.example/download/", shadowOf(page(screen)).getLastLoadedUrl());

        device.step("js:goToBluetooth");
        assertTrue(device.printed().contains("act=android.settings.BLUETOOTH_SETTINGS"));
        // Bluetooth settings open over the screen, so the web screen is no longer on top.
        assertNotSame(screen, device.top());
    }

    @Test
    public void upYunSyncServesTheSamePageThroughItsOwnClasses() throws Exception {
        Server.start();
        // The sync server is down: the upload itself is stored, but the page hears FALSE.
        Server.routes.put("sync.example/cfgsync/uploaded", request -> new Server.Answer(503, new byte[0]));
        File mine = cfg("com.example.game.我的.x9.cfg", "A=按键\n");
        Device device = new Device().launch();
        List<String> loaded = new ArrayList<>();
        // ActivityUpYunSync takes the same extras and is a subclass of the web screen, so the same
        // helpers apply to it.
        ActivityX5WebView screen = sync(device, SYNC.replace("ActivityX5WebView", "ActivityUpYunSync"), loaded);
        assertTrue(screen instanceof ActivityUpYunSync);
        device.step("js:syncUpload:[" + item("我的.cfg", mine.getPath()) + "]");
        progress(device, loaded, 1);
        assertTrue(SyncRoutes.stored.containsKey("/com.example.game/42/com.example.game.我的.x9.cfg"));
        assertEquals("{\"status\":\"FALSE\",\"data\":\"我的.cfg\",\"total\":\"1\",\"complete\":\"1\",\"type\":\"up\"}", progress(loaded).get(0).toString());

        device.step("js:goDFUTool");
        assertEquals("http://www.vendor.example/download/", shadowOf(page(screen)).getLastLoadedUrl());
        // Going back finishes this screen rather than stepping back in page history.
        device.step("click:back");
        assertNotSame(screen, device.top());
    }

    @Test
    public void dfuToolStartsTheNrfToolboxWhenItIsInstalled() throws Exception {
        Device device = new Device().launch();
        ComponentName nrf = new ComponentName("no.nordicsemi.android.nrftoolbox", "no.nordicsemi.android.nrftoolbox.MainActivity");
        PackageInfo info = new PackageInfo();
        info.packageName = nrf.getPackageName();
        ShadowPackageManager packages = shadowOf(device.app.getPackageManager());
        packages.installPackage(info);
        packages.addActivityIfNotPresent(nrf);
        // Registers a launcher entry for the tool's package, which is what the screen needs to
        // find it installed.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(nrf, launcher);
        device.step(SYNC);
        device.step("js:goDFUTool");

        // The harness prints this line when an activity outside the app is started, so it proves
        // the tool was launched.
        assertTrue(device.printed().contains("(not in the app: " + nrf.getClassName() + ")"));
        List<Intent> sent = shadowOf(device.app).getBroadcastIntents();
        // The last broadcast must carry the tool's package name in pkg_name_extra.
        assertEquals(nrf.getPackageName(), sent.get(sent.size() - 1).getStringExtra("pkg_name_extra"));
        // After launching the tool, the page reloads the sync address with only os=android.
        assertEquals("http://sync.example/cfgsync/?os=android", shadowOf(page((ActivityX5WebView) device.top())).getLastLoadedUrl());
    }

    @Test
    public void padStateReachesThePageOnlyWhenTheDriverRunsWithoutError() throws Exception {
        Device device = new Device().launch();
        device.step(SYNC);
        // Four cases: all good, then driver error, then disconnected, then driver off. Only the
        // first, with driver 1, connect 1 and error 0, answers 1.
        GamepadState.driver = 1;
        GamepadState.connectState = 1;
        GamepadState.errorState = 0;
        device.step("js:getX9Connected");
        GamepadState.errorState = 2;
        device.step("js:getX9Connected");
        GamepadState.errorState = 0;
        GamepadState.connectState = 0;
        device.step("js:getX9Connected");
        GamepadState.connectState = 1;
        GamepadState.driver = 0;
        device.step("js:getX9Connected");
        assertTrue(device.printed().endsWith("js getX9Connected -> 1\njs getX9Connected -> 0\njs getX9Connected -> 0\njs getX9Connected -> 0\n"));
    }
}
