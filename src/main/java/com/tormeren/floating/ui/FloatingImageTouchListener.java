/*
 * Every touch on the view is forwarded to the owning image button's handleTouch, and the method
 * returns true so the event is consumed.
 */
package com.tormeren.floating.ui;

import android.view.MotionEvent;
import android.view.View;

class FloatingImageTouchListener
  implements View.OnTouchListener
{
  final FloatingImageButton owner;

  FloatingImageTouchListener(FloatingImageButton button)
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
