/*
 * Starts the tutorial's floating-window services, sends its broadcast events, and opens either the
 * help-image screen or the main motion screen. The four start methods send the same service intent
 * to FloatingWindow and differ only in the "type" extra, 1000 to 1003. The authority-on broadcast
 * uses the action that ActivityTutorialComputer and ActivityTutorialRoot register their receivers
 * for, so they receive it. All methods are static, and apart from the tutorial flag set in
 * launchMotionelf and AppConfig.floatingStartTime they write no shared state.
 */
package com.tormeren.android.tutorial.floating;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.app.util.TutorialUtils;
import com.tormeren.floating.FloatingWindow;
import com.tormeren.gamehelper.AppConfig;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.activity.manager.ActivityHelpImage;

public class FloatingHelper {

    public static String logTag = "FWUtils";

    /**
     * Opens ActivityHelpImage with a one-image list and the given display time in the "period"
     * extra; the only caller here passes 2000.
     */
    private static void showHelpImages(Activity activity, int duration)
    {
        Intent intent = new Intent(activity, ActivityHelpImage.class);
        intent.putExtra("reslist", new int[]{
                R.drawable.app_logo});
        intent.putExtra("period", duration);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
    /**
     * Requests the help image first, then posts a HelpDelayTask for the activity 500 ms later on
     * the caller's handler, so the task runs on that handler's thread.
     */
    public static void startHelpWithDelay(Activity activity, Handler handler)
    {
        showHelpImages(activity, 2000);
        handler.postDelayed(new HelpDelayTask(activity), 500);
    }
    public static void startFloatingService(Context context)
    {
        Intent intent = new Intent(context, FloatingWindow.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 1000);
        context.startService(intent);
    }
    /**
     * Marks the tutorial done before leaving, so later getTutorialFlag checks see it complete. It
     * then opens ActivityMotionelf with the game id, package name and action taken from AppConfig,
     * and finishes the caller.
     */
    static void launchMotionelf(Activity context)
    {
        TutorialUtils.setTutorialFlag(context, AppConfig.tutorialDoneFlag);
        Intent intent = new Intent(context,
                ActivityMotionelf.class);
        intent.putExtra("gameid", AppConfig.gameId);
        intent.putExtra("pkgname", AppConfig.pkgName);
        intent.putExtra("action", AppConfig.action);
        context.startActivity(intent);
        context.finish();
    }
    public static void startFloatingServiceMode1(Context context)
    {
        Intent intent = new Intent(context, FloatingWindow.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 1001);
        context.startService(intent);
    }
    public static void startFloatingServiceMode2(Context context)
    {
        Intent intent = new Intent(context, FloatingWindow.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 1002);
        context.startService(intent);
    }
    public static void startFloatingServiceMode3(Context context)
    {
        Intent intent = new Intent(context, FloatingWindow.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 1003);
        context.startService(intent);
    }
    /**
     * ActivityTutorialDevelopmentMain sends this on every resume.
     */
    public static void sendFloatingCloseEvent(Context context)
    {
        Intent intent = new Intent("tormeren_floating_server_event");
        intent.putExtra("action","floating_tutorial_close");
        context.sendBroadcast(intent);
    }
    /**
     * The start time is stored in AppConfig before the service is started. This targets the
     * FloatingWindow in com.android.motionelf, not the imported one.
     */
    public static void startMotionelfFloatingWindow(Context context)
    {
        AppConfig.floatingStartTime = System.currentTimeMillis();
        Intent intent = new Intent(context, com.android.motionelf.FloatingWindow.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(intent);
    }
    public static void sendFloatingAuthorityOn(Context context)
    {
        Intent intent = new Intent("tormeren_gamepad_service_event");
        intent.putExtra("action","floating_authority_on");
        context.sendBroadcast(intent);
    }

}
