/*
 * Drives the floating settings menu on a simulated phone. setUp clears the static FloatingWindow
 * and FloatingConfig state, starts the fake server and writes the game's key config. It then
 * reports a connected pad, starts the floating service for the game and opens the menu through the
 * icon's setting entry. Each test clicks views by id and checks visibility, tab colours and list
 * row marks through small helpers. Together the tests cover page switching, the mouse, import and
 * save dialogs, the closed menu's remembered page, and refilling the import list from another
 * group.
 */
package com.tormeren.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.game.motionelf.ColorRes;
import com.game.motionelf.ResourceIds;

import host.Device;
import host.Server;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The floating settings menu (newlayout) over a game, opened from the floating icon's menu. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMenuTest {

    /**
     * The simulated phone each test drives, built fresh before every test with the menu already
     * open.
     */
    Device device;

    @Before
    public void setUp() throws Exception {
        // Robolectric keeps static state between tests and does not destroy their services.
        FloatingWindow.instance = null;
        // Both fields are static, so they are reset to stop an earlier test's launch package or
        // help flag from changing what the service shows on start.
        FloatingConfig.launchPackage = "";
        FloatingConfig.showHelp = false;
        // The fake server is started before the config and service steps, which run against it.
        Server.start();
        GameOverlaysTest.cfg(GameOverlaysTest.GAME, GameOverlaysTest.KEYS);
        // Leaves the app's own activity for the home screen before the floating service is
        // started.
        device = new Device().launch().step("key:KEYCODE_HOME");
        // Order matters: the broadcast marks device 1 connected first, then the type 0 start with
        // x9=1 puts the game in front, and only then do the two clicks open the icon's menu and
        // its setting entry.
        device.steps("broadcast:tormeren_gamepad_service_event:action=s:all,deviceId=i:1,connected=i:1;"
                + "service:com.tormeren.floating.FloatingWindow:type=i:0,pkg=s:" + GameOverlaysTest.GAME + ",x9=i:1;"
                + "click:iv_icon;click:setting");
    }

    /**
     * A view that device.view cannot find throws IllegalArgumentException, which is read as not
     * shown, so assertions can check that a page or dialog is gone.
     */
    boolean shown(String id) {
        try {
            return device.view(id).isShown();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    boolean selected(String tab) {
        // A tab counts as selected when its background colour is lib_color_7; a tab with a
        // non-ColorDrawable background would fail here with ClassCastException.
        return ((ColorDrawable) device.view(tab).getBackground()).getColor() == device.app.getColor(ColorRes.lib_color_7);
    }

    /** The row's icon of a list in the newest dialog. */
    boolean marked(String list, int row) {
        // getChildAt indexes laid-out rows, so the row must be on screen; only View.VISIBLE
        // counts, so both INVISIBLE and GONE read as unmarked.
        return ((ListView) device.view(list)).getChildAt(row).findViewById(ResourceIds.iv_img).getVisibility() == View.VISIBLE;
    }

    String text(String id) {
        return ((TextView) device.view(id)).getText().toString();
    }

    @Test
    public void theMenuOpensOverTheGameSwitchesPagesAndItsCloseTellsTheService() throws Exception {
        // Opening the setting entry in setUp created the panel; while it is open the edit button
        // and the game's markers are hidden.
        assertNotNull(FloatingWindow.instance.newLayoutPanel);
        assertFalse(shown("btn_edit_config") || GameOverlaysTest.marker());
        assertTrue(shown("iv_shortcut_function") && shown("x9_left_js") && shown("x9_right_js"));
        // Page 0 shows only the two sticks; the settings layout and button markers such as x9_a
        // stay hidden until the shortcut function is clicked.
        assertFalse(shown("layout_setting") || shown("x9_a"));

        device.step("click:iv_shortcut_function");
        // The first tab starts selected and shows A, B and the left stick but not X; the second
        // tab swaps to X, Y and the right stick and hides A and LB.
        assertTrue(shown("tv_label_1") && selected("tv_label_1") && !selected("tv_label_2"));
        assertTrue(shown("x9_a") && shown("x9_b") && shown("x9_left_js") && !shown("x9_x"));
        device.step("click:tv_label_2");
        assertTrue(selected("tv_label_2") && !selected("tv_label_1"));
        assertTrue(shown("x9_x") && shown("x9_y") && shown("x9_right_js") && !shown("x9_a") && !shown("x9_lb"));

        // Here the more-help and apply buttons only raise toasts, which are checked by their exact
        // text.
        device.step("click:btn_more");
        assertEquals("更多帮助", ShadowToast.getTextOfLatestToast());
        device.step("click:apply");
        assertEquals("应用", ShadowToast.getTextOfLatestToast());

        // Closing clears the panel reference held by the service instance, hides the menu and
        // brings the game markers back.
        device.step("click:close");
        assertNull(FloatingWindow.instance.newLayoutPanel);
        assertFalse(shown("iv_shortcut_function"));
        assertTrue(GameOverlaysTest.marker());
    }

    @Test
    public void theMouseImportAndSaveDialogsOpenFromTheMenuAndCloseWithOkOrCancel() throws Exception {
        // The mouse dialog's value starts at "0"; two plus clicks and one minus leave 1, and the
        // seek bar's progress follows the same value.
        device.steps("click:iv_shortcut_function;click:btn_setting");
        assertEquals("0", text("value"));
        device.steps("click:btn_plus;click:btn_plus;click:btn_minus");
        assertEquals("1", text("value"));
        assertEquals(1, ((SeekBar) device.view("seekbar")).getProgress());
        // delete_2 opens a wait-for-click layer that a click on the layer itself dismisses; tv_ok
        // then closes the whole dialog, seek bar included.
        device.step("click:delete_2");
        assertTrue(shown("layout_wait_click"));
        device.step("click:layout_wait_click");
        assertFalse(shown("layout_wait_click"));
        device.step("click:tv_ok");
        assertFalse(shown("seekbar"));

        // The import dialog lists groups and configs, and row 0 of each starts marked. Picking
        // config row 2 moves only the config mark, and the group mark stays on row 0.
        device.step("click:btn_import");
        String shot = device.shot();
        assertTrue(shot, shot.contains("tv_name: 推荐配置\n  tv_name: 本地配置\n  tv_name: 简单上手配置\n  tv_name: 小菜大神配置"));
        assertTrue(marked("listview_1", 0) && marked("listview_2", 0));
        device.step("item:listview_2:2");
        assertTrue(marked("listview_2", 2) && !marked("listview_2", 0) && marked("listview_1", 0));
        device.step("click:tv_cancel");
        assertFalse(shown("listview_1"));

        // Confirming the save prompt closes only the prompt and returns to the settings layout.
        device.step("click:save");
        assertTrue(device.shot().contains("保存当前配置？"));
        device.step("click:tv_ok");
        assertFalse(device.shot().contains("保存当前配置？"));
        assertTrue(shown("layout_setting"));
    }

    @Test
    public void closedMenuKeepsOnlyPage0AndReopensOnTheLastPageAndLeavingTheGameRemovesIt() throws Exception {
        // Closing the menu while on page 3 hides that page's markers and keeps only the page 0
        // sticks; reopening goes straight back to tab 3 with LB and RB.
        device.steps("click:iv_shortcut_function;click:tv_label_3;click:iv_shortcut_function");
        assertFalse(shown("layout_setting") || shown("x9_lb") || shown("x9_a"));
        assertTrue(shown("x9_left_js") && shown("x9_right_js"));
        device.step("click:iv_shortcut_function");
        assertTrue(selected("tv_label_3") && shown("x9_lb") && shown("x9_rb"));

        // A service start naming the launcher package takes the game out of the foreground, which
        // removes the panel and the icon menu.
        device.step("service:com.tormeren.floating.FloatingWindow:type=i:0,pkg=s:com.android.launcher,x9=i:1");
        assertNull(FloatingWindow.instance.newLayoutPanel);
        assertFalse(shown("iv_shortcut_function"));
    }

    @Test
    public void anotherGroupRefillsTheImportList() throws Exception {
        // Picking group row 1 after a config row reloads the config list for that group: it now
        // holds two rows, and both marks return to row 0 of their lists.
        device.steps("click:iv_shortcut_function;click:btn_import;item:listview_2:1;item:listview_1:1");
        ListView configs = (ListView) device.view("listview_2");
        assertEquals(2, configs.getAdapter().getCount());
        assertEquals("我的配置1", ((TextView) configs.getChildAt(0).findViewById(ResourceIds.tv_name)).getText().toString());
        assertTrue(marked("listview_1", 1) && !marked("listview_1", 0));
        assertTrue(marked("listview_2", 0) && !marked("listview_2", 1));
    }
}
