package com.tormeren.android.tutorial.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.android.motionelf.MotionelfState;
import com.game.motionelf.R;
import com.game.motionelf.activity.manager.ActivityHelpImage;
import com.tormeren.android.tutorial.flymapping.ActivityTutorialFlymapping;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class TutorialFloatingTest {

    @Test
    public void helpImagesShowOneAfterAnotherThenClose() throws Exception {
        Device device = new Device().launch();
        device.app.startActivity(new Intent(device.app, ActivityHelpImage.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("reslist", new int[]{R.drawable.tutorial_common_ok, R.drawable.tutorial_common_fail})
                .putExtra("period", 300));
        device.settle();
        ImageView image = (ImageView) device.view("image");
        assertEquals(R.drawable.tutorial_common_ok, shadowOf(image.getDrawable()).getCreatedFromResId());
        device.waitFor(300);
        assertEquals(R.drawable.tutorial_common_fail, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(device.top() instanceof ActivityHelpImage);
        device.waitFor(300);
        assertTrue(device.top() instanceof ActivityTutorialFlymapping);
    }

    @Test
    public void floatingHelpIsChosenByActivationThenRom() throws Exception {
        Device device = new Device().launch();
        String[][] cases = {{"vivo", "false", "ActivityTutorialFloatingHelpMain"}, {"HUAWEI", "true", "ActivityTutorialFloatingHelpOther"},
                {"Acme", "false", "ActivityTutorialFloatingHelpOther"}};
        for (String[] c : cases) {
            ShadowBuild.setManufacturer(c[0]);
            MotionelfState.activated = Boolean.parseBoolean(c[1]);
            TutorialRouter.openTutorialForDevice(device.app);
            device.settle();
            assertEquals(c[2], device.top().getClass().getSimpleName());
        }
        MotionelfState.activated = false;
    }
}
