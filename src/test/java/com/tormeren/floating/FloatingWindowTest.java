package com.tormeren.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {

    @Test
    public void aStartIntentCreatesTheServiceForTheForegroundGame() throws Exception {
        // Robolectric keeps static state between tests and does not destroy their services.
        FloatingWindow.instance = null;
        Device device = new Device().launch();
        device.step("service:com.tormeren.floating.FloatingWindow:type=i:0,pkg=s:com.example.game,x9=i:1");
        device.waitFor(200);

        assertNotNull(FloatingWindow.instance);
        assertSame(FloatingWindow.instance, device.services.get(FloatingWindow.class).get());
        assertNotNull(FloatingWindow.instance.profileStore);
        assertEquals("com.example.game", FloatingConfig.launchMode);
    }
}
