/*
 * Robolectric tests of the app's start path and of how pad-service broadcasts fill the shared
 * static state, driven through the Device harness. The first test starts with no pad known: the
 * launch must set the screen metrics, the image loader and the floating-window service, open the
 * mapping tutorial and copy a key-mapping asset to external storage. It then makes a pad known and
 * restarts the start screen, which now leads to the main screen. The second test sends service
 * broadcasts and checks which of them update GamepadState. GamepadState is static and outlives
 * each test, so each test sets the fields it depends on first.
 */
package com.game.motionelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.motionelf.FloatingWindow;
import com.game.motionelf.activity.ActivityMotionelf;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tormeren.android.tutorial.flymapping.ActivityTutorialFlymapping;
import com.tormeren.gamehelper.AppConfig;
import com.tormeren.gamehelper.GamepadState;
import com.tormeren.layout.ScreenScale;

import host.Device;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSetsUpTheAppAndAsksForTheTutorialUntilAPadIsKnown() throws Exception {
        // Set before the launch, because the start path reads it; 0 stands for "no pad known"
        // here, and the launch then opens the tutorial instead of the main screen.
        GamepadState.deviceId = 0;
        Device device = new Device().launch();

        assertEquals(1280, ScreenScale.screenWidth);
        // A float compare, so a small tolerance is allowed.
        assertEquals(1.0f, ScreenScale.widthScale, 0.001f);
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(device.services.containsKey(FloatingWindow.class));
        assertEquals("startKeyMapping", device.services.get(FloatingWindow.class).getIntent().getStringExtra("action"));
        assertTrue(device.top() instanceof ActivityTutorialFlymapping);

        // The copy is written in the background, so the loop polls up to 100 times 50 ms until the
        // copy is at least as long as the asset. The target name gains ".x9" before ".cfg".
        byte[] asset = device.app.getAssets().open("cfg/test_keymapping.cfg").readAllBytes();
        File copy = Device.external("Android/data/com.android.motionelf/cfg/test_keymapping.x9.cfg");
        for (int i = 0; i < 100 && copy.length() < asset.length; i++) {
            device.waitFor(50);
        }
        // Both sides are compared as GB2312 text, so any mismatch is reported as readable text.
        assertEquals(new String(asset, "GB2312"), new String(Files.readAllBytes(copy.toPath()), "GB2312"));

        GamepadState.deviceId = 1;
        device.step("start:com.game.motionelf.activity.ActivityStart");
        assertTrue(device.top() instanceof ActivityMotionelf);
    }

    @Test
    public void serviceStateBroadcastFillsTheAppState() throws Exception {
        Device device = new Device().launch();
        GamepadState.mappingStatus = 0;
        // Each extra is written name=type:value. Here s is a string, i an int and b a boolean, as
        // the asserts below confirm.
        device.step("broadcast:tormeren_gamepad_service_event:action=s:all,deviceId=i:7,connected=i:1,deviceName=s:X9,bonded=b:true");
        assertEquals(7, GamepadState.deviceId);
        assertEquals(1, GamepadState.connected);
        assertEquals("X9", GamepadState.deviceName);
        assertTrue(GamepadState.bonded);
        // mappingStatus was set to 0 beforehand and the broadcast does not carry it, so this shows
        // the broadcast left it alone.
        assertEquals(0, GamepadState.mappingStatus);
        assertEquals(device.app, AppConfig.context);

        // Only action "all" fills the state; a different action leaves deviceId at 7.
        device.step("broadcast:tormeren_gamepad_service_event:action=s:other,deviceId=i:9");
        assertEquals(7, GamepadState.deviceId);
        // An intent with no action extra at all is also ignored. settle() lets the broadcast be
        // delivered before the check.
        device.app.sendBroadcast(new Intent("tormeren_gamepad_service_event").putExtra("deviceId", 9));
        device.settle();
        assertEquals(7, GamepadState.deviceId);
    }
}
