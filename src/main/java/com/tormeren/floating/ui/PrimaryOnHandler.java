package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 turns image A on and records the joystick state. Message 2 dismisses the name popup.
 */
class PrimaryOnHandler extends Handler
{
  final KeyConfigOverlay owner;

  PrimaryOnHandler(KeyConfigOverlay overlay)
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
      this.owner.flagE = true;
      this.owner.setRadioBoxIcon(this.owner.imageA, this.owner.flagE);
      break;
    case 2: 
      this.owner.dismissCfgNamePopup();
      break;
    default: 
      break;
    }
  }
}
