package com.tormeren.floating.newlayout;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one row of the config lists.
 */
class ConfigRowHolder {
    /**
     * Plain holder; its fields are set from outside this class.
     */
    ImageView icon;
    TextView name;
}
