/*
 * Tests the flymapping tutorial flow from its chooser, ActivityTutorialFlymapping, which is where
 * the launched app opens when the driver is not activated. The tests click the chooser's branches
 * and feed mapping-status broadcasts to the computer tutorial. They confirm or cancel the skip
 * dialog, and check the help flow that sets the tutorial-done flag and ends on ActivityMotionelf.
 * An activated driver skips the chooser. The development tutorial picks its tip and image by
 * manufacturer. Static pad and activation state is reset before each test, because Robolectric
 * keeps static fields between tests.
 */
package com.tormeren.android.tutorial.flymapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.motionelf.MotionelfState;
import com.app.util.TutorialUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.manager.ActivityHelpImage;
import com.mobile.activity.mobile_activity_common_dialog;
import com.tormeren.floating.ActivityX5WebView;
import com.tormeren.floating.FloatingWindow;
import com.tormeren.gamehelper.AppConfig;
import com.tormeren.gamehelper.GamepadState;

import host.Device;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class TutorialFlymappingTest {

    @Before
    public void reset() {
        // These static fields would otherwise carry a device id, a mapping status or an activated
        // driver over from an earlier test and change which screens open.
        GamepadState.deviceId = 0;
        GamepadState.mappingStatus = 0;
        MotionelfState.activated = false;
    }

    private static String text(Device device, String id) {
        // device.view looks a view up by its id name; the cast fails if that view is not a
        // TextView.
        return ((TextView) device.view(id)).getText().toString();
    }

    private static int background(View v) {
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static boolean open(Device device, Class<?> screen) {
        // Searches every activity the Device tracks, not only the top one, so it also finds
        // screens still open under others.
        return device.activities.stream().anyMatch(c -> screen.isInstance(c.get()));
    }

    /** The help images open at once; half a second later the main screen follows and the tutorial closes. */
    private static void assertHelpFlowEndsOnTheMainScreen(Device device, Class<?> tutorial) {
        // waitFor(600) gets past the half-second delay with some margin; by then the tutorial must
        // have finished and the flag must equal AppConfig.tutorialDoneFlag.
        assertTrue(device.top() instanceof ActivityHelpImage);
        device.waitFor(600);
        assertTrue(device.top() instanceof ActivityMotionelf);
        assertFalse(open(device, tutorial));
        assertEquals(AppConfig.tutorialDoneFlag, TutorialUtils.getTutorialFlag(device.app));
    }

    private static void assertWebScreen(Device device, String path) {
        // The defaults 0 and false make a missing orientation or orientation_flag extra fail, not
        // pass.
        Intent web = device.top().getIntent();
        assertTrue(device.top() instanceof ActivityX5WebView);
        assertEquals(path, web.getStringExtra("path"));
        assertEquals(1, web.getIntExtra("orientation", 0));
        assertTrue(web.getBooleanExtra("orientation_flag", false));
    }

    @Test
    public void chooserOpensEachTutorialInItsPlaceAndEachReturnsToIt() throws Exception {
        Device device = new Device().launch();
        // A count of 1 both after the click and after back means the chooser finishes when a
        // branch opens, and back brings up a new chooser rather than revealing an old one.
        String[][] branches = {{"btn_computer", "ActivityTutorialComputer"}, {"btn_root", "ActivityTutorialRoot"},
                {"btn_xiaoyou", "ActivityTutorialXiaoYouStep1"}};
        for (String[] branch : branches) {
            device.step("click:" + branch[0]);
            assertEquals(branch[1], device.top().getClass().getSimpleName());
            assertEquals(1, device.activities.size());
            device.step("back");
            assertTrue(device.top() instanceof ActivityTutorialFlymapping);
            assertEquals(1, device.activities.size());
        }
        // The buy link, unlike the branches, opens the web screen with the chooser still open
        // underneath.
        device.step("click:btn_buy_xiaoyou");
        assertWebScreen(device, "http://www.vendor.example/a/u.php?u=1514257913");
        assertTrue(open(device, ActivityTutorialFlymapping.class));
    }

    @Test
    public void chooserCanOnlyBeLeftOnceTheTutorialIsDone() throws Exception {
        Device device = new Device().launch();
        Activity chooser = device.top();
        // While the tutorial is not done, the back button is hidden and a hardware back leaves the
        // same chooser running.
        assertEquals(View.GONE, device.view("back").getVisibility());
        device.step("back");
        assertSame(chooser, device.top());
        assertFalse(chooser.isFinishing());

        // Setting the flag after the chooser is already shown is enough, so the flag is read on
        // each back press.
        TutorialUtils.setTutorialFlag(device.app, AppConfig.tutorialDoneFlag);
        device.step("back");
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void anActivatedDriverSkipsTheChooserToTheHelpAndTheMainScreenAndTheHelpClosesAfterTwoSeconds() throws Exception {
        // With the driver activated, launch skips the chooser: it marks the tutorial done, shows
        // the app logo and runs the help flow. The AppConfig values set here must reach the main
        // screen as gameid, pkgname and action extras.
        MotionelfState.activated = true;
        AppConfig.gameId = 12;
        AppConfig.pkgName = "com.example.game";
        AppConfig.action = "play";
        Device device = new Device().launch();
        assertEquals(AppConfig.tutorialDoneFlag, TutorialUtils.getTutorialFlag(device.app));
        assertEquals(R.drawable.app_logo, shadowOf(((ImageView) device.view("image")).getDrawable()).getCreatedFromResId());
        assertHelpFlowEndsOnTheMainScreen(device, ActivityTutorialFlymapping.class);
        Intent main = device.top().getIntent();
        assertEquals(12, main.getIntExtra("gameid", 0));
        assertEquals("com.example.game", main.getStringExtra("pkgname"));
        assertEquals("play", main.getStringExtra("action"));
        // The help images are still open under the main screen after 600 ms and are gone after
        // 1400 more, two seconds in all.
        assertTrue(open(device, ActivityHelpImage.class));
        device.waitFor(1400);
        assertFalse(open(device, ActivityHelpImage.class));
    }

    @Test
    public void computerTutorialFollowsTheMappingStatusWhileOpenAndGoesOnOnceItIsOn() throws Exception {
        Device device = new Device().launch().step("click:btn_computer");
        // The status text is the not-enabled text, the fail icon shows, next is hidden and help is
        // shown.
        assertEquals("未开启", text(device, "tv_status"));
        assertEquals(R.drawable.tutorial_common_fail, background(device.view("iv_status")));
        assertEquals(View.GONE, device.view("btn_next").getVisibility());
        assertEquals(View.VISIBLE, device.view("btn_help").getVisibility());

        // A broadcast whose action is not "all" is ignored even though it carries mappingStatus 1.
        device.step("broadcast:tormeren_gamepad_service_event:action=s:other,mappingStatus=i:1");
        assertEquals("未开启", text(device, "tv_status"));
        device.step("broadcast:tormeren_gamepad_service_event:action=s:all,mappingStatus=i:1");
        assertEquals("已开启", text(device, "tv_status"));
        assertEquals(R.drawable.tutorial_common_ok, background(device.view("iv_status")));
        assertEquals(View.VISIBLE, device.view("btn_next").getVisibility());
        assertEquals(View.GONE, device.view("btn_help").getVisibility());

        // Next runs the same help flow, and finishing the computer tutorial must leave no
        // ComputerGamepadReceiver registered.
        device.step("click:btn_next");
        assertHelpFlowEndsOnTheMainScreen(device, ActivityTutorialComputer.class);
        assertTrue(shadowOf(device.app).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver instanceof ComputerGamepadReceiver));
    }

    @Test
    public void computerHelpOpensItsPageAndADoneTutorialOffersNoSkip() throws Exception {
        Device device = new Device().launch();
        TutorialUtils.setTutorialFlag(device.app, AppConfig.tutorialDoneFlag);
        device.step("click:btn_computer");
        // The flag was set before the computer tutorial opened, so it offers no skip.
        assertEquals(View.GONE, device.view("tv_skip").getVisibility());
        device.step("click:btn_help");
        assertWebScreen(device, "http://www.vendor.example/a/u.php?u=1514343670");
    }

    @Test
    public void skippingAsksFirstAndRunsTheHelpFlowOnlyWhenConfirmed() throws Exception {
        Device device = new Device().launch().step("click:btn_root");
        assertEquals("未开启", text(device, "tv_status"));
        assertEquals(View.GONE, device.view("btn_next").getVisibility());

        // Skip asks first in the common dialog. Cancel and back both return to the root tutorial
        // with the flag still 0; only confirm goes on to the help flow.
        device.step("click:tv_skip");
        assertTrue(device.top() instanceof mobile_activity_common_dialog);
        assertEquals("跳过引导", text(device, "tv_title"));
        assertEquals("跳过", text(device, "tv_confirm"));
        assertEquals("否", text(device, "tv_cancel"));
        device.step("click:tv_cancel");
        assertTrue(device.top() instanceof ActivityTutorialRoot);
        device.step("click:tv_skip").step("back");
        assertTrue(device.top() instanceof ActivityTutorialRoot);
        assertEquals(0, TutorialUtils.getTutorialFlag(device.app));

        device.step("click:tv_skip").step("click:tv_confirm");
        assertHelpFlowEndsOnTheMainScreen(device, ActivityTutorialRoot.class);
    }

    @Test
    public void developmentTutorialShowsTheRomsTipAndOpensAboutPhoneWithTheFloatingHint() throws Exception {
        // The manufacturer set here picks the ROM-specific tip text, which must contain that ROM's
        // version label, and a non-empty image.
        ShadowBuild.setManufacturer("Xiaomi");
        Device device = new Device().launch()
                .step("start:com.tormeren.android.tutorial.flymapping.ActivityTutorialDevelopmentMain");
        assertTrue(text(device, "tv_tips").contains("【MIUI版本号】"));
        assertTrue(((ImageView) device.view("iv_img")).getDrawable() != null);
        List<Intent> sent = shadowOf(device.app).getBroadcastIntents();
        // Opening the development screen sends floating_tutorial_close as its newest broadcast.
        assertEquals("floating_tutorial_close", sent.get(sent.size() - 1).getStringExtra("action"));

        device.step("click:btn_gosetting");
        // The about-phone settings intent appears only in the Device's printed log. FloatingWindow
        // is started with type 1002 to show the floating hint.
        assertTrue(device.printed().contains("android.settings.DEVICE_INFO_SETTINGS"));
        assertEquals(1002, device.services.get(FloatingWindow.class).getIntent().getIntExtra("type", 0));

        device.step("click:btn_help_fail");
        assertWebScreen(device, "http://www.vendor.example/a/u.php?u=1514273846");
    }

    @Test
    public void developmentTutorialOnAnUnknownRomWithoutAboutPhoneStartsNothing() throws Exception {
        ShadowBuild.setManufacturer("Acme");
        Device device = new Device().launch()
                .step("start:com.tormeren.android.tutorial.flymapping.ActivityTutorialDevelopmentMain");
        // For an unknown manufacturer the tip is empty, and the image is a BitmapDrawable with no
        // bitmap.
        assertEquals("", text(device, "tv_tips"));
        assertNull(((BitmapDrawable) ((ImageView) device.view("iv_img")).getDrawable()).getBitmap());
        // checkActivities(true) makes Robolectric refuse to start activities that nothing
        // resolves. The about-phone intent therefore fails, and the floating hint service must
        // then not start.
        shadowOf(device.app).checkActivities(true);
        device.step("click:btn_gosetting");
        assertFalse(device.services.containsKey(FloatingWindow.class));
    }
}
