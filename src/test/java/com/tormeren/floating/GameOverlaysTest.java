/*
 * Tests the FloatingWindow service as it runs over a game. Each Device is built with the app sent
 * to the background and a connected pad broadcast. Tests then send "service:" steps whose type
 * picks the request: 0 reports the front package, 1 and 5 toggle the menu and the key markers, and
 * 100 to 103 are start and stop commands. Key configs are GB2312 files under the app's external
 * cfg folder, one per package, read back after the overlay handler rewrites the flag line. Overlay
 * state is checked through view lookups by id name, the Device's text dump and the helper
 * controller's button A.
 */
package com.tormeren.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.game.motionelf.LayoutIds;
import com.tormeren.floating.layout.FloatingLayout;

import host.Device;
import host.Server;
import host.ServiceRoutes;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The floating service over a game: icon, menu, key markers, hotkeys, the config flag, shutdown. */
@RunWith(RobolectricTestRunner.class)
public class GameOverlaysTest {

    static final String GAME = "com.example.game";
    /**
     * Three key lines and one 233 line. Rewritten files are compared with this text byte for byte,
     * so it must stay GB2312-encodable. Loading it must give three profile items.
     */
    static final String KEYS = "4,0.8500,0.7000,1,0\n5,0.9200,0.5800,1,0\n10,0.1500,0.2000,4,0\n233,示例\n";
    /**
     * A fresh Device for each test, set up in setUp.
     */
    Device device;

    @Before
    public void setUp() throws Exception {
        // Every test begins with the pad reported as connected in connect mode 0.
        device = inGame("deviceId=i:1,connected=i:1,connectMode=i:0");
    }

    /** The phone with the game in front (the app itself in the background) and the pad's state. */
    static Device inGame(String state) throws Exception {
        // Robolectric keeps static state between tests and does not destroy their services.
        FloatingWindow.instance = null;
        // launchPackage is cleared so that a game from an earlier test does not count as already
        // launched.
        FloatingConfig.launchPackage = "";
        FloatingConfig.showButtons = true;
        Server.start();
        return new Device().launch().step("key:KEYCODE_HOME")
                .step("broadcast:tormeren_gamepad_service_event:action=s:all," + state);
    }

    static File cfg(String pkg, String lines) throws Exception {
        // The config path is the package name plus .x9.cfg; writing in GB2312 keeps the Chinese
        // text in the bytes the service reads.
        File file = Device.external("Android/data/com.android.motionelf/cfg/" + pkg + ".x9.cfg");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), lines.getBytes("GB2312"));
        return file;
    }

    void game(String pkg, int x9) throws Exception {
        // A type 0 request names the front package and its x9 flag; x9=0 takes the overlays away
        // even for a configured game.
        device.step("service:com.tormeren.floating.FloatingWindow:type=i:0,pkg=s:" + pkg + ",x9=i:" + x9 + ",pid=s:7");
    }

    boolean shown(String id) {
        try {
            return device.view(id).isShown();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The marker of key A (the editor has views of the same names). */
    static boolean marker() {
        // Both null checks are needed: instance is cleared when the service stops, and
        // helperController can be absent.
        return FloatingWindow.instance != null && FloatingWindow.instance.helperController != null
                && FloatingWindow.instance.helperController.buttonA.isShown();
    }

    List<String> broadcasts(String action) {
        // Collects the Intent action, that is the channel, of each broadcast whose "action" extra
        // matches, in sending order.
        List<String> found = new ArrayList<>();
        for (Intent i : shadowOf(device.app).getBroadcastIntents()) {
            if (action.equals(i.getStringExtra("action"))) {
                found.add(i.getAction());
            }
        }
        return found;
    }

    @Test
    public void theFirstStartSetsUpTheServiceAndASecondInstanceStopsItself() throws Exception {
        WindowManager wm = (WindowManager) device.app.getSystemService(Context.WINDOW_SERVICE);
        View left = View.inflate(device.app, LayoutIds.service_floating_mainicon, null);
        // An icon overlay is added directly before the service starts; the later empty-overlays
        // check shows the first start removes such leftovers.
        wm.addView(left, FloatingLayout.params(false, 0));
        cfg(GAME, KEYS);
        // Another package is in front, so nothing shows. The service still sends one
        // fw_request_change on the floating service channel, registers for the server channel, and
        // the server routes list GAME's config. The profile store stays empty.
        game("com.other.app", 1);
        device.waitFor(500);

        FloatingWindow first = FloatingWindow.instance;
        assertTrue(device.overlays().isEmpty());
        assertEquals(List.of("tormeren_floating_service_event"), broadcasts("fw_request_change"));
        assertFalse(shadowOf(device.app).getReceiversForIntent(new Intent("tormeren_floating_server_event")).isEmpty());
        assertTrue(ServiceRoutes.configs.contains(GAME));
        assertTrue(first.profileStore.items.isEmpty());

        // A second service created while the first is alive must stop itself, and afterwards
        // instance is null.
        ServiceController<FloatingWindow> second = Robolectric.buildService(FloatingWindow.class).create();
        assertTrue(shadowOf(second.get()).isStoppedBySelf());
        assertNull(FloatingWindow.instance);
    }

    @Test
    public void aMappedGameShowsIconAndMarkersAndLeavingItTakesThemAway() throws Exception {
        cfg(GAME, KEYS);
        game(GAME, 1);
        // The dump is also the failure message, so a failed assertion prints the whole screen.
        String shot = device.shot();
        assertTrue(shot, shown("iv_icon") && marker() && shown("x9_b") && shown("x9_l1"));
        // The dump lists the markers in this order with their labels: A, B and LB.
        assertTrue(shot.contains("x9_a: A\n  x9_b: B\n  x9_l1: LB"));
        assertFalse(shown("x9_x") || shown("btn_edit_config"));
        assertEquals(3, FloatingWindow.instance.profileStore.items.size());

        // Another front package hides the icon and markers; reporting GAME again brings them back,
        // and x9=0 hides them again.
        game("com.other.app", 1);
        assertFalse(shown("iv_icon") || marker());

        game(GAME, 1);
        assertTrue(shown("iv_icon") && marker());
        game(GAME, 0);
        assertFalse(shown("iv_icon") || marker());
    }

    @Test
    public void selectTogglesTheMenuAndL3TheMarkers() throws Exception {
        cfg(GAME, KEYS);
        game(GAME, 1);
        // Each type 1 request flips the menu; each type 5 flips the markers.
        device.step("service:com.tormeren.floating.FloatingWindow:type=i:1,pkg=s:" + GAME + ",x9=i:1");
        assertTrue(shown("btn_edit_config"));
        device.step("service:com.tormeren.floating.FloatingWindow:type=i:1,pkg=s:" + GAME + ",x9=i:1");
        assertFalse(shown("btn_edit_config"));

        device.step("service:com.tormeren.floating.FloatingWindow:type=i:5,pkg=s:" + GAME + ",x9=i:1");
        assertFalse(marker());
        device.step("service:com.tormeren.floating.FloatingWindow:type=i:5,pkg=s:" + GAME + ",x9=i:1");
        assertTrue(marker());
    }

    @Test
    public void hotkeysMappedInTheGameOrWhileTheEditorShowsAreLeftToTheGame() throws Exception {
        // With the two extra key lines in the config, type 1 and type 5 change nothing: the menu
        // stays hidden and the markers stay shown.
        cfg(GAME, KEYS + "6,0.5000,0.5000,1,0\n14,0.4000,0.5000,1,0\n");
        game(GAME, 1);
        device.step("service:com.tormeren.floating.FloatingWindow:type=i:1,pkg=s:" + GAME + ",x9=i:1");
        device.step("service:com.tormeren.floating.FloatingWindow:type=i:5,pkg=s:" + GAME + ",x9=i:1");
        assertFalse(shown("btn_edit_config"));
        assertTrue(marker());

        // Rewriting the config and reporting the game again reloads it without the extra lines.
        cfg(GAME, KEYS);
        game(GAME, 1);
        device.step("click:iv_icon");
        device.step("click:btn_edit_config");
        // The open editor hides the menu and the markers. Type 5 does not bring the markers back
        // while it shows; closing it does.
        device.step("service:com.tormeren.floating.FloatingWindow:type=i:5,pkg=s:" + GAME + ",x9=i:1");
        assertFalse(shown("btn_edit_config") || marker());
        device.step("click:btn_close");
        assertTrue(marker());
    }

    @Test
    public void theMenuEntriesDoWhatTheirCodesSay() throws Exception {
        cfg(GAME, KEYS);
        game(GAME, 1);
        device.step("click:iv_icon");
        assertTrue(shown("btn_edit_config"));

        device.step("click:btn_hint");
        // The hint entry shows a toast in the overlay. Show/hide flips the markers, and close
        // hides the menu.
        assertTrue(device.shot().contains("tv_toast: 按下左摇杆（L3）可以显示或隐藏按键位置提示"));
        device.step("click:btn_show_hide_config");
        assertFalse(marker());
        device.step("click:btn_show_hide_config");
        assertTrue(marker());
        device.step("click:btn_close");
        assertFalse(shown("btn_edit_config"));

        device.step("click:iv_icon");
        device.step("click:btn_tutorial_open");
        // The tutorial entry opens its page with hidden=1 added to the address.
        assertTrue(device.shot().contains("url: http://www.vendor.example/a/u.php?u=1509524343&hidden=1"));
    }

    @Test
    public void theStartActionsRunCommands1000To1002() throws Exception {
        cfg(GAME, KEYS);
        // These commands carry a bleName. Type 100 shows the markers without the icon, 102 hides
        // them, and 101 makes the overlay panel visible.
        device.step("service:com.tormeren.floating.FloatingWindow:type=i:100,pkg=s:" + GAME + ",bleName=s:Pad");
        assertFalse(shown("iv_icon"));
        assertTrue(marker());
        device.step("service:com.tormeren.floating.FloatingWindow:type=i:102,pkg=s:" + GAME + ",bleName=s:Pad");
        assertFalse(marker());
        device.step("service:com.tormeren.floating.FloatingWindow:type=i:101,pkg=s:" + GAME + ",bleName=s:Pad");
        assertTrue(FloatingWindow.instance.overlayPanel.isOverlayVisible());
    }

    @Test
    public void theOverlayHandlerSetsTheConfigFlagAndHidesTheMarkers() throws Exception {
        File file = cfg(GAME, KEYS);
        game(GAME, 1);
        // Message 0 appends 234,1, since the file has no such line yet, and keeps the markers.
        // Message 1 writes 234,0 and hides them. waitFor(300) lets the write finish before the
        // file is read.
        FloatingWindow.instance.overlayHandler.sendEmptyMessage(0);
        device.waitFor(300);
        assertEquals(KEYS + "234,1\n", new String(Files.readAllBytes(file.toPath()), "GB2312"));
        assertTrue(marker());

        FloatingWindow.instance.overlayHandler.sendEmptyMessage(1);
        device.waitFor(300);
        assertEquals(KEYS + "234,0\n", new String(Files.readAllBytes(file.toPath()), "GB2312"));
        assertFalse(marker());
    }

    @Test
    public void aLineTheFlagRewriteCannotReadIsKeptWithAllAfterIt() throws Exception {
        // The unreadable first line stays in front, and the existing 234,0 line is replaced in
        // place rather than appended again.
        File file = cfg(GAME, "abc,1\n" + KEYS + "234,0\n");
        game(GAME, 1);
        FloatingWindow.instance.overlayHandler.sendEmptyMessage(0);
        device.waitFor(300);
        assertEquals("abc,1\n" + KEYS + "234,1\n", new String(Files.readAllBytes(file.toPath()), "GB2312"));

        // A blank line ends nothing: the lines after it stay.
        cfg(GAME, "abc,1\n\n" + KEYS + "234,1\n");
        FloatingWindow.instance.overlayHandler.sendEmptyMessage(1);
        device.waitFor(300);
        // The blank line is not kept: the expected file goes straight from the abc line to the key
        // lines.
        assertEquals("abc,1\n" + KEYS + "234,0\n", new String(Files.readAllBytes(file.toPath()), "GB2312"));
    }

    @Test
    public void type103TakesEveryOverlayAwayAndStopsTheService() throws Exception {
        cfg(GAME, KEYS);
        game(GAME, 1);
        device.step("click:iv_icon");
        // Type 103 is sent while the menu is open. Afterwards no overlay may remain, instance and
        // the service must be gone, launchPackage must be empty and the server-channel receiver
        // unregistered.
        device.step("service:com.tormeren.floating.FloatingWindow:type=i:103");

        assertNull(FloatingWindow.instance);
        assertFalse(device.services.containsKey(FloatingWindow.class));
        assertTrue(device.overlays().isEmpty());
        assertEquals("", FloatingConfig.launchPackage);
        assertTrue(shadowOf(device.app).getReceiversForIntent(new Intent("tormeren_floating_server_event")).isEmpty());
    }
}
