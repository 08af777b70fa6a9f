/*
 * Pairs two int arrays with index constants: gifSource 0 and isOpaque 1 select GifTextureView
 * elements, freezesAnimation 0 selects GifView's.
 */
package com.game.motionelf;

public final class StyleableIds {
    public static final int[] GifTextureView = new int[]{2130771968, 2130771969};
    public static final int GifTextureView_gifSource = 0;
    public static final int GifTextureView_isOpaque = 1;
    public static final int[] GifView = new int[]{2130771970};
    public static final int GifView_freezesAnimation = 0;
}
