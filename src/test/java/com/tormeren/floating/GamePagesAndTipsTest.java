/*
 * Tests the web pages and tips that FloatingWindow shows over a running game, reusing
 * StrategyPopupTest's game setup and its GAME and MARKERS. help opens the menu's help page. page
 * finds the web view in the newest shown overlay. importCFG calls that page's "Android" JavaScript
 * bridge the way a page script would. The tests cover the help page hiding the markers, a config
 * offered by the page reaching the key editor, the web window's buttons, and the pad connection
 * tips with their timeouts. They also cover the forced-connection tips sent on the server channel.
 */
package com.tormeren.floating;

import static com.tormeren.floating.StrategyPopupTest.GAME;
import static com.tormeren.floating.StrategyPopupTest.MARKERS;
import static com.tormeren.floating.StrategyPopupTest.game;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import host.Device;
import host.Server;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The web pages and the tips the service shows over a running game. */
@RunWith(RobolectricTestRunner.class)
public class GamePagesAndTipsTest {

    static final String SERVICE = "service:com.tormeren.floating.FloatingWindow:";
    /**
     * The help page's line in the Device's text dump; the tests look for it with contains.
     */
    static final String HELP = "wv url: http://www.vendor.example/a/u.php?u=GsqXPPR797X";

    /** Opens the menu's help page. */
    static Device help() throws Exception {
        Device device = game(GAME, "");
        device.step("click:iv_icon");
        device.step("click:btn_help");
        return device;
    }

    /** The web view of the newest overlay that has one. */
    static WebView page(Device device) {
        WebView found = null;
        // Overlays are walked in order, so the last shown overlay holding a web view wins; hidden
        // overlays are skipped, and null comes back if none has one.
        for (View window : device.overlays()) {
            found = window.isShown() ? find(window, found) : found;
        }
        return found;
    }

    /** The page shown over the game offers a key config, as its script calls the bridge. */
    public static void importCFG(Device device, String url) throws Exception {
        // ShadowWebView keeps the added bridges in a private map, read here by reflection; the
        // bridge is then called with the url and a fixed "filename" argument.
        Field bridges = ShadowWebView.class.getDeclaredField("javascriptInterfaces");
        bridges.setAccessible(true);
        Object bridge = ((Map<?, ?>) bridges.get(shadowOf(page(device)))).get("Android");
        bridge.getClass().getMethod("importCFG", String.class, String.class).invoke(bridge, url, "filename");
    }

    static WebView find(View view, WebView found) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // A depth-first walk that tests the group type in the loop condition, so leaves end it at
        // once; a later child holding a WebView replaces an earlier result.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    @Test
    public void theMenusHelpPageCoversTheMarkersUntilItIsClosed() throws Exception {
        Device device = help();
        String shot = device.shot();
        assertTrue(shot.contains(HELP));
        assertFalse(shot.contains(MARKERS));
        device.step("click:btn_close");
        shot = device.shot();
        assertFalse(shot.contains(HELP));
        assertTrue(shot.contains(MARKERS));
    }

    @Test
    public void aKeyConfigThePageOffersGoesToTheKeyEditor() throws Exception {
        Device device = help();
        // The filename query gives the name of the second copy that is checked for below.
        importCFG(device, "http://www.vendor.example/a/cfg/com.example.game.cfg?filename=%E6%94%BB%E7%95%A5.cfg");
        File cfg = Device.external("Android/data/com.android.motionelf/cfg/com.example.game.x9.cfg");
        byte[] offered = Files.readAllBytes(new File(Server.data, "www.vendor.example/a/cfg/com.example.game.cfg").toPath());
        // The download runs in the background, so the file is polled up to 50 times every 100 ms,
        // about five seconds, before the exact byte comparison.
        for (int i = 0; i < 50 && !new String(Files.readAllBytes(cfg.toPath())).startsWith(new String(offered)); i++) {
            device.waitFor(100);
        }
        assertArrayEquals(offered, Files.readAllBytes(cfg.toPath()));
        assertTrue(Device.external("Android/data/com.android.motionelf/cfg/com.example.game.攻略.x9.cfg").exists());
        // After the import, the key editor shows the markers with B right after them.
        assertTrue(device.shot().contains(MARKERS + "\n  x9_b: B"));
    }

    @Test
    public void theWebWindowsButtonsRefreshGoBackAndOpenThePageInTheBrowser() throws Exception {
        Device device = help();
        WebView web = page(device);
        device.step("click:btn_refresh");
        // With no history, the left button does not go back; refresh reloads once.
        device.step("click:btn_left");
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        // The page follows a link (the web view's own navigation, which Robolectric only records).
        shadowOf(web).pushEntryToHistory(web.getUrl());
        // Two history entries give the left button a page to go back to.
        shadowOf(web).pushEntryToHistory("http://www.vendor.example/a/u.php?u=1508466037");
        device.step("click:btn_left");
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // performClick is used instead of a step, so the browser intent can be read before the
        // Device settles. Share opens the page address with ACTION_VIEW and closes the web window.
        device.view("btn_share").performClick();
        Intent browser = shadowOf(device.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.vendor.example/a/u.php?u=GsqXPPR797X", browser.getDataString());
        device.settle();
        assertFalse(device.shot().contains(HELP));
        assertFalse(web.isAttachedToWindow());
    }

    @Test
    public void padConnectedAndDisconnectedTipsCloseThemselves() throws Exception {
        // connectNotified is static and would stay set from an earlier test, so it is cleared for
        // the connected tip to show.
        FloatingConfig.connectNotified = false;
        Device device = game(GAME, "");
        device.step(SERVICE + "type=i:2,pkg=s:" + GAME + ",bleConnected=b:true,connectMode=i:1,bleDeviceName=s:Pad");
        assertTrue(device.shot().contains("tv_toast: 蓝牙手柄 Pad 已连接"));
        // The connected tip closes by itself within 3.1 seconds.
        device.waitFor(3100);
        assertFalse(device.shot().contains("tv_toast"));

        device.step(SERVICE + "type=i:3,pkg=s:" + GAME + ",bleConnected=b:false");
        assertTrue(device.shot().contains("tv_toast: 手柄已断开连接"));
        // Type 8 shows the mapping-enabled tip.
        device.step(SERVICE + "type=i:8");
        assertTrue(device.shot().contains("tv_toast: 按键映射已开启，可以用手柄玩游戏了"));
    }

    @Test
    public void theFakeConnectionNoticeLinksToTheHelpVideoOrClosesAfterTwelveSeconds() throws Exception {
        Device device = game(GAME, "");
        device.step(SERVICE + "type=i:7,device=s:X9");
        String notice = "tv_toast: 手柄连接异常，可能不是正确的连接方式。点此查看如何正确连接";
        assertTrue(device.shot().contains(notice));
        // The notice is still shown at 11.8 seconds and gone by 12.1, so it closes after about
        // twelve seconds.
        device.waitFor(11800);
        assertTrue(device.shot().contains(notice));
        device.waitFor(300);
        assertFalse(device.shot().contains(notice));

        // With the second device name, a drag on layout_touch closes the notice and opens the help
        // video page.
        device.step(SERVICE + "type=i:7,device=s:feizhiwee-w1");
        device.step("drag:layout_touch:640,40");
        String shot = device.shot();
        assertFalse(shot.contains(notice));
        assertTrue(shot.contains("wv url: http://www.vendor.example/video/cl/wee_a.htm"));
    }

    @Test
    public void theForcedConnectionTipsAskForTheRightConnection() throws Exception {
        Device device = game(GAME, "");
        // launch_force with bletip shows a dialog that OK dismisses; with 24g it shows a system
        // toast instead.
        device.step("broadcast:tormeren_floating_server_event:action=s:launch_force,extra=s:bletip");
        assertTrue(device.shot().contains("tv_title: 注意事项\n  tv_desc: 请先在手机的蓝牙设置中连接手柄，再进入游戏"));
        device.step("click:btn_ok");
        assertFalse(device.shot().contains("tv_title"));
        device.step("broadcast:tormeren_floating_server_event:action=s:launch_force,extra=s:24g");
        assertEquals("请插好 2.4G 接收器并打开手柄后再进入游戏", ShadowToast.getTextOfLatestToast());
    }
}
