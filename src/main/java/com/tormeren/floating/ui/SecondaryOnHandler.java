package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 turns image B on and redraws its radio icon. Message 2 dismisses the confirm dialog.
 */
class SecondaryOnHandler extends Handler
{
  final KeyConfigOverlay owner;

  SecondaryOnHandler(KeyConfigOverlay overlay)
  {
    this.owner = overlay;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1: 
      this.owner.imageBEnabled = true;
      this.owner.setRadioBoxIcon(this.owner.imageB, this.owner.imageBEnabled);
      break;
    case 2: 
      this.owner.dismissConfirmDialog();
      break;
    default: 
      break;
    }
  }
}
