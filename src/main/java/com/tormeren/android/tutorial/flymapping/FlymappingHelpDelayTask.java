package com.tormeren.android.tutorial.flymapping;

import com.tormeren.android.tutorial.floating.HelpDelayTask;

/**
 * The chooser's help flow once the driver is activated: the same as the tutorials' HelpDelayTask.
 */
class FlymappingHelpDelayTask extends HelpDelayTask {

    /**
     * This adds nothing, and only narrows the constructor to the chooser activity.
     */
    FlymappingHelpDelayTask(ActivityTutorialFlymapping activity) {
        super(activity);
    }
}
