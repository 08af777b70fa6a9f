package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 turns image C on and redraws its radio icon. Message 2 dismisses the confirm dialog.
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
      this.owner.imageCEnabled = true;
      this.owner.setRadioBoxIcon(this.owner.imageC, this.owner.imageCEnabled);
      break;
    case 2: 
      this.owner.dismissConfirmDialog();
      break;
    default: 
      break;
    }
  }
}
