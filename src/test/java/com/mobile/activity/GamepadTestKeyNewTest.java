/*
 * Robolectric test of the pad key-test screen, driven by service broadcasts. A raw report of at
 * least the needed length lights the pressed buttons and moves the stick images from their rest
 * positions; a shorter report is ignored. A connect event shows a toast once, and the info line
 * catches up on its periodic refresh. Back closes the screen and unregisters its receiver.
 */
package com.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.game.motionelf.R;
import com.tormeren.gamehelper.GamepadState;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GamepadTestKeyNewTest {

    private static int background(View v) {
        // The resource id the view's background was made from, used to tell the active colour from
        // the reset one.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void keysLightSticksLeaveTheirRestAndThePadIsShown() throws Exception {
        // The static pad state is reset, so the info line starts as unknown pad, not connected.
        GamepadState.connected = 0;
        GamepadState.deviceName = "";
        Device device = new Device().launch();
        device.step("start:com.mobile.activity.mobile_activity_gamepad_test_key");
        mobile_activity_gamepad_test_key screen = (mobile_activity_gamepad_test_key) device.top();
        TextView info = screen.findViewById(R.id.txt_name);
        assertEquals("未知手柄  未连接", info.getText().toString());
        View left = screen.findViewById(R.id.iv_lj);
        View right = screen.findViewById(R.id.iv_rj);
        // Rest positions are recorded before any report, so the moves below are measured from
        // them.
        float leftX = left.getX();
        float leftY = left.getY();
        float rightX = right.getX();
        float rightY = right.getY();

        // A (d[4] bit 16) and M2 (d[9] bit 8) down; left stick pushed right, right stick up-left.
        device.step("broadcast:tormeren_gamepad_service_event:action=s:ble_row_data,extra=x:ff80000010000000000800");
        assertEquals(R.drawable.gamepad_test_color_active, background(screen.findViewById(R.id.iv_a)));
        assertEquals(R.drawable.gamepad_test_color_active, background(screen.findViewById(R.id.iv_m2)));
        assertEquals(R.drawable.gamepad_test_color_reset, background(screen.findViewById(R.id.iv_b)));
        assertEquals(leftX + 30f, left.getX(), 0.01f);
        assertEquals(leftY + 0.12f, left.getY(), 0.01f);
        assertEquals(rightX - 30f, right.getX(), 0.01f);
        assertEquals(rightY - 30f, right.getY(), 0.01f);

        // Too short a report changes nothing.
        device.step("broadcast:tormeren_gamepad_service_event:action=s:ble_row_data,extra=x:0000000000");
        assertEquals(R.drawable.gamepad_test_color_active, background(screen.findViewById(R.id.iv_a)));

        // The pad connects: told at once, once; the info line follows at the next fifth second.
        device.step("broadcast:tormeren_gamepad_service_event:action=s:all,connected=i:1,deviceName=s:Pad");
        assertEquals("已连接", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // The state is unchanged, so no second toast is shown.
        device.step("broadcast:tormeren_gamepad_service_event:action=s:all,connected=i:1");
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The info line is refreshed on a timer, so the loop polls up to 70 × 100 ms.
        for (int i = 0; i < 70 && !info.getText().toString().equals("Pad  已连接"); i++) {
            device.waitFor(100);
        }
        assertEquals("Pad  已连接", info.getText().toString());

        device.step("click:back");
        assertFalse(device.top() instanceof mobile_activity_gamepad_test_key);
        // Leaving the screen sets its stopped flag and removes its GamepadReceiver registration.
        assertTrue(screen.stopped);
        assertTrue(shadowOf(device.app).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver instanceof GamepadReceiver));
    }
}
