/*
 * Tests the floating service beyond its menus: the key training overlay fed by raw pad broadcasts,
 * the set-up panels opened by service types 1000 to 1003, the background game-list checks, and the
 * reports sent to the fake server and the analytics library. setUp puts the device in a game with
 * a connected pad named Pad. Helpers count broadcasts by their action extra, read the app's shared
 * preferences and dump the requests the server received. Several tests reuse helpers from
 * GameOverlaysTest, GamePagesAndTipsTest and StrategyPopupTest, and the report tests read the
 * records kept by ServiceRoutes.
 */
package com.tormeren.floating;

import static com.tormeren.floating.GameOverlaysTest.cfg;
import static com.tormeren.floating.GameOverlaysTest.inGame;
import static com.tormeren.floating.GamePagesAndTipsTest.importCFG;
import static com.tormeren.floating.StrategyPopupTest.guide;
import static com.tormeren.floating.StrategyPopupTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ImageView;

import com.game.motionelf.R;
import com.tormeren.android.tutorial.flymapping.ActivityTutorialFlymapping;
import com.umeng.analytics.MobclickAgent;

import host.Device;
import host.Server;
import host.ServiceRoutes;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The floating service's training overlay, set-up panels, background checks and statistics. */
@RunWith(RobolectricTestRunner.class)
public class TrainingPanelsReportsTest {

    /**
     * The package the training is tied to.
     */
    static final String SGAME = "com.tencent.tmgp.sgame";
    /**
     * Prefix of a floating service start; tests append the type and extras.
     */
    static final String SERVICE = "service:com.tormeren.floating.FloatingWindow:";
    /**
     * Prefix of a raw pad data broadcast; tests append twelve hex digits, and in the steps below a
     * leading 1 answers the A prompt and a leading 2 the B prompt.
     */
    static final String PAD = "broadcast:tormeren_gamepad_service_event:action=s:ble_row_data,extra=x:80808080";
    Device device;

    /** Records the Umeng events the app sends (the real package sends them to Umeng's servers). */
    @Implements(MobclickAgent.class)
    public static class UmengEvents {
        /**
         * Static because the shadowed methods are static; the test that reads it clears it first.
         */
        static final List<String> sent = new ArrayList<>();

        @Implementation
        protected static void onEvent(Context context, String id, Map<String, String> values) {
            // The map form records the event id and the name value; the string form records the id
            // and the label.
            sent.add(id + " " + values.get("name"));
        }

        @Implementation
        protected static void onEvent(Context context, String id, String label) {
            sent.add(id + " " + label);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Every test starts with device 1 connected in connect mode 1 and remote type 0 under the
        // name Pad, and with the device in a game.
        device = inGame("deviceId=i:1,connected=i:1,connectMode=i:1,remoteType=i:0,deviceName=s:Pad");
    }

    boolean shown(String id) {
        try {
            return device.view(id).isShown();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Counts broadcasts whose action extra equals the given action among all broadcasts sent since
     * the test began; a broadcast without that extra gives null and is not counted.
     */
    int broadcasts(String action) {
        int n = 0;
        for (Intent i : shadowOf(device.app).getBroadcastIntents()) {
            n += action.equals(i.getStringExtra("action")) ? 1 : 0;
        }
        return n;
    }

    SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; tests preset and read tutorial flags and the stored game
        // list here.
        return device.app.getSharedPreferences("APP_MANAGE_SHARE", 0);
    }

    String requests() {
        return Server.received.toString();
    }

    @Test
    public void theTrainingAsksForEachMappedKeyAndFollowsThePad() throws Exception {
        // Two mapped keys, so the training has two steps, A then B.
        cfg(SGAME, "4,0.8500,0.7000,1,0\n5,0.9200,0.5800,1,0\n");
        device.step(SERVICE + "type=i:0,pkg=s:" + SGAME + ",x9=i:1");
        device.step("click:iv_icon");
        device.step("click:btn_strategy");
        assertTrue(device.shot().contains("tv_tips: 训练 1/2：请按 A"));
        assertEquals(1, broadcasts("start_sgame_training"));
        // While the training runs, the icon menu has no edit button.
        device.step(SERVICE + "type=i:1,pkg=s:" + SGAME + ",x9=i:1");
        device.step("click:iv_icon");
        assertFalse(shown("btn_edit_config"));

        // 1 answers A, 8 is a wrong press, 0 releases and 2 answers B, so the training ends with
        // one wrong press and the edit button returns.
        device.steps(PAD + "100000000000;" + PAD + "800000000000;" + PAD + "000000000000;" + PAD + "200000000000");
        assertTrue(device.shot().contains("tv_tips: 训练完成，按错 1 次"));
        device.step("click:iv_icon");
        assertTrue(shown("btn_edit_config"));
        device.step(SERVICE + "type=i:1,pkg=s:" + SGAME + ",x9=i:1");
        assertFalse(shown("btn_edit_config"));
        // Closing the result tip broadcasts end_sgame_training exactly once.
        device.step("click:btn_close");
        assertFalse(shown("tv_tips"));
        assertEquals(1, broadcasts("end_sgame_training"));
    }

    @Test
    public void theTrainingCountsPressesNotHeldKeysAndCanBeStoppedAndStartedAgain() throws Exception {
        prefs().edit().putInt("IS_SMOBA_TUTORIAL", 1).commit(); // its permission panel was answered
        cfg(SGAME, "4,0.8500,0.7000,1,0\n5,0.9200,0.5800,1,0\n");
        device.steps(SERVICE + "type=i:0,pkg=s:" + SGAME + ",x9=i:1;click:iv_icon;click:btn_strategy");
        // Back in the game the training starts again, under the signal help that waits for a key config.
        guide(device, SGAME, 2);
        device.step("click:btn_ok");
        // 1 answers A, then 9 keeps that bit while adding another key: the held key is not counted
        // again, so step 2 waits for B with one wrong press.
        device.steps(PAD + "100000000000;" + PAD + "900000000000");
        assertTrue(device.shot().contains("tv_tips: 训练 2/2：请按 B（按错 1 次）"));

        // A failed config download stops the training. After guide 2 again, a downloaded config
        // with three keys restarts it at step 1 of 3.
        importCFG(device, "http://cfg.gamepad.example/cfg/gone.cfg?filename=gone.cfg");
        assertFalse(until(device, "配置下载失败").contains("tv_tips: 训练"));
        guide(device, SGAME, 2);
        device.step("click:btn_ok");
        importCFG(device, "http://www.vendor.example/a/cfg/com.example.game.cfg?filename=new.cfg");
        assertTrue(until(device, "训练 1/3").contains("tv_tips: 训练 1/3：请按 A"));
    }

    @Test
    public void aPadOn24gGetsATipInsteadOfTheTraining() throws Exception {
        cfg(SGAME, "4,0.8500,0.7000,1,0\n");
        // The broadcast sets connect mode 0, so the type 104 start shows only a toast tip and
        // sends no training broadcast.
        device.step("broadcast:tormeren_gamepad_service_event:action=s:all,connectMode=i:0");
        device.step(SERVICE + "type=i:104,pkg=s:" + SGAME + ",bleName=s:Pad");
        String shot = device.shot();
        assertTrue(shot.contains("tv_toast: 操作训练需要用蓝牙方式连接手柄"));
        assertFalse(shot.contains("tv_tips"));
        assertEquals(0, broadcasts("start_sgame_training"));
    }

    @Test
    public void theSetUpPanelsOpenTheNextScreenAndClose() throws Exception {
        Thread.sleep(1000); // the behaviour reports drop one sent within a second of the last
        // Type 1000 opens the floating-window permission panel, which is checked after a 600 ms
        // wait.
        device.step(SERVICE + "type=i:1000");
        device.waitFor(600);
        assertTrue(device.shot().contains("打开“允许显示悬浮窗”"));
        // Confirming opens the app's main activity, broadcasts floating_authority_on once, sets
        // IS_COMMON_TUTORIAL to 1 and removes every overlay.
        device.step("click:btn_ok");
        assertTrue(device.top() instanceof com.game.motionelf.activity.ActivityMotionelf);
        assertEquals(1, broadcasts("floating_authority_on"));
        assertEquals(1, prefs().getInt("IS_COMMON_TUTORIAL", 0));
        assertTrue(device.overlays().isEmpty());
        // Waits past one second so the next behaviour report is not dropped.
        device.waitFor(1100);

        // Type 1003 opens a panel whose confirm starts ActivityThreeFinger showing the common
        // picture.
        device.step(SERVICE + "type=i:1003");
        device.waitFor(600);
        device.step("click:btn_ok");
        assertTrue(device.top() instanceof com.game.motionelf.activity.manager.ActivityThreeFinger);
        ImageView picture = device.top().findViewById(R.id.iv_img);
        assertEquals(R.drawable.three_finger_common, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertTrue(device.overlays().isEmpty());
        device.waitFor(300);
        // Two behaviour reports arrive in order: 110 from the permission panel, then 112 from the
        // three-finger one.
        assertEquals("110 开启成功", ServiceRoutes.behaviors.get(0).get("type") + " " + ServiceRoutes.behaviors.get(0).get("value"));
        assertEquals("112 三指截屏完成", ServiceRoutes.behaviors.get(1).get("type") + " " + ServiceRoutes.behaviors.get(1).get("value"));

        // Types 1001 and 1002 each add an overlay, and the floating_tutorial_close broadcast
        // removes both.
        device.steps(SERVICE + "type=i:1001;" + SERVICE + "type=i:1002;wait:600");
        assertEquals(2, device.overlays().size());
        device.step("broadcast:tormeren_floating_server_event:action=s:floating_tutorial_close");
        assertTrue(device.overlays().isEmpty());
    }

    @Test
    public void thePermissionPanelMarksTheTrainingGameAndWithoutAPadOpensTheTutorial() throws Exception {
        // x9=0 and device id 0 leave no pad, so the panel's confirm opens the fly-mapping
        // tutorial.
        device.step(SERVICE + "type=i:0,pkg=s:" + SGAME + ",x9=i:0");
        device.step("broadcast:tormeren_gamepad_service_event:action=s:all,deviceId=i:0");
        // Records the output length so the check below proves that the close printed nothing.
        int printed = device.printed().length();
        device.steps(SERVICE + "type=i:1000;wait:600;click:btn_close");
        assertTrue(device.overlays().isEmpty());
        assertEquals("", device.printed().substring(printed));
        assertEquals(0, prefs().getInt("IS_SMOBA_TUTORIAL", 0));

        device.steps(SERVICE + "type=i:1000;wait:600;click:btn_ok");
        assertTrue(device.top() instanceof ActivityTutorialFlymapping);
        // Confirming sets only the training game's flag; the common tutorial flag stays 0.
        assertEquals(1, prefs().getInt("IS_SMOBA_TUTORIAL", 0));
        assertEquals(0, prefs().getInt("IS_COMMON_TUTORIAL", 0));
    }

    @Test
    public void theBackgroundChecksFetchTheGameListWhenItsDateIsNewer() throws Exception {
        // With a stored list, the first check asks only for the update date and not for the list.
        prefs().edit().putString("GAMES_V2_LIST", "com.old.game,").commit();
        device.step(SERVICE + "type=i:0,pkg=s:com.other.app,x9=i:1");
        device.waitFor(500);
        assertTrue(requests().contains("GET http://api.gamepad.example/games/update"));
        assertFalse(requests().contains("games/list"));

        // Six handler messages trigger further checks. GAMES_V2_TIME is unset here, so the
        // server's date counts as newer: the list is fetched, and both the games and the date are
        // saved.
        for (int i = 0; i < 6; i++) {
            FloatingWindow.instance.requestHandler.sendEmptyMessage(0);
        }
        device.waitFor(500);
        assertTrue(requests().contains("GET http://api.gamepad.example/games/list"));
        assertEquals(List.of("com.example.game", SGAME), GameList.games);
        assertEquals(20240301L, FloatingWindow.getLastGameTime(device.app));
    }

    @Test
    public void aFailedUpdateCheckIsSentAgainAndAnUnchangedDateFetchesNoList() throws Exception {
        // The stored time matches the server's date, and update checks start out answering 500.
        prefs().edit().putString("GAMES_V2_LIST", "com.old.game,").putLong("GAMES_V2_TIME", 20240301L).commit();
        Server.routes.put("api.gamepad.example/games/update", r -> new Server.Answer(500, new byte[0]));
        device.step(SERVICE + "type=i:0,pkg=s:com.other.app,x9=i:1");
        device.waitFor(500);
        // The server is started again before the retries, whose repeated update check then finds
        // an unchanged date, so no list is fetched and the old list stays.
        Server.start();
        // Twelve messages 100 ms apart give the service time to send the check again.
        for (int i = 0; i < 12; i++) {
            FloatingWindow.instance.requestHandler.sendEmptyMessage(0);
            device.waitFor(100);
        }
        assertTrue(requests().contains("GET http://api.gamepad.example/games/update"));
        assertFalse(requests().contains("games/list"));
        assertEquals(List.of("com.old.game"), GameList.games);
    }

    @Test
    @Config(shadows = UmengEvents.class, instrumentedPackages = "com.umeng.analytics")
    public void gameStartsLaunchesAndPlayTimeAreReported() throws Exception {
        Thread.sleep(1000); // the behaviour reports drop one sent within a second of the last
        UmengEvents.sent.clear();
        prefs().edit().putString("GAMES_V2_LIST", "com.example.game,").commit();
        cfg("com.example.game", "4,0.8500,0.7000,1,0\n");
        // The event key carries the pad state and pid 7, with the package as value; a behaviour
        // report 118 names the launch.
        device.step(SERVICE + "type=i:0,pkg=s:com.example.game,x9=i:1,pid=s:7");
        device.waitFor(500);
        Map<String, String> event = ServiceRoutes.events.get(0);
        assertEquals("GAM_[state:Pad_sys]_[pid:7] [com.example.game] 1", event.get("key") + " " + event.get("value") + " " + event.get("device"));
        assertEquals("118 启动:com.example.game", ServiceRoutes.behaviors.get(0).get("type") + " " + ServiceRoutes.behaviors.get(0).get("value"));

        // Type 6 sends a start log and a STA event carrying the new pid 8.
        device.step(SERVICE + "type=i:6,pkg=s:com.example.game,x9=i:1,pid=s:8");
        device.waitFor(500);
        assertEquals("[SJ]-1.0 [STA]true false true", ServiceRoutes.startLogs.get(0).getString("version") + " "
                + ServiceRoutes.startLogs.get(0).getString("isDriver") + " " + ServiceRoutes.startLogs.get(0).getBoolean("isX9")
                + " " + ServiceRoutes.startLogs.get(0).getBoolean("isPh"));
        assertEquals("STA_[state:Pad_sys]_[pid:8]", ServiceRoutes.events.get(1).get("key"));

        // After 61 s in the game, one game-time and one overall-time event are recorded; another
        // 121 s after switching apps adds only an overall-time event for the other app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(List.of("PeriodTimeGame com.example.game", "PeriodTimeAll com.example.game"), UmengEvents.sent);
        device.step(SERVICE + "type=i:0,pkg=s:com.other.app,x9=i:1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertEquals(List.of("PeriodTimeGame com.example.game", "PeriodTimeAll com.example.game", "PeriodTimeAll com.other.app"), UmengEvents.sent);
    }

    @Test
    public void eventKeysTellTheConnectionAndLaunchStartedGamesAreNotReported() throws Exception {
        // Three type 0 starts with pid 3 are reported, each under the pad state at that moment,
        // while the type 100 start sends no event; sorting makes the check independent of arrival
        // order.
        device.step("broadcast:tormeren_gamepad_service_event:action=s:all,remoteType=i:1");
        device.step(SERVICE + "type=i:0,pkg=s:com.other.app,x9=i:1,pid=s:3");
        device.step(SERVICE + "type=i:0,pkg=s:com.other.app,x9=i:0,pid=s:3");
        device.step("broadcast:tormeren_gamepad_service_event:action=s:all,connectMode=i:0");
        device.step(SERVICE + "type=i:0,pkg=s:com.other.app,x9=i:1,pid=s:3");
        device.step(SERVICE + "type=i:100,pkg=s:com.other.app,bleName=s:Pad");
        device.waitFor(500);
        List<String> keys = new ArrayList<>();
        for (Map<String, String> e : ServiceRoutes.events) {
            keys.add(e.get("key"));
        }
        java.util.Collections.sort(keys);
        assertEquals(List.of("APP_[state:Pad_rem]_[pid:3]", "APP_[state:nul]_[pid:3]", "APP_[state:x9]_[pid:3]"), keys);
    }
}
