/*
 * Runs three cases of manufacturer and activation flag through
 * TutorialRouter.openTutorialForDevice on one Device, and checks the simple class name of the
 * screen on top. The first case, with activation off, expects the Main floating-help screen. An
 * activated device and an unknown manufacturer both expect the Other screen.
 */
package com.tormeren.android.tutorial.floating;

import static org.junit.Assert.assertEquals;

import com.android.motionelf.MotionelfState;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class TutorialFloatingTest {

    @Test
    public void floatingHelpIsChosenByActivationThenRom() throws Exception {
        Device device = new Device().launch();
        String[][] cases = {{"vivo", "false", "ActivityTutorialFloatingHelpMain"}, {"HUAWEI", "true", "ActivityTutorialFloatingHelpOther"},
                {"Acme", "false", "ActivityTutorialFloatingHelpOther"}};
        for (String[] c : cases) {
            // ShadowBuild changes the reported manufacturer for the rest of this test only.
            ShadowBuild.setManufacturer(c[0]);
            MotionelfState.activated = Boolean.parseBoolean(c[1]);
            TutorialRouter.openTutorialForDevice(device.app);
            device.settle();
            assertEquals(c[2], device.top().getClass().getSimpleName());
        }
        // MotionelfState.activated is static and Robolectric keeps static fields between tests, so
        // it is put back to false for later tests.
        MotionelfState.activated = false;
    }
}
