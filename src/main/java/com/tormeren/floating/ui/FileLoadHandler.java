package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;

import com.tormeren.floating.FloatingConfig;

import java.io.File;

/**
 * Message 1 makes the copied forbidden config the game's active config. Message 2 dismisses the
 * confirm dialog.
 */
class FileLoadHandler extends Handler
{
  final KeyConfigOverlay owner;

  FileLoadHandler(KeyConfigOverlay overlay)
  {
    this.owner = overlay;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1:
    {
      File file = FloatingConfig.copyForbiddenConfig(this.owner.context);
      // A null file means nothing was copied, so the overlay stays as it is.
      if (file != null)
      {
        this.owner.saveCfgFile(file);
      }
      break;
    }
    case 2:
      this.owner.dismissConfirmDialog();
      break;
    default:
      break;
    }
  }
}
