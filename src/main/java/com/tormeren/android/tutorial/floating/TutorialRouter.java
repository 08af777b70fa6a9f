/*
 * Picks which floating-help tutorial screen to open for the current device and starts it as a new
 * task.
 */
package com.tormeren.android.tutorial.floating;

import android.content.Context;
import android.content.Intent;

import com.android.motionelf.MotionelfState;
import com.tormeren.gamehelper.RomUtils;

public class TutorialRouter {

    // Known ROMs get the main floating help, everything else the generic one.
    public static void openTutorialForDevice(Context context)
    {
        // The activated check runs before any ROM test, so when activated even a Vivo, Oppo,
        // Huawei, Xiaomi or Meizu device gets the generic screen.
        if(MotionelfState.isActivated())
        {
            openTutorialOther(context);
            return;
        }
        if(RomUtils.isVivo())
        {
            openTutorialMain(context);
            return;
        }
        if(RomUtils.isOppo())
        {
            openTutorialMain(context);
            return;
        }
        if(RomUtils.isHuawei())
        {
            openTutorialMain(context);
            return;
        }
        if(RomUtils.isXiaomi())
        {
            openTutorialMain(context);
            return;
        }
        if(RomUtils.isMeizu())
        {
            openTutorialMain(context);
            return;
        }
        openTutorialOther(context);
    }
    /**
     * FLAG_ACTIVITY_NEW_TASK lets startActivity work when the Context is not an Activity, such as
     * an application or service context.
     */
    private static void openTutorialOther(Context context)
    {
        Intent intent = new Intent(context, ActivityTutorialFloatingHelpOther.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    /**
     * Needs the same new-task flag as openTutorialOther, for the same reason.
     */
    private static void openTutorialMain(Context context)
    {
        Intent intent = new Intent(context, ActivityTutorialFloatingHelpMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
