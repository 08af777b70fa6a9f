/*
 * Drives the app through host.Device steps and checks two things: the texts a shot prints, and
 * what Editor.read returns for key-config files afterwards. Each test starts the game with the
 * one-line CFG. Each then checks whether ACTIVE was replaced by the chosen config or kept its
 * text.
 */
package com.tormeren.floating.ui;

import static com.tormeren.floating.GamePagesAndTipsTest.importCFG;
import static com.tormeren.floating.ui.Editor.GAME;
import static com.tormeren.floating.ui.Editor.edit;
import static com.tormeren.floating.ui.Editor.read;
import static com.tormeren.floating.ui.Editor.shows;
import static com.tormeren.floating.ui.Editor.start;
import static com.tormeren.floating.ui.Editor.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tormeren.floating.FloatingWindow;

import host.Device;
import host.Server;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bringing a key config into the editor: from the phone, the server, a page; its dialogs. */
@RunWith(RobolectricTestRunner.class)
public class KeyImportTest {

    /**
     * Tests where nothing may be imported compare ACTIVE against this exact text, trailing newline
     * included.
     */
    static final String CFG = "4,0.5000,0.5000,1,0\n";
    /**
     * The game's active config file: a successful import leaves it equal, character for character,
     * to the chosen file's text.
     */
    static final String ACTIVE = GAME + ".x9.cfg";

    @Test
    public void aConfigOnThePhoneBecomesTheGamesConfig() throws Exception {
        String old = "5,0.3000,0.3000,1,0\n233,旧配置\n";
        Device device = start(GAME, CFG);
        Editor.write(GAME + ".old.x9.cfg", old);
        // The wait gives the import list time to fill before the shot; steps alone only settle the
        // main looper.
        device.steps("click:iv_icon;click:btn_edit_config;click:btn_import;wait:1000");
        assertTrue(device.shot().contains("text1: old"));
        // Confirming row 1 must copy the old file into ACTIVE.
        device.steps("item:listview:1;click:btn_confirm");
        assertEquals(old, read(ACTIVE));
        assertFalse(shows(device, "active_cfg"));
        // The first loaded item's code is 5, the first field of old, not the 4 of CFG, so the
        // imported config is the one in use.
        assertEquals(5, FloatingWindow.instance.profileStore.items.get(0).code);
    }

    @Test
    public void importWithNothingToChooseShowsTheNotice() throws Exception {
        // This package has nothing to list, so confirming with no row picked must keep the dialog
        // open and show its notice.
        Device device = start("com.example.other", CFG)
                .steps("click:iv_icon;click:btn_edit_config;click:btn_import;wait:1000;click:btn_confirm");
        assertTrue(device.shot().contains("tv_desc: 请先选择要导入的配置"));
        // btn_network still being found shows the import dialog did not close.
        assertTrue(shows(device, "btn_network"));
    }

    @Test
    public void aConfigOfTheServerIsDownloadedAndBecomesTheGamesConfig() throws Exception {
        // btn_network switches the list to the configs host.Server offers for the game, here pro
        // and simple.
        Device device = edit(CFG).steps("click:btn_import;wait:1000;click:btn_network");
        String shot = device.shot();
        assertTrue(shot.contains("text1: pro"));
        assertTrue(shot.contains("text1: simple"));
        device.step("item:listview:0");
        assertEquals("高手配置", text(device, "txt_desc"));
        device.steps("click:btn_confirm;wait:2000");

        // The served file is decoded as GB2312, as Device's cat step does, so both sides hold the
        // same characters.
        File served = new File(Server.data, "cfg.gamepad.example/cfg/" + GAME + "/pro.cfg");
        String pro = new String(Files.readAllBytes(served.toPath()), "GB2312");
        // The download is kept under its own name and also becomes ACTIVE.
        assertEquals(pro, read(GAME + ".pro.x9.cfg"));
        assertEquals(pro, read(ACTIVE));
        assertTrue(device.shot().contains("tv_desc: 配置下载成功"));
        // The list request carries the package name as URL-encoded JSON,
        // {"pkgname":"com.example.game"}.
        assertTrue(Server.received.toString()
                .contains("GET http://cfg.gamepad.example/cfglist/?data=%7B%22pkgname%22%3A%22com.example.game%22%7D"));
    }

    @Test
    public void aConfigAnInGamePageOffersTakesTheSamePathAndAFailedDownloadSaysSo() throws Exception {
        Device device = edit(CFG).steps("click:btn_hint");
        // A failed download must leave ACTIVE as CFG and write no gone file.
        importCFG(device, "http://cfg.gamepad.example/cfg/com.example.game/gone.cfg?filename=gone.cfg");
        device.waitFor(2000);
        assertTrue(device.shot().contains("tv_desc: 配置下载失败，请检查网络后重试"));
        assertEquals(CFG, read(ACTIVE));
        assertNull(read(GAME + ".gone.x9.cfg"));
    }

    @Test
    public void theServicesQuestionSwitchesAllKeysOffOnYes() throws Exception {
        Device device = start(GAME, CFG);
        // The dialog is opened directly on the running FloatingWindow instance rather than through
        // a step.
        FloatingWindow.instance.showOverlayDialog("提示", "这个游戏不能映射按键，关闭所有按键吗？", "关闭按键");
        device.settle();
        String shot = device.shot();
        assertTrue(shot.contains("tv_title_show: 提示"));
        assertTrue(shot.contains("btn_confirm: 关闭按键"));
        // Cancel first: the dialog must close and ACTIVE keep CFG.
        device.step("click:btn_cancel");
        device.waitFor(200);
        assertFalse(shows(device, "txt_msg"));
        assertEquals(CFG, read(ACTIVE));

        FloatingWindow.instance.showOverlayDialog("提示", "这个游戏不能映射按键，关闭所有按键吗？", "关闭按键");
        // Confirming writes the forbidden config and makes it ACTIVE.
        device.step("click:btn_confirm");
        String forbidden = read("forbidden.x9.cfg");
        assertTrue(forbidden.startsWith("0,0.1000,0.2000,0,0\n"));
        assertEquals(forbidden, read(ACTIVE));
    }

    @Test
    public void menuHelpAsksAndYesOpensTheHelpScreen() throws Exception {
        Device device = start(GAME, CFG).steps("click:iv_icon;click:action_help");
        assertTrue(device.shot().contains("txt_msg: 是否打开按键设置的帮助说明？"));
        // The help question takes the menu's place, so btn_edit_config is no longer found.
        assertFalse(shows(device, "btn_edit_config"));
        device.steps("click:btn_confirm;wait:200");
        String shot = device.shot();
        assertTrue(shot.contains("[mobile_activity_xiaomi_instruction]"));
        assertTrue(shot.contains("TextView: 小米手机使用说明"));
        assertFalse(shows(device, "txt_msg"));
    }

    @Test
    public void theCloudSyncRowOpensTheSyncPageOfTheGame() throws Exception {
        // Row 0 of the local list is the cloud sync row; the sync page's URL is read from the path
        // extra of the activity it opened.
        Device device = edit(CFG).steps("click:btn_import;wait:1000;click:btn_local;item:listview:0");
        assertEquals("http://sync.example/cfgsync/?os=android&gid=com.example.game&ver=apiv3_4",
                device.top().getIntent().getStringExtra("path"));
    }
}
