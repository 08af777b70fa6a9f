/*
 * Reports the outcome of a config import. Message 0 posts one notice string and, when the config
 * file exists, saves it as the active config; message 1 posts another. During a reconnect, either
 * case clears the flag and sends the UI handler 100 or 400. The save popup is dismissed after
 * every message.
 */
package com.tormeren.floating.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tormeren.floating.FloatingConfig;
import com.game.motionelf.ResourceIds2;

class ImportResultHandler extends Handler
{
  final KeyConfigOverlay owner;

  ImportResultHandler(KeyConfigOverlay overlay)
  {
    this.owner = overlay;
  }

  @Override
  public void handleMessage(Message message)
  {
    // obj is cast to ConfigInfo for every message, but only case 0 reads it.
    ConfigInfo cfg = (ConfigInfo)message.obj;
    switch (message.what)
    {
    case 0:
      this.owner.sendCfgMessage(this.owner.context.getString(ResourceIds2.str_lib_text_75));
      if (cfg.getFile().exists())
      {
        this.owner.saveCfgFile(cfg.getFile());
        if (FloatingConfig.reconnecting)
        {
          Log.e("", "padhelper import ok 100");
          FloatingConfig.reconnecting = false;
          this.owner.uiHandler.sendEmptyMessage(100);
        }
      }
      break;
    case 1:
      this.owner.sendCfgMessage(this.owner.context.getString(ResourceIds2.str_lib_text_76));
      if (FloatingConfig.reconnecting)
      {
        Log.e("", "padhelper import ok 400");
        FloatingConfig.reconnecting = false;
        this.owner.uiHandler.sendEmptyMessage(400);
      }
      break;
    default:
      break;
    }
    this.owner.dismissCfgSavePopup();
  }
}
