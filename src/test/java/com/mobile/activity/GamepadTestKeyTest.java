/*
 * Robolectric tests for the gamepad key-test screen, each on its own launched Device that starts
 * the screen with a "start:" step. The first test feeds raw pad reports as broadcasts and checks
 * which drawable each key view and the left stick show, and where the stick sits. The other two
 * press back and check that training is announced at start and end, and that the screen's
 * GamepadDataReceiver is unregistered. They also check that a recreated screen holds exactly one
 * receiver. The helper background turns a view's background into the resource id it came from, so
 * the assertions compare R.drawable ids.
 */
package com.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.game.motionelf.R;

import host.Device;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamepadTestKeyTest {

    private static int background(View v) {
        // Robolectric's drawable shadow records the resource id a drawable was inflated from, so
        // this returns an R.drawable id rather than a drawable object.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    private static void report(Device device, String hex) throws Exception {
        // Sends the report the same way live pad data arrives: a broadcast on the gamepad service
        // channel, with action ble_row_data and the hex text in the extra.
        device.step("broadcast:tormeren_gamepad_service_event:action=s:ble_row_data,extra=x:" + hex);
    }

    @Test
    public void pressedKeysLightAndSticksMove() throws Exception {
        Device device = new Device().launch();
        device.step("start:com.mobile.activity.Activity_Gamepad_Test_Key");
        Activity_Gamepad_Test_Key screen = (Activity_Gamepad_Test_Key) device.top();
        // Keys A, M2 and B are found by the plain ids 4, 40 and 5, not by R ids, so the screen
        // must give its key views exactly these ids.
        View a = screen.findViewById(4);
        View m2 = screen.findViewById(40);
        View b = screen.findViewById(5);
        View leftStick = screen.findViewById(R.id.button_lj);

        // A (d[4] bit 16) and M2 (d[9] bit 8) down; left stick right at the edge, centred vertically.
        report(device, "ff80000010000000000800");
        assertEquals(R.drawable.gamepad_test_color_active, background(a));
        assertEquals(R.drawable.gamepad_test_color_active, background(m2));
        assertEquals(R.drawable.gamepad_test_color_reset, background(b));
        // The expected pixel offsets of the stick view for this report; a change to the screen's
        // stick scaling or to its layout sizes moves these numbers.
        assertEquals(190f, leftStick.getX(), 0.01f);
        assertEquals(95.37f, leftStick.getY(), 0.01f);
        assertEquals(R.drawable.bg_point_blue, background(leftStick));

        // A ten-byte report is still long enough to be applied: A goes back to the reset drawable
        // and the stick marker turns green.
        report(device, "80800000000000000000");
        assertEquals(R.drawable.gamepad_test_color_reset, background(a));
        assertEquals(R.drawable.bg_point_green, background(leftStick));

        // Too short a report changes nothing.
        report(device, "0000000010");
        assertEquals(R.drawable.gamepad_test_color_reset, background(a));
    }

    @Test
    public void backFinishesAndEndsTheTraining() throws Exception {
        Device device = new Device().launch();
        device.step("start:com.mobile.activity.Activity_Gamepad_Test_Key");
        // Only the newest broadcast is checked, so broadcasts sent earlier during launch do not
        // affect the result.
        List<Intent> sent = shadowOf(device.app).getBroadcastIntents();
        assertEquals("start_sgame_training", sent.get(sent.size() - 1).getStringExtra("action"));

        // Back must finish the screen, send the end-training broadcast as the newest one, and
        // leave no GamepadDataReceiver registered.
        device.step("click:back");
        assertFalse(device.top() instanceof Activity_Gamepad_Test_Key);
        sent = shadowOf(device.app).getBroadcastIntents();
        assertEquals("end_sgame_training", sent.get(sent.size() - 1).getStringExtra("action"));
        assertTrue(shadowOf(device.app).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver instanceof GamepadDataReceiver));
    }

    @Test
    public void aRecreatedScreenKeepsOneReceiverAndADoubleBackDoesNotCrash() throws Exception {
        Device device = new Device().launch();
        device.step("start:com.mobile.activity.Activity_Gamepad_Test_Key");
        // recreate destroys the activity and builds a new one, so exactly one receiver remaining
        // means the old instance unregistered what the new one registered.
        device.activities.get(device.activities.size() - 1).recreate();
        assertEquals(1, shadowOf(device.app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof GamepadDataReceiver).count());

        View back = device.top().findViewById(R.id.back);
        // Both clicks happen before the looper settles, so the second reaches an activity that is
        // already finishing; the test only needs no crash and no receiver left.
        back.performClick();
        back.performClick();
        device.settle();
        assertFalse(device.top() instanceof Activity_Gamepad_Test_Key);
        assertTrue(shadowOf(device.app).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver instanceof GamepadDataReceiver));
    }
}
