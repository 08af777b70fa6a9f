/*
 * Exercises the floating key-mapping editor shown over a game, using a simulated device started by
 * the Editor helpers with the game's config in the cfg folder. Tests open the editor from the
 * floating icon, move keys with drag steps and pick panel options with item steps. They then save
 * with active_cfg or save-as and read the written file back as text. Placed keys show at alpha 0.5
 * and unplaced ones at 1. A drag that ends on a key's own centre counts as a tap that opens its
 * settings panel.
 */
package com.tormeren.floating.ui;

import static com.tormeren.floating.ui.Editor.GAME;
import static com.tormeren.floating.ui.Editor.centre;
import static com.tormeren.floating.ui.Editor.edit;
import static com.tormeren.floating.ui.Editor.read;
import static com.tormeren.floating.ui.Editor.shows;
import static com.tormeren.floating.ui.Editor.start;
import static com.tormeren.floating.ui.Editor.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.tormeren.floating.FloatingWindow;

import host.Device;

import java.time.Duration;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The key-mapping editor over the game: placing keys, setting them, saving the layout. */
@RunWith(RobolectricTestRunner.class)
public class KeyEditorTest {

    /**
     * Two lines: the first places the A key at the screen centre (0.5, 0.5 becomes 640,360 on a
     * 1280x720 screen), and the 242 line places the left stick.
     */
    static final String CFG = "4,0.5000,0.5000,1,0\n242,0.2000,0.7000,0.1500,1,64,64,0\n";
    /**
     * The game's active config file, which both using the layout and saving it under a name
     * overwrite.
     */
    static final String ACTIVE = GAME + ".x9.cfg";

    @Test
    public void editOpensTheGamesConfigOnTheKeysAndCloseLeavesWithoutSaving() throws Exception {
        Device device = edit(CFG);
        View a = device.view("x9_a");
        assertEquals("640,360", centre(a));
        assertEquals(0.5f, a.getAlpha(), 0);
        assertEquals(1f, device.view("x9_b").getAlpha(), 0);
        assertEquals(0.5f, device.view("x9_left_js").getAlpha(), 0);
        assertTrue(device.shot().contains("btn_hint: 拖动下方按键到游戏中的对应位置，查看教程"));

        // Moving a key and closing must leave the file byte for byte as it was.
        device.steps("drag:x9_a:300,200;click:btn_close");
        assertFalse(shows(device, "active_cfg"));
        assertEquals(CFG, read(ACTIVE));
    }

    @Test
    public void newLayoutStartsWithNoKeyPlaced() throws Exception {
        // A new layout ignores the saved config, so even the A key and left stick start unplaced.
        Device device = start(GAME, CFG).steps("click:iv_icon;click:btn_new");
        assertTrue(shows(device, "active_cfg"));
        assertEquals(1f, device.view("x9_a").getAlpha(), 0);
        assertEquals(1f, device.view("x9_left_js").getAlpha(), 0);
    }

    @Test
    public void hintButtonOpensTheEditorOrGoesAwayAfterEightSeconds() throws Exception {
        Device device = start(GAME, CFG);
        FloatingWindow.instance.showOverlayMode(1);
        device.settle();
        assertTrue(shows(device, "iv_button"));
        assertFalse(shows(device, "active_cfg"));
        // The hint button removes itself after eight seconds when nobody taps it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        device.settle();
        assertFalse(shows(device, "iv_button"));

        FloatingWindow.instance.showOverlayMode(1);
        device.step("click:iv_button");
        assertTrue(shows(device, "active_cfg"));
        assertEquals("640,360", centre(device.view("x9_a")));
    }

    @Test
    public void pagesToolbarAndHintLink() throws Exception {
        Device device = edit(CFG);
        assertTrue(shows(device, "x9_b"));
        assertFalse(shows(device, "x9_c"));
        device.step("click:btn_expand");
        assertFalse(shows(device, "x9_b"));
        assertTrue(shows(device, "x9_c"));
        assertTrue(shows(device, "x9_a"));

        // btn_plus pages the bottom row onward. On the second page x9_c and btn_saveas are hidden;
        // on the third they show.
        device.step("click:btn_plus");
        assertFalse(shows(device, "btn_saveas"));
        assertFalse(shows(device, "x9_c"));
        assertTrue(shows(device, "x9_a"));
        device.step("click:btn_plus");
        assertTrue(shows(device, "btn_saveas"));
        assertTrue(shows(device, "x9_c"));

        device.step("click:btn_hint");
        assertTrue(device.shot().contains("url: http://www.vendor.example/a/u.php?u=1508466037"));
        // The page's text fields can take the keyboard.
        int flags = ((WindowManager.LayoutParams) device.view("wv").getRootView().getLayoutParams()).flags;
        // The hint page's window must not carry FLAG_NOT_FOCUSABLE, or its text fields could never
        // get the keyboard.
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Test
    public void draggingPlacesAKeyAndDroppingItOnTheBinTakesItBack() throws Exception {
        Device device = edit(CFG);
        View x = device.view("x9_x");
        String origin = centre(x);
        device.step("drag:x9_x:400,300");
        assertEquals("400,300", centre(x));
        assertEquals(1f, x.getScaleX(), 0);
        assertEquals(0.5f, x.getAlpha(), 0);
        assertTrue(device.shot().contains("btn_hint: 点击已放好的按键，可以设置它的功能"));

        // Dropping a placed key on btn_plus, which acts as the bin, sends it back to its start and
        // marks it unplaced again.
        device.step("drag:x9_x:" + centre(device.view("btn_plus")));
        assertEquals(origin, centre(x));
        assertEquals(1f, x.getAlpha(), 0);

        device.step("drag:x9_right_js:900,400");
        assertEquals(0.5f, device.view("x9_right_js").getAlpha(), 0);
    }

    @Test
    public void backHomeAndMenuAreRefusedOnOldFirmwareAndOnceOnModelPads() throws Exception {
        String state = "broadcast:tormeren_gamepad_service_event:action=s:all,connectionState=i:1,";
        // Firmware 4.3.0 is too old for the back key, so the drag is refused and a dialog explains
        // why.
        Device device = start(GAME, CFG).steps(state + "version=s:4.3.0;click:iv_icon;click:btn_edit_config;"
                + "click:btn_expand;drag:x9_back:500,300");
        assertEquals(1f, device.view("x9_back").getAlpha(), 0);
        assertTrue(device.shot().contains("tv_desc: 手柄固件版本过低，升级后才能使用该按键"));

        // With 4.5.1 and mode 1 the first drag is refused with a warning and the second one places
        // the key.
        device.steps("click:btn_ok;" + state + "version=s:4.5.1,mode=i:1;drag:x9_back:500,300");
        assertEquals(1f, device.view("x9_back").getAlpha(), 0);
        assertTrue(device.shot().contains("tv_desc: 当前模式下该按键需要再按一次才能放置"));
        device.steps("click:btn_ok;drag:x9_back:500,300");
        assertEquals("500,300", centre(device.view("x9_back")));

        // Versions compare by number: 4.10 is newer than 4.5.1.
        device.steps(state + "version=s:4.10.0,mode=i:0;drag:x9_home:600,300");
        assertEquals("600,300", centre(device.view("x9_home")));
    }

    @Test
    public void aTappedKeyGetsTheTypeConfirmedInItsPanel() throws Exception {
        Device device = edit(CFG);
        // The key already sits at 640,360, so this drag is a tap and opens its panel.
        device.step("drag:x9_a:640,360");
        String shot = device.shot();
        assertTrue(shot.contains("tv_title: 设置按键：A"));
        assertTrue(shot.contains("text1: 技能（右摇杆）"));
        device.step("item:listview:5");
        assertTrue(shows(device, "image_key_radius"));
        assertEquals("60", text(device, "tv_value_radius"));
        // Dragging btn_plus onto its own centre acts as one click: the radius goes from 60 to 61.
        device.step("drag:btn_plus:" + centre(device.view("btn_plus")));
        assertEquals("61", text(device, "tv_value_radius"));
        device.step("click:btn_confirm");
        device.waitFor(200);
        assertFalse(shows(device, "tv_value_radius"));

        // This pick of item 0 is cancelled, so the saved line keeps the confirmed choice, written
        // as 22 with radius 61.
        device.steps("drag:x9_a:640,360;item:listview:0;click:btn_cancel");
        device.waitFor(200);
        device.step("click:active_cfg");
        assertEquals("4,0.5000,0.5000,22,61\n242,0.2000,0.7000,0.1500,1,64,64,0\n", read(ACTIVE));
    }

    @Test
    public void panelValuesFollowABarDragAndAHeldButton() throws Exception {
        Device device = edit(CFG).steps("drag:x9_a:640,360;item:listview:5");
        String[] bar = centre(device.view("btn_pb_radius")).split(",");
        // Moving the radius bar 50 px right raises the value from 60 to 64.
        device.step("drag:btn_pb_radius:" + (Integer.parseInt(bar[0]) + 50) + "," + bar[1]);
        assertEquals("64", text(device, "tv_value_radius"));

        device.step("item:listview:2");
        View fps = device.view("btn_fps_up");
        // Holding the button for 1.5 s keeps stepping until the fps value reaches 10.
        fps.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        device.waitFor(1500);
        fps.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("10", text(device, "tv_value_fps"));
    }

    @Test
    public void aTappedStickGetsTheModeConfirmedInItsPanel() throws Exception {
        Device device = edit(CFG);
        String stick = "drag:x9_left_js:" + centre(device.view("x9_left_js"));
        device.step(stick);
        assertTrue(device.shot().contains("tv_title: 设置按键：左摇杆"));
        device.step("item:listview:2");
        device.step("drag:btn_up:" + centre(device.view("btn_up")));
        assertEquals("65", text(device, "tv_value_sensitivity"));
        device.step("click:btn_confirm");
        device.waitFor(200);

        device.steps(stick + ";item:listview:3;click:btn_cancel");
        device.waitFor(200);
        device.step("click:active_cfg");
        // The confirmed stick line reads 0.0000, 4, 65, 65 where it was 0.1500, 1, 64, 64. The
        // cancelled item 3 is not written.
        assertEquals("4,0.5000,0.5000,1,0\n242,0.2000,0.7000,0.0000,4,65,65,0\n", read(ACTIVE));
    }

    @Test
    public void aStickKeepsItsBorderAndTheRestOfItsLineAndACancelledChangeIsForgotten() throws Exception {
        Device device = edit(CFG);
        String stick = "drag:x9_left_js:" + centre(device.view("x9_left_js"));
        device.steps(stick + ";item:listview:2");
        device.steps("drag:btn_up:" + centre(device.view("btn_up")) + ";click:btn_cancel");
        device.waitFor(200);
        device.steps(stick + ";item:listview:2");
        // The cancelled step is forgotten, so sensitivity shows 64 again instead of 65.
        assertEquals("64", text(device, "tv_value_sensitivity"));
        device.steps("click:checkbox_view;drag:btn_plus:" + centre(device.view("btn_plus")) + ";click:btn_confirm");
        device.waitFor(200);
        device.step("click:active_cfg");
        // The checkbox keeps the border, now 0.1556 after btn_plus, instead of zeroing it.
        assertEquals("4,0.5000,0.5000,1,0\n242,0.2000,0.7000,0.1556,4,64,64,0\n", read(ACTIVE));

        // This line has a ninth field. Confirming the stick unchanged must write it back exactly,
        // extra field included.
        String line = "242,0.1500,0.7000,0.1500,4,70,80,0,1\n";
        device = edit(line);
        device.steps("drag:x9_left_js:" + centre(device.view("x9_left_js")) + ";click:btn_confirm");
        device.waitFor(200);
        device.step("click:active_cfg");
        assertEquals(line, read(ACTIVE));
    }

    @Test
    public void aCancelledHoldStopsSteppingAndAClosedPanelStopsRepeating() throws Exception {
        Device device = edit(CFG);
        device.steps("drag:x9_left_js:" + centre(device.view("x9_left_js")) + ";item:listview:2");
        View up = device.view("btn_up");
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A cancel right after the press still counts the one step from 64 to 65, but stops the
        // repeat during the wait.
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        device.waitFor(1500);
        assertEquals("65", text(device, "tv_value_sensitivity"));

        ConfigPanel panel = ((ButtonTouchListener) shadowOf(up).getOnTouchListener()).panel;
        device.step("click:btn_confirm");
        device.waitFor(200);
        // Closing the panel must set stopped, which ends any repeating step it had running.
        assertTrue(panel.stopped);
    }

    @Test
    public void useSavesTheLayoutAsTheGamesConfigAndTheServiceReloadsIt() throws Exception {
        Device device = edit(CFG).steps("drag:x9_a:300,200;click:active_cfg");
        // The drop point becomes fractions of the screen with four places: 300/1280 = 0.2344 and
        // 200/720 = 0.2778.
        assertEquals("4,0.2344,0.2778,1,0\n242,0.2000,0.7000,0.1500,1,64,64,0\n", read(ACTIVE));
        assertFalse(shows(device, "active_cfg"));
        // The running service reloads the written file, so its first item already has the new x.
        assertEquals(0.2344f, FloatingWindow.instance.profileStore.items.get(0).x, 0);
    }

    @Test
    public void saveAsWritesTheLayoutUnderTheNameTyped() throws Exception {
        Device device = edit(CFG).steps("drag:x9_a:300,200;click:btn_saveas");
        String shot = device.shot();
        assertTrue(shot.contains("item_title: ( 我的配置1 )"));
        assertTrue(shot.contains("item_title: ( 我的配置3 )"));
        assertTrue(shot.contains("item_title: ( 添加 )"));
        // Index 3 is the add entry, and picking it adds a fourth slot named 我的配置4.
        device.step("item:listview:3");
        assertTrue(device.shot().contains("item_title: ( 我的配置4 )"));

        // Picking slot 1 pre-fills its name, but the name typed next wins.
        device.steps("item:listview:0;click:btn_confirm");
        assertEquals("我的配置1", text(device, "txt_enter_name"));
        device.steps("text:txt_enter_name:abc;click:btn_confirm");
        String layout = "4,0.2344,0.2778,1,0\n242,0.2000,0.7000,0.1500,1,64,64,0\n";
        assertEquals(layout, read(GAME + ".abc.x9.cfg"));
        assertEquals(layout, read(ACTIVE));
        // Saving under a name leaves no temporary file behind.
        assertNull(read(GAME + ".tmp.x9.cfg"));
        assertFalse(shows(device, "active_cfg"));
    }

    @Test
    public void theNameWindowRefusesEmptyBadExistingAndOverlongNames() throws Exception {
        Device device = start(GAME, CFG);
        Editor.write(GAME + ".old.x9.cfg", CFG);
        device.steps("click:iv_icon;click:btn_edit_config;click:btn_saveas;item:listview:1;click:btn_confirm");
        // Each refused name shows its own toast and keeps the name window open: an empty name, a
        // name with a forbidden character, and the name of an existing file (old).
        String[][] refused = {{"", "名称不能为空"}, {"a/b", "名称不能包含 / : * ? < > | & . \" 空格等字符"},
                {"old", "已有同名的配置，请换一个名称"}};
        for (String[] name : refused) {
            device.steps("text:txt_enter_name:" + name[0] + ";click:btn_confirm");
            assertEquals(name[1], ShadowToast.getTextOfLatestToast());
            assertTrue(shows(device, "txt_enter_name"));
        }
        EditText edit = (EditText) device.view("txt_enter_name");
        edit.setText("123456789012345");
        edit.setSelection(15);
        // The field holds at most 15 characters, so a 16th insert is dropped.
        edit.getText().insert(15, "6");
        assertEquals("123456789012345", edit.getText().toString());
    }

    @Test
    public void aSavedLayoutLoadsBackTheSameWhateverTheLocale() throws Exception {
        // The layout mixes key lines with a ninth field, text lines (233, 234) and a line of
        // unknown key 99. All of them must come back in the same order.
        String cfg = "4,0.2344,0.2778,22,61,9\n7,0.7800,0.5800,1,0\n242,0.1500,0.7000,0.1500,4,70,80,0,1\n"
                + "233,我的配置\n234,1\n99,0.1000,0.1000,1,0\n";
        // A blank line is skipped, not the end of the layout.
        Device device = edit(cfg.replace("234,1\n", "234,1\n\n"));
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma; the saved numbers must still use dots.
        Locale.setDefault(Locale.GERMANY);
        try {
            device.step("click:active_cfg");
        } finally {
            // Restores the default locale even if the step fails, so later tests are not run in
            // German.
            Locale.setDefault(locale);
        }
        assertEquals(cfg, read(ACTIVE));
    }
}
