package com.tormeren.floating;

/**
 * State the floating windows share: whether the key markers may show, whether the game's config is
 * switched to its "234,1" state, and the markers' title.
 */
public class OverlayState {
    public static boolean helperVisible = false;
    public static boolean active = false;
    public static String title = "";
}
