/*
 * Holds static screen measurements and derived scale factors, starting from a 1280x720 default
 * that applyMetrics replaces with the real display. Layout code multiplies design pixel sizes by
 * widthScale.
 */
package com.tormeren.layout;

import android.util.DisplayMetrics;

public class ScreenScale {

	public static int screenWidth;
	public static int screenHeight;
	public static int designHeight = 720;
	public static float densityDpi = 160;
	public static float widthScale = 1.0f;
	public static float fontScale = 1.0f;
	public static float densityRatio = 1.0f;
	static{
		screenWidth = 1280;
		screenHeight = 720;
	}
	
	/**
	 * Truncates toward zero, so 15 at scale 1.5 gives 22.
	 */
	public static int scaleValue(int v){
		return (int)(v * widthScale);
	}
	
	public static void applyMetrics(DisplayMetrics metrics)
	{
        ScreenScale.screenWidth = metrics.widthPixels;
        ScreenScale.screenHeight = metrics.heightPixels;
        // Swaps the two values so width is always the longer side, which makes the factors the
        // same in portrait and landscape.
        if (ScreenScale.screenWidth < ScreenScale.screenHeight) {
            int n = ScreenScale.screenWidth;
            ScreenScale.screenWidth = ScreenScale.screenHeight;
            ScreenScale.screenHeight = n;
        }
        ScreenScale.densityDpi = metrics.densityDpi;
        // Example: a 1920-pixel width gives 1.5. At 320 dpi, fontScale is 1.5*160/320 = 0.75, and
        // densityRatio at 480 dpi is 2.
        ScreenScale.widthScale = 1.0f * (float)ScreenScale.screenWidth / 1280.0f;
        
        ScreenScale.fontScale = ScreenScale.widthScale * 160.0f / ScreenScale.densityDpi;
        ScreenScale.densityRatio = ScreenScale.densityDpi / 240.f;
	}
}
