/*
 * Holds fixed integer ids for animation resources as static final constants, one per named enter,
 * exit, pull, scale or fade effect. The ids are assigned in the static initializer when the class
 * first loads. The fields are blank finals, so the static block must assign every one exactly once
 * or the class does not compile. The assignment order there differs from the declaration order,
 * which has no effect.
 */
package com.game.motionelf;

public final class AnimRes {
  public static final int anim_scale_big_bottom;
  public static final int anim_scale_big_center;
  public static final int anim_scale_nothing_bottom;
  public static final int anim_scale_small_bottom;
  public static final int anim_scale_small_center;
  public static final int fade_in;
  public static final int fade_out;
  public static final int horizontal_pull_in;
  public static final int horizontal_pull_out;
  public static final int in_from_left;
  public static final int in_from_right;
  public static final int out_to_left;
  public static final int out_to_right;
  public static final int pull_in;
  public static final int pull_out;
  public static final int scale_in;
  public static final int scale_out;
  public static final int vertical_bottom_pull_in;
  public static final int vertical_bottom_pull_out;
  public static final int vertical_scale_in;
  public static final int vertical_scale_out;
  public static final int vertical_top_pull_in;
  public static final int vertical_top_pull_out;
  
  /**
   * Each of the 23 constants gets a distinct value. Adding an animation means declaring a field
   * above and assigning it here with an id that collides with none of the others.
   */
  static
  {
	  fade_in = 2130968581;
	  fade_out = 2130968582;
	  horizontal_pull_in = 2130968583;
	  horizontal_pull_out = 2130968584;
	  in_from_left = 2130968585;
	  in_from_right = 2130968586;
	  out_to_left = 2130968587;
	  out_to_right = 2130968588;
	  pull_in = 2130968589;
	  pull_out = 2130968590;
	  scale_in = 2130968591;
	  scale_out = 2130968592;
	  vertical_bottom_pull_in = 2130968593;
	  vertical_bottom_pull_out = 2130968594;
	  vertical_scale_in = 2130968595;
	  vertical_scale_out = 2130968596;
	  vertical_top_pull_in = 2130968597;
	  vertical_top_pull_out = 2130968598;
	  anim_scale_big_bottom = 2130968576;
	  anim_scale_big_center = 2130968577;
	  anim_scale_nothing_bottom = 2130968578;
	  anim_scale_small_bottom = 2130968579;
	  anim_scale_small_center = 2130968580;
  }
}
