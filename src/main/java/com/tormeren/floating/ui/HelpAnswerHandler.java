/*
 * Message 1 opens the help activity. After any message, the confirm dialog reference is cleared
 * unless help is being shown.
 */
package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

import com.tormeren.floating.FloatingConfig;

class HelpAnswerHandler extends Handler
{
  final KeyConfigOverlay owner;

  HelpAnswerHandler(KeyConfigOverlay overlay)
  {
    this.owner = overlay;
  }

  @Override
  public void handleMessage(Message message)
  {
    if (message.what == 1)
     this.owner.openHelpActivity();
    if (!FloatingConfig.showHelp)
     this.owner.confirmDialog = null;
  }
}
