/*
 * Any message clears the overlay's confirm dialog reference, except while help is shown, when the
 * reference is kept.
 */
package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

import com.tormeren.floating.FloatingConfig;

class ConfirmResetHandler extends Handler
{
  final KeyConfigOverlay owner;

  ConfirmResetHandler(KeyConfigOverlay overlay)
  {
    this.owner = overlay;
  }

  @Override
  public void handleMessage(Message message)
  {
    if (!FloatingConfig.showHelp)
     this.owner.confirmDialog = null;
  }
}
