/*
 * Tests the result codes of the option dialog activity, which is started with its texts and an
 * option flag as intent extras. Every button finishes the dialog with RESULT_OK and an int
 * "result" extra. Without options, the codes are 1 for confirm and 2 for cancel. With options
 * shown, the tens digit comes from the button and the units from the option: 1 with no click or
 * with cb_x924g, 2 for cb_x9e, 3 for cb_other. The first test runs through the Device and also
 * follows the forum link; the second builds a fresh activity per case with Robolectric through
 * answer.
 */
package com.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.game.motionelf.R;
import com.tormeren.floating.ActivityX5WebView;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OptionDialogTest {

    /** Clicks a view of a dialog started with these extras and returns the code it hands back. */
    private static int answer(String extras, int clicked, int checked) {
        // Device.extras parses the same comma-separated key=type:value list the start steps use;
        // an empty list adds no extras, so the dialog starts without the option flag.
        Intent intent = Device.extras(new Intent(), extras);
        // setup drives create, start and resume, so the views exist before any click.
        ActivityController<mobile_activity_dialog> c = Robolectric.buildActivity(mobile_activity_dialog.class, intent).setup();
        mobile_activity_dialog dialog = c.get();
        // 0 means that no option is clicked, which leaves the option that is selected when the
        // dialog opens.
        if (checked != 0) {
            dialog.findViewById(checked).performClick();
        }
        dialog.findViewById(clicked).performClick();
        assertTrue(dialog.isFinishing());
        // The result code is the same for every button; only the "result" extra tells them apart,
        // and -1 comes back if that extra is missing.
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        return shadowOf(dialog).getResultIntent().getIntExtra("result", -1);
    }

    @Test
    public void buttonsReturnTheirCodeAndTheLinkOpensTheForum() throws Exception {
        Device device = new Device().launch();
        // The option=b:true extra is what makes optionsLayout visible; the other extras only fill
        // in the texts.
        device.step("start:com.mobile.activity.mobile_activity_dialog:title=s:连接方式,desc=s:请选择手柄的连接方式,confirm=s:确定,cancel=s:取消,option=b:true");
        mobile_activity_dialog dialog = (mobile_activity_dialog) device.top();
        assertEquals(View.VISIBLE, dialog.optionsLayout.getVisibility());
        // The web screen gets the forum address in its "path" extra; back must return to the
        // dialog, still open for the clicks that follow.
        device.step("click:btn_go_forum");
        assertTrue(device.top() instanceof ActivityX5WebView);
        assertEquals("http://bbs.example/forum.php?mod=viewthread&tid=8071", device.top().getIntent().getStringExtra("path"));
        device.step("back");
        device.step("click:cb_other");
        device.step("click:btn_cancel");
        // Cancel gives the tens digit 2 and cb_other gives the units digit 3, so the result is 23.
        assertEquals(23, shadowOf(dialog).getResultIntent().getIntExtra("result", -1));
        assertFalse(device.top() instanceof mobile_activity_dialog);
    }

    @Test
    public void theCodeFollowsTheButtonAndTheCheckedOptionWhenOptionsShow() {
        assertEquals(1, answer("", R.id.btn_ok, 0));
        assertEquals(2, answer("", R.id.btn_cancel, 0));
        // Confirm with no option clicked gives 11, the same units digit that cancel gets with
        // cb_x924g (21).
        assertEquals(11, answer("option=b:true", R.id.btn_ok, 0));
        assertEquals(12, answer("option=b:true", R.id.btn_ok, R.id.cb_x9e));
        assertEquals(13, answer("option=b:true", R.id.btn_ok, R.id.cb_other));
        assertEquals(21, answer("option=b:true", R.id.btn_cancel, R.id.cb_x924g));
        assertEquals(22, answer("option=b:true", R.id.btn_cancel, R.id.cb_x9e));
    }
}
