/*
 * Each touch is sent to the owning touch button's handleTouch with that button's view, and
 * returning true consumes it.
 */
package com.tormeren.floating.ui;

import android.view.MotionEvent;
import android.view.View;

class FloatingTouchListener
  implements View.OnTouchListener
{
  final FloatingTouchButton owner;

  FloatingTouchListener(FloatingTouchButton button)
  {
    this.owner = button;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    this.owner.handleTouch(event, this.owner.view);
    return true;
  }
}
