package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 turns image C on and records the joystick state. Message 2 dismisses the name popup.
 */
class TertiaryOnHandler extends Handler
{
  final KeyConfigOverlay owner;

  TertiaryOnHandler(KeyConfigOverlay overlay)
  {
    this.owner = overlay;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1: 
      // The flag is set before recordJoystick, which is passed the new value.
      this.owner.flagG = true;
      this.owner.setRadioBoxIcon(this.owner.imageC, this.owner.flagG);
      break;
    case 2: 
      this.owner.dismissCfgNamePopup();
      break;
    default: 
      break;
    }
  }
}
