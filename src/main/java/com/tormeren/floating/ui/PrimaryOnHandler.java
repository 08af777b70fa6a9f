package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 turns image A on and redraws its radio icon. Message 2 dismisses the confirm dialog.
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
      this.owner.imageAEnabled = true;
      this.owner.setRadioBoxIcon(this.owner.imageA, this.owner.imageAEnabled);
      break;
    case 2: 
      this.owner.dismissConfirmDialog();
      break;
    default: 
      break;
    }
  }
}
