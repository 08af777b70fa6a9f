/*
 * Tests the strategy popup and the first-game guide by sending the floating service start steps
 * for a game package, with or without the extra that marks a start from the app's own list. The
 * static helpers build on each other. game clears the static caches and the reconnecting flag,
 * puts the pad in a game with a one-key config and starts the service. until polls screenshots.
 * guide and again leave for the launcher and come back from the app's list, the path on which a
 * pending popup or guide shows. The tests cover the strategy fetch, the automatic popup's count
 * and buttons, the help page for games without a strategy, the stored copy when the server fails,
 * the training guides and the server's date and show fields.
 */
package com.tormeren.floating;

import static com.tormeren.floating.GameOverlaysTest.cfg;
import static com.tormeren.floating.GameOverlaysTest.inGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tormeren.gamehelper.FloatingUtils;

import host.Device;
import host.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The strategy popup and the first-game guide, from the gamepad service's start of the service. */
@RunWith(RobolectricTestRunner.class)
public class StrategyPopupTest {

    /**
     * The package the fake server has a strategy for; com.other.game gets none in these tests.
     */
    static final String GAME = "com.example.game";
    /**
     * Prefix of a type 0 service start with x9=1; callers append the foreground package and any
     * extras.
     */
    static final String START = "service:com.tormeren.floating.FloatingWindow:type=i:0,x9=i:1,pkg=s:";
    /** The game started from the app's own game list. */
    static final String MINE = ",startFrom=i:0";
    /**
     * Screenshot line of the popup title: a shot containing it means the popup is open.
     */
    static final String TITLE = "title: 示例游戏手柄攻略";
    /**
     * Screenshot line of the A marker, which the tests expect while nothing covers the game.
     */
    static final String MARKERS = "x9_a: A";

    /**
     * The phone with the pad connected and a key config for the game: the gamepad service's state,
     * then its start of the service for the game in the foreground.
     */
    static Device game(String pkg, String extras) throws Exception {
        // Both caches are static, so they are cleared to keep a strategy or image fetched by an
        // earlier test from being served from memory.
        ConfigCache.strategyCache.clear();
        ConfigCache.imageCache.clear();
        // Static like the caches, so it is reset to keep state from an earlier test out of this
        // one.
        FloatingConfig.reconnecting = false;
        Device device = inGame("deviceId=i:1,connected=i:1");
        // One key line for the package, written before the start step below.
        cfg(pkg, "4,0.8500,0.7000,1,0\n");
        device.step(START + pkg + extras);
        return device;
    }

    /** Runs the phone until a shot shows the text (at most 5 s) and answers that shot. */
    static String until(Device device, String text) throws Exception {
        String shot = device.shot();
        // Polls up to 50 times at 100 ms, so it gives up after about 5 s and returns the last shot
        // without failing; callers assert on what it returns.
        for (int i = 0; i < 50 && !shot.contains(text); i++) {
            device.waitFor(100);
            shot = device.shot();
        }
        return shot;
    }

    /**
     * The gamepad service asks for a guide of the training game (1: the training, 2: the signal
     * help), which shows when the player leaves the game and starts it again from the app's list.
     */
    static void guide(Device device, String pkg, int which) throws Exception {
        // The broadcast only asks for the guide. It shows after a launcher start and a fresh start
        // of the game from the app's list, and the 300 ms wait gives it time to appear.
        device.step("broadcast:tormeren_floating_server_event:action=s:tutorial_sgame_start,extra=i:" + which);
        device.step(START + "com.android.launcher");
        device.step(START + pkg + MINE);
        device.waitFor(300);
    }

    /** The player leaves the game for the launcher and starts it again from the app's list. */
    static String again(Device device) throws Exception {
        device.step(START + "com.android.launcher");
        device.step(START + GAME + MINE);
        // The 700 ms wait gives a pending popup time to show before the shot is taken.
        device.waitFor(700);
        return device.shot();
    }

    @Test
    public void firstStartOfAGameWithAStrategyGuidesToItsPopup() throws Exception {
        Device device = game(GAME, MINE);
        // A tip comes before the popup, and the strategy request is a POST carrying the package
        // name as URL-encoded JSON.
        assertTrue(until(device, "tv_tips").contains("tv_tips: 这个游戏有攻略，点“确定”查看"));
        assertTrue(Server.received.toString().contains("POST http://api.gamepad.example/strategy/?data=%7B%22pkgname%22%3A%22com.example.game%22%7D"));

        device.step("click:btn_ok");
        // Confirming the tip replaces it with the popup: two entries, a detail button, the
        // no-again option and the more button.
        String shot = until(device, TITLE);
        assertTrue(shot, shot.contains("name: 新手入门\n  name: 按键布局\n  category_btn: 查看详情\n  TextView: 不再提示\n  btn_more: 更多攻略"));
        assertFalse(shot.contains("tv_tips"));
        // The entry image loads in the background, so the test waits up to 5 s for the image cache
        // to fill before checking its key.
        for (int i = 0; i < 50 && ConfigCache.imageCache.isEmpty(); i++) {
            device.waitFor(100);
        }
        assertTrue(ConfigCache.imageCache.containsKey("http://api.gamepad.example/strategy/img/example_basic.png"));
    }

    @Test
    public void theAutomaticPopupShowsThreeTimesAndClosingItBringsTheMarkersBack() throws Exception {
        Device device = game(GAME, MINE);
        until(device, "btn_skip");
        device.step("click:btn_skip");
        // Skipping the guide ends it for this game only.
        assertFalse(FloatingUtils.isFirstGameTutorial(device.app, GAME));
        assertTrue(FloatingUtils.isFirstGameTutorial(device.app, "com.example.other"));
        // Counts how many of four returns to the game show the popup; it must be three, so the
        // fourth return shows nothing.
        int shown = 0;
        for (int i = 0; i < 4; i++) {
            String shot = again(device);
            if (shot.contains(TITLE)) {
                shown++;
                // While the popup is open the markers are hidden, and closing it brings them back.
                assertFalse(shot.contains(MARKERS));
                device.step("click:close");
                assertTrue(device.shot().contains(MARKERS));
            }
        }
        assertEquals(3, shown);
    }

    @Test
    public void thePopupsButtonsOpenPagesOverTheGameOrEndTheAutomaticPopup() throws Exception {
        Device device = game(GAME, MINE);
        until(device, "btn_skip");
        device.step("click:btn_skip");
        again(device);
        // The more button hides both the popup and the markers under a web page; closing that page
        // restores the markers but not the popup.
        device.step("click:btn_more");
        String shot = device.shot();
        assertTrue(shot.contains("wv url: http://www.vendor.example/a/u.php?u=1509524350&hidden=1"));
        assertFalse(shot.contains(TITLE) || shot.contains(MARKERS));
        device.step("click:btn_close");
        shot = device.shot();
        assertFalse(shot.contains("wv url"));
        assertTrue(shot.contains(MARKERS));

        again(device);
        // layout_no_again ends the automatic popup, so the next return shows none.
        device.step("click:layout_no_again");
        assertFalse(again(device).contains(TITLE));

        // Opened by hand from the icon menu, the popup still shows, but without the no-again
        // option.
        device.step("click:iv_icon");
        device.step("click:btn_strategy");
        shot = device.shot();
        assertTrue(shot.contains(TITLE));
        assertFalse(shot.contains("不再提示"));
        // Selecting row 1 leaves no detail button in the shot; after row 0 is selected again, its
        // detail button opens that entry's page.
        device.step("item:listview:1");
        assertFalse(device.shot().contains("category_btn"));
        device.step("item:listview:0");
        device.step("click:category_btn");
        assertTrue(device.shot().contains("wv url: http://www.vendor.example/a/u.php?u=1509524351&hidden=1"));
    }

    @Test
    public void withoutAStrategyTheGuideAndTheMenuOpenTheHelpPage() throws Exception {
        // The help page opened for a game with no strategy on the server.
        String help = "wv url: http://www.vendor.example/a/u.php?u=1509524343&hidden=1";
        // With no strategy for this package, the tip offers the help page, which confirming opens
        // and btn_close shuts.
        Device device = game("com.other.game", MINE);
        assertTrue(until(device, "tv_tips").contains("tv_tips: 这个游戏还没有攻略，点“确定”看看如何设置按键"));
        device.step("click:btn_ok");
        assertTrue(device.shot().contains(help));
        device.step("click:btn_close");
        assertFalse(device.shot().contains(help));

        // The icon menu's strategy button also opens the help page when there is no strategy.
        device.step("click:iv_icon");
        device.step("click:btn_strategy");
        assertTrue(device.shot().contains(help));
    }

    @Test
    public void whenTheServerFailsTheStoredStrategyIsShown() throws Exception {
        // Started without the MINE extra; the popup is opened from the icon menu instead.
        Device device = game(GAME, "");
        device.step("click:iv_icon");
        device.step("click:btn_strategy");
        until(device, TITLE);
        device.step("click:close");

        // A new start of the service has no strategy in memory, and the server fails.
        ConfigCache.strategyCache.clear();
        // From here every strategy request answers 500 with an empty body, yet the popup still
        // shows the strategy stored by the first fetch.
        Server.routes.put("api.gamepad.example/strategy/?data=", request -> new Server.Answer(500, new byte[0]));
        device.step("click:iv_icon");
        device.step("click:btn_strategy");
        assertTrue(until(device, TITLE).contains(TITLE));
        device.step("click:close");

        // Nothing is stored for another game: nothing shows.
        device.step(START + "com.other.game");
        // For com.other.game nothing is stored, so a type 104 start shows no popup title within a
        // second.
        device.step("service:com.tormeren.floating.FloatingWindow:type=i:104,pkg=s:com.other.game");
        device.waitFor(1000);
        assertFalse(device.shot().contains("title:"));
    }

    @Test
    public void theTrainingGuidesStartTheTrainingOrTheSignalHelp() throws Exception {
        // The package the training guides are tied to.
        String sgame = "com.tencent.tmgp.sgame";
        Device device = game(sgame, "");
        // Guide 1 offers the training; confirming shows step 1 of 1, since the config maps one
        // key, and broadcasts start_sgame_training.
        guide(device, sgame, 1);
        assertTrue(device.shot().contains("tv_tips: 点“确定”开始手柄操作训练"));
        device.step("click:btn_ok");
        assertTrue(device.shot().contains("tv_tips: 训练 1/1：请按 A"));
        boolean started = false;
        // Other broadcasts are sent too, so every broadcast sent so far is scanned for the start
        // action.
        for (Intent sent : Shadows.shadowOf(device.app).getBroadcastIntents()) {
            started |= "start_sgame_training".equals(sent.getStringExtra("action"));
        }
        assertTrue(started);

        // Guide 2 opens the signal help page and drops the tip.
        guide(device, sgame, 2);
        assertTrue(device.shot().contains("tv_tips: 连接不稳定？点“确定”查看帮助"));
        device.step("click:btn_ok");
        String shot = device.shot();
        assertTrue(shot.contains("wv url: http://next.vendor.example/static/wzry/?help=1"));
        assertFalse(shot.contains("tv_tips: 连接不稳定"));
        // The signal help waits for a key config: its buttons do nothing meanwhile.
        device.step("click:btn_close");
        assertTrue(device.shot().contains("wv url: http://next.vendor.example/static/wzry/?help=1"));

        // Skipping guide 1 removes the tip and leaves the floating icon shown.
        guide(device, sgame, 1);
        device.step("click:btn_skip");
        assertFalse(device.shot().contains("tv_tips"));
        assertTrue(device.view("iv_icon").isShown());
    }

    @Test
    public void aNewerStrategyShowsAgainOrEndsTheCountAsTheServerSays() throws Exception {
        // Template of a server answer with a date and a show flag; updateStrategy returns the data
        // object, or null when the answer has none.
        String answer = "{\"err\":0,\"pkgname\":\"p\",\"data\":{\"date\":\"%d\",\"show\":%d,\"title\":\"t\"}}";
        assertEquals("{\"date\":\"2\",\"show\":1,\"title\":\"t\"}", FloatingUtils.updateStrategy(String.format(answer, 2, 1), "p"));
        // A first strategy leaves the count at -1. After markStrategyDone the same date gives 4, a
        // newer date with show 1 resets it to -1, and a newer date with show 0 gives 4.
        assertEquals(-1, FloatingUtils.getStrategyCount("p"));
        FloatingUtils.markStrategyDone("p");
        FloatingUtils.updateStrategy(String.format(answer, 2, 1), "p");
        assertEquals(4, FloatingUtils.getStrategyCount("p"));
        FloatingUtils.updateStrategy(String.format(answer, 3, 1), "p");
        assertEquals(-1, FloatingUtils.getStrategyCount("p"));
        FloatingUtils.updateStrategy(String.format(answer, 4, 0), "p");
        assertEquals(4, FloatingUtils.getStrategyCount("p"));
        // An answer without data returns null and keeps the stored strategy of date "4".
        assertNull(FloatingUtils.updateStrategy("{\"err\":0,\"pkgname\":\"p\"}", "p"));
        assertEquals("{\"date\":\"4\",\"show\":0,\"title\":\"t\"}", FloatingUtils.getStrategy("p"));
    }
}
